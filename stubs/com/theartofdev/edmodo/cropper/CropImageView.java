// Stand-in for the old Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper), which no registry
// serves: only the nested types the code uses. The cropping itself is done by com.canhub.cropper (see CropImage).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }

    /** The result of a crop: the cropped image's uri, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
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
}
