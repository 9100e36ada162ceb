// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment (a.h.a.f.i.e_2): a
// DialogFragment whose dialog sits at the bottom of the screen, full width.
package a.h.a.f.i;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class e_2 extends c.n.a.c_2 {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
