/*
 * Runs the intro screen. On creation it forwards a user with a nonzero id to the home or
 * podcast-creation screen and attaches a Google sign-in fragment. It also turns parts of the login
 * and terms texts into clickable spans and wires observable callbacks that show progress and a
 * no-internet message. Podcast loading goes through PodcastListViewModel, and the EventBus
 * registration and both property callbacks are undone in onDestroy. A UserChangedEvent for an
 * email other than the stored last user wipes recordings and the storage directory, and an
 * HSFetchPodcastsEvent reloads podcasts.
 */
package com.velbezo.activity;

import androidx.lifecycle.ViewModelProviders;

import app.login.ui.GoogleSignInFragment;
import app.signup.viewmodel.GoogleSignUpViewModel;
import app.databinding.LoginBinding;
import app.podcast.viewmodel.PodcastListViewModel;
import app.library.fileviewer.FileViewerViewModel;
import app.ui.EmptyLinkSpan;
import app.ui.HeaderBackActivity;
import app.ui.IntroPodcastsObserver;
import app.ui.PrivacyLinkSpan;
import app.ui.TermsLinkSpan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Observable;

import c.l.f_2;
import androidx.databinding.ObservableBoolean;
import c.n.a.s;

import com.velbezo.R;
import com.velbezo.common.HHSApplication;
import com.velbezo.common.event.HSFetchPodcastsEvent;
import com.velbezo.common.event.UserChangedEvent;
import com.velbezo.login.activity.LoginActivity;
import com.velbezo.login.activity.SignupActivity;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;
import com.velbezo.tracking.TrackUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.AppUtils;
import app.util.SessionManager;

import java.io.File;

public class IntroActivity extends HeaderBackActivity {


    /**
     * Created in onCreate and bound to the layout; the retry button, podcast events and focus
     * changes all act on this one instance.
     */
    public PodcastListViewModel mainViewModel;
    public TextView noInternetText;
    public Button retryButton;
    public FileViewerViewModel recordingViewModel;
    public GoogleSignUpViewModel loginViewModel;
    public GoogleSignInFragment signInFragment;
    public ClickableSpan termsSpan;
    /**
     * Both callbacks are kept in fields so onDestroy can remove the exact instances that were
     * added.
     */
    private Observable.OnPropertyChangedCallback loadingCallback;
    private Observable.OnPropertyChangedCallback refreshingCallback;


    /**
     * Starts the next screen only when a user is stored with an id other than 0; with no user, or
     * id 0, nothing happens and the intro stays. This activity is not finished either way, so it
     * remains beneath whatever screen is started.
     */
    public final void routeToNextScreen() {
        boolean isLoggedIn = (SessionManager.getToken() != null);  // with a token open home, else podcast creation
        boolean hadChannel = SessionManager.getUser() != null && SessionManager.getUser().getId() != 0;
        if (hadChannel) {
            startActivity(new Intent(this, isLoggedIn ? HomeActivity.class : PodcastCreateEditActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoginBinding binding = f_2.c(this, R.layout.activity_intro);

        mainViewModel = ViewModelProviders.of(this).get(PodcastListViewModel.class);
        binding.setViewModel(mainViewModel);

        // Matched by EventBus.getDefault().unregister(this) in onDestroy. Both must use this same instance.
        EventBus.getDefault().register(this);

        // Created before routeToNextScreen and kept in a field so onclickGGL always has a fragment
        // to forward to. After a configuration change the restored one is kept.
        if (savedInstanceState == null) {
            signInFragment = new GoogleSignInFragment();
            s transaction = getSupportFragmentManager().a();
            // The fragment goes under android.R.id.content, the same id the restore branch passes
            // to b to get it back.
            transaction.f(android.R.id.content, signInFragment, null,
                    1);
            transaction.d();
        } else {
            signInFragment = (GoogleSignInFragment) getSupportFragmentManager().b(android.R.id.content);
        }

        // Starting another screen does not stop onCreate, so the views below are still wired when
        // the user is forwarded.
        routeToNextScreen();



        TextView loginText2 = findViewById(R.id.btn_login);

        // The span runs from the character after the first '?' to the end. For "abc?def" pos is 3
        // and the span covers 4 to 7, "def". With no '?' pos is -1 and the span covers the whole
        // text.
        String normal = loginText2.getText().toString();
        EmptyLinkSpan clickableSpan2 = new EmptyLinkSpan(this);
        String privacy = "?";
        int pos = normal.indexOf(privacy);
        Spannable spanneable2 = new SpannableString(normal);
        spanneable2.setSpan(clickableSpan2, pos + 1, normal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginText2.setText(spanneable2);
        // Without LinkMovementMethod a TextView does not pass taps on to its ClickableSpans.
        loginText2.setMovementMethod(LinkMovementMethod.getInstance());



        loginViewModel = ViewModelProviders.of(this).get(GoogleSignUpViewModel.class);
        // Progress follows loginViewModel.loading, not the page's own PodcastListViewModel.
        loadingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.d("VelbeZo  :", "property changed");
                // Progress shows only when the sender is an ObservableBoolean whose c is true. Any other change
                // hides it.
                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get()) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        };
        loginViewModel.loading.addOnPropertyChangedCallback(loadingCallback);
        mainViewModel.podcastsResult.observe(this, new IntroPodcastsObserver(this));

        noInternetText = binding.noInternetView.findViewById(R.id.tv_no_internet);
        retryButton = binding.noInternetView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives through the podcastsResult observer, not here.
                mainViewModel.loadPodcasts();


            }
        });
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick(v);
            }
        });
        // Only a true refreshing value writes the message; a false value leaves whatever text is
        // already shown.
        refreshingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Log.d("VelbeZo  :", "property changed");

                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get()) {
                    noInternetText.setText(R.string.no_internet_conn);


                }
            }
        };
        mainViewModel.refreshing.addOnPropertyChangedCallback(refreshingCallback);

        // Highlight terms of service and privacy policy links
        TextView condText = findViewById(R.id.tv_cond);

        // termsSpan is reused: it holds the terms link here and the privacy link after the second
        // block.
        termsSpan = new TermsLinkSpan(this);
        String term = getString(R.string.terms_ser);

        // The terms string must occur in the text. If indexOf returns -1, setSpan gets a negative
        // start and throws IndexOutOfBoundsException.
        int pos2 = condText.getText().toString().indexOf(term);
        Spannable spanneable3 = new SpannableString(condText.getText());
        spanneable3.setSpan(termsSpan, pos2, pos2 + term.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        condText.setText(spanneable3);
        condText.setMovementMethod(LinkMovementMethod.getInstance());


        termsSpan = new PrivacyLinkSpan(this);
        String terms2 = getString(R.string.pri_policy);

        pos2 = condText.getText().toString().indexOf(terms2);
        // Built from the text set above, which already carries the terms span. SpannableString
        // copies spans from a Spanned source, so both links end up in the final text.
        spanneable3 = new SpannableString(condText.getText());
        spanneable3.setSpan(termsSpan, pos2, pos2 + terms2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        condText.setText(spanneable3);
        condText.setMovementMethod(LinkMovementMethod.getInstance());

    }


    public void onLoginClick(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The null options bundle gives a plain start. The transition is overridden right after
        // startActivity, which is where overridePendingTransition takes effect.
        startActivity(intent, null);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        TrackUtil.logEvent("clk_login", "Intro");

    }

    public void onSignupClick(View view) {
        Intent intent = new Intent(this, SignupActivity.class);



        startActivity(intent, null);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        TrackUtil.logEvent("clk_signup", "Intro");
    }

    /**
     * Opens podcast creation without checking the token, unlike routeToNextScreen.
     */
    public void onclickCreating(View view) {
        Intent intent = new Intent(this, PodcastCreateEditActivity.class);
        startActivity(intent, null);
    }

    public void onclickGGL(View view) {
        // Needs the fragment set in onCreate, either newly made or recovered from the fragment
        // manager after a restore, to be non-null.
        signInFragment.onGoogleSignInClick(view);
        TrackUtil.logEvent("clk_SignIn_ggl", "Intro");
    }


    // send the task to the background instead of closing the screen
    @Override
    public void onBackPressed() {
        // Passing true moves the task even when this activity is not its root.
        moveTaskToBack(true);
    }

    @Subscribe
    public void onMessageEvent(UserChangedEvent event) {
        Log.d("VelbeZo  :", " Introactivity user changed Event=");
        // Fetched on each event; ViewModelProviders returns the same instance for this activity
        // every time.
        recordingViewModel = ViewModelProviders.of(this).get(FileViewerViewModel.class);
        // Wipes only when the current user's email differs from the stored last_user; with no
        // stored value it is compared against "". getUser() and its email are dereferenced
        // directly, so both must be set when this event arrives.
        if (!SessionManager.getUser().getEmail().equals(SessionManager.getPreferences().getString("last_user", ""))) {
            Log.d("VelbeZo  :", " Introactivity user changed Event= true");
            recordingViewModel.repository.deleteAllRecordings();

            String filepath = AppUtils.getStorageDirectory(HHSApplication.instance, true);
            File f = new File(filepath);
            if (f.isDirectory()) {
                // Deletes only direct children. File.delete fails on a child directory that still
                // has contents, and the final f.delete likewise fails if anything is left.
                String[] children = f.list();
                for (int i = 0; i < children.length; i++) {
                    Log.d("VelbeZo  :", " Introactivity user changed Event  deleteing=" + children[i]);
                    new File(f, children[i]).delete();

                }
            }
            f.delete();
            AppUtils.resetStorage();

        }

    }

    @Subscribe
    public void onMessageEvent(HSFetchPodcastsEvent event) {

        Log.d("VelbeZo  :", " Introactivity window focus=" + hasWindowFocus());
        // errorFlag is raised only while this window has focus, but podcasts reload either way.
        if (hasWindowFocus()) {
            mainViewModel.errorFlag.set(true);
        }

        mainViewModel.loadPodcasts();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only calls super and never setIntent, so getIntent still returns the intent that created
        // this activity.
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        // The view models can outlive this activity across configuration changes, so the callbacks
        // are removed to stop them calling into a destroyed screen.
        EventBus.getDefault().unregister(this);
        loginViewModel.loading.removeOnPropertyChangedCallback(loadingCallback);
        mainViewModel.refreshing.removeOnPropertyChangedCallback(refreshingCallback);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ObservableBoolean observableBoolean = mainViewModel.errorFlag;
        // Acts only when focus differs from errorFlag.get(), so repeated focus reports with the
        // same value raise no change. Gaining focus sets it true and losing focus sets it false.
        if (hasFocus != observableBoolean.get()) {
            observableBoolean.c = hasFocus;
            observableBoolean.notifyChange();

        }


    }

}
