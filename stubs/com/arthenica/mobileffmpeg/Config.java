// Stand-in for com.arthenica.mobileffmpeg.Config: b() = getLastCommandOutput, the console output of the
// execution that ended last.
package com.arthenica.mobileffmpeg;

public class Config {
    static volatile String lastCommandOutput = "";

    public static String b() {
        return lastCommandOutput;
    }
}
