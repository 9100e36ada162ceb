/*
 * Common envelope for API replies, holding a status code, a success flag, a message and an error
 * object. Subclasses add payload fields.
 */
package com.velbezo.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    /**
     * With the no-argument constructor, Gson keeps these defaults when the JSON lacks the key, so
     * code stays 200 and isSuccessful stays true.
     */
    @Expose
    @SerializedName("code")
    private int code = 200;

    @Expose
    @SerializedName("is_success")
    private boolean isSuccessful = true;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("error")
    private ApiResponseError error;

    /**
     * Filled in locally by error mapping so callers can inspect the cause; never sent or read.
     */
    private transient Throwable throwable;

    public BaseResponse() {
    }

    /**
     * Only error is set here, so code remains 200 and isSuccessful remains true unless changed
     * later.
     */
    public BaseResponse(ApiResponseError error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public ApiResponseError getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(ApiResponseError error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
