package com.brivivel.android.app.utils;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.CompanyFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SpeakerFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Static helpers shared by the screens: view binding shortcuts, colours, dates, alerts and the
 * recently-opened order of events.
 */
public final class Utils {

    /**
     * Preference that keeps the ids of opened events, the most recently opened first, separated by
     * commas.
     */
    static final String OPENED_EVENTS_KEY = "opened_events_lru";

    /**
     * Contact placeholders that a web feature's URL may carry, e.g. {@code ?mail={email}}, and the
     * profile value each stands for.
     */
    static final String[] URL_PLACEHOLDERS = {
            "{first_name}", "{last_name}", "{email}", "{phone}", "{company}", "{position}"
    };

    private Utils() {
    }

    //region Null safety

    /**
     * Runs the function and returns its result, or null when it throws a NullPointerException.
     */
    public static <T> T nullSafe(Func0<?> func) {
        // A null result also gives null.
        return nullSafe(func, null);
    }

    /**
     * Runs the function and returns its result; a null result or a NullPointerException gives
     * defaultValue. Other exceptions are not caught.
     */
    @SuppressWarnings("unchecked")
    public static <T> T nullSafe(Func0<?> func, T defaultValue) {
        try {
            // The cast is unchecked here, so a wrong T only fails where the caller uses the
            // result. Any NullPointerException thrown anywhere inside func is swallowed, not just
            // one from a missing value.
            T result = (T) func.call();
            return result != null ? result : defaultValue;
        } catch (NullPointerException e) {
            return defaultValue;
        }
    }

    /**
     * Runs the action, ignoring a NullPointerException.
     */
    public static void nullSafe(Action0 action) {
        try {
            action.call();
        } catch (NullPointerException ignored) {
            // a missing piece just skips the action
        }
    }

    /**
     * Runs the function and returns its result, or defaultValue when it throws any exception.
     */
    public static <T> T errorSafeResult(Func0<T> func, T defaultValue) {
        try {
            return func.call();
        } catch (Exception e) {
            // Only Exception is caught; an Error still propagates.
            timber.log.Timber.w(e, "falling back to %s", defaultValue);
            return defaultValue;
        }
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        // A null list gives the shared immutable empty list, so callers must not add to the
        // result.
        return list != null ? list : Collections.<T>emptyList();
    }
    //endregion

    //region Sorting and matching

    /**
     * Orders items by the key the function gives for each of them.
     */
    public static <T, K extends Comparable<? super K>> Comparator<T> compareBy(Func1<? super T, ? extends K> key) {
        // Keys are computed again on every comparison, so the key function should be cheap. A null
        // key for the first item throws NullPointerException.
        return (first, second) -> key.call(first).compareTo(key.call(second));
    }

    /**
     * The same order as {@link #compareBy(Func1)}, as a function for Observable.toSortedList.
     */
    public static <T, K extends Comparable<? super K>> Func2<T, T, Integer> compareFuncBy(Func1<? super T, ? extends K> key) {
        final Comparator<T> comparator = compareBy(key);
        // The result boxes into an Integer, as Func2 needs.
        return comparator::compare;
    }

    /**
     * True when the query is empty or one of the item's searchable strings contains it, ignoring
     * case.
     */
    public static boolean match(String query, SearchableItem item) {
        // An empty query matches every item, so an empty search lists everything.
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        for (String text : emptyIfNull(item.getSearchableStrings())) {
            if (match(query, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the query is empty or the text contains it, ignoring case.
     */
    public static boolean match(String query, String text) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        // Both sides are lower-cased in the default locale. This is a substring test, so "con"
        // matches "Icon". Null text never matches a non-empty query.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    /**
     * Records that the event was opened, so that {@link #sortEventsByLRU} puts it first.
     */
    public static void eventOpened(String eventId, SharedPreferences preferences) {
        List<String> ids = openedEventIds(preferences);
        // Removing first keeps every id once. With "b,a,c" stored, opening "a" stores "a,b,c".
        ids.remove(eventId);
        ids.add(0, eventId);
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following openedEventIds already sees the new order.
        preferences.edit().putString(OPENED_EVENTS_KEY, TextUtils.join(",", ids)).apply();
    }

    /**
     * Sorts the list in place: the most recently opened events first, then the never opened ones
     * in their previous order.
     */
    public static void sortEventsByLRU(List<Event> events, SharedPreferences preferences) {
        final List<String> ids = openedEventIds(preferences);
        // Collections.sort is stable, so events never opened, which all share the key MAX_VALUE,
        // keep their previous relative order. With ids [a, b], events [c, b, d, a] become [a, b,
        // c, d].
        Collections.sort(events, compareBy((Event event) -> {
            int index = ids.indexOf(event.id());
            // MAX_VALUE puts unopened events last. Integer.compareTo cannot overflow the way
            // subtracting the indices could.
            return index == -1 ? Integer.MAX_VALUE : index;
        }));
    }

    private static List<String> openedEventIds(SharedPreferences preferences) {
        String joined = preferences.getString(OPENED_EVENTS_KEY, "");
        List<String> ids = new ArrayList<>();
        // An unset preference gives an empty list rather than a list holding one blank id.
        if (!TextUtils.isEmpty(joined)) {
            Collections.addAll(ids, joined.split(","));
        }
        return ids;
    }
    //endregion

    //region Dates

    public static Locale getLocale(Context context) {
        // From Android N the configuration holds a list of locales; the first is the user's
        // preferred one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        //noinspection deprecation
        return context.getResources().getConfiguration().locale;
    }

    /**
     * The time of day in the device's 12 or 24 hour format, e.g. "14:05" or "2:05 PM".
     */
    public static String formatLocalTime(Context context, LocalDateTime dateTime) {
        // The 12 or 24 hour choice follows the device setting, not the locale; the locale only
        // names the AM/PM marker.
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return dateTime.format(DateTimeFormatter.ofPattern(pattern, getLocale(context)));
    }

    /**
     * A short day span without years: "Mar 5", "Mar 5 - 7" or "Mar 30 - Apr 2". A missing end
     * shows the start day only; a missing start gives "".
     */
    public static String getDateSpan(Context context, LocalDate start, LocalDate end) {
        return dateSpan(getLocale(context), start, end, "MMM d", false);
    }

    /**
     * A day span with the year: "March 5, 2024", "March 5 - 7, 2024", "March 30 - April 2, 2024"
     * or "December 30, 2024 - January 2, 2025". A missing start gives "".
     */
    public static String getFullDateSpan(Context context, LocalDate start, LocalDate end) {
        return dateSpan(getLocale(context), start, end, "MMMM d", true);
    }

    static String dateSpan(Locale locale, LocalDate start, LocalDate end, String dayPattern, boolean withYear) {
        if (start == null) {
            return "";
        }
        DateTimeFormatter day = DateTimeFormatter.ofPattern(dayPattern, locale);
        // Used for the end of a span within one month, which shows its day number only: "Mar 5 -
        // 7".
        DateTimeFormatter dayOfMonth = DateTimeFormatter.ofPattern("d", locale);
        DateTimeFormatter year = DateTimeFormatter.ofPattern(", yyyy", locale);
        // The year is that of the end day when there is one, so a span within one year shows it
        // once at the end.
        String yearSuffix = withYear ? (end != null ? end : start).format(year) : "";

        // A span that starts and ends on the same day shows as a single day.
        if (end == null || end.equals(start)) {
            return start.format(day) + yearSuffix;
        } else if (start.getYear() != end.getYear()) {
            // Across years the full span shows both years, "December 30, 2024 - January 2, 2025".
            // Without years it is "Dec 30 - Jan 2".
            return withYear
                    ? start.format(day) + start.format(year) + " - " + end.format(day) + yearSuffix
                    : start.format(day) + " - " + end.format(day);
        } else if (start.getMonth() == end.getMonth()) {
            return start.format(day) + " - " + end.format(dayOfMonth) + yearSuffix;
        } else {
            return start.format(day) + " - " + end.format(day) + yearSuffix;
        }
    }

    /**
     * True when today lies between the event's start and end days, both included. An event
     * without an end day lasts its start day; one without a start day is never happening.
     */
    public static boolean isHappeningNow(Event event) {
        LocalDate start = event.card().startDate();
        if (start == null) {
            return false;
        }
        LocalDate end = event.card().endDate() != null ? event.card().endDate() : start;
        // Today is taken in the device's default time zone. For an event from Mar 5 to Mar 7 this
        // is true on the 5th, 6th and 7th.
        LocalDate today = LocalDate.now();
        return !today.isBefore(start) && !today.isAfter(end);
    }
    //endregion

    //region Colours

    /**
     * The colour with its brightness lowered by a fifth.
     */
    public static int darkerColor(int color) {
        return dimmedColor(color, 0.2f);
    }

    /**
     * The colour with its brightness lowered by the given fraction, keeping its alpha.
     */
    public static int dimmedColor(int color, float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the HSV value is scaled; hue and saturation stay. Example: value 1.0 with fraction
        // 0.2 becomes 0.8. A fraction of 0 leaves the colour as it is; 1 gives black.
        hsv[2] *= 1f - fraction;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * The colour with its alpha replaced by the given fraction of opaque.
     */
    public static int applyAplhaToColor(int color, float alpha) {
        // alpha is expected as a fraction from 0 to 1 and is rounded onto 0 to 255; 0.5 gives 128.
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The text colour of an appearance: its custom foreground when it is a valid colour, else
     * white.
     */
    public static int getForegroundColor(Appearance appearance) {
        Integer custom = parseColor(appearance.customFG());
        return custom != null ? custom : Color.WHITE;
    }

    /**
     * The background colour of an appearance: its custom background when it is a valid colour,
     * else the palette colour it names (light_blue, green, yellow, red), else the app's primary
     * colour.
     */
    public static int getBackgroundColor(Context context, Appearance appearance) {
        // Order of precedence: a valid custom colour, then a named palette colour, then primary. A
        // null or unknown name falls through to primary.
        Integer custom = parseColor(appearance.customBG());
        if (custom != null) {
            return custom;
        }
        int colorRes;
        String name = appearance.color();
        if ("light_blue".equals(name)) {
            colorRes = R.color.appearance_light_blue;
        } else if ("green".equals(name)) {
            colorRes = R.color.appearance_green;
        } else if ("yellow".equals(name)) {
            colorRes = R.color.appearance_yellow;
        } else if ("red".equals(name)) {
            colorRes = R.color.appearance_red;
        } else {
            colorRes = R.color.primary;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The colours of the session's tracks, in track order; tracks without a valid colour are left
     * out, so the array may be empty.
     */
    public static int[] getSessionTracksColors(Context context, Session session) {
        List<Integer> colors = new ArrayList<>();
        for (Track track : emptyIfNull(session.tracks)) {
            Integer color = parseColor(track.color);
            if (color != null) {
                colors.add(color);
            }
        }
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    /**
     * Parses "#RRGGBB" or "#AARRGGBB" (and the colour names Android knows); null for empty or
     * invalid text.
     */
    static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed, so " #FF0000 " parses. Text that Color.parseColor
            // rejects gives null instead of an exception.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    //endregion

    //region Drawables

    public static Drawable tintedDrawable(Context context, int drawableRes, int color) {
        return tintedDrawable(ContextCompat.getDrawable(context, drawableRes), color);
    }

    /**
     * A tinted copy of the drawable; the original and drawables sharing its state keep their
     * colour.
     */
    public static Drawable tintedDrawable(Drawable drawable, int color) {
        // mutate() comes first so the tint is applied to this drawable's own state, not to the
        // state shared by drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static GradientDrawable getRoundedColoredDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The drawer ("hamburger") icon in the given colour, with a dot in the corner when there is
     * something new.
     */
    public static Drawable getNavigationDrawerIcon(Context context, int color, boolean hasNew) {
        DrawerArrowDrawable icon = new DrawerArrowDrawable(context);
        icon.setColor(color);
        if (!hasNew) {
            return icon;
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(ContextCompat.getColor(context, R.color.accent));
        LayerDrawable layers = new LayerDrawable(new Drawable[]{icon, dot});
        // The dot is a third of the icon's width, inset into the top right corner. For a 24×24 px
        // icon it is 8 px, with left and bottom insets of 16, so it covers x 16 to 24, y 0 to 8.
        int size = icon.getIntrinsicWidth();
        int dotSize = size / 3;
        layers.setLayerInset(1, size - dotSize, 0, 0, icon.getIntrinsicHeight() - dotSize);
        return layers;
    }

    public static int getPlaceIconRes(int place) {
        // The top three places get a filled star, the others an empty one.
        return place >= 1 && place <= 3 ? R.drawable.ic_star_active : R.drawable.ic_star_empty;
    }
    //endregion

    //region Views

    /**
     * Shows the value, or hides the view when the value is empty.
     */
    public static void setValueOrHide(CharSequence value, TextView view) {
        setValueOrHide(value, view, false);
    }

    /**
     * Shows the value, or hides the view when the value is empty or hide is set.
     */
    public static void setValueOrHide(CharSequence value, TextView view, boolean hide) {
        // hide wins over a value. GONE, not INVISIBLE, so the view takes no space.
        if (hide || TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the field with the value unless the user has already typed something.
     */
    public static void setValueIfEmpty(String value, TextView view) {
        if (TextUtils.isEmpty(view.getText())) {
            view.setText(value);
        }
    }

    public static ButterKnife.Action<View> visibilityAction(final int visibility) {
        return (view, index) -> view.setVisibility(visibility);
    }

    public static void setViewHeight(View view, int height) {
        // The view must already have layout params, for instance from being added to a parent.
        // Setting them again triggers a new layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setImageViewOverrideColor(ImageView imageView, int color) {
        // SRC_IN keeps the image's shape and alpha and paints it wholly in the colour.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void textFontFamily(TextView view, String text, String fontFamily) {
        view.setText(text);
        view.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }

    /**
     * Colours the first occurrence of part in the view's text.
     */
    public static void textTint(TextView view, String part, int color) {
        textSpan(view, part, new ForegroundColorSpan(color));
    }

    /**
     * Applies the span to the first occurrence of part in the view's text; spans already on the
     * text are kept. Nothing changes when part does not occur.
     */
    public static void textSpan(TextView view, String part, Object span) {
        SpannableString text = new SpannableString(view.getText());
        // Only the first, case-sensitive occurrence is spanned.
        int start = text.toString().indexOf(part);
        if (start == -1) {
            return;
        }
        // EXCLUSIVE_EXCLUSIVE: text inserted at either edge of the part does not take the span.
        text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
    }

    /**
     * Makes the first occurrence of part in the view's text a link in the view's link colour.
     */
    public static void clickify(TextView view, String part, Action0 onClick, boolean underline) {
        clickify(view, part, onClick, underline, null);
    }

    /**
     * Makes the first occurrence of part in the view's text a link in the given colour, calling
     * onClick when tapped. Links made before on the same view keep working.
     */
    public static void clickify(TextView view, String part, Action0 onClick, boolean underline, int color) {
        // Boxed so the private overload can take null to mean the view's own link colour.
        clickify(view, part, onClick, underline, Integer.valueOf(color));
    }

    private static void clickify(TextView view, String part, final Action0 onClick, final boolean underline,
                                 final Integer color) {
        textSpan(view, part, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.call();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // A null colour keeps the paint's link colour from the view's theme.
                paint.setColor(color != null ? color : paint.linkColor);
                paint.setUnderlineText(underline);
            }
        });
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the "nothing found" text for a search that left no items, and hides it otherwise.
     */
    public static void setEmptyPlaceholderForSearch(List<?> items, SearchView searchView, TextView emptyView) {
        // The query shown is the search view's current text.
        setEmptyPlaceholderForSearch(items.size(), searchView.getQuery().toString(), emptyView);
    }

    public static void setEmptyPlaceholderForSearch(int count, String query, TextView emptyView) {
        if (count > 0) {
            emptyView.setVisibility(View.GONE);
            return;
        }
        Context context = emptyView.getContext();
        // With no query a generic text is shown; otherwise the text names the query.
        emptyView.setText(TextUtils.isEmpty(query)
                ? context.getString(R.string.nothing_found)
                : context.getString(R.string.no_results_found_for_s, query));
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A toolbar with a back arrow in the given colour that goes back in the activity.
     */
    public static void setupDefaultToolbar(final BaseAppActivity activity, Toolbar toolbar, int color) {
        toolbar.setNavigationIcon(tintedDrawable(activity, R.drawable.ic_arrow_back, color));
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
    }

    public static void setFabColor(FloatingActionButton fab, int color) {
        fab.setColorNormal(color);
        // Pressed and ripple states use the colour with its brightness lowered by a fifth.
        fab.setColorPressed(darkerColor(color));
        fab.setColorRipple(darkerColor(color));
    }

    public static void setFamColor(FloatingActionMenu menu, int color) {
        menu.setMenuButtonColorNormal(color);
        menu.setMenuButtonColorPressed(darkerColor(color));
        menu.setMenuButtonColorRipple(darkerColor(color));
    }

    /**
     * Hides the menu button (closing the menu) while the content scrolls up, and shows it again
     * when it scrolls down.
     */
    public static void hideFABOnScroll(final FloatingActionMenu menu, MultipleListenerScrollable scrollable) {
        scrollable.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // Acts only when a gesture ends; any other scroll state leaves the button as it
                // is.
                if (scrollState == ScrollState.UP) {
                    // The menu is closed before the button hides, so no open menu is left without
                    // its button.
                    menu.close(true);
                    menu.hideMenuButton(true);
                } else if (scrollState == ScrollState.DOWN) {
                    menu.showMenuButton(true);
                }
            }
        });
    }

    /**
     * A section title row, as the sectioned lists show, for a merged list.
     */
    public static View generateTitle(Context context, RecyclerView parent, String title) {
        // The same layout the search results use for section headers, so merged lists look alike.
        // It is not attached; parent only supplies the layout params.
        TextView view = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_section_header, parent, false);
        view.setText(title);
        return view;
    }

    /**
     * Lists the session's tracks as coloured labels; the layout is hidden when there are none.
     */
    public static void bindSessionTracks(Session session, FlowLayout layout) {
        // Views are cleared first so that binding again, for instance in a recycled view, does not
        // repeat labels.
        layout.removeAllViews();
        List<Track> tracks = emptyIfNull(session.tracks);
        Context context = layout.getContext();
        // 4dp sets the vertical padding, gap and corner radius; horizontal padding is twice that,
        // 8dp.
        int padding = dipToPixels(context, 4);
        for (Track track : tracks) {
            TextView label = new TextView(context);
            label.setText(track.name);
            label.setPadding(2 * padding, padding, 2 * padding, padding);
            Integer color = parseColor(track.color);
            // A track without a valid colour keeps the default text colour and has no background.
            if (color != null) {
                label.setTextColor(Color.WHITE);
                label.setBackground(getRoundedColoredDrawable(color, padding));
            }
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, padding, padding);
            layout.addView(label, params);
        }
        layout.setVisibility(tracks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The booths on the config's maps that have the item attached, in map order.
     */
    public static List<Booth> findAttachedMaps(String itemId, AppStageConfig config) {
        List<Booth> result = new ArrayList<>();
        // Unlike bindBoothes, this needs a non-null config with data and a non-null itemId. Booths
        // without a targetId never match.
        for (MapFeature map : config.data.getFeaturesByClass(MapFeature.class)) {
            for (Booth booth : emptyIfNull(map.booths)) {
                if (itemId.equals(booth.targetId)) {
                    result.add(booth);
                }
            }
        }
        return result;
    }

    /**
     * Lists the booths grouped by their map: a header with the map's name (tapping it calls
     * onHeaderClick) and one row per booth, which opens the booth on its map through showModal.
     * The layout is hidden when there are no booths.
     */
    public static <T extends Identifiable> void bindBoothes(final T item, AppStageConfig config, List<Booth> booths,
                                                            ViewGroup layout,
                                                            final Action1<BaseAppFragment> showModal,
                                                            final Action1<View> onHeaderClick,
                                                            final KeenHelper keenHelper) {
        layout.removeAllViews();
        List<Booth> all = emptyIfNull(booths);
        layout.setVisibility(all.isEmpty() ? View.GONE : View.VISIBLE);

        // LinkedHashMap keeps the maps in the order their first booth appears, and booths in their
        // given order inside each group.
        Map<String, List<Booth>> byMap = new LinkedHashMap<>();
        for (Booth booth : all) {
            List<Booth> group = byMap.get(booth.featureId);
            if (group == null) {
                group = new ArrayList<>();
                byMap.put(booth.featureId, group);
            }
            group.add(booth);
        }

        Context context = layout.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        for (Map.Entry<String, List<Booth>> entry : byMap.entrySet()) {
            // Without a config, or for a map id the config does not know, the header falls back to
            // the generic booth title.
            Feature map = config != null ? config.data.getFeatureById(entry.getKey()) : null;
            TextView header = (TextView) inflater.inflate(R.layout.adapter_item_section_header, layout, false);
            header.setText(map != null ? map.name() : context.getString(R.string.booth));
            // The header click listener receives the header view.
            header.setOnClickListener(onHeaderClick::call);
            layout.addView(header);

            for (final Booth booth : entry.getValue()) {
                TextView row = new TextView(context);
                row.setText(booth.name);
                row.setPadding(padding, padding, padding, padding);
                row.setOnClickListener(v -> {
                    // The open is reported before the map screen is shown.
                    keenHelper.reportObjectDetails(booth.featureId, "booth", booth.id, item.getId(), "object");
                    showModal.call(ExhibitMapQueryFragment.newInstance(booth.featureId, booth.id));
                });
                layout.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
    //endregion

    //region Keyboard and screen

    public static void requestFocusAndKeyboard(View view) {
        // Focus comes first, since the input method serves the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window serves; only its window token is used.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dipToPixels(Context context, int dip) {
        // Rounded to whole pixels: 4dp at density 1.5 is 6 px, at 2.625 it is 10.5, rounded to 11.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }

    public static int getActionBarSize(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        // 0 when the theme does not define actionBarSize.
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name; an id of 0 means it is absent, and 0 is
        // returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only a network that is actually connected counts, not one still connecting; no active
        // network gives false.
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null and empty text is rejected before the pattern is tried.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    //endregion

    //region Alerts

    public static void showAlert(Context context, String message) {
        showAlert(context, null, message);
    }

    public static void showAlert(Context context, String title, String message) {
        showAlert(context, title, message, null);
    }

    /**
     * An alert with one OK button; onOk (may be null) runs when it is tapped.
     */
    public static void showAlert(Context context, String title, String message, DialogInterface.OnClickListener onOk) {
        // A null title shows no title. A null onOk just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    /**
     * Logs the error and tells the user about it: an error that RxUtils.explainRpcErrors explained
     * shows its explanation, any other shows the given message.
     */
    public static void userError(Context context, Throwable error, String message, String logMessage) {
        timber.log.Timber.e(error, logMessage);
        // An explained error's message is written for the user, so it is shown as it is.
        if (error instanceof RxUtils.ExplainedException) {
            showAlert(context, error.getMessage());
        } else {
            showAlert(context, message);
        }
    }

    /**
     * Tells the user that photos need the camera and storage permissions, granted in the app
     * settings.
     */
    public static void showPermissionError(Context context) {
        // Names both permissions in one text, for instance "Camera, Storage".
        String permissions = String.format("%s, %s", context.getString(R.string.camera), context.getString(R.string.storage));
        showAlert(context, context.getString(R.string.permissions_rationale_take_photo_title),
                context.getString(R.string.permissions_to_enable_message, permissions));
    }

    public static void requestStoragePermission(Fragment fragment, int requestCode) {
        // Requested through the fragment, so the result comes back to that fragment's
        // onRequestPermissionsResult with requestCode.
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * A borderless bubble with the text, placed with its top left corner at position (in window
     * pixels); a tap anywhere dismisses it. Unsubscribing dismisses it too.
     */
    public static Tooltip showTooltip(Context context, String text, Point position) {
        Tooltip tooltip = new Tooltip(context);
        TextView textView = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackground(getRoundedColoredDrawable(
                ContextCompat.getColor(context, R.color.charcoal_grey), dipToPixels(context, 4)));
        textView.setOnClickListener(v -> tooltip.dismiss());
        // The no-title feature must be requested before setContentView; Android rejects it once
        // content is set.
        tooltip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tooltip.setContentView(textView);
        tooltip.setCanceledOnTouchOutside(true);

        Window window = tooltip.getWindow();
        // A transparent window background lets only the rounded bubble show, and with no dimming
        // the screen behind stays as it was.
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // With TOP and START gravity, x and y are offsets from the window's top left.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = position.x;
        params.y = position.y;
        window.setAttributes(params);

        tooltip.show();
        return tooltip;
    }

    /**
     * The dialog that {@link #showTooltip} shows; as a Subscription it can be tied to a screen's
     * lifecycle.
     */
    public static class Tooltip extends Dialog implements Subscription {

        Tooltip(Context context) {
            super(context);
        }

        @Override
        public void unsubscribe() {
            dismiss();
        }

        @Override
        public boolean isUnsubscribed() {
            // A tooltip that is dismissed, or not showing, counts as unsubscribed.
            return !isShowing();
        }
    }
    //endregion

    //region People and items

    /**
     * First and last name of the badge, joined by a space; "" when it has neither.
     */
    public static String getFullName(Badge badge) {
        // badge and its attrs must be non-null.
        BadgeAttributes attrs = badge.attrs;
        return joinNonEmpty(" ", attrs.name, attrs.lastName);
    }

    /**
     * "Position, Company" of the badge, leaving out what the hub settings hide and what is empty.
     */
    public static String getAttendeeCompanyPosition(Context context, Badge badge, HubSettings hubSettings) {
        BadgeAttributes attrs = badge.attrs;
        // A hidden field counts as missing: "Manager, Company", or only "Company" when the
        // position is hidden.
        return joinNonEmpty(", ",
                hubSettings.hideProfilePosition ? null : attrs.position,
                hubSettings.hideProfileCompany ? null : attrs.company);
    }

    public static String joinNonEmpty(String separator, String... parts) {
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            // Parts of only whitespace are dropped and the rest trimmed, so " Ann " with "" gives
            // "Ann".
            if (!TextUtils.isEmpty(part) && !TextUtils.isEmpty(part.trim())) {
                present.add(part.trim());
            }
        }
        return TextUtils.join(separator, present);
    }

    /**
     * The details screen of an item: a session, speaker, sponsor, exhibitor, place or attendee.
     * Null for items without one here.
     */
    public static BaseAppFragment getItemDetailsFragment(String featureId, Object item) {
        if (item instanceof Place) {
            return PlaceFragment.newInstance((Place) item);
        } else if (item instanceof Attendee) {
            return AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(((Attendee) item).id);
        } else if (item instanceof Session) {
            return SessionParams.create((Session) item).applyTo(new SessionFragment());
        } else if (item instanceof Speaker) {
            return SpeakerParams.create((Speaker) item).applyTo(new SpeakerFragment());
        } else if (item instanceof Sponsor) {
            return CompanyFragment.newInstance((Sponsor) item);
        } else if (item instanceof Exhibitor) {
            return CompanyFragment.newInstance((Exhibitor) item);
        }
        return null;
    }

    /**
     * True when the URL holds one of the contact placeholders, written plainly or URL-encoded.
     */
    public static boolean areFeaturePlaceholdersPresent(Uri uri) {
        String url = uri.toString();
        for (String placeholder : URL_PLACEHOLDERS) {
            // Braces may arrive encoded, as "%7Bemail%7D" for "{email}", so both forms are looked
            // for.
            if (url.contains(placeholder) || url.contains(Uri.encode(placeholder))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The URL with each contact placeholder replaced by the URL-encoded value from the profile's
     * badge ("" when missing).
     */
    public static String replaceUrlParamsWithContactInfo(Profile profile, Uri uri) {
        BadgeAttributes attrs = profile != null && profile.badge != null ? profile.badge.attrs : null;
        // The values must stay in the same order as URL_PLACEHOLDERS. With no badge, every value
        // is null and each placeholder becomes "".
        String[] values = attrs == null ? new String[URL_PLACEHOLDERS.length] : new String[]{
                attrs.name, attrs.lastName, attrs.email, attrs.phone, attrs.company, attrs.position
        };
        String url = uri.toString();
        for (int i = 0; i < URL_PLACEHOLDERS.length; i++) {
            // Values are encoded so they cannot break the URL; "New York" becomes "New%20York".
            String value = values[i] == null ? "" : Uri.encode(values[i]);
            // Both the plain and the encoded form of each placeholder are replaced.
            url = url.replace(URL_PLACEHOLDERS[i], value).replace(Uri.encode(URL_PLACEHOLDERS[i]), value);
        }
        return url;
    }

    /**
     * Downloads the document with the system's download manager, which shows its progress and
     * opens it from the notification when done.
     */
    public static void downloadFileItem(FileItem item, Context context) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.url))
                .setTitle(item.name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, item.name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    /**
     * The text of an asset file, read as UTF-8; "" when the asset cannot be read.
     */
    public static String loadAssetTextAsString(Context context, String name) {
        InputStream input = null;
        try {
            input = context.getAssets().open(name);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4 KB chunks until read() returns -1 at the end of the asset.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            timber.log.Timber.e(e, "can not read asset %s", name);
            return "";
        } finally {
            // The stream is closed on every path; a failing close is ignored because the content
            // is already read.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                    // nothing left to read
                }
            }
        }
    }
    //endregion
}
