package com.velbezo.upload.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Nested "info" object of an UploadResponse.
 */
public class Info {
	/**
	 * All fields are boxed and stay null when their key is missing from the JSON. Unboxing a
	 * getter's result can therefore throw NullPointerException.
	 */
	@Expose
	@SerializedName("uploadComplete")
	private Boolean uploadComplete;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("chunk")
	private Integer chunk;
	/**
	 * size is an Integer, so it holds at most 2147483647. A larger JSON number fails parsing.
	 */
	@Expose
	@SerializedName("size")
	private Integer size;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Info() {
	}

	public Info(Boolean uploadComplete, String name, Integer chunk,
			Integer size) {
		super();
		this.uploadComplete = uploadComplete;
		this.name = name;
		this.chunk = chunk;
		this.size = size;
	}

	/**
	 * 
	 * @return The chunk
	 */
	public Integer getChunk() {
		return chunk;
	}

	/**
	 * 
	 * @param chunk
	 *            The chunk
	 */
	public void setChunk(Integer chunk) {
		this.chunk = chunk;
	}

	/**
	 * 
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return The size
	 */
	public Integer getSize() {
		return size;
	}

	/**
	 * 
	 * @param size
	 *            The size
	 */
	public void setSize(Integer size) {
		this.size = size;
	}

	/**
	 * 
	 * @return The uploadComplete
	 */
	public Boolean getUploadComplete() {
		return uploadComplete;
	}

	/**
	 * 
	 * @param uploadComplete
	 *            The uploadComplete
	 */
	public void setUploadComplete(Boolean uploadComplete) {
		this.uploadComplete = uploadComplete;
	}

}
