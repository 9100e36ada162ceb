package com.velbezo.upload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Session object carried in the "session" field of a SessionResponse.
 */
public class HSSession {

	@Expose
	@SerializedName("sessionId")
	private String sessionId;
	/**
	 * podcastId is a String here, while SessionRequestBody sends it as a Long.
	 */
	@Expose
	@SerializedName("podcastId")
	private String podcastId;
	/**
	 * episodeId is typed Object, so Gson keeps whatever JSON type arrives, and a number becomes a
	 * Double by default. Callers must check the type before casting.
	 */
	@Expose
	@SerializedName("episodeId")
	private Object episodeId;
	@Expose
	@SerializedName("uploadType")
	private String uploadType;
	@Expose
	@SerializedName("mimeType")
	private String mimeType;
	@Expose
	@SerializedName("status")
	private String status;
	/**
	 * progress is a Long here but an Integer in UploadResponse. It is null when the key is absent.
	 */
	@Expose
	@SerializedName("progress")
	private Long progress;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public HSSession() {
	}

	/**
	 * The no-argument constructor is the one Gson uses. This one sets every field directly.
	 */
	public HSSession(String sessionId, String podcastId,
			Object episodeId, String uploadType,
			String mimeType, String status, Long progress) {
		super();
		this.sessionId = sessionId;
		this.podcastId = podcastId;
		this.episodeId = episodeId;
		this.uploadType = uploadType;
		this.mimeType = mimeType;
		this.status = status;
		this.progress = progress;
	}

	/**
	 * 
	 * @return The episodeId
	 */
	public Object getEpisodeId() {
		return episodeId;
	}

	/**
	 * 
	 * @param episodeId
	 *            The episodeId
	 */
	public void setEpisodeId(Object episodeId) {
		this.episodeId = episodeId;
	}

	/**
	 * 
	 * @return The mimeType
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * 
	 * @param mimeType
	 *            The mimeType
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * 
	 * @return The podcastId
	 */
	public String getPodcastId() {
		return podcastId;
	}

	/**
	 * 
	 * @param podcastId
	 *            The podcastId
	 */
	public void setPodcastId(String podcastId) {
		this.podcastId = podcastId;
	}

	/**
	 * 
	 * @return The progress
	 */
	public Long getProgress() {
		return progress;
	}

	/**
	 * 
	 * @param progress
	 *            The progress
	 */
	public void setProgress(Long progress) {
		this.progress = progress;
	}

	/**
	 * 
	 * @return The sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * 
	 * @param sessionId
	 *            The sessionId
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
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
	 * @return The uploadType
	 */
	public String getUploadType() {
		return uploadType;
	}

	/**
	 * 
	 * @param uploadType
	 *            The uploadType
	 */
	public void setUploadType(String uploadType) {
		this.uploadType = uploadType;
	}

}
