package com.brivivel.android.app.transformation;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Blurs a picture for a header background: three passes of a box blur in each direction, which
 * come close to a Gaussian blur.
 */
public class BlurTransformation implements Transformation {

    private static final int RADIUS = 20;
    private static final int PASSES = 3;

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Two full-size arrays: each pass reads one and writes the other, because blurring in
        // place would average pixels already blurred.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int pass = 0; pass < PASSES; pass++) {
            // rows, then columns; each writes into the other array
            blur(pixels, buffer, height, width, width, 1);
            // Columns: width lines of height pixels, each width apart. The result lands back in
            // pixels.
            blur(buffer, pixels, width, height, 1, width);
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        // The source is recycled because a new bitmap is returned.
        source.recycle();
        return output;
    }

    /**
     * Averages each pixel with RADIUS pixels on either side along its line; pixels past the ends
     * repeat the edge pixel. A line starts at index lineIndex * lineStep and its pixels are step
     * apart.
     */
    private static void blur(int[] in, int[] out, int lines, int length, int lineStep, int step) {
        // With RADIUS 20 the window is 41 pixels, and every sum below is divided by 41.
        int window = 2 * RADIUS + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0;
            int r = 0;
            int g = 0;
            int b = 0;
            // Primes the sum for pixel 0. Clamping makes the edge pixel count RADIUS + 1 times.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[start + clamp(i, length) * step];
                // >>> keeps alpha unsigned; >> would turn an alpha of 255 into -1.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);

                // Slides the window for pixel i + 1: the pixel at i - RADIUS leaves, and the one
                // at i + RADIUS + 1 enters.
                int leaving = in[start + clamp(i - RADIUS, length) * step];
                int entering = in[start + clamp(i + RADIUS + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    @Override
    public String key() {
        // Picasso caches by this key, so the key changes along with RADIUS.
        return "blur(radius=" + RADIUS + ")";
    }
}
