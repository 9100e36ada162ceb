/*
 * Shows a paged grid of background sounds held by SoundViewModel and hands a chosen Recording back
 * to the host activity. onCreate copies the arguments into the view model and subscribes to its
 * recording LiveData. onCreateView builds the grid, hooks callbacks onto the view model's flags,
 * renders each SoundListResponse page into the adapter and asks for the next page when the last
 * row shows. A device file picked under request code 22 also becomes a Recording and ends the
 * activity. The adapter becomes PlayerManager's listener when the fragment is visible, and stops
 * being it when hidden or paused.
 */
package app.bgmusic;

import androidx.lifecycle.ViewModelProviders;

import app.audio.TrackMetadata;
import app.databinding.ShimmerListBinding;
import app.player.PlayerManager;
import app.ui.ProgressActivity;
import app.util.AppUtils;
import app.util.FileNameUtils;
import shared.helper.Analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbezo.R;
import com.velbezo.bgmusic.response.SoundListResponse;
import com.velbezo.record.database.Recording;

import java.io.File;
import java.util.Objects;

public class SoundListFragment extends Fragment {

    private static final String TAG = "BgMusic  :";

    public SoundViewModel viewModel;
    public static final int NO_REQUEST_CODE = 0;
    public RecyclerView recyclerView;
    public SoundListAdapter adapter;

    public Context context;
    /**
     * Error text inside the no-internet layout, written when emptyState turns true or a first load
     * fails.
     */
    public TextView noInternetView;
    public AlertDialog replaceDialog;

    /**
     * Kept in fields so onDestroyView removes exactly the instances onCreateView added; the view
     * model outlives the view, and a callback left registered would keep touching a destroyed
     * view.
     */
    private Observable.OnPropertyChangedCallback emptyStateCallback;
    private Observable.OnPropertyChangedCallback initialLoadingCallback;
    private Observable.OnPropertyChangedCallback loadingMoreCallback;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d(TAG,"set user visible adapter=" + adapter);
            PlayerManager.getInstance().setListener(adapter);
        } else {
            PlayerManager.getInstance().setListener(null);
        }
    }

    /**
     * Closes the player first, then returns the recording in the pick_file extra with RESULT_OK;
     * both getActivity() calls need the fragment to be attached.
     */
    public void finishWithRecording(Recording recording) {
        PlayerManager.getInstance().closePlayer();
        Intent result = new Intent();
        result.putExtra("pick_file", recording);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data stop here, so the code below never sees a null
        // data.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        // 22 is the request code that the add-from-library button and the replace dialog pass to
        // AppUtils.pickFile.
        if (requestCode == 22) {
            Uri url = data.getData();
            String path = url.getPath();
            File file = new File(path);
            String file_path = file.getAbsolutePath();
            String name = file_path;
            try {
                // The path resolved from the content URI becomes the recording's file path and the
                // source of its name and duration.
                name = Analytics.getPathFromUri(getContext(), url);

                Recording recording = new Recording(name);
                recording.setName(TrackMetadata.stripPathAndExtension(name));
                String duration = FileNameUtils.getDurationFromFile(name);
                // The duration string must parse as a long; a non-numeric value throws
                // NumberFormatException, which the catch turns into the same error toast as any
                // other failure.
                recording.setLength(Long.parseLong(duration));

                String time = AppUtils.formatDuration(recording.getLength());
                Log.d(TAG, " external file path=" + recording.getFilePath() + "  dur=" + duration + "  time=" + time);
                finishWithRecording(recording);
            } catch (Exception e) {
                AppUtils.showToast(getActivity(), getString(R.string.error_in_selected_file), R.drawable.toast_bg_error);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Log.d(TAG,"FileViewerFragment onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG,"FileViewerFragment onCreate");
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the view model and its loaded sounds survive view
        // recreation, which onCreateView relies on to reuse fetched pages.
        viewModel = ViewModelProviders.of(this).get(SoundViewModel.class);

        // The fragment must be created with arguments; a null bundle fails on the next line.
        Bundle arguments = getArguments();
        boolean isForAdd = arguments.getBoolean("isforadd", false);

        viewModel.type = arguments.getInt("request_code");
        // A non-empty keyword makes the add-from-library button ask for confirmation before
        // picking.
        viewModel.keyword = arguments.getString("bg_file");

        // These observers use the fragment as owner, so they stay registered across view
        // recreation until the fragment is destroyed; a recording on pendingRecordings ends the
        // activity at once.
        viewModel.downloadedRecordings.observe(this, new PlayRecordingObserver(this));
        viewModel.pendingRecordings.observe(this, recording -> {
            finishWithRecording(recording);
        });
        viewModel.failedRecordings.observe(this, new ShowOptionsObserver(this));

        viewModel.clickedItem.observe(this, new PopupMenuObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG,"FileViewerFragment onCreateView");

        ShimmerListBinding binding = ShimmerListBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        View root = binding.getRoot();
        noInternetView = (TextView) binding.noInternetView.findViewById(R.id.tv_no_internet);

        // GridLayoutManager for grid view recordings
        recyclerView = binding.recyclerView;

        recyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.f(itemDecor);
        // GridLayoutManager extends LinearLayoutManager, which is why the scroll listener's cast
        // to LinearLayoutManager succeeds.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,
            context.getResources().getInteger(R.integer.fileviewer_num_columns));
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each new view gets a new adapter; the count check further down refills its list from the
        // view model when they differ.
        adapter = new SoundListAdapter(getContext(), viewModel);
        recyclerView.setAdapter(adapter);

        viewModel.emptyState.addOnPropertyChangedCallback(emptyStateCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the true state writes the message; turning false leaves the text as it was.
                if (viewModel.emptyState.get()) {
                    noInternetView.setText(R.string.no_internet_conn);
                }
            }
        });

        viewModel.initialLoading.addOnPropertyChangedCallback(initialLoadingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // When initialLoading turns true, the trailing null placeholder added for paging
                // is removed.
                if (viewModel.initialLoading.get()) {
                    adapter.removeLoadingItem();
                }
            }
        });

        viewModel.loadingMore.addOnPropertyChangedCallback(loadingMoreCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean loading = viewModel.loadingMore.get();

                // The host must be a ProgressActivity; any other host makes this cast throw
                // ClassCastException when loadingMore changes.
                ProgressActivity act = (ProgressActivity) getActivity();
                if (loading) {
                    act.showProgress();
                } else {
                    act.hideProgress();
                }
            }
        });

        // Tied to the view lifecycle, so a recreated view does not add a second observer that
        // would append every page twice.
        viewModel.soundListLiveData.observe(getViewLifecycleOwner(), new Observer<SoundListResponse>() {
            @Override
            public void onChanged(SoundListResponse soundListResponse) {
                if (soundListResponse == null) {
                    return;
                }

                // A successful 204 only sets searchLoading and keeps the list. Otherwise page 1
                // clears the list so fresh results replace it, and later pages first drop the null
                // placeholder LoadMoreRunnable appended; for page 3 the placeholder goes and the
                // new sounds follow the older ones.
                if (soundListResponse.isSuccessful() && soundListResponse.getCode() == 204) {
                    viewModel.searchLoading.set(true);
                } else {
                    if (soundListResponse.getPage() == 1) {
                        adapter.sounds.clear();
                    } else {
                        adapter.removeLoadingItem();
                    }
                }


                if (soundListResponse.isSuccessful() && soundListResponse.getSounds() != null) {
                    adapter.sounds.addAll(soundListResponse.getSounds());
                    adapter.notifyDataSetChanged();
                } else {
                    // Toast or inline message is chosen by the view model's soundList page, not
                    // the response's: at 1 or above the message is toasted and the method returns
                    // before busy is set; below 1 it goes into noInternetView.
                    if (!soundListResponse.isSuccessful() && soundListResponse.getError() != null) {
                        if (viewModel.soundList.getPage() >= 1) {
                            AppUtils.showToast(getActivity(), soundListResponse.getError().getMessage(), R.drawable.toast_bg_error);
                            return;
                        } else {
                            noInternetView.setText(soundListResponse.getError().getMessage());
                        }
                    } else {
                        if (viewModel.soundList.getPage() >= 1) {
                            AppUtils.showToast(getActivity(), getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
                            return;
                        } else {
                            noInternetView.setText(R.string.some_went_wrong);
                        }
                    }

                    // Reached only on the inline-message paths, since both toast paths return
                    // first.
                    viewModel.busy.set(true);
                }
            }
        });

        binding.recyclerView.g(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                Log.d("Scroll", "onScrolled");

                // Load the next page once the last item becomes visible
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                // loadMore sets refreshing before posting, so later scroll events skip loading
                // while it stays true and no second placeholder is added.
                if (!viewModel.refreshing.get()) {
                    // With 20 sounds in the adapter this holds when n1() returns 19.
                    if (layoutManager.n1() + 1 == adapter.sounds.size()) {

                        // Uses the view model's list, which holds no placeholder: 20 of 45 loads
                        // more, 45 of 45 stops.
                        if (viewModel.soundList.getSounds().size() < viewModel.soundList.getTotal()) {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.d("Scroll", "onScrollStateChanged");
            }
        });

        // When the counts differ, the adapter takes a copy of the view model's list, so a
        // recreated view shows pages already loaded.
        if (viewModel.soundList.getSounds().size() != adapter.getItemCount()){
            adapter.sounds = new java.util.ArrayList<>(viewModel.soundList.getSounds());
        }

        // Fetches only when no load is running and nothing is stored, so a recreated view with
        // stored pages starts no request.
        if (!viewModel.refreshing.get() && viewModel.soundList.getSounds().size() == 0) {
            viewModel.loadSounds();

        }

        binding.addFromLibraryText.setOnClickListener(v -> {
            // With a keyword set the user confirms the replacement first; otherwise the picker
            // opens directly.
            if (!TextUtils.isEmpty(viewModel.keyword)) {
                showReplaceDialog(v);
            } else {
                AppUtils.pickFile(this, 22);
            }
        });

        binding.noInternetView.findViewById(R.id.btn_retry).setOnClickListener(v -> {
            viewModel.loadSounds();
        });


        return root;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG,"FileViewerFragment onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG,"FileViewerFragment onDestroyview");
        // Removing the same instances stops the longer-lived view model from calling into this
        // destroyed view.
        viewModel.emptyState.removeOnPropertyChangedCallback(emptyStateCallback);
        viewModel.initialLoading.removeOnPropertyChangedCallback(initialLoadingCallback);
        viewModel.loadingMore.removeOnPropertyChangedCallback(loadingMoreCallback);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        PlayerManager.getInstance().setListener(null);
        Log.d(TAG,"FileViewerFragment onPause");
        super.onPause();
    }

    @Override
    public void onResume() {

        // Mirrors setUserVisibleHint, so a page resumed while hidden does not take the listener.
        if (getUserVisibleHint()) {
            PlayerManager.getInstance().setListener(adapter);
        }
        Log.d(TAG,"FileViewerFragment onResume");
        super.onResume();
    }

    private void loadMore() {
        Log.d(TAG, "loadmore page "+viewModel.soundList.getPage()+ "1" );
        viewModel.refreshing.set(true);

        // LoadMoreRunnable appends the null placeholder and calls loadSounds about 5 ms later on
        // the view's thread; posting keeps the insert notification out of the onScrolled callback,
        // where RecyclerView warns against changing adapter contents.
        recyclerView.postDelayed(new LoadMoreRunnable(this), 5);
    }


    /**
     * When user confirms replacing the background at the replace popup.
     **/
    class ReportClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closes the confirmation, then opens the same picker as the direct path;
            // onActivityResult handles request code 22.
            replaceDialog.dismiss();
            AppUtils.pickFile(SoundListFragment.this, 22);
        }
    }

    /**
     * When user clicks on cancel button at delete file popup.
     **/
    class CancelPlayerClickListener implements View.OnClickListener {
        private final SoundListFragment fragment;

        CancelPlayerClickListener(SoundListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // replaceDialog stays null until showReplaceDialog has run, hence the check.
            if (fragment != null && fragment.replaceDialog != null) {
                fragment.replaceDialog.dismiss();
            }
        }
    }

    private void showReplaceDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Reuses the delete-file layout: the header is hidden and the text and delete button are
        // relabelled for replacing.
        View layout = inflater.inflate(R.layout.dialog_delete_file, null);

        layout.findViewById(R.id.tv_header).setVisibility(View.GONE);

        TextView text_remove_dialog = (TextView) layout.findViewById(R.id.tv_text);
        text_remove_dialog.setText(getContext().getString(R.string.dialog_text_replace_bg));

        TextView btn_del = (TextView) layout.findViewById(R.id.btn_del);
        btn_del.setText(R.string.replace_it);
        btn_del.setOnClickListener(new ReportClickListener());

        layout.findViewById(R.id.btn_cancel).setOnClickListener(new CancelPlayerClickListener(this));

        builder.setView(layout);
        replaceDialog = builder.create();
        // requireNonNull throws at once if the new dialog has no window.
        Objects.requireNonNull(replaceDialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        replaceDialog.show();
    }

}
