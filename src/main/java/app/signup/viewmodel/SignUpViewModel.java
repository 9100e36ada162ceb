/*
 * State behind the sign-up form: SignUpFragment reads user for validation and the request, toggles
 * passwordVisible, and watches loading and response, which SignUpObserver sets. The API service
 * and disposables come from ApiViewModel.
 */
package app.signup.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.login.model.User;
import com.velbezo.login.response.EmailSignUpResponse;

import app.di.ApiViewModel;

public class SignUpViewModel extends ApiViewModel {

    public SignUpViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<EmailSignUpResponse> response = new MutableLiveData<>();
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableBoolean passwordVisible = new ObservableBoolean();
    public User user = new User();

}
