package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.widget.LettersAvatar;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import rx.functions.Func1;

/**
 * Loads people's avatars. A person without a photo, and a photo still loading or failing, shows a
 * letters avatar: the initials on a color that the person's id picks from a fixed palette.
 */
public final class AvatarUtils {

    /**
     * Ten colors; colorFor picks one by the id's hash, so a person keeps the same color on every
     * screen.
     */
    private static final int[] COLORS = {
            0xff1e88e5, 0xff43a047, 0xffe53935, 0xff8e24aa, 0xfffb8c00,
            0xff00897b, 0xff3949ab, 0xff6d4c41, 0xffd81b60, 0xff546e7a
    };

    /**
     * The fourth value, the icon url, is not used for the letters; it only makes a changed icon
     * give a new cache key in AvatarHoldersHelper.
     */
    private static final Func1<Badge, String[]> BADGE_ATTRS =
            badge -> new String[]{badge.attrs.name, badge.attrs.lastName, badge.id, badge.attrs.icon};

    private static final Func1<Speaker, String[]> SPEAKER_ATTRS =
            speaker -> new String[]{speaker.firstName, speaker.lastName, speaker.id};

    private AvatarUtils() {
    }

    public static LettersAvatar getDefaultAvatarForBadge(Context context, Badge badge) {
        return createLettersAvatar(context, BADGE_ATTRS.call(badge));
    }

    public static void loadAvatarForBadge(Context context, Badge badge, ImageView view, int size) {
        // The size is set on the placeholder so it matches the loaded square.
        LettersAvatar placeholder = getDefaultAvatarForBadge(context, badge);
        placeholder.setSize(size);
        loadAvatarOrDefault(context, badge.attrs.icon, view, placeholder, size);
    }

    public static void loadAvatarForSpeaker(Context context, Speaker speaker, ImageView view, int size) {
        LettersAvatar placeholder = createLettersAvatar(context, SPEAKER_ATTRS.call(speaker));
        placeholder.setSize(size);
        // No photo, or a photo without a URL, shows just the letters.
        String url = speaker.photo != null ? speaker.photo.getURL() : null;
        loadAvatarOrDefault(context, url, view, placeholder, size);
    }

    /**
     * Loads the photo at url, cropped to a size-by-size square, showing the placeholder until it
     * arrives and if it fails. With no url only the placeholder is shown.
     */
    public static void loadAvatarOrDefault(Context context, String url, ImageView view,
                                           Drawable placeholder, int size) {
        Picasso picasso = Picasso.with(context);
        if (TextUtils.isEmpty(url)) {
            // A load still running for a recycled view would otherwise replace the placeholder.
            picasso.cancelRequest(view);
            view.setImageDrawable(placeholder);
            return;
        }
        picasso.load(url)
                .resize(size, size)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(view);
    }

    /**
     * attrs holds first name, last name and id, in that order.
     */
    private static LettersAvatar createLettersAvatar(Context context, String[] attrs) {
        // Only the first three values are used; any extra values are ignored here.
        return new LettersAvatar(context, colorFor(attrs[2]), initials(attrs[0], attrs[1]));
    }

    private static String initials(String firstName, String lastName) {
        StringBuilder letters = new StringBuilder();
        appendInitial(letters, firstName);
        appendInitial(letters, lastName);
        // Uppercased in the device locale, e.g. "ab" becomes "AB".
        return letters.toString().toUpperCase(Locale.getDefault());
    }

    private static void appendInitial(StringBuilder letters, String name) {
        // A blank or null name adds no letter, so a person with only a last name gets one initial
        // and one with no names gets none.
        if (name != null && !name.trim().isEmpty()) {
            letters.append(name.trim().charAt(0));
        }
    }

    private static int colorFor(String id) {
        if (id == null) {
            // A missing id always gets the first color.
            return COLORS[0];
        }
        // The remainder is taken before Math.abs, so it lies in -9..9 and the index in 0..9; e.g.
        // hashCode -23 gives -3, index 3.
        return COLORS[Math.abs(id.hashCode() % COLORS.length)];
    }

    /**
     * Draws letters avatars into bitmaps for the rows of a list and keeps the last one of each view
     * holder, so rebinding a holder to the same person reuses its bitmap instead of drawing a new
     * one.
     */
    public static class AvatarHoldersHelper<VH> {

        /**
         * Weak keys: an entry goes once its holder is no longer referenced elsewhere. One bitmap
         * per holder; a new key replaces the old entry.
         */
        private final Map<VH, CachedAvatar> avatars = new WeakHashMap<>();

        public BitmapDrawable getAvatarDrawable(Context context, VH holder, ImageView view,
                                                Badge badge, int size) {
            return getAvatarDrawable(context, holder, view, badge, BADGE_ATTRS, size);
        }

        public BitmapDrawable getAvatarDrawable(Context context, VH holder, ImageView view,
                                                Speaker speaker, int size) {
            return getAvatarDrawable(context, holder, view, speaker, SPEAKER_ATTRS, size);
        }

        /**
         * attrsFunc gives the item's first name, last name and id, then any more values (an icon
         * url) that should also make a new bitmap when they change.
         */
        public <T> BitmapDrawable getAvatarDrawable(Context context, VH holder, ImageView view, T item,
                                                    Func1<T, String[]> attrsFunc, int size) {
            String[] attrs = attrsFunc.call(item);
            // The key joins every value and the size, e.g. "[Ann, Lee, 42]48", so a change to any
            // of them draws a new bitmap.
            String key = Arrays.toString(attrs) + size;

            CachedAvatar cached = avatars.get(holder);
            if (cached != null && cached.key.equals(key)) {
                return cached.drawable;
            }

            LettersAvatar avatar = createLettersAvatar(context, attrs);
            avatar.setSize(size);
            // Bounds are set so draw fills the whole size-by-size bitmap.
            avatar.setBounds(0, 0, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            avatar.draw(new Canvas(bitmap));

            // The view's resources give the drawable the screen's density.
            BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
            avatars.put(holder, new CachedAvatar(key, drawable));
            return drawable;
        }
    }

    private static final class CachedAvatar {
        final String key;
        final BitmapDrawable drawable;

        CachedAvatar(String key, BitmapDrawable drawable) {
            this.key = key;
            this.drawable = drawable;
        }
    }
}
