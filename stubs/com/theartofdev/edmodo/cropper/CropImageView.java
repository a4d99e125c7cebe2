// Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper,
// not served by any registry). It holds only the members the app calls: it shows the image and
// crops it, centred, to the set aspect ratio; it draws no crop frame and no progress bar.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {

    /** Longest side a loaded image is decoded to; larger images are subsampled. */
    private static final int MAX_DECODE_SIZE = 2048;

    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixedAspectRatio;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    /** Counts image loads, so that only the last one started is shown. */
    private int loadCount;
    private Bitmap bitmap;
    private Exception loadError;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This stand-in shows no progress bar, so the setting has no effect.
     */
    public void setShowProgressBar(boolean showProgressBar) {
    }

    /**
     * The width to height ratio of the crop; it is used once setFixedAspectRatio(true) is set.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * With a fixed ratio the crop is the largest centred area of the image with that ratio;
     * without it the crop is the whole image.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /**
     * Loads the image from the content resolver off the main thread and then shows it. A failed
     * load leaves no image; the next crop reports the failure.
     */
    public void setImageUriAsync(final Uri uri) {
        final int load = ++loadCount;
        final Context context = getContext();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                Exception error = null;
                try {
                    // This stub decodes the image as stored and does not rotate it by its EXIF
                    // orientation, unlike the library, which turns the loaded image upright.
                    loaded = decode(context, uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = loaded;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load == loadCount) {
                            bitmap = result;
                            loadError = failure;
                            setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Crops the loaded image off the main thread, scales it down to fit inside reqWidth by
     * reqHeight with its ratio kept, and gives the result to the listener on the main thread.
     */
    public void getCroppedImageAsync(final int reqWidth, final int reqHeight, RequestSizeOptions options) {
        final Bitmap source = bitmap;
        final Exception sourceError = loadError;
        final boolean fixed = fixedAspectRatio;
        final int ratioX = aspectRatioX;
        final int ratioY = aspectRatioY;
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                CropResult result;
                if (source == null) {
                    result = new CropResult(null, sourceError != null
                            ? sourceError : new IllegalStateException("No image is loaded"));
                } else {
                    try {
                        // The options argument is ignored here: this stub always scales the crop
                        // down to fit inside reqWidth by reqHeight, while the library applies
                        // whichever RequestSizeOptions value it is given.
                        result = new CropResult(crop(source, fixed, ratioX, ratioY, reqWidth, reqHeight), null);
                    } catch (RuntimeException e) {
                        result = new CropResult(null, e);
                    }
                }
                final CropResult done = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnCropImageCompleteListener listener = onCropImageCompleteListener;
                        if (listener != null) {
                            listener.onCropImageComplete(CropImageView.this, done);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = open(context, uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a supported image: " + uri);
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = open(context, uri);
        try {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) {
                throw new IOException("Not a supported image: " + uri);
            }
            return decoded;
        } finally {
            in.close();
        }
    }

    private static InputStream open(Context context, Uri uri) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException("No content at " + uri);
        }
        return in;
    }

    private static Bitmap crop(Bitmap source, boolean fixed, int ratioX, int ratioY, int reqWidth, int reqHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (fixed) {
            // The largest centred area with width:height = ratioX:ratioY.
            if ((long) width * ratioY > (long) height * ratioX) {
                width = (int) ((long) height * ratioX / ratioY);
            } else {
                height = (int) ((long) width * ratioY / ratioX);
            }
        }
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        float scale = Math.min((float) reqWidth / width, (float) reqHeight / height);
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return cropped;
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * How getCroppedImageAsync fits the crop to the requested size.
     */
    public enum RequestSizeOptions {
        /** Scaled down, ratio kept, to fit inside the requested width and height. */
        RESIZE_INSIDE
    }

    /**
     * The outcome of a crop: the cropped bitmap, or the error that stopped it.
     */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * This stand-in keeps the crop in memory only and saves no file, so there is no output
         * Uri: it is always null.
         */
        public Uri getUri() {
            return null;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }
}
