package app.velbezo.transfer;

import com.velbezo.upload.UploadService;
import com.velbezo.upload.model.UploadRequestData;
import com.velbezo.upload.response.UploadResponse;

/**
 * Reports one sent chunk: the response learns which upload it belongs to, then the screen gets
 * the progress (percent, also in msg).
 */
public class ChunkProgressCallback implements Runnable {
    public final UploadService service;
    public final UploadResponse response;
    public final UploadRequestData request;

    public ChunkProgressCallback(UploadService service, UploadResponse response, UploadRequestData request) {
        this.service = service;
        this.response = response;
        this.request = request;
    }

    @Override
    public void run() {
        response.setUploadRequestData(request);
        if (service.uploadResponse != null) {
            service.uploadResponse.setValue(response);
        }
        if (service.msg != null && response.getProgress() != null) {
            service.msg.set(response.getProgress());
        }
        if (service.callbacks != null) {
            service.callbacks.onUploadProgress(response);
        }
    }
}
