// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter under a support package name;
// setDrawable is setDrawableStart.
package support.widget;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class BindingAdapters extends TextViewBindingAdapter {
    public static void setDrawable(TextView view, Drawable drawable) {
        setDrawableStart(view, drawable);
    }
}
