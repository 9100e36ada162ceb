/*
 * A fragment that holds an AlertDialog in a public field so that click listeners can cancel it.
 */
package app.ui.loading;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

public class DialogHostFragment extends Fragment {

    public AlertDialog alertDialog;

}
