/*
 * Starts Google sign-in from a fragment and turns its result into an app login. onCreate builds
 * sign-in options from the library defaults plus this app's server client id, then keeps a client
 * made from them. onGoogleSignInClick launches the sign-in screen with request code 21.
 * onActivityResult unpacks the returned intent and hands any account to handleGoogleAccount, which
 * sends it to the backend through the activity-scoped GoogleSignUpViewModel. The observer
 * registered in onCreateView reacts to that view model's response by saving the user, posting
 * refresh events and closing the host screen.
 */
package app.login.ui;

import androidx.lifecycle.ViewModelProviders;

import a.h.a.e.b.a.e.h_2;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.signup.viewmodel.GoogleSignUpObserver;
import app.signup.viewmodel.GoogleSignUpViewModel;
import app.util.AppUtils;
import app.util.SessionManager;

import androidx.lifecycle.Observer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.velbezo.R;
import com.velbezo.activity.IntroActivity;
import com.velbezo.common.event.HSFetchPodcastsEvent;
import com.velbezo.common.event.UserChangedEvent;
import com.velbezo.login.model.GGLUser;
import com.velbezo.login.response.EmailSignUpResponse;
import com.velbezo.tracking.TrackUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

public class GoogleSignInFragment extends Fragment {

    /**
     * Built in onCreate and null until then; onGoogleSignInClick checks for null and shows an
     * error toast instead of launching.
     */
    public a.h.a.e.b.a.e.a_2 signInClient;
    /**
     * Scoped to the host activity in onCreateView, so other fragments in the same activity share
     * this instance and its response.
     */
    public GoogleSignUpViewModel authViewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Starts from the library's default options; the locals below copy each of its fields so
        // that a new options object can be built with the client id replaced.
        GoogleSignInOptions personalInfosignIn = GoogleSignInOptions.s;

        // Copy the default sign-in options and set the server client id on them
        Objects.requireNonNull(personalInfosignIn, "null reference");
        HashSet<Scope> scopes = new HashSet<Scope>(personalInfosignIn.d);
        boolean serverAuthCodeRequested = personalInfosignIn.g;
        boolean forceCodeForRefreshToken = personalInfosignIn.h;
        String existingClientId = personalInfosignIn.i;
        Account account = personalInfosignIn.e;
        String hostedDomain = personalInfosignIn.j;
        Map<Integer, a.h.a.e.b.a.e.c.a_2> extensions = GoogleSignInOptions.x(personalInfosignIn.k);
        String logSessionId = personalInfosignIn.l;

        String clientId = getString(R.string.ggllogin_client_id);
        a.h.a.e.c.a_2.f(clientId);
        // The check passes only when the defaults carry no server client id or the same one as the
        // resource string.
        a.h.a.e.c.a_2.c(existingClientId == null || existingClientId.equals(clientId), "two different server client ids provided");

        scopes.add(GoogleSignInOptions.o);

        // Scopes q and r are not kept together: when both are present, q is dropped.
        if (scopes.contains(GoogleSignInOptions.r)) {
            Scope conflictingScope = GoogleSignInOptions.q;
            if (scopes.contains(conflictingScope)) {
                scopes.remove(conflictingScope);
            }
        }

        // The set already holds the scope added above, so it is non-empty here and this branch
        // runs whether or not an account is set.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.p);
        }

        // Passes a fresh list built from the set, so later changes to the set do not reach the
        // options.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions, logSessionId);

        Context c = getContext();
        // onGoogleSignInClick later reads a context and these options back from this client's
        // fields.
        signInClient = new a.h.a.e.b.a.e.a_2(c, signInOptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Activity scope keeps the view model and its response for as long as the activity lives,
        // while the observer below follows this fragment's lifecycle.
        authViewModel = ViewModelProviders.of(getActivity()).get(GoogleSignUpViewModel.class);
        authViewModel.response.observe(this, new Observer<EmailSignUpResponse>() {
            @Override
            public void onChanged(EmailSignUpResponse response) {
                // Null is the cleared state set at the end of this handler, so it is skipped.
                if (response != null) {
                    if (response.isSuccessful() && response.getUser() != null) {
                        // Attaches the Google profile that handleGoogleAccount stored before
                        // sending the request, so the saved user carries it.
                        response.getUser().setGglUser(authViewModel.googleUser);
                        SessionManager.saveUser(response.getUser());
                        // Listeners on the default bus refresh podcasts and user state after the
                        // session is saved.
                        EventBus.getDefault().post(new HSFetchPodcastsEvent());
                        EventBus.getDefault().post(new UserChangedEvent());
                        Bundle bundle = new Bundle();
                        bundle.putString("method", "google");
                        TrackUtil.logEvent("login", bundle);
                        // IntroActivity stays open; any other host is closed once login succeeds.
                        if (!(getActivity() instanceof IntroActivity)) {
                            getActivity().finish();
                        }
                    } else if (!response.isSuccessful() && response.getError() != null) {
                        AppUtils.showToast(getActivity(), response.getError().getMessage(), R.drawable.toast_bg_error);
                    } else {
                        AppUtils.showToast(getActivity(), getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
                    }
                    // Handled once: a recreated screen must not sign this user in again after a logout.
                    authViewModel.response.setValue(null);
                }
            }
        });
        return null;
    }

    public void onGoogleSignInClick(View view) {
        if (signInClient != null) {
            // Checked first, so no sign-in screen opens while offline.
            if (!AppUtils.isInternetAvailable()) {
                AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg);
                return;
            } else {
                Context c = signInClient.a_5;

                // Pick the sign-in intent matching the client's implementation mode
                Intent signInIntent;
                // The index is d() minus one into the h_2.a_5 table. Value 1 gives the fallback
                // action, 2 keeps the intent as built, and any other value sets the
                // no-implementation action.
                switch (h_2.a_5[signInClient.d() - 1]) {
                    case 1:
                        GoogleSignInOptions signInOptions = (GoogleSignInOptions) signInClient.c;
                        a.h.a.e.b.a.e.c.g_2.a_5.a("getFallbackSignInIntent()");
                        signInIntent = a.h.a.e.b.a.e.c.g_2.a(c, signInOptions);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    case 2:
                        signInIntent = a.h.a.e.b.a.e.c.g_2.a(c, (GoogleSignInOptions) signInClient.c);
                        break;
                    default:
                        GoogleSignInOptions signInOptions2 = (GoogleSignInOptions) signInClient.c;
                        a.h.a.e.b.a.e.c.g_2.a_5.a("getNoImplementationSignInIntent()");
                        signInIntent = a.h.a.e.b.a.e.c.g_2.a(c, signInOptions2);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                }

                // Code 21 must match the check in onActivityResult, which ignores other request
                // codes.
                startActivityForResult(signInIntent, 21);
                TrackUtil.logEvent("clk_SignIn_ggl", "SignUp");
            }
        } else {
            AppUtils.showToast(getContext(), getString(R.string.error_in_glogin), R.drawable.toast_bg_error);
        }
    }

    public final void handleGoogleAccount(GoogleSignInAccount account) {
        // A null account only shows a toast and a log line; no request is sent.
        if (account == null) {
            AppUtils.showToast(getContext(), "no account to login", R.drawable.toast_bg);
            Log.d("AppLog  :", "no account login");
        } else {
            Log.d("AppLog  :", "account login=" + account.f + " id=" +
                    account.d + " name=" + account.g);

            // Maps account fields g, f, d and e onto the user's name, email, id and id token.
            GGLUser user = new GGLUser();
            user.setName(account.g);
            user.setEmail(account.f);
            user.setId(account.d);
            user.setId_token(account.e);

            if (AppUtils.isInternetAvailable()) {
                GoogleSignUpViewModel viewModel = authViewModel;
                // Stored before the request so that the response observer in onCreateView can
                // attach it to the saved user.
                viewModel.googleUser = user;
                // LoginFragment shows a progress dialog while this flag is true.
                viewModel.loading.set(true);
                CompositeDisposable disposables = viewModel.disposables;
                // The network call runs on the io scheduler, and its result is delivered on the
                // main thread, where the view model and UI are updated.
                Observable<EmailSignUpResponse> request = viewModel.apiService.signUpWithGoogle(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                GoogleSignUpObserver observer = new GoogleSignUpObserver(viewModel);
                request.subscribe(observer);
                // Kept in the view model's disposables so it can be disposed together with them.
                disposables.add(observer);
            } else {
                AppUtils.showToast(getContext(), getString(R.string.no_internet), R.drawable.toast_bg);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the request code used in onGoogleSignInClick are handled.
        if (requestCode == 21) {
            // Read the sign-in result out of the returned intent
            Status defaultStatus = Status.i;
            a.h.a.e.b.a.e.b_2 signInResult;
            // A missing intent yields no account and the default status.
            if (data == null) {
                signInResult = new a.h.a.e.b.a.e.b_2(null, defaultStatus);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount resultAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // Without an account, the returned status is used if present and the default
                // otherwise; with an account, status g is paired with it.
                if (resultAccount == null) {
                    signInResult = new a.h.a.e.b.a.e.b_2(null, status != null ? status : defaultStatus);
                } else {
                    signInResult = new a.h.a.e.b.a.e.b_2(resultAccount, Status.g);
                }
            }

            a.h.a.e.j.h_2<GoogleSignInAccount> task;
            GoogleSignInAccount signInAccount = signInResult.d;
            // The account path is taken only when c.w() is true and an account exists; otherwise
            // the task is built from the status alone.
            if (signInResult.c.w() && signInAccount != null) {
                task = a.h.a.e.c.a_2.v(signInAccount);
            } else {
                task = a.h.a.e.c.a_2.u(a.h.a.e.c.a_2.w(signInResult.c));
            }

            try {
                // On success the account goes to handleGoogleAccount; a thrown b_2 skips that
                // call, so the user sees no toast, and only the failure code is logged.
                GoogleSignInAccount account = task.i(a.h.a.e.d.l.b_2.class);
                handleGoogleAccount(account);
            } catch (a.h.a.e.d.l.b_2 e) {
                e.printStackTrace();
                Log.d("AppLog  :", "signInResult:failed code=" + e.c.d);
            }
        }
    }
}
