/*
 * Base RxJava observer for API calls. Its getErrorResponse turns a failure into a BaseResponse
 * that callers can inspect in place of throwing. Subclasses must supply onComplete, onError and
 * onNext.
 */
package com.velbezo.network.response;

import app.util.AppUtils;

import android.app.Application;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.velbezo.R;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class HSDisposableObserver<T extends BaseResponse> extends DisposableObserver<T> {

    public BaseResponse getErrorResponse(Throwable e) {
        try {
            // A NullPointerException is reported as a successful empty reply with code 204.
            if (e instanceof NullPointerException) {
                BaseResponse response = new BaseResponse();
                response.setSuccessful(true);
                response.setCode(204);
                return response;
            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                ResponseBody errorBody = httpException.response().errorBody();
                // When the code is 500 or more, the body is not read. A fixed message is used and
                // the code is copied.
                if (httpException.code() >= 500) {
                    BaseResponse errorResponse = new BaseResponse();
                    errorResponse.setCode(httpException.code());
                    errorResponse.setSuccessful(httpException.response().isSuccessful());
                    ApiResponseError error = new ApiResponseError();
                    error.setMessage("Server error!");
                    errorResponse.setError(error);
                    return errorResponse;
                } else {
                    // Below 500, the error body is parsed as BaseResponse JSON, and then its code
                    // and success flag are overwritten from the HTTP reply. A null body, an empty
                    // body or invalid JSON throws into the catch below, which then returns the
                    // generic failure.
                    String errorBodyString = errorBody.string();
                    BaseResponse errorResoponse = new GsonBuilder().create().fromJson(errorBodyString, BaseResponse.class);
                    errorResoponse.setCode(httpException.code());
                    errorResoponse.setSuccessful(httpException.response().isSuccessful());
                    return errorResoponse;
                }
            } else if (e instanceof SocketTimeoutException) {
                BaseResponse response = new BaseResponse();
                response.setSuccessful(false);
                response.setThrowable(e);
                ApiResponseError error = new ApiResponseError();
                error.setMessage("Unable to reach server!");
                response.setError(error);
                return response;
            }
        } catch (Throwable exception) {
            Log.d("Exception ", e.getMessage());
            exception.printStackTrace();
        }
        // Any other exception, or a failure while mapping, ends here. For example an IOException
        // yields isSuccessful false, code 200 and the original throwable.
        BaseResponse response = new BaseResponse();
        response.setSuccessful(false);
        response.setThrowable(e);
        return response;

    }

    private void showErrorMessage(Application app, String message) {
        AppUtils.showToast(app, message, R.drawable.toast_bg_error);
    }

    @Override
    public abstract void onComplete();

    @Override
    public abstract void onError(Throwable exception);
}
