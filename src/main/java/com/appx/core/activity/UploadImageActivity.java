/*
 * Gets an image from the gallery or a new camera shot, asking for the needed permission first, and
 * returns the cropped result to the caller. onCreate registers four launchers. Each gets an
 * UploadImageResultCallback with its own number, so one callback class handles the permission
 * answers, the photo and the picked image. A camera shot is written to a cache file whose path is
 * kept in takePhotoPath. The crop screen answers through onActivityResult, which shows the image,
 * sets it as this activity's result and finishes.
 */
package com.appx.core.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.life.timecourses.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.base.BaseActivity;
import app.common.ValuePair;
import app.listeners.UploadImageResultCallback;
import app.utils.AppUtils;

/**
 * Picks an image from the gallery or the camera, has it cropped (CropImage) and returns it (the result's data is its
 * Uri). The launchers' results go through UploadImageResultCallback.
 */
public class UploadImageActivity extends BaseActivity {
    public ActivityResultLauncher<String> storagePermission, cameraPermission;
    public ActivityResultLauncher<Uri> takePhoto;
    public ActivityResultLauncher<Intent> pickImage;
    /**
     * Path of the cache file the camera writes to; it is set just before takePhoto launches, so a
     * callback can find the file afterwards.
     */
    public String takePhotoPath;
    public Uri imageUri;
    /**
     * The longest side, in pixels, that scaleBitmap allows.
     */
    public int targetSize = 1024;
    public ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image);
        preview = findViewById(R.id.upload_preview);
        // Registered in onCreate, before the activity starts, as the result API requires; the
        // numbers 0, 2, 3 and 4 are the only thing that tells the four callbacks apart.
        storagePermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new UploadImageResultCallback(this, 0));
        cameraPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new UploadImageResultCallback(this, 2));
        takePhoto = registerForActivityResult(new ActivityResultContracts.TakePicture(), new UploadImageResultCallback(this, 3));
        pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UploadImageResultCallback(this, 4));
        findViewById(R.id.upload_gallery).setOnClickListener(v -> {
            // With read access the gallery picker opens directly; otherwise the permission request
            // goes out and its answer reaches the callback numbered 0.
            if (granted("android.permission.READ_EXTERNAL_STORAGE")) pickImage.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
            else storagePermission.launch("android.permission.READ_EXTERNAL_STORAGE");
        });
        findViewById(R.id.upload_camera).setOnClickListener(v -> {
            if (!AppUtils.hasCameraPermission(this)) cameraPermission.launch("android.permission.CAMERA");
            else {
                // A timestamped name gives each shot its own cache file, so an earlier photo is
                // not overwritten.
                File photo = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                takePhotoPath = photo.getPath();
                // The camera app gets a content Uri from the FileProvider whose authority is the
                // package name plus ".provider"; getUriForFile throws if no such provider covers
                // the cache directory.
                takePhoto.launch(FileProvider.getUriForFile(this, getPackageName() + ".provider", photo));
            }
        });
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** The bitmap shrunk to fit targetSize on its longer side (null for null). */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The scale is capped at 1, so small images are never enlarged; for example, 4000x3000
        // with targetSize 1024 gives 1024/4000 = 0.256, which yields 1024x768.
        float scale = Math.min(1f, (float) targetSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Each side is kept at least 1 pixel, because createScaledBitmap rejects a zero width or
        // height.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** The image encoded (AppUtils.bitmapToString) and the bitmap fitted to size; the last two are a Kotlin default-argument call's leftovers. */
    public static ValuePair processBitmap(UploadImageActivity activity, Bitmap bitmap, int size, Object unused, int defaults) {
        // The size, unused and defaults arguments play no part; the fit always uses the activity's
        // targetSize.
        Bitmap fitted = activity.scaleBitmap(bitmap);
        return new ValuePair(AppUtils.bitmapToString(fitted), fitted);
    }

    /** The bitmap written to the cache as a JPEG, for the cropper. */
    public Uri getImageUri(Bitmap bitmap) throws IOException {
        File file = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as a JPEG at quality 90; try-with-resources closes the stream even if
            // compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The cropped image: shown, and returned to the caller. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the crop screen is handled; cancels and other request
        // codes return here.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE || resultCode != RESULT_OK) return;
        Uri cropped = CropImage.getActivityResult(data).getUri();
        preview.setImageURI(cropped);
        setResult(RESULT_OK, new Intent().setData(cropped));
        finish();
    }
}
