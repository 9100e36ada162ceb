/*
 * Hosts an EditorFragment tagged "edit" and a row of text buttons for an editing session whose
 * state lives in a SegmentViewModel: a list of paths, a currentIndex into it, and a pendingCount
 * copied from the "request_code" extra that selects the mode. Editing buttons are forwarded to the
 * fragment's EditFragmentCallback methods, and a picked background file is handed to splitAudio.
 * The finish button either opens EPisodeCreateEditActivity in mode 11 or returns the current path
 * and duration to the caller. The view model outlives recreation, so onCreate seeds it only while
 * its path list is empty.
 */
package com.velbezo.edit.activity;

import androidx.lifecycle.ViewModelProviders;

import app.edit.dialogs.EditFragmentCallback;
import app.audio.edit2.SegmentViewModel;
import app.edit.dialogs.EditorFragment;
import app.edit.progress.EditProgressObserver;

import app.util.AppUtils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velbezo.R;
import com.velbezo.episode.activity.EPisodeCreateEditActivity;
import com.velbezo.record.database.Recording;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; updateButtonStates reads undoButton and redoButton, so it must not run
     * before they are bound.
     */
    public TextView nextButton, indexText, trimButton, deleteButton,
            undoButton, redoButton, zoomInButton, zoomOutButton, bgButton;
    /**
     * Obtained from ViewModelProviders, so paths, currentIndex and pendingCount are kept across
     * configuration changes.
     */
    public SegmentViewModel editViewModel;
    public ProgressDialog progressDialog;
    public String audioPaths[] = new String[]{
            "/system/media/audio/alarms/Argon.ogg",
            "/system/media/audio/ringtones/BirdLoop.ogg",
            "/system/media/audio/ringtones/Complex.ogg",
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // 18 is the request code of the audio picker opened from tv_bg
        Recording bg = dataIntent == null ? null : dataIntent.getParcelableExtra("pick_file");
        // The result is used only if all four hold: RESULT_OK, a non-null Recording, request code
        // 18 and a non-empty file path.
        if (resultCode == RESULT_OK && bg != null && requestCode == 18
                && !TextUtils.isEmpty(bg.getFilePath())) {
            // Found by the "edit" tag that onCreate uses; it must be attached here, because
            // getDurationMs is called on it.
            EditorFragment fragment = (EditorFragment) getSupportFragmentManager().findFragmentByTag("edit");
            // Passes the picked file's path and length, plus the current edit's duration, to the
            // view model.
            editViewModel.splitAudio(bg.getFilePath(), bg.getLength(), fragment.getDurationMs());
        }
    }

    /**
     * Undo is enabled unless currentIndex is 0, and redo unless it is the last path; a disabled
     * button is dimmed to half alpha. Example: with 3 paths and index 1 both are enabled, and at
     * index 2 redo is off.
     */
    public void updateButtonStates() {
        undoButton.setEnabled(editViewModel.currentIndex != 0);
        undoButton.setAlpha(editViewModel.currentIndex!=0?1f:.5f);
        // With a single path, size()-1 is 0, so at index 0 both undo and redo are disabled.
        boolean canRedo = editViewModel.currentIndex != editViewModel.paths.size() - 1;
        redoButton.setAlpha(canRedo?1f:.5f);
        redoButton.setEnabled(canRedo);
    }

    public void onClick(View v) {
        // Runs for every click, including back and background; f is null if no fragment is
        // attached under "edit".
        EditFragmentCallback f = (EditFragmentCallback) getSupportFragmentManager().findFragmentByTag("edit");
        switch (v.getId()) {
            // Each editing button calls exactly one callback, and the fragment decides what that
            // callback does, so this switch is what ties a button to an action.
            case R.id.tv_undo:
                f.onSelectionChanged();
                break;
            case R.id.tv_redo:
                f.onZoomChanged();
                break;
            case R.id.tv_zoom_in:
                f.onPlaybackStopped();
                break;
            case R.id.tv_zoom_out:
                f.onSaveFinished();
                break;
            case R.id.tv_bg:
                // Request code 18 is the value onActivityResult matches.
                AppUtils.pickFile(EditActivity.this, 18, null);
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_next:
            // tv_next and tv_action share this branch, so both end the edit the same way.
            case R.id.tv_action:
                // In mode 11 the current path is sent to EPisodeCreateEditActivity and this screen
                // closes without setting a result.
                if (editViewModel.pendingCount == 11) {
                    Bundle b = new Bundle();
                    b.putString("file name", editViewModel.getCurrentPath());
                    Intent userIntent = new Intent(EditActivity.this, EPisodeCreateEditActivity.class).putExtras(b);
                    startActivity(userIntent);
                    this.finish();
                } else {
                    // In every other mode the caller gets RESULT_OK with the path at currentIndex
                    // under "file name".
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("file name", editViewModel.paths.get(editViewModel.currentIndex));
                    // duration in milliseconds, read by the callers with getLongExtra
                    resultIntent.putExtra("size", ((EditorFragment) f).getDurationMs());
                    setResult(RESULT_OK, resultIntent);
                    this.finish();
                }
                break;
            case R.id.tv_del:
                f.onRecordingStarted();
                break;
            case R.id.tv_trim:
                f.onEditCancelled();
                break;
            default:
                break;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        editViewModel = ViewModelProviders.of(EditActivity.this).get(SegmentViewModel.class);
        editViewModel = ViewModelProviders.of(EditActivity.this).get(SegmentViewModel.class);
        Bundle dataNeeded = getIntent().getExtras();
        // On first creation the view model is seeded from the intent; after recreation its paths
        // are not empty, so the intent is not read again and the edit history is kept.
        if (dataNeeded != null && editViewModel.paths.isEmpty()) {
            String originalSelectedPath = dataNeeded.getString("file name");
            editViewModel.paths.add(originalSelectedPath);
            // getInt gives 0 if "request_code" is missing; the labels below treat 1 as next, 11 as
            // create episode, and any other value as save.
            int code = dataNeeded.getInt("request_code");
            editViewModel.pendingCount = code;
            editViewModel.setCurrentIndex(0);
        }
        // On a restore the FragmentManager re-adds the fragment itself, so it is added here only
        // on a fresh start, which avoids a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("ARG1", 0);
            Fragment fragment = new EditorFragment();
            fragment.setArguments(args);
            // The "edit" tag is how onClick and onActivityResult find this fragment again.
            ft.replace(R.id.container, fragment, "edit");
            ft.commit();
        }

        ((TextView) findViewById(R.id.tv_header1)).setText(getString(editViewModel.pendingCount == 11 ? R.string.final_preview : R.string.edit));
        ((TextView) findViewById(R.id.tv_action)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_action)).setText(editViewModel.pendingCount == 1 ? getString(R.string.next) : editViewModel.pendingCount == 11 ? getString(R.string.create_episode) : getString(R.string.save));
        undoButton = findViewById(R.id.tv_undo);
        redoButton = findViewById(R.id.tv_redo);
        zoomInButton = findViewById(R.id.tv_zoom_in);
        zoomOutButton = findViewById(R.id.tv_zoom_out);
        indexText = findViewById(R.id.tv_Index);
        deleteButton = findViewById(R.id.tv_del);
        trimButton = findViewById(R.id.tv_trim);
        nextButton = findViewById(R.id.tv_next);
        bgButton = findViewById(R.id.tv_bg);
        // Every button shares onClick, which switches on the view id.
        findViewById(R.id.tv_action).setOnClickListener(this::onClick);
        deleteButton.setOnClickListener(this::onClick);
        trimButton.setOnClickListener(this::onClick);
        undoButton.setOnClickListener(this::onClick);
        redoButton.setOnClickListener(this::onClick);
        zoomOutButton.setOnClickListener(this::onClick);
        zoomInButton.setOnClickListener(this::onClick);
        nextButton.setOnClickListener(this::onClick);
        bgButton.setOnClickListener(this::onClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);
        // Uses the same label rule as tv_action: pendingCount 1 gives next, 11 gives create
        // episode, anything else gives save.
        nextButton.setText(getString(editViewModel.pendingCount == 1 ? R.string.next : editViewModel.pendingCount == 11 ? R.string.create_episode : R.string.save));
        // The background picker is offered only in mode 11.
        bgButton.setVisibility(editViewModel.pendingCount == 11 ? View.VISIBLE : View.GONE);
        EditProgressObserver progress = new EditProgressObserver(this);
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        editViewModel.notifier.observe(this, progress);
        // Runs after the buttons are bound and the view model is seeded, so undo and redo reflect
        // any kept history.
        updateButtonStates();
        // Shows the zero-based currentIndex as text.
        indexText.setText(editViewModel.currentIndex + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
