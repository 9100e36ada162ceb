/*
 * Adds a file string to the session request fields and extends the parent's parcel format, writing
 * the parent's fields first and the file last.
 */
package com.velbezo.upload.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadRequestData extends SessionRequestBody implements Parcelable{
	private String file;

	public static final Creator<UploadRequestData> CREATOR = new Creator<UploadRequestData>() {
		@Override
		public UploadRequestData createFromParcel(Parcel in) {
			return new UploadRequestData(in);
		}

		@Override
		public UploadRequestData[] newArray(int size) {
			return new UploadRequestData[size];
		}
	};

	public UploadRequestData(){}

	public UploadRequestData(Parcel parcel){
		// super consumes the parent fields first, so file has to be read after them to match the
		// order in writeToParcel.
		super(parcel);
		file = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(file);
	}

	public String getFile() {
		return file;
	}

	public void setFile(String image) {
		this.file = image;
	}
}
