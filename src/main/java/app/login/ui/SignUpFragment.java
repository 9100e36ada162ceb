/*
 * Drives the email sign-up form: it inflates the bound layout, wires one click listener, turns
 * parts of two text views into link spans, and validates the fields in a fixed order before
 * sending the request. The request runs through the view model's API service, and a SignUpObserver
 * posts the result to the view model's response LiveData and clears its loading flag. Two property
 * callbacks, on this view model's loading flag and on the inherited authViewModel's, show or
 * cancel a progress dialog until onDestroyView removes them.
 */
package app.login.ui;

import androidx.lifecycle.ViewModelProviders;

import app.signup.viewmodel.SignUpObserver;
import app.signup.viewmodel.SignUpViewModel;
import app.databinding.SignupFormBindingBase;
import app.util.AppUtils;
import app.util.SessionManager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.common.event.UserChangedEvent;
import com.velbezo.login.activity.LoginActivity;
import com.velbezo.login.response.EmailSignUpResponse;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;
import com.velbezo.tracking.TrackUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class SignUpFragment extends GoogleSignInFragment {


    /**
     * Obtained through ViewModelProviders, so it outlives configuration changes while the view and
     * binding are rebuilt.
     */
    public SignUpViewModel viewModel;
    /**
     * Null until onCreateView runs, so updatePasswordVisibility and the click listener need the
     * view to exist.
     */
    public SignupFormBindingBase binding;


    /**
     * Holds the most recently shown dialog; each showProgressDialog call replaces it, and the
     * loading callbacks cancel whichever one it holds.
     */
    public ProgressDialog progressDialog;

    private androidx.databinding.Observable.OnPropertyChangedCallback authLoadingCallback;
    private androidx.databinding.Observable.OnPropertyChangedCallback loadingCallback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        F = true;
    }

    /**
     * True shows the password as typed through HideReturnsTransformationMethod; false masks it.
     * passwordVisible starts false, so the call from onCreateView masks the field.
     */
    public final void updatePasswordVisibility() {
        binding.passwordInput.setTransformationMethod(viewModel.passwordVisible.get()? HideReturnsTransformationMethod.getInstance():PasswordTransformationMethod.getInstance());
    }

    /**
     * Non-cancelable so the back key cannot dismiss it mid-request; it closes only through
     * cancel() in the loading callbacks.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        a.b.b.a.a_2.o(0, progressDialog.getWindow());
        progressDialog.setCancelable(false);
        progressDialog.show();
        getLayoutInflater().inflate(R.layout.view_progress, null);
        progressDialog.setContentView(R.layout.view_progress);
    }

    /**
     * One listener serves every wired view and branches on the view id; an id that matches no case
     * falls to default and does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch(view.getId()){


                case R.id.ib_google:

                    onGoogleSignInClick(binding.submitButton);
                    break;
                case R.id.iv_show_pass:
                    // flip the flag and notify observers only when it changes
                    ObservableBoolean passwordVisible = viewModel.passwordVisible;
                    boolean visible = !passwordVisible.get();
                    if (visible != passwordVisible.get()) {
                        passwordVisible.c = visible;
                        passwordVisible.notifyChange();
                    }
                    updatePasswordVisibility();
                    break;
                // Opens LoginActivity and finishes the host so sign-up does not stay on the back
                // stack, then sets the slide animation for that switch.
                case R.id.tv_already:
                    TrackUtil.logEvent("clk_login", "SignUp");
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

                // Validates name, email, password, then confirmation, stopping at the first
                // failing check, whose field gets the error and focus. Fields that passed before
                // it have their errors cleared, and fields after it keep theirs. The network is
                // checked only once all four pass.
                case R.id.tv_signup:

                    AppUtils.hideKeyboard(binding.confPasswordInput, getContext());
                    Log.d("VelbeZo  :","onClickSignUp");
                    if (viewModel.user.isNameEmpty()) {
                        binding.nameInput.setError(getString(R.string.not_empty));
                        binding.nameInput.requestFocus();
                    } else if (viewModel.user.isNameInValid()) {
                        binding.nameInput.setError("Please enter at least 2 characters.");
                        binding.nameInput.requestFocus();
                    }
                    else {
                        binding.nameInput.setError(null);

                        if (viewModel.user.isEmailEmpty()) {
                            binding.emailInput.setError(getString(R.string.not_empty));
                            binding.emailInput.requestFocus();
                        } else if (viewModel.user.isEmailInValid()) {
                            binding.emailInput.setError(getString(R.string.enter_valid_email));
                            binding.emailInput.requestFocus();
                        } else {
                            binding.emailInput.setError(null);

                            if (viewModel.user.isPasswordEmpty()) {
                                binding.passwordInput.setError(getString(R.string.not_empty));
                                binding.passwordInput.requestFocus();
                            } else if (!viewModel.user.isPasswordlengthOk()) {
                                binding.passwordInput.setError(getString(R.string.pass_less_8));
                                binding.passwordInput.requestFocus();
                            } else if (!viewModel.user.isPasswordAlphaNum()) {
                                binding.passwordInput.setError(getString(R.string.pass_not_alpha_num));
                                binding.passwordInput.requestFocus();
                            } else {
                                binding.passwordInput.setError(null);

                                if (viewModel.user.isConfPasswordEmpty()) {
                                    binding.confPasswordInput.setError(getString(R.string.not_empty));
                                    binding.confPasswordInput.requestFocus();
                                } else if (viewModel.user.isConfPasswordInValid()) {
                                    binding.confPasswordInput.setError(getString(R.string.pass_not_match));
                                    binding.confPasswordInput.requestFocus();
                                } else {
                                    binding.confPasswordInput.setError(null);
                                    // Without a network no request is made and loading stays
                                    // false, so only the no_internet toast appears.
                                    if (AppUtils.isNetworkAvailable()) {
                                        // Setting loading true fires loadingCallback, which shows
                                        // the progress dialog; SignUpObserver sets it false again
                                        // on a result or an error.
                                        viewModel.loading.set(true);
                                        CompositeDisposable disposables = viewModel.disposables;
                                        // Subscribed on the io scheduler and delivered on the main
                                        // thread, which the observer needs because it calls
                                        // LiveData.setValue.
                                        Observable<EmailSignUpResponse> request = viewModel.apiService.signUp(viewModel.user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                        SignUpObserver observer = new SignUpObserver(viewModel);
                                        request.subscribe(observer);
                                        // Adding the observer to the view model's composite lets
                                        // disposing that composite cancel the pending request.
                                        disposables.add(observer);
                                        TrackUtil.logEvent("clk_signup", "SignUp");
                                    } else {
                                        AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg_error);
                                    }
                                }
                            }
                        }//else email valid
                    }//else name not empty
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        viewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);

        binding = (SignupFormBindingBase) ViewDataBinding.g(inflater, R.layout.fragment_signup, container, false, null);
        // Gives the layout the same view model, so the bound fields fill the user model that
        // validation reads.
        binding.setSignupViewModel(viewModel);

        binding.submitButton.setOnClickListener(clickListener);
        binding.togglePasswordButton.setOnClickListener(clickListener);
        binding.loginButton.setOnClickListener(clickListener);
        binding.signupText.setOnClickListener(clickListener);

        updatePasswordVisibility();


        // The index is incremented below so the span starts just after the '?'. For "Have one? Log
        // in" the '?' is at 8 and the span covers 9 to the end; with no '?', -1 becomes 0 and the
        // whole text is covered.
        int startIndexofBackslash = binding.signupText.getText().toString().indexOf("?");
        AlreadyHaveAccountSpan spanSignUp=new AlreadyHaveAccountSpan(this);
        SpannableString ss = new SpannableString(binding.signupText.getText());
        ss.setSpan(spanSignUp, ++startIndexofBackslash, binding.signupText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.signupText.setText(ss);
        // LinkMovementMethod routes touches to the span's onClick; without it the span is only
        // drawn.
        binding.signupText.setMovementMethod(LinkMovementMethod.getInstance());

        //code for terms of services
        TermsSpan spanTos=new TermsSpan(this);

        String tempForSpan = getString(R.string.terms_ser);
        // The conditions text must contain the terms_ser string, since a -1 from indexOf would
        // make setSpan throw.
        int s = binding.conditionsText.getText().toString().indexOf(tempForSpan);
        SpannableString text = new SpannableString(binding.conditionsText.getText());
        text.setSpan(spanTos, s, s + tempForSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.conditionsText.setText(text);
        binding.conditionsText.setMovementMethod(LinkMovementMethod.getInstance());

        //code for privacy policy
       PrivacyPolicySpan spanPpr=new PrivacyPolicySpan(this);
        String policytemp=getString(R.string.pri_policy);
        int policys=binding.conditionsText.getText().toString().indexOf(policytemp);
        // Built from the text that already holds the terms span; the copy keeps that span, so both
        // links stay active after setText.
        SpannableString ppl=new SpannableString(binding.conditionsText.getText());
        ppl.setSpan(spanPpr,policys,policys+policytemp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.conditionsText.setText(ppl);
        binding.conditionsText.setMovementMethod(LinkMovementMethod.getInstance());



        // Mirrors loadingCallback for the inherited authViewModel's loading flag, so both flags
        // drive the same dialog field.
        authLoadingCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                Log.d("VelbeZo  :", "property changed");
                // A true flag opens a new dialog; false, or a sender that is not an
                // ObservableBoolean, cancels the current dialog if one exists.
                if((sender instanceof ObservableBoolean)&& ((ObservableBoolean) sender).get())
                {
                    showProgressDialog();
                }
                else if (progressDialog != null)
                    progressDialog.cancel();
            }
        };
        authViewModel.loading.addOnPropertyChangedCallback(authLoadingCallback);

        loadingCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                Log.d("VelbeZo  :", "property changed");
                if((sender instanceof ObservableBoolean)&& ((ObservableBoolean) sender).get())
                {
                    showProgressDialog();
                }
                else if (progressDialog != null)
                    progressDialog.cancel();
            }
        };
        viewModel.loading.addOnPropertyChangedCallback(loadingCallback);


        // Observed with the fragment as lifecycle owner, so values arrive only while it is
        // started, and a new observer receives the latest stored response at once; null values are
        // ignored.
        viewModel.response.observe(this, new Observer(){
            @Override
            public void onChanged(Object o) {
                EmailSignUpResponse response = (EmailSignUpResponse) o;
                if(response != null) {

                    // Success needs both the successful flag and a user; the password is then read
                    // back from the form model and stored through sealSecret under "secret".
                    if (response.isSuccessful() && response.getUser()!= null) {

                        SessionManager.saveUser(response.getUser());
                        String pass = viewModel.user.getPassword();
                        SessionManager.getEditor().putString("secret", SessionManager.sealSecret(pass)).commit();
                        // Posts UserChangedEvent before switching to PodcastCreateEditActivity and
                        // finishing the host activity.
                        EventBus.getDefault().post(new UserChangedEvent());
                        startActivity(new Intent(getActivity(), PodcastCreateEditActivity.class));
                        Bundle bundle = new Bundle();
                        bundle.putString("method", "email");
                        TrackUtil.logEvent("sign_up", bundle);
                        getActivity().finish();

                    } else if(!response.isSuccessful() && response.getError()!= null){
                        AppUtils.showToast(getActivity() ,response.getError().getMessage() , R.drawable.toast_bg_error);
                    } else {
                        AppUtils.showToast(getActivity() ,getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
                    }
                }

            }
        });

        return binding.g;
    }

    @Override
    public void onDestroyView() {
        // Both callbacks are removed here because the view models outlive this view; otherwise
        // later loading changes would still reach this fragment's dialog code.
        authViewModel.loading.removeOnPropertyChangedCallback(authLoadingCallback);
        viewModel.loading.removeOnPropertyChangedCallback(loadingCallback);
        super.onDestroyView();
    }
}
