/*
 * Adds to the common response envelope the signed-up account, read from the "user" key as an
 * HSUser.
 */
package com.velbezo.login.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;

public class EmailSignUpResponse extends BaseResponse {

    @Expose
    @SerializedName("user")
    private HSUser user;

    public HSUser getUser() {
        return user;
    }

    public void setUser(HSUser user) {
        this.user = user;
    }
}
