/*
 * Hosts the audio editing screen. It creates or restores a SegmentViewModel that holds the list of
 * edited file paths and the current index, seeds it once from the launching intent's file name and
 * request code, and places a WaveformFragment tagged "edit" that does the editing. Toolbar clicks
 * are forwarded to that fragment. The request code stored as pendingCount picks the labels,
 * whether the background picker shows, and what the finish buttons do. EventBus events close the
 * screen, sometimes returning the current path and duration, or pass the current file to the
 * episode editor; the busy flag carries the finish button's intent over to the close handler.
 */
package com.velbezo.edit.activity;

import androidx.lifecycle.ViewModelProviders;

import app.util.FileNameUtils;
import app.audio.edit2.SegmentViewModel;
import app.audio.edit3.WaveformFragment;
import app.edit.dialogs.ConfirmExitDialog;
import app.edit.dialogs.EditFragmentCallback;
import app.edit.dialogs.FinalPopupDialog;
import app.edit.progress.WaveEditStateObserver;
import app.util.AppUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import c.b.c.i_2;
import c.n.a.s;

import com.velbezo.R;
import com.velbezo.common.event.AddFileInLibraryEvent;
import com.velbezo.common.event.HSCloseEvent;
import com.velbezo.common.event.HSEpisodeClickCreateContinueEvent;
import com.velbezo.common.event.HSEpisodeCreatedEvent;
import com.velbezo.episode.activity.EPisodeCreateEditActivity;
import com.velbezo.record.database.Recording;
import com.velbezo.tracking.TrackUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音频编辑页面
 */
public class WaveEditActivity extends i_2 implements View.OnClickListener {
    public String[] presetAudioPaths = {"/system/media/audio/alarms/Argon.ogg", "/system/media/audio/ringtones/BirdLoop.ogg", "/system/media/audio/ringtones/Complex.ogg"};
    public SegmentViewModel viewModel;
    public TextView headerView;

    public AlertDialog progressDialog;
    public TextView zoomin;
    public TextView zoomout;
    public TextView indexView;
    public TextView saveView;
    public TextView del;
    public TextView trim;
    public TextView redo;
    public TextView undo;
    public TextView next;
    public TextView chooseBg;

    public WaveEditActivity() {
        WaveformFragment[] ringtoneChoosers = new WaveformFragment[presetAudioPaths.length];
    }

    public final void updateButtonStates() {
        // Undo is off at the first path and redo is off at the last. For example, with 3 paths and
        // currentIndex 2, undo stays enabled and redo is disabled and dimmed to half alpha.
        boolean canUndo = viewModel.currentIndex != 0;
        undo.setEnabled(canUndo);
        undo.setAlpha(canUndo ? 1.0f : 0.5f);
        boolean canRedo = viewModel.currentIndex != viewModel.paths.size() - 1;
        redo.setAlpha(canRedo ? 1.0f : 0.5f);
        redo.setEnabled(canRedo);
    }

    @Override
    public void onBackPressed() {
        // Clearing busy means a close event that follows this dialog finishes the screen without
        // setting a result.
        viewModel.busy = false;
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        EditFragmentCallback edit = (EditFragmentCallback) getSupportFragmentManager().c("edit");
        switch (v.getId()) {
            case R.id.iv_back:
                viewModel.busy = false;
                showExitDialog();
                break;
            case R.id.tv_undo:
                // The undo button is routed to onSelectionChanged and redo to onZoomChanged on the
                // edit fragment; the trim, delete and zoom buttons below are likewise routed to
                // the callbacks listed, so the mapping must be kept together with the fragment's
                // implementation.
                edit.onSelectionChanged();
                TrackUtil.logEvent("clk_undo", "Audio Edit");
                break;
            case R.id.tv_redo:
                edit.onZoomChanged();
                TrackUtil.logEvent("clk_redo", "Audio Edit");
                break;
            case R.id.tv_trim:
                edit.onEditCancelled();
                TrackUtil.logEvent("clk_keep_sel", "Audio Edit");
                break;
            case R.id.tv_del:
                edit.onRecordingStarted();
                TrackUtil.logEvent("clk_delete_sel", "Audio Edit");
                break;
            case R.id.tv_zoom_out:
                edit.onSaveFinished();
                break;
            case R.id.tv_zoom_in:
                edit.onPlaybackStopped();
                break;
            case R.id.tv_bg:
                // Request code 18 is the one onActivityResult checks to receive the picked
                // background file.
                AppUtils.pickFile(this, 18, null);
                break;
            case R.id.tv_next:
            case R.id.tv_action:
                // With pendingCount 11 the finish action opens the final popup instead of saving
                // or returning.
                if (viewModel.pendingCount == 11) {
                    new FinalPopupDialog().show(getSupportFragmentManager(), FinalPopupDialog.class.getName());
                } else {
                    // A single path means no edit result was added. With pendingCount 1 the
                    // original file name and the fragment's total duration are still returned as
                    // RESULT_OK; in other modes the screen just closes.
                    if (viewModel.paths.size() == 1) {
                        if (viewModel.pendingCount == 1) {
                            Intent data = new Intent();
                            data.putExtra("file name", viewModel.paths.get(viewModel.currentIndex));
                            data.putExtra("size", ((WaveformFragment) getSupportFragmentManager().c("edit")).getTotalDurationMs());
                            setResult(RESULT_OK, data);
                        }
                        finish();
                        return;
                    }
                    // Set before the dialog so that the HSCloseEvent handler knows this close came
                    // from the finish button and returns the current file.
                    viewModel.busy = true;
                    new ConfirmExitDialog().show(getSupportFragmentManager(), ConfirmExitDialog.class.getName());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wave_edit);
        viewModel = ViewModelProviders.of(this).get(SegmentViewModel.class);
        // The same owner and class give back the same instance as viewModel, so the seeding below
        // also fills viewModel.
        SegmentViewModel saveFile = ViewModelProviders.of(this).get(SegmentViewModel.class);

        Bundle extras = getIntent().getExtras();
        // The path is added only while the list is empty, so a recreated activity, whose view
        // model survives, does not add the file a second time.
        if (extras != null && saveFile.paths.isEmpty()) {
            String value = extras.getString("file name");
            saveFile.paths.add(value);
            saveFile.pendingCount = extras.getInt("request_code");
            int i = 0;
            saveFile.setCurrentIndex(i);
        }

        // The fragment is added only on first creation; after recreation the restored fragment
        // keeps its "edit" tag, which the lookups in this class depend on.
        if (null == savedInstanceState) {
            s beginTransaction = getSupportFragmentManager().a();
            beginTransaction.g(R.id.container, new WaveformFragment(), "edit");
            beginTransaction.d();
        }

        ((ImageButton) findViewById(R.id.iv_back)).setImageResource(R.drawable.ic_close);
        ((TextView) findViewById(R.id.tv_header1)).setText(viewModel.pendingCount == 11 ? "" : getString(R.string.edit));
        ((TextView) findViewById(R.id.tv_action)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_action)).setText(viewModel.pendingCount == 1 ? R.string.next : viewModel.pendingCount == 11 ? R.string.create_episode : R.string.save);
        ((TextView) findViewById(R.id.tv_final)).setVisibility(viewModel.pendingCount == 11 ? View.VISIBLE : View.GONE);
        undo = findViewById(R.id.tv_undo);
        redo = findViewById(R.id.tv_redo);
        zoomin = findViewById(R.id.tv_zoom_in);
        zoomout = findViewById(R.id.tv_zoom_out);
        indexView = findViewById(R.id.tv_Index);
        del = findViewById(R.id.tv_del);
        trim = findViewById(R.id.tv_trim);
        next = findViewById(R.id.tv_next);
        chooseBg = findViewById(R.id.tv_bg);

        findViewById(R.id.tv_action).setOnClickListener(this::onClick);
        findViewById(R.id.tv_del).setOnClickListener(this::onClick);
        findViewById(R.id.tv_trim).setOnClickListener(this::onClick);
        findViewById(R.id.tv_undo).setOnClickListener(this::onClick);
        findViewById(R.id.tv_redo).setOnClickListener(this::onClick);
        findViewById(R.id.tv_zoom_out).setOnClickListener(this::onClick);
        findViewById(R.id.tv_zoom_in).setOnClickListener(this::onClick);
        findViewById(R.id.tv_next).setOnClickListener(this::onClick);
        findViewById(R.id.tv_bg).setOnClickListener(this::onClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onClick);

        ((TextView) findViewById(R.id.tv_next)).setText(getString(viewModel.pendingCount == 1 ? R.string.next : viewModel.pendingCount == 11 ? R.string.create_episode : R.string.save));

        // The background picker is shown only in pendingCount 11 mode.
        chooseBg.setVisibility(viewModel.pendingCount != 11 ? View.GONE : View.VISIBLE);

        // Shows the progress and results of the edits and refreshes the undo/redo states and the
        // index label when the view model notifies. The calls below cover the state before the
        // first notification.
        viewModel.notifier.observe(this, new WaveEditStateObserver(this));

        // The state before the first notification from the observer above is set up here.
        updateButtonStates();
        indexView.setText("" + viewModel.currentIndex);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(HSEpisodeCreatedEvent event) {
        finish();
    }

    @Subscribe
    public void onMessageEvent(HSCloseEvent event) {
        // A result is returned only after the finish button set busy, and only when an edit moved
        // past the first path or the mode is pendingCount 1. For example, at index 0 with
        // pendingCount 0 the screen finishes with no result.
        if (viewModel.busy) {
            viewModel.busy = false;
            if (viewModel.currentIndex != 0 || viewModel.pendingCount == 1) {
                Intent data = new Intent();
                data.putExtra("file name", viewModel.paths.get(viewModel.currentIndex));
                data.putExtra("size", ((WaveformFragment) getSupportFragmentManager().c("edit")).getTotalDurationMs());
                setResult(RESULT_OK, data);
            }
        }
        finish();
    }

    public final void showExitDialog() {
        new ConfirmExitDialog().show(getSupportFragmentManager(), ConfirmExitDialog.class.getName());
    }

    public final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == 18) {
            Recording bg = data.getParcelableExtra("pick_file");
            final String path = bg.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                WaveformFragment edit = (WaveformFragment) getSupportFragmentManager().c("edit");
                // Passes the picked file's path and length together with the current total
                // duration to the view model.
                viewModel.splitAudio(path, bg.getLength(), edit.getTotalDurationMs());
            }
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Unregisters before destruction, so events posted after this no longer reach the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onMessageEvent(HSEpisodeClickCreateContinueEvent event) {
        Bundle bundle = new Bundle();
        // The episode editor receives the current path under the same "file name" key this screen
        // reads at start.
        bundle.putString("file name", viewModel.getCurrentPath());
        Intent intent = new Intent(this, EPisodeCreateEditActivity.class);
        intent.putExtras(bundle);
        startActivity(intent, null);

        TrackUtil.logEvent("clk_create_episode", "Audio Edit");
        // The value stored as the recording's size is the fragment's total duration in
        // milliseconds.
        long size = ((WaveformFragment) getSupportFragmentManager().c("edit")).getTotalDurationMs();
        String path = viewModel.getCurrentPath();
        String name = FileNameUtils.getFileName(path);
        Recording rec = new Recording(name, path, size, System.currentTimeMillis());
        // Posts the edited file as a new library entry before this screen closes.
        EventBus.getDefault().post(new AddFileInLibraryEvent(rec));
        finish();
    }
}
