// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions: the scopes and server
// client id a sign-in asks for. Obfuscated members: s DEFAULT_SIGN_IN, o/p/q/r the email, openid,
// games-lite and games scopes; d scopes, e account, f idTokenRequested, g serverAuthCodeRequested,
// h forceCodeForRefreshToken, i serverClientId, j hostedDomain, k extensions, l logSessionId;
// x(list) = extensions keyed by type.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final Scope n = new Scope("profile");
    public static final Scope o = new Scope("email");
    public static final Scope p = new Scope("openid");
    public static final Scope q = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games");
    public static final GoogleSignInOptions s = new GoogleSignInOptions(3, new ArrayList<>(Arrays.asList(p, n)),
            null, false, false, false, null, null, new HashMap<Integer, a.h.a.e.b.a.e.c.a_2>(), null);

    public final ArrayList<Scope> d;
    public final Account e;
    public final boolean f, g, h;
    public final String i, j, l;
    public final ArrayList<a.h.a.e.b.a.e.c.a_2> k;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, a.h.a.e.b.a.e.c.a_2> extensions, String logSessionId) {
        d = scopes;
        e = account;
        f = idTokenRequested;
        g = serverAuthCodeRequested;
        h = forceCodeForRefreshToken;
        i = serverClientId;
        j = hostedDomain;
        k = new ArrayList<>(extensions.values());
        l = logSessionId;
    }

    public static Map<Integer, a.h.a.e.b.a.e.c.a_2> x(List<a.h.a.e.b.a.e.c.a_2> extensions) {
        Map<Integer, a.h.a.e.b.a.e.c.a_2> map = new HashMap<>();
        if (extensions != null) {
            for (a.h.a.e.b.a.e.c.a_2 extension : extensions) {
                map.put(extension.a, extension);
            }
        }
        return map;
    }
}
