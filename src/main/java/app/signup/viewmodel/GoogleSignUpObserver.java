/*
 * Turns the outcome of a request into state on a GoogleSignUpViewModel: success and error paths
 * each post an EmailSignUpResponse to the response LiveData and clear the loading flag. HTTP
 * errors become responses by parsing the error body with Gson.
 */
package app.signup.viewmodel;

import com.google.gson.GsonBuilder;

import android.util.Log;

import com.velbezo.login.response.EmailSignUpResponse;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public class GoogleSignUpObserver extends DisposableObserver<EmailSignUpResponse> {

    public final GoogleSignUpViewModel viewModel;

    public GoogleSignUpObserver(GoogleSignUpViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(EmailSignUpResponse response) {
        Log.d("response ", response.toString());
        try {
            // setValue must run on the main thread; if it throws, the error is logged and loading
            // is still cleared.
            viewModel.response.setValue(response);
        }catch (Exception e){
            Log.d("search ",""+e);
        }
        viewModel.loading.set(false);
    }

    @Override
    public void onError(Throwable e) {
        // Cleared first, so the loading flag drops even when parsing the error body fails.
        viewModel.loading.set(false);
        try {
            if(e instanceof HttpException){
                HttpException httpException =(HttpException)e;

                // Parses the server's JSON error body into the same response type, then records
                // the HTTP status and the response's successful flag.
                EmailSignUpResponse searchResponse = new GsonBuilder().create().fromJson(httpException.response().errorBody().string(), EmailSignUpResponse.class);
                searchResponse.setCode(httpException.code());
                searchResponse.setSuccessful(httpException.response().isSuccessful());
                viewModel.response.setValue(searchResponse);
            }else {
                EmailSignUpResponse searchResponse = new EmailSignUpResponse();
                searchResponse.setThrowable(e);
                viewModel.response.setValue(searchResponse);
            }
        } catch (Exception ex){
            // In this fallback the response carries the original request error e, not the parsing
            // exception ex.
            EmailSignUpResponse errorResponse = new EmailSignUpResponse();
            errorResponse.setThrowable(e);
            viewModel.response.setValue(errorResponse);
            Log.d("LoginException ", e.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }
}
