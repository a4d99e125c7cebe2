package com.brivivel.android.app.adapters.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts a guide item's logo into its round image view whole: the logo is centred on a white square
 * as large as its longest side, so that a wide logo is not cut off by the circle. The target stays
 * tagged on the view, which keeps it alive while Picasso loads (Picasso holds targets weakly) and
 * lets the next bind of a recycled view cancel it.
 */
public class GuideCircleIconTarget implements Target {

    private final ImageView imageView;

    public GuideCircleIconTarget(ImageView imageView) {
        this.imageView = imageView;
        // A recycled view may still have a load pending for its former item; that load is
        // cancelled before this target takes the tag.
        Object previous = imageView.getTag(R.id.guide_circle_icon_target);
        if (previous instanceof Target) {
            Picasso.with(imageView.getContext()).cancelRequest((Target) previous);
        }
        imageView.setTag(R.id.guide_circle_icon_target, this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (isCurrent()) {
            imageView.setImageBitmap(squared(bitmap));
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (isCurrent()) {
            imageView.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (isCurrent()) {
            imageView.setImageDrawable(placeHolderDrawable);
        }
    }

    private boolean isCurrent() {
        // Identity check: a target replaced on the view ignores its late callbacks, so an old logo
        // never lands on a new row.
        return imageView.getTag(R.id.guide_circle_icon_target) == this;
    }

    static Bitmap squared(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == height) {
            // A square bitmap is returned as it is, not copied.
            return bitmap;
        }
        // E.g. 200×100 gives a 200×200 square with the logo drawn 50 from the top; an odd gap
        // gives a half-pixel offset.
        int side = Math.max(width, height);
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (side - width) / 2f, (side - height) / 2f, null);
        return square;
    }
}
