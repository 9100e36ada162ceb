/*
 * Post-recording dialog for renaming, editing or deleting the recording held in the activity's
 * RecordingViewModel. Renames go through a FileViewerViewModel scoped to this dialog.
 * FileRenamedObserver watches its renameMessage and then opens the editor, closes the dialog or
 * shows an error toast. Two layouts swap in place, the save prompt and a delete confirmation, and
 * back or outside touches do not close the dialog.
 */
package app.record.fragment;

import androidx.lifecycle.ViewModelProviders;

import app.library.fileviewer.DeleteCallback;
import app.library.fileviewer.FileViewerViewModel;

import app.record.viewmodel.RecordingViewModel;
import app.util.AppUtils;
import app.util.FileNameUtils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.StringUtils;

import com.velbezo.R;
import com.velbezo.edit.activity.WaveEditActivity;
import com.velbezo.record.database.Recording;
import com.velbezo.tracking.TrackUtil;

import java.util.Objects;

public class SaveFileFragment extends c.n.a.c_2 implements View.OnClickListener {
    /**
     * Only one of this and askSaveLayout is visible at a time; btn_del shows this one and
     * btn_cancel brings back askSaveLayout.
     */
    public View askDeleteLayout;
    public View askSaveLayout;
    public TextView editButton;
    /**
     * FileRenamedObserver reads this after a rename to choose between opening the editor and
     * closing the dialog.
     */
    public boolean editRequested;
    public TextView extensionText;
    /**
     * Owned by this dialog rather than the activity, so its rename observer goes away with the
     * dialog.
     */
    public FileViewerViewModel fileViewModel;
    public AppCompatEditText nameEdit;
    public TextView saveButton;
    /**
     * The activity-scoped view model shared with RecordFragment; this dialog reads its filePath
     * and recording.
     */
    public RecordingViewModel recordViewModel;

    /**
     * Starts WaveEditActivity from the host activity with request code 1 and filePath under the
     * key "file name". The result therefore returns to the activity rather than to this dialog,
     * which closes right after.
     */
    public final void openEditor() {
        Intent intent = new Intent(getActivity(), WaveEditActivity.class);
        intent.putExtra("file name", this.recordViewModel.filePath);
        intent.putExtra("request_code", 1);
        getActivity().startActivityForResult(intent, 1);
        TrackUtil.logEvent("clk_edit_file", "Create");
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        c.n.a.e_2 fragmentActivity = getActivity();
        Objects.requireNonNull(fragmentActivity);
        this.recordViewModel = ViewModelProviders.of(fragmentActivity).get(RecordingViewModel.class);
        this.fileViewModel = ViewModelProviders.of(this).get(FileViewerViewModel.class);
        View inflate = layoutInflater.inflate(R.layout.save_fragment, viewGroup, false);
        this.askSaveLayout = inflate.findViewById(R.id.rel_ask_save);
        this.askDeleteLayout = inflate.findViewById(R.id.rel_ask_del);
        this.nameEdit = (AppCompatEditText) inflate.findViewById(R.id.et_name);
        this.saveButton = (TextView) inflate.findViewById(R.id.btn_ok);
        this.editButton = (TextView) inflate.findViewById(R.id.btn_edit);
        this.extensionText = (TextView) inflate.findViewById(R.id.tv_ext);
        String str = this.recordViewModel.filePath;
        // Hint example: /dir/hs-rec-123.m4a gives hs-rec-123, the text between the last slash and
        // the last dot. A path with no dot after its last slash makes substring throw.
        this.nameEdit.setHint(this.recordViewModel.filePath.substring(str.lastIndexOf("/") + 1, str.lastIndexOf(".")));
        // The extension from FileNameUtils is shown next to the name field.
        this.extensionText.setText(FileNameUtils.getExtension(this.recordViewModel.filePath));
        this.saveButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        setCancelable(false);
        // Bound to this dialog's lifecycle, so rename results that arrive after the dialog is
        // destroyed are not delivered.
        this.fileViewModel.renameMessage.observe(this, new FileRenamedObserver(this));
        inflate.findViewById(R.id.btn_del).setOnClickListener(this);
        inflate.findViewById(R.id.btn_del_ask).setOnClickListener(this);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onResume() {
        F = true;
        this.editButton.requestFocus();
    }

    @Override
    public void onClick(View view) {
        char c;
        AppUtils.hideKeyboard(view, getActivity());
        // Cancel drops to the bottom and restores the save prompt; btn_del shows the confirmation;
        // btn_del_ask deletes; btn_edit and btn_ok rename; any other id does nothing.
        int id = view.getId();
        if (id != R.id.btn_cancel) {
            if (id != R.id.btn_del) {
                if (id != R.id.btn_del_ask) {
                    if (id != R.id.btn_edit) {
                        if (id == R.id.btn_ok) {
                            // Cleared so that a later rename result closes the dialog instead of
                            // opening the editor.
                            this.editRequested = false;
                            String trim = this.nameEdit.getText().toString().trim();
                            // Empty name: keeps the generated name and calls dismiss; one character:
                            // shows an error and the dialog stays; two or more: renames.
                            if (trim.length() == 0) {
                                dismiss();
                                // With no rename, no renameMessage arrives, so the isLoading step
                                // FileRenamedObserver would take is done here directly.
                                if (this.recordViewModel.isProcessing) {
                                    this.recordViewModel.isLoading.set(true);
                                }
                            } else if (trim.length() < 2) {
                                this.nameEdit.setError("at least 2 characters");
                                this.nameEdit.requestFocus();
                                return;
                            } else {
                                // The dialog stays open until FileRenamedObserver receives the
                                // result; it closes on success and shows a toast otherwise.
                                this.fileViewModel.renameRecording(this.recordViewModel.recording, trim);
                            }
                            // Logged for the empty and renamed cases, but not for the
                            // one-character case, which returns early.
                            TrackUtil.logEvent("clk_save_later", "Create");
                            return;
                        } else {
                            return;
                        }
                    } else {
                        // Set before renaming so that FileRenamedObserver opens the editor when
                        // the rename succeeds.
                        this.editRequested = true;
                        String trim2 = this.nameEdit.getText().toString().trim();
                        // Edit with a name sets c to 1 whether the name was too short or was
                        // renamed, so the editor is not opened here; after a rename, the result
                        // opens it. Edit with no name sets c to 0, and the editor opens at once
                        // with the current filePath.
                        if (trim2.length() != 0) {
                            if (trim2.length() < 2) {
                                this.nameEdit.setError("at least 2 characters");
                                this.nameEdit.requestFocus();
                            } else {
                                this.fileViewModel.renameRecording(this.recordViewModel.recording, trim2);
                            }
                            c = 1;
                        } else {
                            c = 0;
                        }
                        if (c == 0) {
                            openEditor();
                            return;
                        }
                        return;
                    }
                } else {
                    // Deletion is handed to the repository with a DeleteCallback, and dismiss is called
                    // without waiting for the result.
                    FileViewerViewModel fileViewerViewModel = this.fileViewModel;
                    Recording recording = this.recordViewModel.recording;
                    fileViewerViewModel.repository.deleteRecording(recording, new DeleteCallback(fileViewerViewModel));
                    dismiss();
                    return;
                }
            } else {
                // The delete button only logs and swaps to the confirmation layout; nothing is
                // deleted until btn_del_ask.
                TrackUtil.logEvent("clk_delete_rec", "Create");
                this.askDeleteLayout.setVisibility(View.VISIBLE);
                this.askSaveLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Reached only for btn_cancel, the one id that falls out of the if chain.
        this.askSaveLayout.setVisibility(View.VISIBLE);
        this.askDeleteLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        StringUtils.applyWindowStyle(0, onCreateDialog.getWindow());
        return onCreateDialog;
    }
}
