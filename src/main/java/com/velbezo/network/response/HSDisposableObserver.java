package com.velbezo.network.response;

import app.core.util.AppUtils;

import android.app.Application;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.velbezo.R;

import e.a.n.a_2;

import h.f0;

import java.net.SocketTimeoutException;

import k.i_2;

/**
 * Base observer for API calls. Subclasses supply the callbacks, and getErrorResponse turns a
 * failure into a BaseResponse.
 */
public abstract class HSDisposableObserver<T extends BaseResponse> extends a_2 {

    public BaseResponse getErrorResponse(Throwable e) {
        try {
            // A NullPointerException is mapped to a successful 204 response, not an error.
            if (e instanceof NullPointerException) {
                BaseResponse response = new BaseResponse();
                response.setSuccessful(true);
                response.setCode(204);
                return response;
            } else if (e instanceof i_2) {
                i_2 httpException = (i_2) e;
                f0 errorBody = httpException.d.c;
                // When c is 500 or more, the body is not read. A fixed message is used and c is
                // copied into code.
                if (httpException.c >= 500) {
                    BaseResponse errorResponse = new BaseResponse();
                    errorResponse.setCode(httpException.c);
                    errorResponse.setSuccessful(httpException.d.a());
                    ApiResponseError error = new ApiResponseError();
                    error.setMessage("Server error!");
                    errorResponse.setError(error);
                    return errorResponse;
                } else {
                    // Below 500, the body is parsed as BaseResponse JSON. An empty or malformed
                    // body makes this throw, and control falls through to the generic failure
                    // below.
                    String errorBodyString = errorBody.O();
                    BaseResponse errorResoponse = new GsonBuilder().create().fromJson(errorBodyString, BaseResponse.class);
                    errorResoponse.setCode(httpException.c);
                    errorResoponse.setSuccessful(httpException.d.a());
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
        // Any other throwable, or a failure while mapping, ends here. Success is false and code
        // keeps its default of 200.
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
    public abstract void onNext(Object model);

    @Override
    public abstract void onError(Throwable exception);
}
