/*
 * Holds a user's id, name, email and id_token, each mapped to JSON by the key in its
 * @SerializedName.
 */
package com.velbezo.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GGLUser {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Kept as the raw string from JSON; nothing in this class parses or checks it.
     */
    @Expose
    @SerializedName("id_token")
    private String id_token;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
