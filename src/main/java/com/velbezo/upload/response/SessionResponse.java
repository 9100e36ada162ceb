/*
 * Wraps the session object that the server returns under the "session" key. uploadRequestData has
 * no @Expose or serialized name, so a Gson that maps only exposed fields skips it, and it is
 * filled only through its setter so a response can carry the request it answers.
 */
package com.velbezo.upload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.upload.model.UploadRequestData;

public class SessionResponse extends BaseResponse {

	@Expose
	@SerializedName("session")
	private HSSession session;
	private UploadRequestData uploadRequestData;

	public SessionResponse(){}

	public SessionResponse(HSSession session) {
		super();
		this.session = session;
	}

	/**
	 * 
	 * @return The session
	 */
	public HSSession getSession() {
		return session;
	}

	/**
	 * 
	 * @param session
	 *            The session
	 */
	public void setSession(HSSession session) {
		this.session = session;
	}

	public UploadRequestData getUploadRequestData() {
		return uploadRequestData;
	}

	public void setUploadRequestData(UploadRequestData uploadRequestData) {
		this.uploadRequestData = uploadRequestData;
	}
}
