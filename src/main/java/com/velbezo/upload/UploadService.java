package com.velbezo.upload;

import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.network.api.ApiService;
import app.di.DaggerAppComponent;
import app.velbezo.transfer.ChunkProgressCallback;
import app.velbezo.transfer.SessionCallback;
import app.velbezo.transfer.UploadCallback;
import app.velbezo.transfer.UploadFinishedCallback;
import app.util.FileNameUtils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velbezo.common.HHSApplication;
import com.velbezo.network.response.ApiResponseError;
import com.velbezo.network.response.BaseResponse;
import com.velbezo.upload.model.UploadRequestData;
import com.velbezo.upload.response.HSSession;
import com.velbezo.upload.response.SessionResponse;
import com.velbezo.upload.response.UploadResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Opens an upload session, then sends the file in 2 MB multipart chunks. Results are posted to
 * mainHandler.
 */
public class UploadService extends Service {

    public final IBinder binder = new UploadBinder();

    private int runningUploads;
    private int lastStartId;


    public static final int DEFAULT_FLAGS = 0;
    public UploadCallback callbacks;
    /**
     * Must be set before a start command arrives, because the worker thread posts to it without a
     * null check.
     */
    public Handler mainHandler;

    public ApiService apiService;

    // Optional observers the binding activity hands over (UploadActivity); any may stay null.
    public ObservableBoolean isProgress;
    public ObservableInt msg;
    public MutableLiveData<SessionResponse> sessionResponse;
    public MutableLiveData<UploadResponse> uploadResponse;


    public UploadService() {
    }

    private void finishUpload() {
        synchronized (this) {
            runningUploads--;
            if (runningUploads == 0) {
                stopSelf(lastStartId);
            }
        }
    }


    /**
     * Returns null for anything but an HttpException, or for a body that is not BaseResponse JSON.
     * Reading the error body consumes it, so it can be read only once.
     */
    public final ApiResponseError extractError(Throwable throwable) {
        try {
            HttpException exception = (HttpException) throwable;
            String errorString = exception.response().errorBody().string();
            Gson gson = new GsonBuilder().create();
            BaseResponse baseResponse = gson.fromJson(errorString, BaseResponse.class);
            baseResponse.setCode(exception.code());
            return baseResponse.getError();
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * @param chunkNumber - Start at 0
     */
    public UploadResponse uploadChunk(HSSession session, UploadRequestData request, int chunkNumber, int totalChunks, byte[] chunk) {
        Log.d("VelbeZo  :", "upload chunk" + "=" + chunkNumber + "   total chunk=" + totalChunks);
        MediaType textType = MediaType.parse("text/plain");
        MediaType mediaType = MediaType.parse(request.getMimeType());
        String fileName = FileNameUtils.getFileName(request.getFile());

        RequestBody bodyPart = RequestBody.create(mediaType, chunk);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, bodyPart);
        Log.d("VelbeZo  :", "upload chunk" + "=" + chunkNumber + "   total chunk=" + totalChunks + "   file=" + fileName);
        RequestBody podcastId = RequestBody.create(textType, session.getPodcastId());
        RequestBody uploadType = RequestBody.create(textType, session.getUploadType());
        RequestBody audioName = RequestBody.create(textType, fileName);

        UploadResponse uploadResponse = null;
        Call<UploadResponse> retrofitCall = apiService.uploadChunk(session.getSessionId(), part, audioName, podcastId, uploadType, chunkNumber, totalChunks);
        try {
            Response<UploadResponse> response = retrofitCall.execute();
            if (response.isSuccessful()) {
                uploadResponse = response.body();
            } else if (response.errorBody() != null) {
                Throwable throwable = new HttpException(response);
                uploadResponse = new UploadResponse();
                uploadResponse.setSuccessful(false);
                uploadResponse.setThrowable(throwable);
                uploadResponse.setCode(response.code());
                uploadResponse.setError(extractError(throwable));
            }
        } catch (IOException e) {
            Throwable throwable = e;
            UploadResponse errorResponse = new UploadResponse();

            errorResponse.setSuccessful(false);
            errorResponse.setThrowable(throwable);
            uploadResponse = errorResponse;

        }

        return uploadResponse;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        apiService = ((DaggerAppComponent) HHSApplication.appGraph).apiServiceProvider.get();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        synchronized (this) {
            runningUploads++;
            lastStartId = startId;
        }
        // execute() blocks, so the session request and every chunk run on a new thread for each
        // start command.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UploadRequestData request = null;
                Log.d("VelbeZo  :", "session intent" + "=" + intent);
                if (intent == null) {
                    finishUpload();
                    return;
                }
                request = intent.getParcelableExtra("session_request");
                Call<SessionResponse> sessionCall = apiService.startUpload(request);
                SessionResponse response = null;
                try {
                    Response retrofitResponse = sessionCall.execute();
                    if (retrofitResponse.isSuccessful()) {
                        response = (SessionResponse) retrofitResponse.body();
                    } else if (retrofitResponse.errorBody() != null) {

                        Throwable throwable = new HttpException(retrofitResponse);
                        response = new SessionResponse();
                        response.setSuccessful(false);
                        response.setThrowable(throwable);
                        response.setCode(retrofitResponse.code());
                        response.setError(extractError(throwable));


                    }
                } catch (IOException e) {
                    response = new SessionResponse();
                    response.setSuccessful(false);
                    response.setThrowable(e);
                }


                response.setUploadRequestData(request);
                Log.d("VelbeZo  :", "on post  handler" + "=" + mainHandler);

                // The session result is posted before any chunk is sent, whether it succeeded or
                // failed.
                mainHandler.post(new SessionCallback(UploadService.this, response));
                if (response.isSuccessful()) {
                    // This return skips the upload, so the service is released before it.
                    if (response.getSession() == null || response.getSession().getSessionId() == null) {
                        finishUpload();
                        return;
                    }

                    HSSession session = response.getSession();

                    File f = null;
                    int fullChunks = 0;
                    int totalChunks = 0;
                    int leftOverChunkSize = 0;


                    if (f == null) {
                        f = new File(request.getFile());

                        Log.d("VelbeZo  :", "  file size=" + f.length());
                        // Files are sent in 2 MB chunks, plus one smaller chunk for the remainder
                        fullChunks = (int) (f.length() / (1024 * 1024 * 2));
                        // Example: a 5,242,880-byte file gives fullChunks 2, leftOverChunkSize
                        // 1,048,576 and totalChunks 3. An exact multiple of 2 MB adds no remainder
                        // chunk.
                        leftOverChunkSize = (int) (f.length() % (1024 * 1024 * 2));
                        totalChunks = fullChunks;
                        if (leftOverChunkSize != 0) {
                            totalChunks++;
                        }
                    }

                    UploadResponse uploadResponse = null;
                    BufferedInputStream buff = null;
                    try {
                        buff = new BufferedInputStream(new FileInputStream(f));
                        boolean uploadFailed = false;
                        for (int i = 0; i < fullChunks; i++) {
                            byte[] data = new byte[1024 * 1024 * 2];
                            long count = buff.read(data);
                            if (count == -1) {
                                break;
                            }

                            uploadResponse = uploadChunk(session, request, i, totalChunks, data);

                            // Stops at the first failed chunk and skips the remainder. The failed
                            // response then reaches UploadFinishedCallback.
                            if (!uploadResponse.isSuccessful()) {
                                uploadFailed = true;
                                break;
                            }
                            // Progress is posted only for chunks the server has not marked as
                            // finishing the upload.
                            if (!uploadResponse.getUploadComplete()) {
                                mainHandler.post(new ChunkProgressCallback(UploadService.this, uploadResponse, request));
                            }
                        }

                        if (!uploadFailed && leftOverChunkSize != 0) {
                            byte[] data = new byte[leftOverChunkSize];
                            long count = buff.read(data);
                            if (count != -1) {
                                // The remainder chunk gets index fullChunks, which is totalChunks
                                // - 1, so chunk numbers run 0 to totalChunks - 1.
                                uploadResponse = uploadChunk(session, request, fullChunks, totalChunks, data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadResponse = new UploadResponse();
                        uploadResponse.setSuccessful(false);
                        uploadResponse.setThrowable(e);
                    } finally {
                        if (buff != null) {
                            try {
                                buff.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                    if (uploadResponse == null) {
                        uploadResponse = new UploadResponse();
                        uploadResponse.setSuccessful(false);
                    }

                    uploadResponse.setUploadRequestData(request);
                    Log.d("VelbeZo  :", "on post uplaod response  handler" + "=" + mainHandler);

                    // Reports the response of the last chunk sent, or of the first chunk that
                    // failed.
                    mainHandler.post(new UploadFinishedCallback(UploadService.this, uploadResponse));

                }
                // Stops the service once no other upload thread is still running.
                finishUpload();

            }

        }).start();


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {


        super.onDestroy();
    }




    public void setIsProgress(ObservableBoolean isProgress) {
        this.isProgress = isProgress;
    }

    public void setMsg(ObservableInt msg) {
        this.msg = msg;
    }

    public void setSessionResponse(MutableLiveData<SessionResponse> sessionResponse) {
        this.sessionResponse = sessionResponse;
    }

    public void setUploadResponse(MutableLiveData<UploadResponse> uploadResponse) {
        this.uploadResponse = uploadResponse;
    }

    public class UploadBinder extends Binder {
        public UploadService getService() {
            return UploadService.this;
        }
    }

}
