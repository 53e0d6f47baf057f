// Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper, not served): no crop UI; the picked image comes back as the result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    /** Lets the user pick an image first. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder(null);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        String error = data.getStringExtra(EXTRA_ERROR);
        // Reads separate result and error extras; the library stores a parcelled ActivityResult
        // that also holds the original image, crop rectangle and rotation.
        return new ActivityResult(data.getParcelableExtra(EXTRA_RESULT), error == null ? null : new Exception(error));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final Intent options = new Intent();

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            // Only recorded in an Intent the CropImageActivity here never reads; the library's
            // crop screen applies every option.
            options.putExtra("cropShape", cropShape.name());
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putExtra("guidelines", guidelines.name());
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.putExtra("autoZoomEnabled", autoZoomEnabled);
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            options.putExtra("multiTouchEnabled", multiTouchEnabled);
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(options).setClass(context, CropImageActivity.class);
            return source == null ? intent : intent.putExtra(EXTRA_SOURCE, source);
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    private CropImage() {
    }
}
