// Stand-in for com.theartofdev.edmodo.cropper.CropImageView, for its result type only: b_2 is
// CropResult, d the cropped image's uri, e the error.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public static class b_2 {
        public final Uri d;
        public final Exception e;

        public b_2(Uri uri, Exception error) {
            d = uri;
            e = error;
        }

        public Uri getUri() {
            return d;
        }

        public Exception getError() {
            return e;
        }
    }
}
