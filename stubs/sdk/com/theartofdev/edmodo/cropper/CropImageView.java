// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served):
// only the option enums the app passes to CropImage.activity(...); there is no crop view.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    /** Shape of the crop window. */
    public enum CropShape {
        /**
         * The library's CropShape also has OVAL.
         */
        RECTANGLE
    }

    /** When the crop guidelines show. */
    public enum Guidelines {
        ON
    }
}
