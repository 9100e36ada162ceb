// Stand-in for com.arthenica.mobileffmpeg.ExecuteCallback: apply(executionId, returnCode), called on the
// main thread when an asynchronous execution ends (0 = success, 255 = cancelled). It is the obfuscated
// a.c.a.b_2, whose a() hands on to apply().
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback extends a.c.a.b_2 {
    void apply(long executionId, int returnCode);

    @Override
    default void a(long executionId, int returnCode) {
        apply(executionId, returnCode);
    }
}
