package app.signup.viewmodel;

import android.app.Application;

import c.l.i_2;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.login.model.User;
import com.velbezo.login.response.EmailSignUpResponse;

import app.di.ApiViewModel;

public class LoginViewModel extends ApiViewModel {

    public LoginViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<EmailSignUpResponse> response = new MutableLiveData<>();
    public i_2 loading = new i_2();
    public i_2 passwordVisible = new i_2();
    public User user = new User();

}
