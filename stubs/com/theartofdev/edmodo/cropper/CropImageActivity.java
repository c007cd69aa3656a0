// Stand-in for the Android Image Cropper library, which no registry serves: it takes the whole picture.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Asks for an image when none is given, shows it under the title, and on confirm returns it as a
 * PNG in the cache (RESULT_OK with its Uri), or 204 with the error.
 */
public class CropImageActivity extends AppCompatActivity {

    private static final int PICK_REQUEST = 1;

    private ImageView image;
    private Bitmap bitmap;
    private Exception error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getCharSequenceExtra(CropImage.EXTRA_TITLE));
        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(confirm);
        layout.addView(image);
        setContentView(layout);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_REQUEST);
        } else {
            load(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        load(data.getData());
    }

    /** Decodes the image and shows it; a failure is kept for the confirm. */
    private void load(Uri source) {
        try {
            InputStream in = getContentResolver().openInputStream(source);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("Not an image: " + source);
            }
            image.setImageBitmap(bitmap);
        } catch (Exception e) {
            error = e;
        }
    }

    private void crop() {
        try {
            if (error != null) {
                throw error;
            }
            // Unlike the library, whose screen lets the user move a crop window over the picture
            // and saves only that area, this stub shows no crop window and saves the full decoded
            // bitmap.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
