/*
 * Email and password login screen that also offers Google sign-in through its parent. onCreateView
 * first runs the parent's setup. It then inflates and binds the form, routes every button to one
 * click listener, makes the sign-up prompt clickable, and ties a progress dialog to both view
 * models' loading flags while the view is attached. onClickLogin validates the form and sends the
 * request. The response observer then saves the user and password, posts refresh events and closes
 * the host.
 */
package app.login.ui;

import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.HeaderBackActivity;
import app.databinding.ButtonFormBindingBase;
import app.signup.viewmodel.LoginObserver;
import app.signup.viewmodel.LoginViewModel;
import app.util.AppUtils;
import app.util.SessionManager;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.activity.WebViewActivity;
import com.velbezo.common.event.HSFetchPodcastsEvent;
import com.velbezo.common.event.UserChangedEvent;
import com.velbezo.login.activity.SignupActivity;
import com.velbezo.login.response.EmailSignUpResponse;
import com.velbezo.tracking.TrackUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends GoogleSignInFragment {

    /**
     * Scoped to this fragment, unlike the activity-scoped Google view model in the parent; it
     * holds the form's user and the password-visibility flag.
     */
    public LoginViewModel viewModel;
    public ButtonFormBindingBase binding;

    @Override
    public void onActivityCreated(Bundle bundle) {
        F = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because it assigns authViewModel, which the attach listener below reads.
        super.onCreateView(inflater, container, savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Inflated without attaching to the container; binding.g is the root view returned at the
        // end.
        binding = (ButtonFormBindingBase) ViewDataBinding.g(inflater, R.layout.login_fragment, container, false, null);

        binding.setPickerViewModel(viewModel);

        // All five controls share clickListener, which tells them apart by view id.
        binding.togglePasswordButton.setOnClickListener(clickListener);
        binding.signupText.setOnClickListener(clickListener);
        binding.forgotPasswordButton.setOnClickListener(clickListener);
        binding.loginButton.setOnClickListener(clickListener);
        binding.cancelButton.setOnClickListener(clickListener);

        // Applies the mask that matches the flag's starting value before any toggle happens.
        updatePasswordVisibility();

        // Make the part of the text after the "?" clickable
        TextView clickableText = binding.signupText;
        SignUpLinkSpan signUpLinkSpan = new SignUpLinkSpan(this);
        // indexOf returns -1 when the text has no question mark, so the span then starts at 0 and
        // covers the whole text; with the mark at index 21 in a 30-character text, the span covers
        // 22 to 30.
        int textStartIndex = clickableText.getText().toString().indexOf("?") + 1;
        SpannableString spannableString = new SpannableString(clickableText.getText());
        spannableString.setSpan(signUpLinkSpan, textStartIndex, clickableText.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableText.setText(spannableString);
        clickableText.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows the wait dialog while the Google sign-up request is loading and hides it on any
        // other change; the host must be a HeaderBackActivity, or the cast fails.
        final androidx.databinding.Observable.OnPropertyChangedCallback authLoadingCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                Log.d("AppLog  :", "property changed");
                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get()) {
                    ((HeaderBackActivity) getActivity()).showProgress(R.string.wait);
                } else {
                    ((HeaderBackActivity) getActivity()).hideProgress();
                }
            }
        };

        // Same handling for the email login request's loading flag.
        final androidx.databinding.Observable.OnPropertyChangedCallback loadingCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                Log.d("AppLog  :", "property changed");
                if (sender instanceof ObservableBoolean && ((ObservableBoolean) sender).get()) {
                    ((HeaderBackActivity) getActivity()).showProgress(R.string.wait);
                } else {
                    ((HeaderBackActivity) getActivity()).hideProgress();
                }
            }
        };

        // Callbacks are added on attach and removed on detach, so the view models, which outlive
        // this view, hold them only while it is on screen.
        binding.g.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                authViewModel.loading.addOnPropertyChangedCallback(authLoadingCallback);
                viewModel.loading.addOnPropertyChangedCallback(loadingCallback);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                authViewModel.loading.removeOnPropertyChangedCallback(authLoadingCallback);
                viewModel.loading.removeOnPropertyChangedCallback(loadingCallback);
            }
        });

        // Tied to this fragment's lifecycle, so it stops receiving responses once the fragment is
        // destroyed.
        viewModel.response.observe(this, new Observer<EmailSignUpResponse>() {
            @Override
            public void onChanged(EmailSignUpResponse response) {
                if (response != null) {
                    if (response.isSuccessful() && response.getUser() != null) {
                        SessionManager.saveUser(response.getUser());
                        // Reads the password from the same user object that onClickLogin validated
                        // and sent.
                        String password = viewModel.user.getPassword();
                        // commit writes the preference synchronously, before the events below are
                        // posted.
                        SessionManager.getEditor().putString("secret", SessionManager.sealSecret(password)).commit();
                        EventBus.getDefault().post(new HSFetchPodcastsEvent());
                        EventBus.getDefault().post(new UserChangedEvent());
                        onSuccessfulSignIn();
                    } else if (!response.isSuccessful() && response.getError() != null) {
                        AppUtils.showToast(getActivity(), response.getError().getMessage(), R.drawable.toast_bg_error);
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
                    }
                }
            }
        });

        return binding.g;
    }

    private void onSuccessfulSignIn() {
        Bundle bundle = new Bundle();
        bundle.putString("method", "email");
        TrackUtil.logEvent("login", bundle);
        // Finishes the host whatever its type, unlike the Google path, which keeps IntroActivity
        // open.
        getActivity().finish();
    }

    /**
     * Created together with the fragment instance, so it already exists when onCreateView
     * registers it.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_show_pass: {
                    // Writes the flag's field directly and then calls notifyChange so bound views
                    // see it. For example, false becomes true, and updatePasswordVisibility then
                    // shows the password as plain text.
                    ObservableBoolean passwordVisible = viewModel.passwordVisible;
                    boolean visible = passwordVisible.get();
                    boolean toggled = !visible;
                    if (toggled != visible) {
                        passwordVisible.c = toggled;
                        passwordVisible.notifyChange();
                    }
                    updatePasswordVisibility();
                    break;
                }
                case R.id.tv_forgot:
                    onClickForgotText();
                    break;
                case R.id.ib_google:
                    // Starts Google sign-in through the parent class; the click is tracked here
                    // under Login, in addition to the parent's own tracking.
                    onGoogleSignInClick(binding.forgotPasswordButton);
                    TrackUtil.logEvent("clk_SignIn_ggl", "Login");
                    break;
                case R.id.tv_dont_account:
                    onClickDontHaveAccount();
                    break;
                case R.id.tv_login:
                    onClickLogin();
                    break;
            }
        }
    };

    private void onClickLogin() {
        Log.d("AppLog  :", "onClickLogin");
        // The keyboard hides on every tap, even when validation then fails.
        AppUtils.hideKeyboard(binding.passwordInput, getContext());
        boolean isValid = false;
        // Checks run in order: empty email, invalid email, then empty password, and only the first
        // failing field gets an error and focus. With both email and password empty, only the
        // email field is marked.
        if (viewModel.user.isEmailEmpty()) {
            binding.emailInput.setError(getString(R.string.not_empty));
            binding.emailInput.requestFocus();
        } else if (viewModel.user.isEmailInValid()) {
            binding.emailInput.setError(getString(R.string.enter_valid_email));
            binding.emailInput.requestFocus();
        } else {
            // Clears an email error left by an earlier attempt once the email passes.
            binding.emailInput.setError(null);
            isValid = true;
            if (TextUtils.isEmpty(viewModel.user.getPassword())) {
                binding.passwordInput.setError(getString(R.string.not_empty));
                binding.passwordInput.requestFocus();
                isValid = false;
            } else {
                binding.passwordInput.setError(null);
            }
        }

        if (!isValid) return;

        if (AppUtils.isInternetAvailable()) {
            LoginViewModel loginViewModel = viewModel;
            // Turning loading on triggers the progress callback registered in onCreateView.
            loginViewModel.loading.set(true);
            CompositeDisposable disposables = loginViewModel.disposables;
            // Runs on the io scheduler and delivers on the main thread; the observer is then kept
            // in the view model's disposables.
            Observable<EmailSignUpResponse> request = loginViewModel.apiService.loginWithEmail(loginViewModel.user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            LoginObserver observer = new LoginObserver(loginViewModel);
            request.subscribe(observer);
            disposables.add(observer);
            // Tracked only when a request is actually sent.
            TrackUtil.logEvent("clk_login", "Login");
        } else {
            AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg);
        }
    }

    private void onClickDontHaveAccount() {
        TrackUtil.logEvent("clk_signup", "Login");
        getActivity().startActivity(new Intent(getActivity(), SignupActivity.class));
        // Finishing removes this screen from the back stack, so back from sign-up does not return
        // here; the transition override comes after it so the slide animation applies.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void onClickForgotText() {
        // Opens the password reset page in the app's web view activity, passing the address in the
        // "url" extra.
        getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class)
                .putExtra("url", "https://accounts.example/password/reset"));
    }

    public final void updatePasswordVisibility() {
        // A true flag uses HideReturnsTransformationMethod, which shows the password; false masks
        // it with PasswordTransformationMethod.
        binding.passwordInput.setTransformationMethod(viewModel.passwordVisible.get()
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
