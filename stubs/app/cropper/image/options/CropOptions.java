// Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions under its real member names, as the
// podcast form calls it: validate() hands the values to the obfuscated fields of the base.
package app.cropper.image.options;

import com.theartofdev.edmodo.cropper.CropImageOptions;

public class CropOptions extends CropImageOptions {
    public boolean fixAspectRatio;
    public boolean autoZoomEnabled = true;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;

    public void validate() {
        j = fixAspectRatio;
        n = autoZoomEnabled;
        o = aspectRatioX;
        p = aspectRatioY;
        a();
    }
}
