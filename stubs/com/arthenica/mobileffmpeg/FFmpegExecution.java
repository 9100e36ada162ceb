// Stand-in for com.arthenica.mobileffmpeg.FFmpegExecution: one running asynchronous execution.
package com.arthenica.mobileffmpeg;

public class FFmpegExecution {
    public final long executionId;
    public final String command;

    public FFmpegExecution(long executionId, String[] arguments) {
        this.executionId = executionId;
        this.command = String.join(" ", arguments);
    }
}
