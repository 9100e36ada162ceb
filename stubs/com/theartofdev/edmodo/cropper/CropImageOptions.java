// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions: what CropImageActivity crops to.
// Obfuscated fields: j fixAspectRatio, o aspectRatioX, p aspectRatioY, n autoZoomEnabled; a() validate.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.j = in.readInt() != 0;
            options.n = in.readInt() != 0;
            options.o = in.readInt();
            options.p = in.readInt();
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    public boolean j;
    public boolean n = true;
    public int o = 1;
    public int p = 1;

    public void a() {
        if (o <= 0 || p <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(j ? 1 : 0);
        dest.writeInt(n ? 1 : 0);
        dest.writeInt(o);
        dest.writeInt(p);
    }
}
