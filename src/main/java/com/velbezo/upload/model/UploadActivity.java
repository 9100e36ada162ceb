/*
 * Activity base that starts and binds an upload service for an UploadRequestData, then hands the
 * bound service this activity's handler, observable state holders and callback. Both
 * startUploadService overloads store their arguments in fields first, because onServiceConnected
 * runs later and reads those fields to wire up the service. Because the service is both started
 * and bound, unbinding in onDestroy does not by itself stop it. isBound records whether
 * unbindService still has to be called.
 */
package com.velbezo.upload.model;

import app.velbezo.transfer.UploadCallback;
import app.ui.HeaderBackActivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.upload.UploadService;
import com.velbezo.upload.response.SessionResponse;
import com.velbezo.upload.response.UploadResponse;

public class UploadActivity extends HeaderBackActivity {

	private UploadCallback uploadListener;
	private Handler handler;
	private UploadRequestData uploadRequestData;

	private ObservableInt msg;
	private ObservableBoolean isProgress;
	private MutableLiveData<UploadResponse> uploadResponse;
	private MutableLiveData<SessionResponse> sessionResponse;

	public UploadService uploadService;

	public boolean isBound = false;
	/**
	 * Runs asynchronously after bindService and passes whatever the fields hold at that moment.
	 * After the callback overload, msg, isProgress and the response holders stay null unless an
	 * earlier call set them.
	 */
	private ServiceConnection boundServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			// cast the IBinder and get the UploadService instance
			UploadService.UploadBinder binder = (UploadService.UploadBinder) iBinder;
			uploadService = binder.getService();
			uploadService.setIsProgress(isProgress);
			uploadService.setSessionResponse(sessionResponse);
			uploadService.setUploadResponse(uploadResponse);

			/* set call backs */
			uploadService.mainHandler = handler;
			uploadService.setMsg(msg);
			uploadService.callbacks = uploadListener;

			Log.d("VelbeZo  :", "on bind hand serv="+ uploadService.mainHandler +
					"   local bin" +handler);
			isBound = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			Log.d("VelbeZo  :", "on unbind");
			isBound = false;
			uploadService = null;
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Handler() binds to the current thread's Looper, and onCreate runs on the main thread, so
		// work the service posts through mainHandler runs on the UI thread.
		handler = new Handler();
		Log.d("VelbeZo  :", "on create local bin" +handler);
	}

	public void startUploadService( UploadRequestData uploadRequestData, ObservableInt msg, ObservableBoolean isProgress,
									MutableLiveData<UploadResponse> uploadResponse, MutableLiveData<SessionResponse> sessionResponse){
		this.uploadRequestData = uploadRequestData;
		this.msg = msg;
		this.isProgress = isProgress;
		this.uploadResponse = uploadResponse;
		this.sessionResponse = sessionResponse;
		Intent intent = new Intent(this, UploadService.class);
		// The request travels as a Parcelable extra under "session_request", in
		// UploadRequestData's parcel format.
		intent.putExtra("session_request", uploadRequestData);

		Log.d("VelbeZo  :", "on start serv local bin" +handler);

		startService(intent);
		// The OR keeps isBound true when an earlier bind is still active even if this bindService
		// returns false.
		isBound = bindService(intent, boundServiceConnection, Context.BIND_AUTO_CREATE) || isBound;
	}

	public void startUploadService(UploadRequestData uploadRequestData, UploadCallback callback){
		this.uploadRequestData = uploadRequestData;
		this.uploadListener = callback;
		Intent intent = new Intent(this, UploadService.class);
		intent.putExtra("session_request", uploadRequestData);

		Log.d("VelbeZo  :", "on start serv local bin" +handler);

		startService(intent);
		isBound = bindService(intent, boundServiceConnection, Context.BIND_AUTO_CREATE) || isBound;
	}

	@Override
	public void onDestroy() {
		unbindUploadService();
		super.onDestroy();
	}

	public void unbindUploadService(){
		// unbindService throws for a connection that is not bound, so the flag guards it;
		// resetting the flag makes a second call do nothing.
		if (isBound) {
			unbindService(boundServiceConnection);
			isBound = false;
		}
	}
}
