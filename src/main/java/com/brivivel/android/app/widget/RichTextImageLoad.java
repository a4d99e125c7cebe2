package com.brivivel.android.app.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one image of a RichTextView into its ImageView; RichTextBitmapFunc and RichTextErrorAction
 * call its static methods.
 */
final class RichTextImageLoad {

    private final ImageView imageView;
    private final int maxWidth;

    RichTextImageLoad(ImageView imageView, int maxWidth) {
        this.imageView = imageView;
        this.maxWidth = maxWidth;
    }

    /**
     * Fetches the image off the main thread, scales it there and sets it on the main thread; a
     * failure is only logged and leaves the image empty.
     */
    Subscription load(String source) {
        // Picasso's get() blocks, so the callable runs on the io scheduler. The map runs there
        // too, because observeOn comes after it.
        return Observable.fromCallable(() -> Picasso.with(imageView.getContext()).load(source).get())
                .subscribeOn(Schedulers.io())
                .map(RichTextBitmapFunc.of(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> imageView.setImageBitmap((Bitmap) bitmap), RichTextErrorAction.getInstance());
    }

    /**
     * Scales a bitmap wider than the maximum width down to it, keeping its proportions; e.g. 2160 x
     * 1080 with a maximum of 1080 gives 1080 x 540.
     */
    static Bitmap scaleToMaxWidth(RichTextImageLoad owner, Bitmap bitmap) {
        // Bitmaps no wider than the maximum are returned unchanged and are never scaled up.
        if (bitmap.getWidth() <= owner.maxWidth) {
            return bitmap;
        }
        // Float math keeps the ratio from truncating. The floor of 1 keeps a very thin image
        // valid; e.g. 10000 x 1 with a max of 1080 would round to 0.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * owner.maxWidth / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, owner.maxWidth, height, true);
    }

    static void logLoadError(Throwable error) {
        timber.log.Timber.e(error, "can not load rich text image");
    }
}
