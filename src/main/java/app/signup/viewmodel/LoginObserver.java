package app.signup.viewmodel;

import a.h.c.l;

import android.util.Log;

import com.velbezo.login.response.EmailSignUpResponse;

import k.i_2;

public class LoginObserver extends e.a.n.a_2 {

    public final LoginViewModel viewModel;

    public LoginObserver(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object o) {
        EmailSignUpResponse response = (EmailSignUpResponse) o;
        Log.d("response ", response.toString());
        try {
            viewModel.response.k(response);
        }catch (Exception e){
            Log.d("search ",""+e);
        }
        viewModel.loading.b(false);
    }

    @Override
    public void onError(Throwable e) {
        viewModel.loading.b(false);
        try {
            if(e instanceof i_2){
                i_2 httpException =(i_2)e;
                EmailSignUpResponse searchResponse = (EmailSignUpResponse) new l().a().b(httpException.d.c.O(), EmailSignUpResponse.class);
                searchResponse.setCode(httpException.c);
                searchResponse.setSuccessful(httpException.d.a());
                viewModel.response.k(searchResponse);
            }else {
                EmailSignUpResponse searchResponse = new EmailSignUpResponse();
                searchResponse.setThrowable(e);
                viewModel.response.k(searchResponse);
            }
        } catch (Exception ex){
            EmailSignUpResponse searchResponse = new EmailSignUpResponse();
            searchResponse.setThrowable(ex);
            viewModel.response.k(searchResponse);
            Log.d("LoginException ", e.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
