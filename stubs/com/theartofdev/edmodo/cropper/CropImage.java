// Stand-in for the old Android Image Cropper's CropImage (com.theartofdev.edmodo.cropper), which no registry serves.
// It hands on to com.canhub.cropper (android-image-cropper, in the build): start() opens canhub's crop activity
// (with no image given, it lets the person pick one from the gallery or the camera) and getActivityResult() reads
// canhub's result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = com.canhub.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The crop result carried by the crop activity's result intent, or null when there is none (e.g. cancelled). */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        com.canhub.cropper.CropImage.ActivityResult result = data == null ? null
                : data.getParcelableExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT);
        return result == null ? null : new CropImageView.CropResult(result.getUriContent(), result.getError());
    }

    public static final class ActivityBuilder {
        private final CropImageOptions options = new CropImageOptions();

        ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = com.canhub.cropper.CropImageView.Guidelines.valueOf(guidelines.name());
            return this;
        }

        /** Fixes the crop window to the aspect ratio x:y. */
        public ActivityBuilder setAspectRatio(int x, int y) {
            options.aspectRatioX = x;
            options.aspectRatioY = y;
            options.fixAspectRatio = true;
            return this;
        }

        /** Opens the crop activity; its result comes back with CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            Intent intent = new CropImageContract().createIntent(activity, new CropImageContractOptions(null, options));
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
