// Stand-in for the Android Image Cropper library, which no registry serves: it takes the whole picture.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {

    /**
     * The library also has OFF and ON_TOUCH.
     */
    public enum Guidelines {
        ON
    }

    public static final class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image. */
        public Uri getUri() {
            return uri;
        }

        /** The error of a failed crop. */
        public Exception getError() {
            return error;
        }
    }
}
