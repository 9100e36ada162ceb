/*
 * Shows the recordings library as a grid. When opened for adding, it hands a chosen recording or
 * an external file back to the calling activity as the "pick_file" result. onCreate gets the view
 * model, starts loading all recordings from the repository and wires the view model's event
 * streams to observers, and onCreateView then binds the layout, adapter and add button from that
 * state. Chosen options run edit, rename, delete or share, but edit, rename and delete are refused
 * while the studio uses the file. An edit comes back through onActivityResult, which puts the
 * edited file at the original path and saves the new length. The player's listener is pointed at
 * the adapter while the screen is resumed or visible, and cleared otherwise.
 */
package app.library.fileviewer;

import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MediatorLiveData;

import app.databinding.ImportBaseBinding;
import app.audio.TrackMetadata;
import app.dashboard.ui.OptionListDialogFragment;
import app.player.PlayerManager;
import app.studio.edit.StudioEditViewModel;
import app.ui.loading.DialogCancelClickListener;
import app.ui.loading.DialogHostFragment;
import app.ui.loading.DialogOptionClickListener;
import app.util.AppUtils;
import app.util.FileNameUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbezo.R;
import com.velbezo.edit.activity.WaveEditActivity;
import app.ui.ProgressActivity;
import com.velbezo.podcast.model.Option;
import com.velbezo.record.database.Recording;
import com.velbezo.tracking.TrackUtil;
import com.velbezo.util.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives the entry picked from the options list through onOptionSelected, which matches its
 * action against the ids below.
 */
public class FileViewerFragment extends DialogHostFragment implements OptionListDialogFragment.OptionSelectListener {
    private static final String TAG = "VelbeZo  :";
    /**
     * Option action ids compared in onOptionSelected; each must differ from the others for the
     * switch to tell them apart.
     */
    private static final int ACTION_DELETE = 9;
    private static final int ACTION_EDIT = 10;
    private static final int ACTION_RENAME = 11;
    // The share option (Option's share label and icon) sends the file as ShareOrActionListener does.
    private static final int ACTION_SHARE = 6;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so the two
     * must differ.
     */
    private static final int REQUEST_RENAME_FILE = 13;
    private static final int REQUEST_ADDING_FILE = 22;

    /**
     * Actions in the order edit, rename, delete, share.
     */
    public static int[] optionActions = {ACTION_EDIT, ACTION_RENAME, ACTION_DELETE, ACTION_SHARE};
    /**
     * Created in onCreate; onCreateView binds it, so it must exist before the view is built.
     */
    public FileViewerViewModel viewModel;
    /**
     * Created in onCreateView and handed to the player as its listener in onResume and when the
     * page becomes visible.
     */
    public RecordingAdapter adapter;
    /**
     * Set in onAttach and used for the dialogs, inflaters and the grid layout manager.
     */
    public Context context;
    /**
     * The last rename or delete dialog built; each call to showRenameDialog or showDeleteDialog
     * replaces it.
     */
    public AlertDialog dialog;

    public final boolean isFileInUse(String filePath) {
        // The studio's view model is scoped to the activity, so this sees the same segments the
        // studio screen holds, not a fresh copy.
        StudioEditViewModel viewModel = ViewModelProviders.of(getActivity()).get(StudioEditViewModel.class);
        // Head and tail are read through getValue() without a null check, so both must be set
        // before this is called.
        if ((viewModel.headSegment.getValue().getFilePath().equals(filePath))
                || (viewModel.tailSegment.getValue().getFilePath().equals(filePath))) {
            return true;
        } else {
            // Only reached when neither head nor tail matches; any middle segment with the same
            // path also counts as in use.
            for (int i = 0; i < viewModel.segments.size(); i++) {
                if (viewModel.segments.get(i).getFilePath().equals(filePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Handles the edited file that replaces a recording and a file picked for adding
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results are dropped before the intent is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data != null) {
            switch (requestCode) {
                case REQUEST_RENAME_FILE:
                    // The edit result carries the edited file's path under "file name" and its
                    // length under "size", which falls back to 0 when absent.
                    final String filePath = data.getStringExtra("file name");
                    final long size = data.getLongExtra("size", 0);
                    // viewModel.recording was set to the edited item in onOptionSelected before
                    // the editor started, so the edited file takes over that recording's own path.
                    final File targetLocation = new File(viewModel.recording.getFilePath());

                    File sourceLocation = new File(filePath );
                    Log.d(TAG, "sourceLocation: " + sourceLocation);
                    Log.d(TAG, "targetLocation: " + targetLocation);

                    try {
                        // renameTo can fail, for example across file systems. In that case the
                        // bytes are copied in 1024-byte chunks while the progress view is shown.
                        if ( !sourceLocation.renameTo( targetLocation)) {
                            Log.d(TAG, "Move file by rename  failed.");
                            ((ProgressActivity)getActivity()).showProgress();
                            InputStream in = new FileInputStream(sourceLocation);
                            OutputStream out = new FileOutputStream(targetLocation);

                            // Copy the bits from input stream to output stream
                            byte[] buf = new byte[1024];
                            int len;
                            // read returns -1 at end of stream, which ends the loop after the last
                            // chunk is written.
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                            in.close();
                            out.close();
                            // The length from the result is stored only after the copy finished,
                            // so a failed copy never reaches this line.
                            viewModel.recording.setLength(size);
                            ((ProgressActivity)getActivity()).hideProgress();
                            Log.d(TAG, " move by Copy file successful.");
                        } else {
                            viewModel.recording.setLength(size);
                            Log.d(TAG, "Move file successful.");
                        }
                        adapter.c_4.b();
                        // The new length is saved through the repository, and FileChangedCallback
                        // reports success or failure on renameMessage for the toast.
                        viewModel.repository.updateRecording( viewModel.recording, viewModel.b, new FileChangedCallback(viewModel));
                    }
                    catch ( Exception e ) {
                        ((ProgressActivity)getActivity()).hideProgress();
                        // Any exception while moving, copying or updating hides the progress view
                        // and shows the replace error toast instead.
                        AppUtils.showToast(context, getString(R.string.error_in_replacing_file) , R.drawable.toast_bg_error);
                        Log.d(TAG, "error in move file" +  e.getStackTrace());
                    }
                    break;
                // A file picked through AppUtils.pickFile in the add button's handler comes back
                // here with its Uri in the intent data.
                case REQUEST_ADDING_FILE:
                    Uri fileUri = data.getData();
                    String originPath = fileUri.getPath();
                    File fileVideo = new File(originPath);
                    String path = fileVideo.getAbsolutePath();
                    try {
                        String filename = a.h.a.f.a_2.O(getContext(), fileUri);
                        // The Recording is built around the resolved file name, and its display
                        // name is that name without path and extension.
                        Recording item = new Recording(filename);
                        item.setName(TrackMetadata.stripPathAndExtension(filename) );
                        String duration = FileNameUtils.getDuration(filename);
                        // The duration string is parsed as a long. A non-numeric value throws and
                        // ends in the selected-file error toast.
                        item.setLength(Long.parseLong(duration) );
                        String durationsec = AppUtils.formatDuration(item.getLength());
                        Log.d(TAG, " external file path=" + item.getFilePath() + "  dur=" + duration + "  time=" + durationsec);
                        // The new Recording goes straight back to the caller; nothing here stores
                        // it in the repository.
                        returnPickedFile(item);
                        break;
                    } catch (Exception e) {
                        AppUtils.showToast(getActivity(), getString(R.string.error_in_selected_file), R.drawable.toast_bg_error);
                        break;
                    }
            }
        }
    }

    /**
     * The current name is the hint and the extension sits in a separate label beside the field.
     * RenameClickListener receives the field and the item, and DismissClickListener receives this
     * fragment.
     */
    public void showRenameDialog(Recording item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_rename_file, null);
        final AppCompatEditText editText = (AppCompatEditText) view.findViewById(R.id.new_name);
        editText.setHint(item.getName());
        TextView textView = view.findViewById(R.id.tv_ext);
        textView.setText(FileNameUtils.getExtension(item.getFilePath() ));
        builder.setCancelable(true);
        // The button listeners get this fragment, which lets them reach the dialog field after it
        // is assigned below.
        view.findViewById(R.id.btn_rename).setOnClickListener( new RenameClickListener(this, editText, item));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this));
        builder.setView(view);
        dialog = builder.create();
        a.b.b.a.a_2.o(0,dialog.getWindow() );
        dialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for later dialogs and layout setup; it is only valid between attach and detach.
        this.context = context;
        Log.d(TAG, "FileViewerFragment onAttach");

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        Log.d(TAG, "FileViewerFragment onCreate");
        super.onCreate(savedInstance);

        // Scoped to this fragment, so the same view model, with its loaded list and pending item,
        // survives a configuration change.
        viewModel = ViewModelProviders.of(this).get(FileViewerViewModel.class);
        // The "isforadd" flag, false when absent, switches the screen to pick mode. onCreateView
        // and the adapter read it afterwards.
        viewModel.isForAdd = h_3.getBoolean("isforadd", false);
        // The picker's header bar holds the title, so the list's own header is hidden there.
        viewModel.isEmptyTextHidden = viewModel.isForAdd;

        // Loading is flagged before the query is issued, so the bound layout can show it at once.
        viewModel.isLoading.set(true);
        final LiveData data = viewModel.repository.getAllRecordings();
        // The repository's LiveData is only a source. The mapped list is what this fragment
        // observes.
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();

        // Maps the loaded recordings into the observed list
        mediatorLiveData.addSource(data, new c.q.v(new RecordingListFunction(viewModel), mediatorLiveData));

        // Observed with this fragment as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        mediatorLiveData.observe(this, new RecordingsListObserver(this));

        // The event streams below are all observed with this fragment's lifecycle. deleteMessage
        // and renameMessage are filled by DeleteCallback, FileChangedCallback and the view model's
        // RenameCallback.
        viewModel.renameEvent.observe(this, new PlayRecordingObserver(this));
        viewModel.returnFileEvent.observe(this, item -> returnPickedFile(item));
        viewModel.deleteEvent.observe(this, new OptionsDialogObserver(this));
        viewModel.clickedItem.observe(this, new OpenDetailsObserver(this));
        viewModel.deleteMessage.observe(this, new DeleteErrorObserver(this));
        viewModel.renameMessage.observe(this, new RenameErrorObserver(this));
    }

    @Override
    public void onOptionSelected(Option option) {

        // clickedItem must already hold the item whose options are open, since getValue() is used
        // without a null check.
        Recording item = viewModel.clickedItem.getValue().getRecording();

        Log.d(TAG, "option selected=" + option.getText() );
        // Playback is closed before any option runs, including share.
        PlayerManager.getInstance().closePlayer();
        switch (option.getAction()) {
            case ACTION_EDIT:
                // Edit, rename and delete each check the studio first and stop with their own
                // toast if the file is in use; share has no such check.
                if (isFileInUse(item.getFilePath()))  {
                    AppUtils.showToast(getActivity(), getString(R.string.file_already_in_use_studio_not_edit),R.drawable.toast_bg_error);
                    return;
                }

                // Remembered so onActivityResult knows which recording's file to replace when the
                // editor returns.
                viewModel.recording = item;
                String filePath = item.getFilePath();
                Intent editIntent = new Intent(getContext(), WaveEditActivity.class);
                editIntent.putExtra("file name", filePath);
                // The request code is also sent as an extra, next to the file path under the same
                // "file name" key the result is read from.
                editIntent.putExtra("request_code", REQUEST_RENAME_FILE);
                startActivityForResult(editIntent, REQUEST_RENAME_FILE);
                TrackUtil.logEvent("clk_edit_file", "Library");
                break;

            case ACTION_RENAME:
                if (isFileInUse(item.getFilePath()))  {
                    AppUtils.showToast(getActivity(), getString(R.string.file_already_in_use_studio_not_rename),R.drawable.toast_bg_error);
                    return;
                }
                showRenameDialog( item);
                break;

            case ACTION_DELETE:
                if (isFileInUse(item.getFilePath()))  {
                    AppUtils.showToast(getActivity(), getString(R.string.file_already_in_use_studio_no_delete),R.drawable.toast_bg_error);
                    return;
                }
                showDeleteDialog(item);
                break;

            case ACTION_SHARE:
                // The share listener's onClick is called directly with a null dialog and 0 as the
                // clicked index.
                new ShareOrActionListener(this, item).onClick(null, 0);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        Log.d(TAG, "FileViewerFragment onCreateView");

        ImportBaseBinding binding = (ImportBaseBinding) ViewDataBinding.g(
                inflater, R.layout.fragment_file_viewer, container, false, null);
        // viewModel comes from onCreate, which always runs before onCreateView.
        binding.setViewModel(viewModel);
        View rootView = binding.g;
        // The header text reads add-from-library in pick mode and my-library otherwise.
        binding.emptyText.setText(viewModel.isForAdd ? R.string.add_from_library : R.string.my_library);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        c.u.b.r r;
        r = new c.u.b.r(recyclerView.getContext(), 1);
        Drawable drawable =  getResources().getDrawable(R.drawable.divider);
        // A null divider drawable throws before any list setup, so the adapter and add button are
        // never created in that case.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            r.a = drawable;
            recyclerView.f(r);
            // The column count comes from an integer resource, so it can differ by screen
            // configuration.
            GridLayoutManager layoutManager = new GridLayoutManager(context, context.getResources().getInteger(R.integer.fileviewer_num_columns));
            recyclerView.setLayoutManager(layoutManager);
            // The adapter shares the fragment's view model, so rows read the same isForAdd flag.
            adapter = new RecordingAdapter(new RecordingDiffCallback(), viewModel);
            recyclerView.setAdapter(adapter);
            // INVISIBLE rather than GONE keeps the button's space in the layout outside pick mode.
            binding.addButton.setVisibility( viewModel.isForAdd ? View.VISIBLE : View.INVISIBLE );
            binding.addButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FileViewerFragment fragment = FileViewerFragment.this;
                    boolean granted = true;
                    // Asks for the storage permission before the file picker is opened
                    if (C.IS_MARSHMALLOW) {
                        String[] permissions = a.h.a.f.a_2.t(fragment, "android.permission.WRITE_EXTERNAL_STORAGE");
                        boolean askedBefore = a.h.a.f.a_2.D("perm");
                        // A non-empty permissions array means the picker is not opened on this
                        // click; instead a dialog or a system request is shown.
                        if (permissions.length > 0) {
                            if (askedBefore) {
                                c.n.a.i_2 host = fragment.u_2;
                                boolean showRationale;
                                if (host != null) {
                                    showRationale = host.k("android.permission.WRITE_EXTERNAL_STORAGE");
                                } else {
                                    showRationale = false;
                                }
                                // With no host, showRationale stays false, so the wording that
                                // points to the Settings screen is used.
                                String message = showRationale ? "We need permission for writing the data. Please permit the permission."
                                        : "We need permission for writing the data. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission";
                                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                                // Not cancelable, so back presses and outside taps don't close it;
                                // only its buttons can.
                                builder.setCancelable(false);
                                View dialogView = LayoutInflater.from(fragment.getContext())
                                        .inflate(R.layout.dialog_permission, null);
                                ((TextView) dialogView.findViewById(R.id.tv_text)).setText(message);
                                // The OK listener gets the rationale flag and the permissions
                                // still to be granted.
                                dialogView.findViewById(R.id.btn_ok).setOnClickListener(new DialogOptionClickListener(fragment, showRationale, permissions));
                                dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelClickListener(fragment));
                                builder.setView(dialogView);
                                a.b.b.a.a_2.o(0, (fragment.alertDialog = builder.create()).getWindow());
                                fragment.alertDialog.show();
                            } else {
                                a.h.a.f.a_2.s0("perm", true);
                                // Request code 0 leads to onRequestPermissionsResult, which only
                                // logs the outcome, so the picker opens on a later tap of the
                                // button.
                                fragment.requestPermissions(permissions, 0);
                            }
                            granted = false;
                        }
                    }
                    if (granted) {
                        // The picked file returns to onActivityResult under REQUEST_ADDING_FILE.
                        AppUtils.pickFile(FileViewerFragment.this, REQUEST_ADDING_FILE);
                    }
                    // Logged on every tap, whether or not the picker opened.
                    TrackUtil.logEvent("clk_add_from_file", "Library");
                }
            });
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "FileViewerFragment onDestroy");
        F = true;
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "FileViewerFragment onDestroyview");
        F = true;
    }

    @Override
    public void onPause() {
        Log.d(TAG, "FileViewerFragment onPause");
        // Cleared on pause so player events no longer reach this screen's adapter while it is
        // hidden.
        PlayerManager.getInstance().setListener(null);
        F = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        // One denied entry makes granted false. An empty results array leaves it true.
        for ( int i = 0; i < grantResults.length; i++ ) {
            if ( grantResults[i] != PackageManager.PERMISSION_GRANTED ) {
                granted = false;
            }
        }
        Log.d(TAG, " permission granted in fileviewer " + granted );
    }

    @Override
    public void onResume() {
        Log.d(TAG, "FileViewerFragment onResume");
        // onCreateView has already run by now, so the adapter set here is the one bound to the
        // list.
        PlayerManager.getInstance().setListener(adapter);
        F = true;
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Library");
        // Sends a "screen_view" event with "Library" as screen_name on every resume.
        TrackUtil.logEvent("screen_view", bundle);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "before setUserVisibleHint Library=" + isVisibleToUser  );
        super.setUserVisibleHint( isVisibleToUser );
        Log.d(TAG, "after setUserVisibleHint Library=" + K );
        // Follows the same rule as onResume and onPause: the player talks to the adapter only
        // while this page is visible.
        if ( isVisibleToUser ) {
            Log.d(TAG, "set user visible adapter=" + adapter );
            PlayerManager.getInstance().setListener( adapter );
        } else {
            PlayerManager.getInstance().setListener( null );
        }
    }

    /**
     * Builds the delete confirmation from the dialog_delete_file layout. DeleteClickListener
     * receives the item and CancelButtonListener receives this fragment, and the built dialog
     * replaces the dialog field.
     */
    public void showDeleteDialog(Recording item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.dialog_delete_file, null);
        final TextView textView = (TextView) view.findViewById(R.id.tv_text);
        textView.setText( context.getString( R.string.dialog_text_delete));
        view.findViewById(R.id.btn_del).setOnClickListener( new DeleteClickListener( this, item));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new CancelButtonListener(this));
        builder.setView(view);
        dialog = builder.create();
        a.b.b.a.a_2.o(0,dialog.getWindow() );
        dialog.show();
    }

    /**
     * Stops playback, sets RESULT_OK with the Recording under "pick_file" and finishes the host
     * activity. putExtra only accepts the Recording because it is a Parcelable or Serializable
     * type.
     */
    public void returnPickedFile(Recording item) {
        PlayerManager.getInstance().closePlayer();
        final Intent intent = new Intent();
        intent.putExtra("pick_file", item);
        Activity activity  = getActivity();
        getActivity();
        activity.setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
