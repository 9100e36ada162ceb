package app.velbezo.transfer;

import com.velbezo.upload.UploadService;
import com.velbezo.upload.response.UploadResponse;

/**
 * Ends an upload on the screen: the progress flag goes off, then success or error by
 * isSuccessful().
 */
public class UploadFinishedCallback implements Runnable {
    public final UploadService service;
    public final UploadResponse response;

    public UploadFinishedCallback(UploadService service, UploadResponse response) {
        this.service = service;
        this.response = response;
    }

    @Override
    public void run() {
        if (service.isProgress != null) {
            service.isProgress.set(false);
        }
        if (service.uploadResponse != null) {
            service.uploadResponse.setValue(response);
        }
        if (service.callbacks == null) {
            return;
        }
        if (response.isSuccessful()) {
            service.callbacks.onUploadSuccess(response);
        } else {
            service.callbacks.onUploadError(response);
        }
    }
}
