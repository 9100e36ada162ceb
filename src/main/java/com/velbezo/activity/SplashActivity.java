/*
 * Runs the launch screen. It restores a recording saved as JSON in preferences, then either opens
 * IntroActivity when no user is stored or loads podcasts whose result goes to
 * SplashPodcastsObserver. A refreshing callback shows a no-internet message and a retry button
 * reloads. An install-referrer check runs while its preference flag is unset, and onStart keeps
 * the wave image's animated vector looping. The EventBus registration and the refreshing callback
 * are undone in onDestroy.
 */
package com.velbezo.activity;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import app.util.SessionManager;
import app.library.fileviewer.FileViewerViewModel;
import app.podcast.viewmodel.PodcastListViewModel;
import app.ui.InstallReferrerListener;
import app.ui.SplashPodcastsObserver;
import app.ui.ToastObserver;
import app.databinding.ImageSectionBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Observable;

import c.l.f_2;
import androidx.databinding.ObservableBoolean;

import com.velbezo.R;
import com.velbezo.common.event.HSFetchPodcastsEvent;
import com.velbezo.record.database.Recording;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends AppCompatActivity {


    public static final int MY_REQUEST_CODE = 0 ;
    public PodcastListViewModel navigationViewModel;
    public AppCompatImageView waveImage;
    public PodcastListViewModel viewModel;
    private Observable.OnPropertyChangedCallback refreshingCallback;
    public TextView noInternetText;
    public Button retryButton;

    public FileViewerViewModel recordingViewModel;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Recording record;


        recordingViewModel = ViewModelProviders.of(this).get(FileViewerViewModel.class);
        Gson gsonHelper = new Gson();

        // The key "reording" is read as written. With nothing saved, the default "" makes Gson
        // return null, so record is null and no restore runs.
        String recordingString = SessionManager.getPreferences().getString("reording", "");
        record = gsonHelper.fromJson(recordingString, Recording.class);

        Log.d("VelbeZo  :", "  recording string= " + recordingString + "   object=" + record);
        // A restore needs both this check to pass and a parsed recording.
        if(a.h.a.f.a_2.g0()) {
            if (record != null) {
                recordingViewModel.restoreRecording(record);
            }
        }


        // ToastObserver.INSTANCE is one shared observer, attached with this activity as owner.
        recordingViewModel.renameMessage.observe(this, ToastObserver.INSTANCE);


        ImageSectionBinding binding = f_2.c(this, R.layout.activity_splash);
        viewModel = ViewModelProviders.of(this).get(PodcastListViewModel.class);
        binding.setViewModel(viewModel);

        EventBus.getDefault().register(this);


        // ViewModelProviders returns the same instance for the same owner and class, so
        // navigationViewModel and viewModel are one object; loads, retries and the refreshing
        // callback all act on it.
        navigationViewModel = ViewModelProviders.of(this).get(PodcastListViewModel.class);
        waveImage = findViewById(R.id.iv_wave);

        // Only a token holder gets is_first_time set to false; apply writes it asynchronously to
        // the default SharedPreferences.
        if (SessionManager.getToken() != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("is_first_time", false);
            editor.apply();
        }
        // Attached before loadPodcasts below, so the result of that load reaches this observer.
        navigationViewModel.podcastsResult.observe(this, new SplashPodcastsObserver(this));
        if(SessionManager.getUser() == null) {
            // With no user, no podcast load starts here and this activity is not finished, so it
            // stays beneath IntroActivity.
            startActivity(new Intent(this, IntroActivity.class));
        }else{
            navigationViewModel.loadPodcasts();
        }



        noInternetText = binding.closeView.findViewById(R.id.tv_no_internet);
        retryButton = binding.closeView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.loadPodcasts();


            }
        });


        // The callback is stored in the field inside the call so onDestroy can remove the same
        // instance.
        viewModel.refreshing.addOnPropertyChangedCallback(refreshingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.d("VelbeZo  :", "property changed");

                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get()) {
                    noInternetText.setText(R.string.no_internet_conn);


                }
            }
        });



        // Runs on every launch while checkinstallreferre is false or absent.
        if(!SessionManager.getPreferences().getBoolean("checkinstallreferre",false))

        {
            a.b.a.a.b_2 referrerClient;

            referrerClient = new a.b.a.a.b_2(this);
            referrerClient.c(new InstallReferrerListener(this,referrerClient  ));
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        viewModel.refreshing.removeOnPropertyChangedCallback(refreshingCallback);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(HSFetchPodcastsEvent event) {


    }


    @Override
    public void onStart() {
        super.onStart();
        Drawable drawable = waveImage.getDrawable();
        if (drawable instanceof AnimatedVectorDrawable) {
            Log.d("testanim", "onCreate: instancefound"+drawable.toString());
            AnimatedVectorDrawable vector = (AnimatedVectorDrawable) drawable;
            vector.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Callbacks are cleared first so each onStart leaves exactly one. Without this,
                // every restart would stack another callback that also calls start.
                vector.clearAnimationCallbacks();
                vector.registerAnimationCallback(new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        // Restarting on end makes the animation loop; below API 23 this path is
                        // skipped and the animation plays once.
                        vector.start();}

                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                    }
                });
            }

        }

    }


}
