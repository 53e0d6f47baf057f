// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served): only the option enums the app sets.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
