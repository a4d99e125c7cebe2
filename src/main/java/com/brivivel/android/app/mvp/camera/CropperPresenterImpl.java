/*
 * Checks a picture on the io scheduler, then leads the view through display, crop and save, with
 * the view calling back between the steps. init stores the uri and whether the file is the
 * camera's own shot, then reports either display or an unsupported format. cropImage asks the view
 * for a crop bounded by IMAGE_SIZE, and saveImage writes the returned bitmap as a JPEG off the
 * main thread and reports its path or an error. init and saveImage add their work to the binding's
 * subscriptions, so they must follow bindView.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.brivivel.android.app.mvp.BasePresenter;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows a picture that the bitmap decoder can read (any other is refused as an unsupported
 * format), asks for a crop no larger than IMAGE_SIZE on each side, and writes it as a JPEG: over
 * the camera's own file, or as a new file in the app's pictures folder for a picked picture.
 */
public class CropperPresenterImpl extends BasePresenter<CropperPresenter.View> implements CropperPresenter {

    /**
     * The longest side, in pixels, of a cropped picture.
     */
    static final int IMAGE_SIZE = 1024;
    /**
     * JPEG quality on the 0 to 100 scale of Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 90;

    private final Context context;

    private Uri imageUri;
    private boolean replaceFile;
    private CompositeSubscription subscriptions;

    public CropperPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void bindView(CropperPresenter.View view, CompositeSubscription subscription) {
        // Kept for init and saveImage, which add their work to it.
        subscriptions = subscription;
    }

    @Override
    public void init(Uri imageUri, boolean replaceFile) {
        this.imageUri = imageUri;
        this.replaceFile = replaceFile;
        // The check opens and reads the stream, so it runs on the io scheduler and reports on the
        // main thread.
        subscriptions.add(Observable.fromCallable(() -> isReadableImage(imageUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(readable -> withView(view -> {
                    if (readable) {
                        view.onImageDisplay(imageUri);
                    } else {
                        view.onFormatNotSupported();
                    }
                }), error -> {
                    // A read error, such as a file that can't be opened, is reported as an
                    // unsupported format, just like an unreadable picture.
                    timber.log.Timber.e(error, "can not read picture %s", imageUri);
                    withView(CropperPresenter.View::onFormatNotSupported);
                }));
    }

    @Override
    public void cropImage() {
        withView(view -> view.onImageCrop(IMAGE_SIZE));
    }

    @Override
    public void saveImage(CropImageView.CropResult result) {
        // A failed crop, or one with no bitmap, is reported as a save error and nothing is
        // written.
        if (!result.isSuccessful() || result.getBitmap() == null) {
            timber.log.Timber.e(result.getError(), "picture not cropped");
            withView(CropperPresenter.View::onImageSaveError);
            return;
        }
        final Bitmap bitmap = result.getBitmap();
        // Only the camera's own shot with a file path is overwritten, at that same path; a picked
        // picture, where replaceFile is false, gets a new file.
        final File target = replaceFile && imageUri != null && imageUri.getPath() != null
                ? new File(imageUri.getPath()) : null;
        subscriptions.add(Observable.fromCallable(() -> writeJpeg(bitmap, target))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> withView(view -> view.onImageSaved(path)),
                        error -> {
                            timber.log.Timber.e(error, "can not save cropped picture");
                            withView(CropperPresenter.View::onImageSaveError);
                        }));
    }

    private boolean isReadableImage(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header's size, not the pixels, so even a large picture is cheap to
        // check.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null; the picture then counts as unreadable.
        if (in == null) {
            return false;
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // Readable only when the decoder found a positive width and height.
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * Writes to target, or to a new file when target is null; returns the file's path.
     */
    private String writeJpeg(Bitmap bitmap, File target) throws IOException {
        File file = target;
        if (file == null) {
            File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (folder == null) {
                folder = context.getFilesDir();
            }
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("no folder for pictures: " + folder);
            }
            // A new CROP_ file named after the current time in milliseconds.
            file = new File(folder, "CROP_" + System.currentTimeMillis() + ".jpg");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // A false result from compress becomes an IOException, so saveImage reports a save
            // error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("picture not compressed");
            }
        } finally {
            out.close();
        }
        // The absolute path is what onImageSaved gets.
        return file.getAbsolutePath();
    }
}
