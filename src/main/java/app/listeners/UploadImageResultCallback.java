/*
 * Handles every result returned to UploadImageActivity: storage and camera permission answers, a
 * finished camera capture, and a picked image. Both image paths follow the same pipeline: load a
 * bitmap, scale it with scaleBitmap, pass it to processBitmap with the activity's targetSize, then
 * open the cropper on a URI for the processed bitmap. If building that URI or crop intent throws,
 * the cropper opens on the untouched source instead. Any Throwable escaping a branch, checked
 * exceptions from image loading included, is rethrown as is through rethrow.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.appx.core.activity.UploadImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.Objects;

import app.common.ValuePair;
import app.logging.Logger;
import app.utils.AppUtils;

/**
 * One callback class serves several launchers of UploadImageActivity, and caseId picks the branch.
 * Cases 0 to 3 expect obj to be a Boolean, and any other value expects an
 * androidx.activity.result.ActivityResult. A wrong pairing fails with ClassCastException.
 */
public final class UploadImageResultCallback implements ActivityResultCallback {
    /**
     * Never changed after construction, so one instance always handles the same kind of result.
     */
    public final int caseId;
    public final UploadImageActivity activity;

    public UploadImageResultCallback(UploadImageActivity activity, int caseId) {
        this.caseId = caseId;
        switch (caseId) {
            default:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            switch (caseId) {
                case 0: {
                    final UploadImageActivity activity = this.activity;
                    final Boolean granted = (Boolean) obj;
                    // A storage answer also triggers the camera permission request whenever the
                    // camera is not yet allowed, whatever the storage answer was. Both the request
                    // and the denial toast can therefore happen on the same result.
                    if (!AppUtils.hasCameraPermission(activity)) {
                        ActivityResultLauncher<String> cameraPermission = activity.cameraPermission;
                        cameraPermission.launch("android.permission.CAMERA", null);
                    }
                    if (!granted) {
                        Toast.makeText(activity, "Need Storage Permission to upload images", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 1: {
                    final UploadImageActivity activity = this.activity;
                    final Boolean granted = (Boolean) obj;
                    if (!AppUtils.hasCameraPermission(activity)) {
                        ActivityResultLauncher<String> cameraPermission = activity.cameraPermission;
                        cameraPermission.launch("android.permission.CAMERA", null);
                    }
                    if (!granted) {
                        Toast.makeText(activity, "Need Storage Permission to upload images", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 2: {
                    final UploadImageActivity activity = this.activity;
                    final Boolean granted = (Boolean) obj;
                    // Only a denial is acted on; a grant needs nothing further here.
                    if (!granted) {
                        Toast.makeText(activity, "Need Camera Permission to upload images", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 3: {
                    final UploadImageActivity activity = this.activity;
                    final Boolean success = (Boolean) obj;
                    if (success) {
                        // The photo is read back from takePhotoPath, so the capture must have been
                        // started with that path already set.
                        Bitmap bitmap = BitmapFactory.decodeFile(activity.takePhotoPath);
                        Bitmap scaled = activity.scaleBitmap(bitmap);
                        // If scaling yields null, this throws NullPointerException outside the
                        // inner try, so no crop opens and the error leaves through the outer
                        // catch.
                        Objects.requireNonNull(scaled);
                        ValuePair processed = UploadImageActivity.processBitmap(activity, scaled, activity.targetSize, null, 4);
                        try {
                            // The second element of the pair returned by processBitmap is the
                            // bitmap the crop starts from.
                            com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder builder = com.theartofdev.edmodo.cropper.CropImage.activity(activity.getImageUri((Bitmap) processed.second));
                            builder.setMultiTouchEnabled(true);
                            builder.setGuidelines(CropImageView.Guidelines.ON);
                            Intent cropIntent = builder.getIntent(activity);
                            activity.startActivityForResult(cropIntent, com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                        } catch (Exception e) {
                            // The fallback crops the original file at takePhotoPath instead of the
                            // processed bitmap, and logs a message.
                            com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder builder = com.theartofdev.edmodo.cropper.CropImage.activity(Uri.fromFile(new File(activity.takePhotoPath)));
                            builder.setMultiTouchEnabled(true);
                            builder.setGuidelines(CropImageView.Guidelines.ON);
                            Intent cropIntent = builder.getIntent(activity);
                            activity.startActivityForResult(cropIntent, com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                            Logger.log("Empty Input Stream");
                        }
                    } else
                        Toast.makeText(activity, "Failed to take a photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                default: {
                    final UploadImageActivity activity = this.activity;
                    final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                    Intent data = result.getData();
                    // A result with no Intent ends the callback silently; the toast appears only
                    // when an Intent arrived without a URI.
                    if (data != null) {
                        // The picked URI is stored on the activity before the null check, so the
                        // activity's URI is also null on that path.
                        activity.imageUri = data.getData();
                        if (activity.imageUri != null) {
                            ContentResolver contentResolver = activity.getContentResolver();
                            Uri uri = activity.imageUri;
                            Objects.requireNonNull(uri);
                            // Any exception from loading, such as an unreadable URI, is outside
                            // the inner try and therefore gets no crop fallback.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                            Bitmap scaled = activity.scaleBitmap(bitmap);
                            Objects.requireNonNull(scaled);
                            ValuePair processed = UploadImageActivity.processBitmap(activity, scaled, activity.targetSize, null, 4);
                            try {
                                com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder builder = com.theartofdev.edmodo.cropper.CropImage.activity(activity.getImageUri((Bitmap) processed.second));
                                builder.setMultiTouchEnabled(true);
                                builder.setGuidelines(CropImageView.Guidelines.ON);
                                Intent cropIntent = builder.getIntent(activity);
                                activity.startActivityForResult(cropIntent, com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                            } catch (Exception e) {
                                // The fallback crops the picked image itself, skipping the scaled
                                // and processed copy.
                                com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder builder = com.theartofdev.edmodo.cropper.CropImage.activity(activity.imageUri);
                                builder.setMultiTouchEnabled(true);
                                builder.setGuidelines(CropImageView.Guidelines.ON);
                                Intent cropIntent = builder.getIntent(activity);
                                activity.startActivityForResult(cropIntent, com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                            }
                        } else
                            Toast.makeText(activity, "Failed to get the photo", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Written as a throw so the method visibly ends here; rethrow itself always throws and
            // never returns a value.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked at run
        // time, so the original Throwable leaves unchanged without being declared or wrapped.
        throw (T) thrown;
    }
}
