// Stand-in for c.i.a_2, an R8-merged class of library statics: E/F = ViewModelProviders.of(Fragment /
// FragmentActivity), Q = TextViewBindingAdapter.setText.
package c.i;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

public class a_2 {
    public static ViewModelProvider E(Fragment fragment) {
        return ViewModelProviders.of(fragment);
    }

    public static ViewModelProvider F(c.n.a.e_2 activity) {
        return ViewModelProviders.of(activity);
    }

    public static void Q(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
