/*
 * State for Google sign-up: the response LiveData and loading flag that GoogleSignUpObserver
 * writes, plus a GGLUser field that stays null until assigned.
 */
package app.signup.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.login.model.GGLUser;
import com.velbezo.login.response.EmailSignUpResponse;

import app.di.ApiViewModel;

public class GoogleSignUpViewModel extends ApiViewModel {

    public GoogleSignUpViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<EmailSignUpResponse> response = new MutableLiveData<>();
    public ObservableBoolean loading = new ObservableBoolean();
    public GGLUser googleUser;

}
