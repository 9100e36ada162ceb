/*
 * Places the final tutorial hint when b runs. The line view goes below the target's bottom on
 * screen, offset by dp_100. The text block goes dp_30 below the line, and both are then made
 * visible. a does nothing.
 */
package app.studio.help;

import android.util.Log;
import android.view.View;

import com.velbezo.R;

import a.a.a.c_2;

public class FinalHintCallback implements c_2 {
    public final View targetView;
    public final View lineView;
    public final StudioFragment fragment;
    public final View hintContainer;

    public FinalHintCallback(StudioFragment fragment, View targetView,View lineView,View container) {


        this.targetView = targetView;
        this.fragment = fragment;
        this.lineView = lineView;
        this.hintContainer = container;
    }

    @Override
    public void b() {

        // Any exception while placing the views is caught and dropped, so b never throws.
        try {
            int[] myIntArray = new int[2];
            targetView.getLocationOnScreen(myIntArray);
            Log.d("SampleApp  :"," target after viewpre value  x="+targetView.getX()+"   y="+targetView.getY()+"   width="+targetView.getWidth()+"    heig="+targetView.getHeight());


            int viewLineX = myIntArray[0]+ (targetView.getWidth()/2)-(lineView.getWidth());
            // For example, a target at screen y 400 with height 80 puts the line at 480 plus
            // dp_100 in pixels.
            lineView.setY(myIntArray[1] + targetView.getHeight() + fragment.getResources().getDimension(R.dimen.dp_100));

            final View helphintView=hintContainer.findViewById(R.id.lin_text);
            // Reads the line's y that was just set above, so these steps must keep this order.
            helphintView.setY(lineView.getY()+lineView.getHeight()+fragment.getResources().getDimension(R.dimen.dp_30));


            lineView.setVisibility(View.VISIBLE);
            helphintView.setVisibility(View.VISIBLE);



            // Reuses the array for the line's screen position, which only the following log reads.
            lineView.getLocationOnScreen(myIntArray);
            Log.d("SampleApp  :", "target after  viewLine value  x=" + lineView.getX() +"   locax"+myIntArray[0]+"   locy="+myIntArray[1]+"   y=" + lineView.getY() + "   width=" + lineView.getWidth() + "    heig=" + lineView.getHeight());

            Log.d("SampleApp  :", "add target started");
        } catch(Exception e)

        {

        }

    }



    @Override
    public void a() {
        //do nothing
    }
}
