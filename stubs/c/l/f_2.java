// Stand-in for androidx.databinding.DataBindingUtil under its obfuscated name: a is the mapper,
// c setContentView.
package c.l;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class f_2 extends DataBindingUtil {
    public static final d_2 a = sMapper;

    public static <T extends ViewDataBinding> T c(Activity activity, int layoutId) {
        return setContentView(activity, layoutId);
    }
}
