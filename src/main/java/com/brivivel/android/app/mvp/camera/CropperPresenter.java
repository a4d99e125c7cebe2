package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * The crop of a taken or picked picture: shows it, asks the view for a crop no larger than the
 * upload size, and saves the result as a JPEG file.
 */
public interface CropperPresenter extends Presenter<CropperPresenter.View> {

    /**
     * The picture to crop; replaceFile tells that the file is the app's own camera shot, which the
     * saved crop takes the place of.
     */
    void init(Uri imageUri, boolean replaceFile);

    void cropImage();

    void saveImage(CropImageView.CropResult result);

    interface View {

        /**
         * Called once the picture has been found readable.
         */
        void onImageDisplay(Uri imageUri);

        /**
         * Asks for the crop, scaled down to fit inside imageSize by imageSize.
         */
        void onImageCrop(int imageSize);

        /**
         * The absolute path of the saved JPEG.
         */
        void onImageSaved(String imagePath);

        /**
         * Called when the picture cannot be opened or decoded.
         */
        void onFormatNotSupported();

        void onImageSaveError();
    }
}
