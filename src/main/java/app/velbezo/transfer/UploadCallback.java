package app.velbezo.transfer;

import com.velbezo.upload.response.SessionResponse;
import com.velbezo.upload.response.UploadResponse;

/**
 * What a screen hears from UploadService, on the main thread: the session answer, each chunk's
 * progress, and the end of the upload.
 */
public interface UploadCallback {
    void onSessionSuccess(SessionResponse sessionResponse);

    void onSessionError(SessionResponse sessionResponse);

    void onUploadProgress(UploadResponse uploadResponse);

    void onUploadSuccess(UploadResponse uploadResponse);

    void onUploadError(UploadResponse uploadResponse);
}
