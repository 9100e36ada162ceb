/*
 * Runs the studio screen, where fixed preroll and postroll rows, a list of middle segments, and
 * rows for adding other files and sound effects are combined into one episode. State lives in an
 * activity-scoped StudioEditViewModel. The adapter and LiveData observers read its segments,
 * headSegment, tailSegment and hasSegments. Click handlers, the segment action listener and option
 * dialogs write selectedIndex, pendingIndex, editingIndex and view back into it. Playback goes
 * through the shared PlayerManager, whose callbacks refresh the play and preview icons while the
 * fragment is resumed. An EventBus subscription, kept from onCreate to onDestroy, starts the
 * FFmpeg merge and resets the studio once an episode is created.
 */
package app.studio.help;

import androidx.lifecycle.ViewModelProviders;

import app.dashboard.ui.OptionListDialogFragment;
import app.studio.adapter.EpisodeListAdapter;
import app.studio.edit.FfmpegLogCallback;
import app.studio.edit.StudioEditViewModel;
import app.ui.callback.ListChangeCallback;
import app.ui.loading.ProgressFragment;
import app.ui.touch.DragClearCallback;
import app.ui.touch.TouchDragAware;
import app.player.PlayerManager;
import app.player.RecordingListener;
import app.ffmpeg.util.AudioFfmpegHelper;
import app.util.AppUtils;
import shared.helper.Analytics;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.velbezo.R;
import com.velbezo.common.HHSApplication;
import com.velbezo.common.event.HSEpisodeCreatedEvent;
import com.velbezo.common.event.HSFileMergeEvent;
import com.velbezo.common.event.PickNewRecordingEvent;
import com.velbezo.download.DownloadUtils;
import com.velbezo.podcast.model.Option;
import com.velbezo.record.database.Recording;
import com.velbezo.studio.model.EpisodeSegment;
import com.velbezo.tracking.TrackUtil;
import com.velbezo.util.C;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as its own click listener, drag host for DragClearCallback, player RecordingListener and
 * option-dialog listener, so every callback below routes back into this instance and its
 * viewModel.
 */
public class StudioFragment extends ProgressFragment
        implements View.OnClickListener, TouchDragAware, DragClearCallback.HostProvider, RecordingListener, OptionListDialogFragment.OptionSelectListener {

    public View rootView2;
    public RecyclerView recyclerView;
    public TextView previewButton;
    public View prerollView;
    public View otherView;
    public View postrollView;
    public View soundView;
    /**
     * Built in onCreateView over viewModel.segments. buildHelpTargets reads its firstOptionButton
     * and firstReorderView as tutorial anchors, and either may be null.
     */
    public EpisodeListAdapter adapter;
    /**
     * Attaches drag handling through DragClearCallback, which receives this fragment as its
     * HostProvider.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Holds whichever delete or permission dialog was created last, so button listeners can close
     * it. Opening one dialog replaces the reference to the other.
     */
    public AlertDialog dialog;
    /**
     * Only checked for null in onResume, where null lets SpotRunnable be scheduled. onDestroy
     * calls its a() with any exception swallowed.
     */
    public a.a.a.d_2 tutorialHelper;
    /**
     * Option action codes handed to OptionListDialogFragment, and each picked code comes back
     * through onOptionSelected. This set serves the three-dot button on the preroll and postroll
     * rows.
     */
    public static int[] PREROLL_PERMISSION_DELETE_TYPES = new int[]{10, 9};
    /**
     * Offered from the other-file row: 16 opens the file picker and 15 posts a
     * PickNewRecordingEvent.
     */
    public static int[] FILE_PICKER_TYPES = new int[]{15, 16};
    /**
     * Options for a list segment with no background path (getFilePathBG() is null). Code 13 routes
     * to list action 5.
     */
    public static int[] PREROLL_OPTIONS_TYPES = new int[]{10, 13, 9};
    /**
     * Options for a segment that already has a background path. Code 12 routes to list action 6,
     * and 14 asks for confirmation before list action 7.
     */
    public static int[] BG_OPTIONS_TYPES = new int[]{10, 12, 14, 9};

    /**
     * Taken from ViewModelProviders with the activity in onCreate, so it outlives this fragment's
     * view and is shared with other fragments of the same activity.
     */
    public StudioEditViewModel viewModel;
    /**
     * Kept so onDestroyView can remove exactly the callback that onCreateView added to
     * hasSegments. Each new view adds a fresh one.
     */
    private Observable.OnPropertyChangedCallback hasSegmentsCallback;


    /**
     * The ViewModel must exist before onCreateView, which hands it to the adapter and observers.
     * Registering with EventBus here pairs with unregistering in onDestroy, so the subscription
     * spans the fragment's lifetime rather than the view's.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(StudioEditViewModel.class);
        // ProgressStateObserver handles the exportState values that the merge handler sets: 3 for
        // a single file and 5 before concatenation.
        viewModel.exportState.observe(this, new ProgressStateObserver(this));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.studio_fragment, container, false);
        String title = getString(R.string.studio);
        headerView = rootView2.findViewById(R.id.view_header);
        titleView = (TextView) rootView2.findViewById(R.id.tv_header1);
        actionView = (TextView) rootView2.findViewById(R.id.tv_action);
        backButton = (ImageButton) rootView2.findViewById(R.id.iv_back);
        titleView.setText(title);
        // The back button is hidden and the action text is shown, because that text serves as the
        // finalize button wired in bindClickListeners.
        backButton.setVisibility(View.GONE);
        actionView.setVisibility(View.VISIBLE);
        headerView = rootView2.findViewById(R.id.view_header);
        headerView.setVisibility(View.VISIBLE);

        recyclerView = rootView2.findViewById(R.id.rec_view);
        // The adapter gets the live segments list plus segmentActionListener, so row buttons
        // report (position, action) pairs to onItemRangeRemoved below.
        adapter = new EpisodeListAdapter(viewModel, viewModel.segments, segmentActionListener, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Auto-measure, a non-fixed size and disabled nested scrolling let the list grow with its
        // content instead of scrolling on its own.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        previewButton = rootView2.findViewById(R.id.tv_preview);
        prerollView = rootView2.findViewById(R.id.view_preroll);
        otherView = rootView2.findViewById(R.id.view_other);
        soundView = rootView2.findViewById(R.id.view_sound);
        postrollView = rootView2.findViewById(R.id.view_postroll);
        // Sets the initial enabled state; later changes arrive through hasSegmentsCallback. This
        // must follow the actionView assignment above, which it dereferences.
        updateFinalizeButton();

        // Must follow the findViewById calls above, because it dereferences every row view.
        this.bindClickListeners();
        // Head and tail segments are observed with their own binders, separately from the
        // adapter's list.
        this.viewModel.headSegment.observe(this, new SegmentRowBinder(this));
        this.viewModel.tailSegment.observe(this, new SegmentListItemBinder(this));
        this.updateOtherView();
        this.updateSoundView();
        // The HSEpisodeCreatedEvent handler also sets segmentsChanged to 1, so MergeDoneObserver
        // runs after that reset too.
        this.viewModel.segmentsChanged.observe(this, new MergeDoneObserver(this));
        this.viewModel.errorMessage.observe(this, new ProgressDoneObserver(this));
        itemTouchHelper = new ItemTouchHelper(new DragClearCallback(this));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        hasSegmentsCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateFinalizeButton();
            }
        };
        // Removed again in onDestroyView. Without that, the activity-scoped view model would keep
        // calling into a fragment whose views are gone.
        viewModel.hasSegments.addOnPropertyChangedCallback(hasSegmentsCallback);
        TrackUtil.logEvent("screen_view", "Studio");
        return rootView2;
    }

    /**
     * Shows the pause icon only when the player is playing with autoPlay set. List action 4 clears
     * autoPlay before playing one segment, so that playback leaves this icon on play.
     */
    public final void updatePreviewButton() {
        boolean isPlaying = PlayerManager.getInstance().isPlaying()
                && PlayerManager.getInstance().autoPlay;
        Drawable drawable = getResources().getDrawable(isPlaying ?
                R.drawable.ic_pause_preview_studio :
                R.drawable.ic_play_preview_studio);
        previewButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * The enabled state and arrow colour follow hasSegments. For example, with no segments the
     * action is disabled and shows the gray arrow.
     */
    public final void updateFinalizeButton() {
        boolean enabled = viewModel.hasSegments.get();
        actionView.setEnabled(enabled);
        TextView b = actionView;
        int arrow = enabled ? R.drawable.ic_right_arr
                : R.drawable.ic_right_arr_gray;
        b.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                b.getContext().getDrawable(arrow), null);
    }

    /**
     * Hides the add-other row once the list holds 8 or more segments: 7 shows it, 8 hides it. The
     * remaining lines reset the row to its empty look, with only the add button visible.
     */
    public final void updateOtherView() {
        otherView.setVisibility(viewModel.segments.size() >= 8 ? View.GONE : View.VISIBLE);
        ((TextView) otherView.findViewById(R.id.tv_add_file)).setText(getString(R.string.add_other_file));
        ((TextView) otherView.findViewById(R.id.tv_add_file)).setVisibility(View.VISIBLE);
        ((TextView) otherView.findViewById(R.id.tv_filename)).setVisibility(View.INVISIBLE);
        ((TextView) otherView.findViewById(R.id.tv_size)).setVisibility(View.GONE);
        otherView.findViewById(R.id.rel_dot).setVisibility(View.GONE);
        ((ImageButton) otherView.findViewById(R.id.ib_add)).setVisibility(View.VISIBLE);
        ((ImageButton) otherView.findViewById(R.id.ib_option)).setVisibility(View.GONE);
    }

    public final void updateSoundView() {
        soundView.setVisibility(viewModel.segments.size() >= 8 ? View.GONE : View.VISIBLE);
        ((TextView) soundView.findViewById(R.id.tv_add_file)).setText(getString(R.string.add_sound_effect));
        ((TextView) soundView.findViewById(R.id.tv_add_file)).setVisibility(View.VISIBLE);
        ((TextView) soundView.findViewById(R.id.tv_filename)).setVisibility(View.INVISIBLE);
        ((TextView) soundView.findViewById(R.id.tv_size)).setVisibility(View.GONE);
        // Here rel_dot is INVISIBLE rather than GONE, so it keeps its space, unlike in the
        // other-file row.
        soundView.findViewById(R.id.rel_dot).setVisibility(View.INVISIBLE);
        ((ImageButton) soundView.findViewById(R.id.ib_add)).setVisibility(View.VISIBLE);
        ((ImageButton) soundView.findViewById(R.id.ib_option)).setVisibility(View.GONE);
    }

    /**
     * Works out which fixed row owns the current recording. Type 1 switches the preroll icon to
     * pause and type 4 the postroll icon, but only while playing. A null recording leaves both
     * icons on play. A recording that is not an EpisodeSegment makes the cast throw, and the catch
     * only logs it, leaving both icons untouched.
     */
    public final void updatePlayButtons() {
        try {
            EpisodeSegment episodeSegment = (EpisodeSegment) PlayerManager.getInstance().getCurrentRecording();
            boolean preroll = false;
            boolean postroll = false;
            if (episodeSegment != null) {
                switch (episodeSegment.getType()) {
                    case 1:
                        preroll = true;
                        break;
                    case 4:
                        postroll = true;
                }
            }
            boolean playing = PlayerManager.getInstance().isPlaying();
            ((ImageView) prerollView.findViewById(R.id.ib_play)).setImageResource((preroll && playing) ? R.drawable.ic_pause_lib : R.drawable.ic_play_lib);
            ((ImageView) postrollView.findViewById(R.id.ib_play)).setImageResource((postroll && playing) ? R.drawable.ic_pause_lib : R.drawable.ic_play_lib);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.d("AudioEditor  :", " current media is not EpisodeSegment Type");
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Returns early when the current recording is not an EpisodeSegment, null included since
        // instanceof is false for null. Otherwise it refreshes the preview icon, the fixed-row
        // icons and every list row.
        if (!(PlayerManager.getInstance().getCurrentRecording() instanceof EpisodeSegment)) {
            return;
        }
        updatePreviewButton();
        EpisodeSegment segment = (EpisodeSegment) PlayerManager.getInstance().getCurrentRecording();

        if (segment != null) {  // for observing Player State like : preroll postroll etc
            updatePlayButtons();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        updatePreviewButton();
    }

    /**
     * Returns the tutorial targets still to show, skipping each step whose Analytics flag is
     * already set. With no segments, only the add-audio step can appear, and it gets a close
     * button. Otherwise the steps run add, background music, reorder, finalize. For example, two
     * segments, no flags set, both adapter anchors present and hasSegments true give four targets.
     */
    public final ArrayList buildHelpTargets() {
        // The empty test uses getAllSegments(), while the background and reorder steps below count
        // viewModel.segments.
        if (viewModel.getAllSegments().size() == 0) {
            ArrayList list = new ArrayList();
            if (!Analytics.getFlag("studio_add_help")) {
                FrameLayout frameLayout = new FrameLayout(getContext());
                View messageLayout = getLayoutInflater().inflate(R.layout.layout_target, frameLayout);
                ((TextView) messageLayout.findViewById(R.id.tv_title)).setText(R.string.add_audio);
                ((TextView) messageLayout.findViewById(R.id.tv_desc)).setText(R.string.add_audio_desc);
                messageLayout.findViewById(R.id.next_target).setVisibility(View.GONE);
                messageLayout.findViewById(R.id.close_spotlight).setOnClickListener(new AddHelpCloseListener(this));
                messageLayout.findViewById(R.id.close_spotlight).setVisibility(View.VISIBLE);
                View view2 = prerollView.findViewById(R.id.ib_add);
                View line = messageLayout.findViewById(R.id.iv_line);
                // Every target is built the same way: the builder receives the anchor view, a
                // value from the dp_27 dimension, the message layout, and a placement object given
                // the anchor, line and layout. Its a() result is added to the list.
                a.a.a.g_2.a_2 builder = new a.a.a.g_2.a_2();
                builder.b(view2);
                builder.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_27)));
                builder.d(messageLayout);
                builder.c(new AddHelpPlacement(this, view2, line, messageLayout));
                list.add(builder.a());
            }
            return list;
        }
        ArrayList targets = new ArrayList();
        if (!Analytics.getFlag("studio_add_help")) {
            FrameLayout layout2 = new FrameLayout(getContext());
            View messageLayout2 = getLayoutInflater().inflate(R.layout.layout_target, layout2);
            ((TextView) messageLayout2.findViewById(R.id.tv_title)).setText(R.string.add_audio);
            ((TextView) messageLayout2.findViewById(R.id.tv_desc)).setText(R.string.add_audio_desc);
            messageLayout2.findViewById(R.id.next_target).setOnClickListener(new AddHelpNextListener(this));
            messageLayout2.findViewById(R.id.next_target).setVisibility(View.VISIBLE);
            messageLayout2.findViewById(R.id.close_spotlight).setVisibility(View.GONE);
            View view = prerollView.findViewById(R.id.ib_add);
            View line = messageLayout2.findViewById(R.id.iv_line);
            a.a.a.g_2.a_2 builder = new a.a.a.g_2.a_2();
            builder.b(view);
            builder.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_27)));
            builder.d(messageLayout2);
            builder.c(new BgHelpPlacement(this, view, line, messageLayout2));
            targets.add(builder.a());
        }
        int size = viewModel.segments.size();
        ImageButton target = adapter.firstOptionButton;
        // Needs at least one list segment and a non-null firstOptionButton; otherwise this step is
        // skipped.
        if (!Analytics.getFlag("studio_bg_help") && size > 0 && target != null) {
            FrameLayout layout3 = new FrameLayout(getContext());
            View messageLayout3 = getLayoutInflater().inflate(R.layout.layout_target, layout3);
            ((TextView) messageLayout3.findViewById(R.id.tv_title)).setText(R.string.add_bg_music);
            ((TextView) messageLayout3.findViewById(R.id.tv_desc)).setText(R.string.add_bg_music_desc);
            messageLayout3.findViewById(R.id.close_spotlight).setOnClickListener(new BgHelpCloseListener(this));
            messageLayout3.findViewById(R.id.close_spotlight).setVisibility(View.GONE);
            messageLayout3.findViewById(R.id.next_target).setOnClickListener(new BgHelpNextListener(this));
            messageLayout3.findViewById(R.id.next_target).setVisibility(View.VISIBLE);
            View line = messageLayout3.findViewById(R.id.iv_line);
            a.a.a.g_2.a_2 targetBuilder2 = new a.a.a.g_2.a_2();
            targetBuilder2.b(target);
            targetBuilder2.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_27)));
            targetBuilder2.d(messageLayout3);
            targetBuilder2.c(new TutorialPlacement(this, target, line, messageLayout3));
            targets.add(targetBuilder2.a());
        }
        ImageView hintView = adapter.firstReorderView;
        // Needs size > 1, so a single segment never gets the reorder step.
        if (!Analytics.getFlag("studio_reorder_help") && size > 1 && hintView != null) {
            FrameLayout layout4 = new FrameLayout(getContext());
            View messageLayout4 = getLayoutInflater().inflate(R.layout.layout_target_reorder, layout4);
            ((TextView) messageLayout4.findViewById(R.id.tv_title)).setText(R.string.reorder_files);
            ((TextView) messageLayout4.findViewById(R.id.tv_desc)).setText(R.string.reorder_files_desc);
            // When the finalize step has already been seen, this is the last step, so it shows
            // close instead of next. The next listener is attached only when next is visible.
            boolean finalHelpDone = Analytics.getFlag("studio_final_help");
            messageLayout4.findViewById(R.id.close_spotlight).setOnClickListener(new ReorderHelpDoneListener(this));
            messageLayout4.findViewById(R.id.close_spotlight).setVisibility(finalHelpDone ? View.VISIBLE : View.GONE);
            ReorderHelpNextListener listener6 = new ReorderHelpNextListener(this);
            if (!finalHelpDone) {
                messageLayout4.findViewById(R.id.next_target).setOnClickListener(listener6);
            }
            messageLayout4.findViewById(R.id.next_target).setVisibility(finalHelpDone ? View.GONE : View.VISIBLE);
            View line = messageLayout4.findViewById(R.id.iv_line);
            a.a.a.g_2.a_2 targetBuilder3 = new a.a.a.g_2.a_2();
            targetBuilder3.b(hintView);
            targetBuilder3.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_27)));
            targetBuilder3.d(messageLayout4);
            targetBuilder3.c(new ReorderHintCallback(this, hintView, line, messageLayout4));
            targets.add(targetBuilder3.a());
        }
        // Anchored on the finalize action text using the larger dp_80 dimension. Its close button
        // is the only control, so it always ends the sequence.
        if (!Analytics.getFlag("studio_final_help") && viewModel.hasSegments.get()) {
            FrameLayout layout5 = new FrameLayout(getContext());
            View messageLayout5 = getLayoutInflater().inflate(R.layout.layout_target_final, layout5);
            ((TextView) messageLayout5.findViewById(R.id.tv_title)).setText(R.string.finalize_ur_audio);
            ((TextView) messageLayout5.findViewById(R.id.tv_desc)).setText(R.string.finalize_ur_audio_desc);
            messageLayout5.findViewById(R.id.close_spotlight).setOnClickListener(new FinalHelpNextListener(this));
            messageLayout5.findViewById(R.id.close_spotlight).setVisibility(View.VISIBLE);
            messageLayout5.findViewById(R.id.next_target).setVisibility(View.GONE);
            TextView hintView2 = actionView;
            View line = messageLayout5.findViewById(R.id.iv_line);
            a.a.a.g_2.a_2 targetBuilder4 = new a.a.a.g_2.a_2();
            targetBuilder4.b(hintView2);
            targetBuilder4.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_80)));
            targetBuilder4.d(messageLayout5);
            targetBuilder4.c(new FinalHintCallback(this, hintView2, line, messageLayout5));
            targets.add(targetBuilder4.a());
        }
        return targets;
    }

    /**
     * Despite the method name, onItemRangeRemoved receives row actions from the adapter as
     * (position, action). onOptionSelected also calls it with pendingIndex to reuse these
     * branches.
     */
    public ListChangeCallback segmentActionListener = new ListChangeCallback() {
        @Override
        public void onItemRangeRemoved(int pos, int action) {
            String event;
            PlayerManager player = PlayerManager.getInstance();
            // The segment is read before the switch, so pos must be a valid index into segments
            // for every action.
            EpisodeSegment model = viewModel.segments.get(pos);
            switch (action) {
                // Action 1 edits the file. Without write permission it stops, since
                // checkWritePermission has already requested it or shown a dialog. Otherwise
                // selectedIndex records the row, the player is closed, and the editor opens with
                // code 8.
                case 1:
                    if (!checkWritePermission()) {
                        return;
                    }
                    viewModel.selectedIndex = pos;
                    player.closePlayer();
                    AppUtils.openEditor(getActivity(), model.getFilePath(), 8);
                    event = "clk_edit_file";
                    TrackUtil.logEvent(event, "Studio");
                    return;
                case 2:
                    viewModel.removeSegment(model);
                    return;
                // Action 4 toggles this row. It pauses if the row is the current recording and
                // playing. Otherwise, unless processing is running, it plays a one-item list from
                // index 0.
                case 4:
                    if (model.equals(player.getCurrentRecording()) && player.isPlaying()) {
                        player.pause();
                        return;
                    }
                    if (AppUtils.isProcessing(HHSApplication.getInstance())) {
                        return;
                    }
                    player.autoPlay = false;
                    ArrayList<Recording> arrayList = new ArrayList<>();
                    arrayList.add(model);
                    player.playList(arrayList, 0, false);
                    return;
                // Action 5 picks a background file with request 18, passing the current BG path,
                // and is gated by write permission. Action 6 does the same without the permission
                // check or the event.
                case 5:
                    if (!checkWritePermission()) {
                        return;
                    }
                    event = "clk_add_bg_music";
                    viewModel.selectedIndex = pos;
                    player.closePlayer();
                    AppUtils.pickFile(getActivity(), 18, model.getFilePathBG());
                    TrackUtil.logEvent(event, "Studio");
                    return;
                case 6:
                    player.closePlayer();
                    viewModel.selectedIndex = pos;
                    AppUtils.pickFile(getActivity(), 18, model.getFilePathBG());
                    return;
                // Action 7 drops the background. It restores getFilePathBase() as the file path on
                // the list's own instance and clears the BG path. The player is closed if it holds
                // this segment, and then only this row is rebound.
                case 7:
                    if (model.equals(player.getCurrentRecording()) && player.isPlaying()) {
                        player.closePlayer();
                    }
                    viewModel.selectedIndex = pos;
                    EpisodeSegment episodeSegment = viewModel.segments.get(pos);
                    episodeSegment.setFilePath(episodeSegment.getFilePathBase()); //updating original instance
                    episodeSegment.setFilePathBG(null);
                    Recording copyModel = PlayerManager.getInstance().getCurrentRecording();
                    if (episodeSegment.equals(copyModel)) {
                        PlayerManager.getInstance().closePlayer();
                    }
                    adapter.notifyItemChanged(pos);
                    return;
                // Action 8 opens the options sheet for this row. editingIndex 1 tells
                // onOptionSelected to send code 10 back here, and pendingIndex is the row later
                // passed for actions 5, 6 and 7. The option set depends on whether a BG path
                // exists.
                case 8:
                    viewModel.editingIndex = 1;
                    viewModel.pendingIndex = pos;
                    OptionListDialogFragment dialogFragment = OptionListDialogFragment.newInstance(
                            model.getFilePathBG() == null ?
                                    PREROLL_OPTIONS_TYPES :
                                    BG_OPTIONS_TYPES
                    );
                    dialogFragment.show(getChildFragmentManager(), dialogFragment.TAG);
            }
        }

        @Override
        public void onItemRangeChanged(Object item, int from, int to) {

        }
    };

    /**
     * Shows a cancelable confirmation using the given string resource as text, stored in dialog so
     * the confirm listener and CancelClickListener can close it. ColorDrawable(0) makes the window
     * background fully transparent, so only the layout's own background shows.
     */
    public final void showDeleteDialog(int title, View.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setCancelable(true);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_file, null);
        dialogView.findViewById(R.id.tv_header).setVisibility(View.GONE);
        ((TextView) dialogView.findViewById(R.id.tv_text)).setText(getContext().getString(title));
        dialogView.findViewById(R.id.btn_del).setOnClickListener(listener);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    /**
     * Records editingIndex 2 and the tapped button. The button's grandparent later tells
     * onOptionSelected which fixed row the options came from.
     */
    public final void openFilePicker(View adapterView, int[] df) {
        viewModel.editingIndex = 2;
        viewModel.view = adapterView;
        OptionListDialogFragment dialogFragment = OptionListDialogFragment.newInstance(df);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.TAG);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Row buttons share ids across rows, so for ib_play and ib_add the
        // button's grandparent decides which row was tapped.
        if (view.getId() == R.id.tv_preview) {
            ArrayList<EpisodeSegment> list = this.viewModel.getAllSegments();
            if (list.size() == 0) {
                AppUtils.showToast(getContext(), getString(R.string.no_file_play), R.drawable.toast_bg);
                return;
            }
            PlayerManager player = PlayerManager.getInstance();
            // Starts the whole list from index 0 unless the player is already playing with
            // autoPlay set, in which case it pauses. A running processing job blocks starting.
            if (!player.isPlaying() || !player.autoPlay) {
                if (AppUtils.isProcessing(getContext())) {
                    return;
                }
                PlayerManager.getInstance().playList(new ArrayList<Recording>(list), 0, true);
            } else {
                player.pause();
            }
            return;
        }
        if (view.getId() == R.id.tv_action) {
            // Merging needs write permission. The confirmation dialog is shown through the
            // activity's fragment manager.
            if (!this.checkWritePermission()) {
                return;
            }
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            new MergeConfirmDialogFragment()
                    .show(fragmentManager, MergeConfirmDialogFragment.class.getName());
            return;
        }
        if (view.getId() == R.id.ib_play) {
            PlayerManager player = PlayerManager.getInstance();
            Recording currentRec = player.getCurrentRecording();
            EpisodeSegment currentSeg = currentRec instanceof EpisodeSegment ? (EpisodeSegment) currentRec : null;
            if (view.getParent().getParent() == prerollView) {
                EpisodeSegment seg = viewModel.headSegment.getValue();
                // Pauses only if the player is playing, the current recording is a type 1 segment,
                // and it equals headSegment. In every other case it plays headSegment, unless
                // processing is running.
                if (!(!player.isPlaying() || currentSeg == null || currentSeg.getType() != 1 || !seg.equals(currentSeg))) {
                    player.pause();
                    return;
                }
                if (AppUtils.isProcessing(HHSApplication.getInstance())) {
                    return;
                }
                player.playSingle(seg);
            } else {
                // Every other ib_play belongs to the postroll row, since bindClickListeners binds
                // it only there and on the preroll row. The same test applies with type 4 and
                // tailSegment.
                EpisodeSegment seg = viewModel.tailSegment.getValue();
                if (!(!player.isPlaying() || currentSeg == null || currentSeg.getType() != 4 || !seg.equals(currentSeg))) {
                    player.pause();
                    return;
                }
                if (AppUtils.isProcessing(HHSApplication.getInstance())) {
                    return;
                }
                player.playSingle(seg);
            }
        } else if (view.getId() == R.id.ib_add) {

            // The size in KB is divided by 1024 before being compared with 200. For example,
            // 204,800 KB gives 200 and blocks the add, while 195,313 KB gives 190 and lets it through.
            if (viewModel.totalSizeKb() / 1024 >= 200) {
                AppUtils.showToast(getContext(), getString(R.string.max_studio_add_size_msg), R.drawable.toast_bg_error);
                return;
            }
            // A total length above C.MAX_UPLOAD_DURATION blocks adding; a length exactly equal is
            // still allowed.
            if (viewModel.totalLength() > C.MAX_UPLOAD_DURATION) {
                AppUtils.showToast(getContext(), getString(R.string.max_studio_add_duration_msg), R.drawable.toast_bg_error);
                return;
            }

            // The default event fits the preroll row, and the other rows overwrite it. The
            // other-file row opens a chooser instead of the picker, so its event is logged when
            // the chooser opens, not when a file is chosen.
            String event = "clk_add_pre_roll";
            ViewParent pp = view.getParent().getParent();
            if (pp == soundView) {
                AppUtils.pickFile(getActivity(), 17, null);
                event = "clk_add_sound";
            } else if (pp == prerollView) {
                AppUtils.pickFile(getActivity(), 2, null);
            } else if (pp == postrollView) {
                AppUtils.pickFile(getActivity(), 3, null);
                event = "clk_add_post_roll";
            } else if (pp == otherView) {
                openFilePicker(view, FILE_PICKER_TYPES);
                event = "clk_add_file";
            }
            TrackUtil.logEvent(event, "Studio");
            return;
        } else if (view.getId() == R.id.ib_option) { //3 dot button in preroll and postroll views
            // Stores the option button, so a later edit or delete choice can tell the preroll row
            // from the postroll row.
            openFilePicker(view, PREROLL_PERMISSION_DELETE_TYPES);
        }
    }

    @Override
    public void onOptionSelected(Option option) {
        Log.d("AudioEditor  :", "option selected=" + option.getText());
        int type = option.getAction();
        int action;
        View.OnClickListener listener;
        Bundle b;
        switch (type) {
            case 16:
                // Maps the row to a picker item type: other row 5, postroll 3, sound row 17, and
                // anything else, preroll included, 2. These match the types onClick passes for
                // direct adds.
                ViewParent viewParent = viewModel.view.getParent().getParent();
                int itemType = 17;
                if (viewParent == otherView) {
                    itemType = 5;
                } else if (viewParent == postrollView) {
                    itemType = 3;
                } else if (viewParent != soundView) {
                    itemType = 2;
                }
                AppUtils.pickFile(getActivity(), itemType, null);
                b = new Bundle();
                b.putString("screen_name", "Library");
                b.putString("method", "add from lib of studio");
                TrackUtil.logEvent("screen_view", b);
                return;

            case 15:
                viewParent = viewModel.view.getParent().getParent();
                itemType = 17;
                if (viewParent == otherView) {
                    itemType = 5;
                } else if (viewParent == postrollView) {
                    itemType = 3;
                } else if (viewParent != soundView) {
                    itemType = 2;
                }
                // Uses the same mapping, but requests a new recording through EventBus instead of
                // opening the file picker.
                EventBus.getDefault().post(new PickNewRecordingEvent(itemType));
                b = new Bundle();
                b.putString("screen_name", "Create");
                b.putString("method", "add new recording");
                TrackUtil.logEvent("screen_view", b);
                return;

            // Confirmation for a fixed-row delete; on confirm, AddSegmentClickListener handles the
            // click.
            case 9:
                action = R.string.dialog_text_delete;
                listener = new AddSegmentClickListener(this);
                showDeleteDialog(action, listener);
                return;

            case 10:
                // options opened from a list item edit that item, otherwise the preroll or postroll
                if (viewModel.editingIndex == 1) {
                    segmentActionListener.onItemRangeRemoved(viewModel.pendingIndex, 1);
                } else {
                    // Edits the preroll with editor code 6 by default, or the postroll with code
                    // 7. The player is closed first.
                    ViewParent p = viewModel.view.getParent().getParent();
                    EpisodeSegment model = viewModel.headSegment.getValue();
                    int type2 = 6;
                    if (p == postrollView) {
                        type2 = 7;
                        model = viewModel.tailSegment.getValue();
                    }
                    PlayerManager.getInstance().closePlayer();
                    AppUtils.openEditor(getActivity(), model.getFilePath(), type2);
                    TrackUtil.logEvent("clk_edit_file", "Studio");
                }
                return;

            case 13:
                // Codes 13 and 12 reuse list actions 5 and 6 on the row stored in pendingIndex.
                segmentActionListener.onItemRangeRemoved(viewModel.pendingIndex, 5);
                return;

            case 12:
                segmentActionListener.onItemRangeRemoved(viewModel.pendingIndex, 6);
                return;

            case 14:
                // Background removal asks first. The confirm button runs list action 7 on
                // pendingIndex and then cancels the stored dialog.
                action = R.string.dialog_text_delete_bg;
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        segmentActionListener.onItemRangeRemoved(viewModel.pendingIndex, 7);
                        dialog.cancel();
                    }
                };
                showDeleteDialog(action, listener);
        }
    }

    @Subscribe
    public void onMessageEvent(HSFileMergeEvent e) {
        AudioFfmpegHelper ffmpeg = AudioFfmpegHelper.getInstance();
        boolean running = FFmpeg.listExecutions().size() != 0;
        if (running) {
            AppUtils.showToast(getContext(), "already running", R.drawable.toast_bg_error);
            return;
        }
        PlayerManager.getInstance().closePlayer();
        StudioEditViewModel model = this.viewModel;
        ArrayList<EpisodeSegment> segments = model.getAllSegments();

        if (segments.size() == 0) {
            AppUtils.showToast(model.application, model.application.getString(R.string.add_file_to_merge), R.drawable.toast_bg);
        } else if (segments.size() == 1) {
            Recording seg = segments.get(0);
            model.outputPath = seg.getFilePath();
            model.exportState.setValue(3);
        } else {
            String time = "hs-edit-" + System.currentTimeMillis() + ".m4a";
            String basePath = DownloadUtils.getCacheDirPath(model.application) + "/edit";
            model.outputPath = basePath + "/" + time;
            File file = new File(basePath);
            try {
                // mkdir returns false when the edit folder already exists. The result is only
                // logged, so the merge continues either way.
                Log.d("ffmpeg", " dir created=" + file.mkdir() + "  output file name = " + model.outputPath);
                model.exportState.setValue(5);
                ffmpeg.concatSegments(segments, model.outputPath, new FfmpegLogCallback(model));
            } catch (Exception e2) {
                // Failures while starting the concatenation are only logged, and exportState stays
                // at 5.
                Log.d("ffmpeg", "exception " + e2);
                e2.printStackTrace();
            }

        }
    }

    @Subscribe
    public void onMessageEvent(HSEpisodeCreatedEvent event) {
        StudioEditViewModel model = this.viewModel;
        model.segments.clear();
        model.addDefaultSegments();
        model.hasSegments.set(false);
        model.segmentsChanged.setValue(1);
        AppUtils.resetStudio();
    }

    @Override
    public void onRecordingSelected(Recording recording) {
    }

    @Override
    public void onPositionChanged(long millis) {

    }

    @Override
    public void onDurationChanged(long millis) {

    }

    @Override
    public void onMessage(String messageCode) {

    }

    @Override
    public void onPathChanged(String path) {

    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerManager.getInstance().setListener(this);
        updatePreviewButton();
        updatePlayButtons();
        adapter.notifyDataSetChanged();
        Log.d("AudioEditor  :", "studio resume");
        if (tutorialHelper == null) {
            try {
                new Handler().postDelayed(new SpotRunnable(this), 250L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Studio");
        TrackUtil.logEvent("screen_view", bundle);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears the player listener, so state callbacks stop reaching this fragment once it
        // leaves the foreground.
        PlayerManager.getInstance().setListener(null);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the addOnPropertyChangedCallback in onCreateView.
        viewModel.hasSegments.removeOnPropertyChangedCallback(hasSegmentsCallback);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. Exceptions from tutorialHelper.a() are
        // swallowed, so super.onDestroy still runs.
        EventBus.getDefault().unregister(this);
        try {
            if (tutorialHelper != null) {
                tutorialHelper.a();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int gr : grantResults) {
            granted = granted && gr == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            boolean rationale = shouldShowRequestPermissionRationale(permissions[0]);
            String msg;
            if (rationale) {

                msg = "We need permission for writing the data. Please permit the permission.";

            } else {
                msg = "We need permission for writing the data. Please permit the permission through Settings screen.\n\n" +
                        "Select Permissions -> Enable permission";
            }
            showPermissionDialog(msg, rationale, permissions);
        }
    }

    /**
     * Returns true when writing is allowed: always before Marshmallow, and otherwise only when
     * nothing is missing. If permissions are missing it returns false. On the first ask, tracked
     * by the perm flag, it requests them with code 0; on later asks it shows the explanation
     * dialog. Callers simply stop, so the user repeats the action after granting.
     */
    public final boolean checkWritePermission() {
        if (!C.IS_MARSHMALLOW) {
            return true;
        }
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        String[] missing = Analytics.getMissingPermissions(this, permission);
        boolean asked = Analytics.getFlag("perm");
        if (missing.length > 0) {
            if (asked) {
                boolean rationale = shouldShowRequestPermissionRationale(permission);
                String msg;
                if (rationale) {

                    msg = "We need permission for writing the data. Please permit the permission.";

                } else {
                    msg = "We need permission for writing the data. Please permit the permission through Settings screen.\n\n" +
                            "Select Permissions -> Enable permission";
                }
                showPermissionDialog(msg, rationale, missing);
            } else {
                Analytics.setFlag("perm", true);
                requestPermissions(missing, 0);
            }
            return false;
        }
        return true;
    }

    /**
     * Non-cancelable, so the user must press OK or cancel. OK goes to ChooseFileClickListener with
     * the rationale result and the missing permissions. This replaces any earlier reference in
     * dialog.
     */
    public final void showPermissionDialog(String message, boolean rationale, String[] missing) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setCancelable(false);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission, null);
        ((TextView) dialogView.findViewById(R.id.tv_text)).setText(message);
        dialogView.findViewById(R.id.btn_ok).setOnClickListener(new ChooseFileClickListener(this, rationale, missing));
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this));
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Every listener points back to onClick. The other-file and sound rows bind only their add
     * button, so ib_play and ib_option clicks can come only from the preroll and postroll rows.
     */
    public final void bindClickListeners() {
        this.actionView.setOnClickListener(this::onClick);
        this.previewButton.setOnClickListener(this::onClick);
        this.prerollView.findViewById(R.id.ib_add).setOnClickListener(this::onClick);
        this.prerollView.findViewById(R.id.ib_play).setOnClickListener(this::onClick);
        this.prerollView.findViewById(R.id.ib_option).setOnClickListener(this::onClick);
        this.otherView.findViewById(R.id.ib_add).setOnClickListener(this::onClick);
        this.soundView.findViewById(R.id.ib_add).setOnClickListener(this::onClick);
        this.postrollView.findViewById(R.id.ib_add).setOnClickListener(this::onClick);
        this.postrollView.findViewById(R.id.ib_play).setOnClickListener(this::onClick);
        this.postrollView.findViewById(R.id.ib_option).setOnClickListener(this::onClick);
    }


}
