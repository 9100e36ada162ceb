/*
 * Holds sign-up form fields and checks them for emptiness, format and length. It extends
 * BaseObservable, so each setter notifies data binding with its own fixed property id. Name, email
 * and password carry Gson annotations, while confPassword has none and exists only for form
 * checks.
 */
package com.velbezo.login.model;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.regex.Pattern;

public class User extends BaseObservable {


    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("password")
    private String password;

    private String confPassword;

    /**
     * The two lookaheads need at least one digit and one letter somewhere, and the leading and
     * trailing wildcards let other characters sit around them. For example "abc123" matches and
     * "abcdef" does not. password must be non-null here.
     */
    public boolean isPasswordAlphaNum() {
        String pattern = "^.*(?=.*\\d)(?=.*[a-zA-Z])([a-zA-Z0-9]).*$";
        Pattern pat = Pattern.compile(pattern);
        return pat.matcher(password).matches();
    }

    public User(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }

    public User() {
    }

    public String getConfPassword() {
        return confPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public boolean isConfPasswordEmpty() {
        return confPassword == null || confPassword.length() == 0;
    }

    /**
     * Invalid when empty, when its trimmed length is under 8 or over 20, or when it differs from
     * password. Trimming applies only to the length test, so "abcd1234 " against "abcd1234" is
     * still a mismatch.
     */
    public boolean isConfPasswordInValid() {
        return TextUtils.isEmpty(confPassword) || confPassword.trim().length() < 8
                || confPassword.trim().length() > 20 || !password.equals(confPassword);
    }

    public boolean isEmailEmpty() {
        return email == null || email.length() == 0;
    }

    public boolean isEmailInValid() {
        return TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean isNameEmpty() {
        return name == null || name.length() == 0;
    }

    public boolean isNameInValid() {
        // Leading and trailing spaces are ignored, so "  a " trims to "a" and is invalid.
        return TextUtils.isEmpty(name) || name.trim().length() < 2;
    }

    public boolean isPasswordEmpty() {
        return password == null || password.length() == 0;
    }

    /**
     * Only letters and digits are allowed, with a length of 8 to 20. "abc12345" passes, while
     * "abc_1234" fails on the pattern.
     */
    public boolean isPasswordInValid() {
        String pattern = "^[a-zA-Z0-9]*$";
        Pattern pat = Pattern.compile(pattern);
        return TextUtils.isEmpty(password) || !pat.matcher(password).matches()
                || password.trim().length() < 8 || password.trim().length() > 20;
    }

    /**
     * There is no upper bound here, so a 25-character alphanumeric password passes this check but
     * fails isPasswordInValid.
     */
    public boolean isPasswordValid() {
        String pattern = "^[a-zA-Z0-9]*$";
        Pattern pat = Pattern.compile(pattern);
        if (pat.matcher(password).matches() && password.trim().length() >= 8) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPasswordlengthOk() {
        return password != null && password.length() >= 8;
    }

    public void setConfPassword(String confPassword) {
        this.confPassword = confPassword;
        notifyPropertyChanged(5);
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(7);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(15);
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(16);
    }
}
