/*
 * Holds the server's reply to an upload: an OK code, a completion flag, status, progress and
 * nested chunk Info, all mapped by Gson. uploadRequestData has no @Expose, so it holds the
 * originating request attached in code through its setter when Gson maps only exposed fields.
 */
package com.velbezo.upload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.velbezo.network.response.BaseResponse;
import com.velbezo.upload.model.UploadRequestData;

public class UploadResponse extends BaseResponse {

	/**
	 * The JSON key is the upper-case "OK", so the serialized name is needed to map it onto the
	 * field oK.
	 */
	@Expose
	@SerializedName("OK")
	private Integer oK;
	/**
	 * A primitive boolean, so a reply without this key leaves it false, while the Integer fields
	 * stay null in the same case.
	 */
	@Expose
	@SerializedName("uploadComplete")
	private boolean uploadComplete;
	@Expose
	@SerializedName("status")
	private String status;
	@Expose
	@SerializedName("progress")
	private Integer progress;
	@Expose
	@SerializedName("info")
	private Info info;

	private UploadRequestData uploadRequestData;

	public UploadResponse(){}

	public UploadResponse(Integer oK, boolean uploadComplete, String status,
			Integer progress, Info info) {
		super();
		this.oK = oK;
		this.uploadComplete = uploadComplete;
		this.status = status;
		this.progress = progress;
		this.info = info;
	}

	/**
	 * 
	 * @return The info
	 */
	public Info getInfo() {
		return info;
	}

	/**
	 * 
	 * @param info
	 *            The info
	 */
	public void setInfo(Info info) {
		this.info = info;
	}

	/**
	 * 
	 * @return The oK
	 */
	public Integer getOK() {
		return oK;
	}

	/**
	 * 
	 * @param oK
	 *            The OK
	 */
	public void setOK(Integer oK) {
		this.oK = oK;
	}

	public UploadRequestData getUploadRequestData() {
		return uploadRequestData;
	}

	public void setUploadRequestData(UploadRequestData uploadRequestData) {
		this.uploadRequestData = uploadRequestData;
	}


	/**
	 * 
	 * @return The progress
	 */
	public Integer getProgress() {
		return progress;
	}

	/**
	 * 
	 * @param progress
	 *            The progress
	 */
	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	/**
	 * 
	 * @return The status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 
	 * @return The uploadComplete
	 */
	public boolean getUploadComplete() {
		return uploadComplete;
	}

	/**
	 * 
	 * @param uploadComplete
	 *            The uploadComplete
	 */
	public void setUploadComplete(boolean uploadComplete) {
		this.uploadComplete = uploadComplete;
	}

}
