/*
 * Places the reorder tutorial hint when b runs. The line's x is set to the target's horizontal
 * centre on screen, and its y to the target's bottom plus dp_42. The text block goes dp_30 below
 * the line, and both turn visible. Unlike FinalHintCallback, it also sets the line's x. a does
 * nothing.
 */
package app.studio.help;

import android.util.Log;
import android.view.View;

import com.velbezo.R;

import a.a.a.c_2;

public class ReorderHintCallback implements c_2 {
    public final View targetView;
    public final View lineView;
    public final StudioFragment fragment;
    public final View hintContainer;

    public ReorderHintCallback(StudioFragment fragment, View targetView,View lineView,View container) {


        this.targetView = targetView;
        this.fragment = fragment;
        this.lineView = lineView;
        this.hintContainer = container;
    }

    @Override
    public void b() {
        // Exceptions while placing the views are caught and dropped.
        try {
            int[] myIntArray = new int[2];
            targetView.getLocationOnScreen(myIntArray);
            Log.d("SampleApp  :"," target after viewpre value  x="+targetView.getX()+"   y="+targetView.getY()+"   width="+targetView.getWidth()+"    heig="+targetView.getHeight());

            // For example, a target at screen x 300 with width 60 puts the line's left edge at
            // 330, the target's centre.
            int viewLineX = myIntArray[0]+ (targetView.getWidth()/2);
            lineView.setX(viewLineX);
            lineView.setY(myIntArray[1] + targetView.getHeight() + fragment.getResources().getDimension(R.dimen.dp_42));

            final View helphintView=hintContainer.findViewById(R.id.lin_text);
            helphintView.setY(lineView.getY()+lineView.getHeight()+fragment.getResources().getDimension(R.dimen.dp_30));

            lineView.setVisibility(View.VISIBLE);
            helphintView.setVisibility(View.VISIBLE);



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
