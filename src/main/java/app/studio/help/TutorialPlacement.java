/*
 * When b() is called, lays out the tutorial pointer line and the lin_text view from rootView
 * beneath a target view and shows them; a() does nothing. Screen locations and sizes are read, so
 * layout has to be complete first. Any exception is swallowed, which can leave only some of the
 * steps applied.
 */
package app.studio.help;

import android.util.Log;
import android.view.View;

import a.a.a.c_2;

import com.velbezo.R;

public class TutorialPlacement implements c_2 {
	public final StudioFragment owner;
	public final View targetView;
	public final View lineView;
	public final View rootView;

	// Places the line under the target and the text under the line, then shows both.
	@Override
	public void b() {
		try {
			int[] loc = new int[2];
			targetView.getLocationOnScreen(loc);
			Log.d("VelbeZo  :"," target after viewpre value  x="+targetView.getX()+"   y="+targetView.getY()+"   width="+targetView.getWidth()+"    heig="+targetView.getHeight());

			// The line is shifted left by its own width from the target's centre, so its right
			// edge meets that centre; a target at 0 that is 60 wide, with a 12-wide line, gives
			// 18.
			int left = loc[0] + targetView.getWidth()/2 - lineView.getWidth();
			lineView.setX(left);
			// The line's top is the target's screen top plus its height, plus the dp_42 dimension.
			float top = loc[1] +targetView.getHeight()+ owner.getResources().getDimension(R.dimen.dp_42);
			lineView.setY(top);

			View lin_text = rootView.findViewById(R.id.lin_text);
			// The text top depends on the line's y and height, so the line must be placed first.
			float lin_text_top = lineView.getY()+lineView.getHeight()+ owner.getResources().getDimension(R.dimen.dp_30);
			lin_text.setY(lin_text_top);

			lineView.setVisibility(View.VISIBLE);
			lin_text.setVisibility(View.VISIBLE);

			lineView.getLocationOnScreen(loc);

			Log.d("VelbeZo  :","target after  viewLine value  x="+lineView.getX()+"   locax"+loc[0]+
					"   locy="+loc[1]+
					"   y="+lineView.getY()+"   width="+lineView.getWidth()+"    heig="+lineView.getHeight());
			Log.d("VelbeZo  :","add target started" );
		} catch (Exception e) {
		}

	}

	public TutorialPlacement(StudioFragment studio,View v,View line,View rootView) {
		super();
		owner = studio;
        targetView = v ;
		lineView = line ;
		this.rootView = rootView;
	}

	@Override
	public void a() {
	}

}
