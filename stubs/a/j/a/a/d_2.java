// Stand-in for com.theartofdev.edmodo.cropper.CropImage.ActivityResult under its obfuscated name.
package a.j.a.a;

import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;

public class d_2 extends CropImage.ActivityResult {
    public d_2(Uri uri, Exception error) {
        super(uri, error);
    }
}
