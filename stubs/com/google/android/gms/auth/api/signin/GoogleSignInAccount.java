// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount: the signed-in Google
// account the sign-in screen hands back (extra "googleSignInAccount"). Fields by their obfuscated
// names: d id, e idToken, f email, g displayName.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };

    public final String d, e, f, g;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        d = id;
        e = idToken;
        f = email;
        g = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(d);
        dest.writeString(e);
        dest.writeString(f);
        dest.writeString(g);
    }
}
