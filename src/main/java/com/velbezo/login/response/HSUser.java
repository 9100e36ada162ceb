/*
 * Account record returned by the server. It extends User, so it also carries name, email and
 * password along with their checks, and it adds the server id, linked user, token and timestamps.
 * @Keep stops code shrinking from removing or renaming the class, which Gson's reflection depends
 * on.
 */
package com.velbezo.login.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.login.model.GGLUser;
import com.velbezo.login.model.User;

@Keep
public class HSUser extends User {

    /**
     * Boxed, so a missing "id" key leaves null rather than 0.
     */
    @Expose
    @SerializedName("id")
    private Long id;

    /**
     * Nested object read from "ggl_user" as a GGLUser, or null when the key is absent.
     */
    @Expose
    @SerializedName("ggl_user")
    private GGLUser gglUser;

    @Expose
    @SerializedName("verification_code")
    private String verificationCode;

    @Expose
    @SerializedName("source")
    private String source;

    /**
     * last_login, created_on and updated_on are stored as raw strings, and nothing here parses
     * them as times.
     */
    @Expose
    @SerializedName("last_login")
    private String lastLogin;

    /**
     * The token and its expiry are both kept as plain strings with no check on their format or
     * expiry.
     */
    @Expose
    @SerializedName("api_token")
    private String apiToken;

    @Expose
    @SerializedName("api_token_expiry")
    private String apiTokenExpiry;

    /**
     * Boxed like id, so callers must handle null when the server leaves the key out.
     */
    @Expose
    @SerializedName("podcast_limit")
    private Long podcastLimit;

    @Expose
    @SerializedName("created_on")
    private String createdOn;

    @Expose
    @SerializedName("updated_on")
    private String updatedOn;

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getApiTokenExpiry() {
        return apiTokenExpiry;
    }

    public void setApiTokenExpiry(String apiTokenExpiry) {
        this.apiTokenExpiry = apiTokenExpiry;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public GGLUser getGglUser() {
        return gglUser;
    }

    public void setGglUser(GGLUser gglUser) {
        this.gglUser = gglUser;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public Long getPodcastLimit() {
        return podcastLimit;
    }

    public void setPodcastLimit(Long podcastLimit) {
        this.podcastLimit = podcastLimit;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
