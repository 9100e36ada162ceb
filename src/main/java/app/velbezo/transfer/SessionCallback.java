package app.velbezo.transfer;

import com.velbezo.upload.UploadService;
import com.velbezo.upload.response.SessionResponse;

/**
 * Hands the session answer to the bound screen: success or error by isSuccessful().
 */
public class SessionCallback implements Runnable {
    public final UploadService service;
    public final SessionResponse response;

    public SessionCallback(UploadService service, SessionResponse response) {
        this.service = service;
        this.response = response;
    }

    @Override
    public void run() {
        if (service.sessionResponse != null) {
            service.sessionResponse.setValue(response);
        }
        if (service.callbacks == null) {
            return;
        }
        if (response.isSuccessful()) {
            service.callbacks.onSessionSuccess(response);
        } else {
            service.callbacks.onSessionError(response);
        }
    }
}
