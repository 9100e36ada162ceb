// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity: without a source it lets the user
// pick an image (request 200), cuts the largest centred part of the asked aspect ratio from it,
// saves that as a JPEG in the cache folder and returns it as CropImage.ActivityResult
// ("CROP_IMAGE_EXTRA_RESULT"); 204 with the error when the image can't be read.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        options = bundle != null ? (CropImageOptions) bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        Uri source = bundle != null ? (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE") : null;
        if (savedInstanceState != null) {
            return;
        }
        if (source != null) {
            crop(source);
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            crop(data.getData());
        } else if (requestCode == 200) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void crop(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + source);
            }
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            if (options.j) {
                if ((long) width * options.p > (long) height * options.o) {
                    width = height * options.o / options.p;
                } else {
                    height = width * options.p / options.o;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new a.j.a.a.d_2(Uri.fromFile(file), null)));
        } catch (IOException | RuntimeException e) {
            setResult(204, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new a.j.a.a.d_2(null, e)));
        }
        finish();
    }
}
