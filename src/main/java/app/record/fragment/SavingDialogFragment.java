/*
 * Shows a dialog that the user cannot dismiss while a recording is converted. On view creation it
 * takes the recording from the RecordingViewModel shared with the activity, attaches observers to
 * the rename and copy messages of its own FileViewerViewModel, and then starts convertRecording.
 * Both observers receive this fragment. showSavingDialog opens a SaveFileFragment through the
 * activity's fragment manager.
 */
package app.record.fragment;

import androidx.lifecycle.ViewModelProviders;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.library.fileviewer.FileViewerViewModel;
import app.record.viewmodel.RecordingViewModel;

import com.velbezo.R;

import app.util.StringUtils;

import java.util.Objects;

public class SavingDialogFragment extends c.n.a.c_2 {

    public FileViewerViewModel savingViewModel;
    public RecordingViewModel recordingViewModel;

    public SavingDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The RecordingViewModel is scoped to the activity, so this dialog reads the same
        // instance, and the same recording, that the recording screen filled in.
        c.n.a.e_2 activity = getActivity();
        // Objects.requireNonNull throws NullPointerException if getActivity() returns null here.
        recordingViewModel = ViewModelProviders.of(Objects.requireNonNull(activity)).get(RecordingViewModel.class);
        // Scoped to this fragment, so the conversion state lasts only as long as this dialog.
        savingViewModel = ViewModelProviders.of(this).get(FileViewerViewModel.class);

        View view = inflater.inflate(R.layout.saving_in_lib_fragment, container, false);

        // Back presses and outside taps are ignored while the conversion runs.
        setCancelable(false);

        savingViewModel.renameMessage.observe(this, new FileChangedObserver(this));

        savingViewModel.copyMessage.observe(this, new EditStateObserver(this));

        // Conversion starts only after both observers are attached. The recording is passed
        // exactly as the shared view model holds it.
        savingViewModel.convertRecording(recordingViewModel.recording);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        StringUtils.setWindowBackground(0, dialog.getWindow());
        return dialog;
    }

    public final void showSavingDialog() {
        // getActivity() is dereferenced without the null check used in onCreateView, so this must
        // run only while the fragment is attached. The class name serves as the tag.
        c.n.a.j_2 savingDialog = getActivity().getSupportFragmentManager();
        new SaveFileFragment().show(savingDialog, SaveFileFragment.class.getName());

    }

}
