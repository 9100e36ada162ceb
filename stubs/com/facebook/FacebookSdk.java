// Stand-in for com.facebook.FacebookSdk (obfuscated fields): j is the debug flag, b the set of
// enabled logging behaviours. Only stored.
package com.facebook;

import java.util.HashSet;

public final class FacebookSdk {

    public static volatile boolean j;
    public static final HashSet<LoggingBehavior> b = new HashSet<>();
}
