/*
 * Builds an event header in one of four layouts, filled either from an Appearance or from an
 * EventCard with separate colours. setMode clears the children, inflates the layout for a mode and
 * rebinds the view fields, so every setter calls it first and only then sets text and starts
 * Picasso image loads into the new views. Until a setter or showPlaceholder runs, no layout is
 * inflated and the bound fields are not set. Unless fixedSize is set, the height follows the
 * width. The mEventsList flag and mSubtitle, set by setApperence, change what setText shows.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.transformation.BlurTransformation;
import com.brivivel.android.app.transformation.RoundedTransformation;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.WeakPicassoCallback;
import com.squareup.picasso.Picasso;

public class HeaderView extends FrameLayout {

    /**
     * Declaration order matters: init uses the integer attribute as an index into values(), so 0
     * is BANNER, 1 TEXT_ONLY, 2 ICON_COLOR and 3 BLURRED_ICON, and the attribute must stay within
     * 0 to 3.
     */
    public enum Mode {
        BANNER,
        TEXT_ONLY,
        ICON_COLOR,
        BLURRED_ICON,
    }

    /**
     * These fields point into whichever layout setMode inflated last and are reassigned on every
     * mode change.
     */
    @BindView(R.id.banner_image_view)
    ImageView mBannerImageView;
    @BindView(R.id.headline)
    TextView mHeadline;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.backgroud_header)
    ImageView mBackgroudHeader;

    /**
     * Subtitle shown in place of the location when the header is used in an events list.
     */
    private String mSubtitle;
    private Mode mMode;
    private boolean mEventsList;
    /**
     * When true the normal measurement is used; otherwise the height is derived from the width.
     */
    private boolean fixedSize;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Only the mode and size flag are read here; no layout is inflated, so getMode reports this
     * value before any setter has run.
     */
    private void init(AttributeSet attrs) {
        TypedArray a =
                getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HeaderView, 0, 0);

        try {
            mMode = Mode.values()[a.getInteger(0, 0)];
            fixedSize = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedSize) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // height is 3/8 of the width plus vertical padding
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 800 px with 16 px top and bottom padding gives 800 * 3 / 8 + 32 = 332
            // px, forced as an exact height.
            int height = (width * 3) / 8 + getPaddingTop() + getPaddingBottom();
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        }
    }

    public void setBanner(Appearance appearance) {
        setMode(Mode.BANNER);
        // bannerCropUrl() must not be null since equals is called on it. When it matches the
        // builder's header url string, the bundled asset image is loaded at high priority instead.
        if (appearance.bannerCropUrl().equals(getContext().getString(R.string.builder_header_image_url))) {
            Picasso.with(getContext())
                    .load("file:///android_asset/header_image.png")
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .fit()
                    .centerCrop()
                    .priority(Picasso.Priority.HIGH)
                    .into(mBannerImageView, new AppearanceCallback(this, appearance));
        } else {
            // The text is filled only by AppearanceCallback.onLoaded; this method never calls
            // setText itself.
            Picasso.with(getContext())
                    .load(appearance.bannerCropUrl())
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .fit()
                    .centerCrop()
                    .into(mBannerImageView, new AppearanceCallback(this, appearance));
        }
    }

    public void setTextOnly(Appearance appearance) {
        setMode(Mode.TEXT_ONLY);
        setText(appearance.headline(), appearance.dates(), appearance.location(), Utils.getForegroundColor(appearance));
    }

    public void setIconColor(Appearance appearance, int color) {
        setMode(Mode.ICON_COLOR);

        setText(appearance.headline(), appearance.dates(), appearance.location(), Utils.getForegroundColor(appearance));

        // The icon view's background in the icon layout must be a GradientDrawable for this cast;
        // its stroke draws the frame.
        GradientDrawable imgDrawable = (GradientDrawable) mBannerImageView.getBackground();

        // A framed header gets a border of the header_icon_border width; otherwise the stroke
        // width is 0, so no frame is drawn.
        if (appearance.framed()) {
            imgDrawable.setStroke(
                    (int) getResources().getDimension(R.dimen.header_icon_border),
                    Utils.darkerColor(color));
        } else {
            imgDrawable.setStroke(0, Utils.darkerColor(color));
        }

        // Utils.nullSafe is given "" as the fallback value for the icon url.
        String url =
                Utils.nullSafe(new rx.functions.Func0<String>() {
                    @Override
                    public String call() {
                        return appearance.iconCropUrl();
                    }
                }, "");
        if(url.equals(getContext().getString(R.string.builder_header_image_url))) {
            url =  "file:///android_asset/header_image.png";
        }

        // With no url, the placeholder drawable is loaded with no callback, so the background
        // colour is not applied.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext())
                    .load(url)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .transform(new RoundedTransformation(getContext()
                               .getResources()
                               .getDimensionPixelSize(R.dimen.round_radius),
                            appearance.framed() ?
                                    getContext()
                                       .getResources()
                                       .getDimensionPixelSize(R.dimen.event_icon_border) : 0))
                    .into(mBannerImageView, new BackgroundColorCallback(mBannerImageView, color));
        } else {
            Picasso.with(getContext())
                    .load(R.drawable.placeholder_event)
                    .fit()
                    .centerCrop()
                    .into(mBannerImageView);
        }
    }

    public void setBlurredIcon(Appearance appearance) {
        setMode(Mode.BLURRED_ICON);

        setText(appearance.headline(), appearance.dates(), appearance.location(), Utils.getForegroundColor(appearance));

        GradientDrawable imgDrawable = (GradientDrawable) mBannerImageView.getBackground();

        if (appearance.framed()) {
            imgDrawable.setStroke(
                    (int) getResources().getDimension(R.dimen.header_icon_border),
                    Utils.darkerColor(Utils.getForegroundColor(appearance)));
        } else {
            // The frame colour here is a darker shade of the foreground colour instead of a
            // passed-in colour.
            imgDrawable.setStroke(0, Utils.darkerColor(Utils.getForegroundColor(appearance)));
        }

        String url = Utils.nullSafe(() -> appearance.iconCropUrl(), "");
        if(getContext().getString(R.string.builder_header_image_url).equals(url)) {
            url =  "file:///android_asset/header_image.png";
        }
        // The "error" marker keeps the url non-empty for load and, at the check below, stops the
        // blurred background from being loaded.
        if (TextUtils.isEmpty(url)) {
            url = "error";
        }

        Picasso.with(getContext())
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .transform(new RoundedTransformation(getContext()
                           .getResources()
                           .getDimensionPixelSize(R.dimen.round_radius),
                        appearance.framed() ?
                                getContext()
                                   .getResources()
                                   .getDimensionPixelSize(R.dimen.event_icon_border) : 0))
                .into(mBannerImageView, new BackgroundColorCallback(mBannerImageView, 0));

        // The same image, blurred, fills the header's background view.
        if (!url.equals("error")) {
            Picasso.with(getContext())
                    .load(url)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.placeholder_event)
                    .transform(new BlurTransformation())
                    .into(mBackgroudHeader);
        }
    }

    /**
     * The old children are removed before inflating, so only one mode's layout is ever attached.
     */
    public void setMode(Mode mode) {
        removeAllViews();
        mMode = mode;
        switch (mMode) {
            case BANNER:
                LayoutInflater.from(getContext()).inflate(R.layout.widget_header_banner, this);
                break;
            case TEXT_ONLY:
                LayoutInflater.from(getContext()).inflate(R.layout.widget_header_text_only, this);
                break;
            case ICON_COLOR:
                LayoutInflater.from(getContext()).inflate(R.layout.widget_header_icon_color, this);
                break;
            case BLURRED_ICON:
                LayoutInflater.from(getContext()).inflate(R.layout.widget_header_blured_icon, this);
                break;
            default:
                break;
        }

        // Rebinding is needed because the views from the previous mode were removed; without it
        // the fields would still point at detached views.
        ButterKnife.bind(this, this);
    }

    public void setEventCard(EventCard eventCard, AppearanceSettings.Colors appearanceColors) {
        // Unlike setApperence, the colours come straight from appearanceColors without darkening,
        // and the banner case sets no background colour.
        switch (eventCard.header()) {
            case text:
                setBackgroundColor(appearanceColors.background());
                setTextOnly(eventCard, appearanceColors.foreground());
                break;
            case banner:
                setBanner(eventCard);
                break;
            case icon_color:
                setBackgroundColor(appearanceColors.background());
                setIconColor(eventCard, appearanceColors);
                break;
            case icon_icon:
                setBackgroundColor(appearanceColors.background());
                setBlurredIcon(eventCard, appearanceColors);
                break;
            default:
                throw new IllegalStateException("unknown type for appConfigDetails.appearance.header: "
                        + eventCard.header());
        }
    }

    /**
     * EventCard headers have no framing: the stroke and the transformation border are always 0.
     */
    private void setBlurredIcon(EventCard eventCard, AppearanceSettings.Colors appearanceColors) {
        setMode(Mode.BLURRED_ICON);
        setText(eventCard.name(), Utils.getDateSpan(getContext(),
                        eventCard.startDate(),
                        eventCard.endDate()),
                eventCard.venue(), appearanceColors.foreground());

        GradientDrawable imgDrawable = (GradientDrawable) mBannerImageView.getBackground();

        imgDrawable.setStroke(0, Utils.darkerColor(appearanceColors.foreground()));

        // No fallback value is passed, so the result is cast to String.
        String url = (String) Utils.nullSafe(() -> eventCard.icon().origin.cropUrl);

        if (TextUtils.isEmpty(url)) {
            url = "error";
        }

        Picasso.with(getContext())
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .transform(new RoundedTransformation(getContext()
                           .getResources()
                           .getDimensionPixelSize(R.dimen.round_radius),
                        0))
                .into(mBannerImageView, new BackgroundColorCallback(mBannerImageView, 0));

        if (!url.equals("error")) {
            Picasso.with(getContext())
                    .load(url)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.placeholder_event)
                    .transform(new BlurTransformation())
                    .into(mBackgroudHeader);
        }
    }

    // Body of EventCardHeaderFunc; the same icon url lookup as the nullSafe lambdas of the
    // EventCard setters
    static String getIconCropUrl(EventCard eventCard) {
        return eventCard.icon().origin.cropUrl;
    }

    /**
     * Holds the image view through WeakPicassoCallback and applies a fixed background colour once
     * a load succeeds.
     */
    private static class BackgroundColorCallback extends WeakPicassoCallback<ImageView> {
        private final int color;

        public BackgroundColorCallback(ImageView view, int color) {
            super(view);
            this.color = color;
        }

        @Override
        protected void onLoaded(ImageView view) {
            view.setBackgroundColor(color);
        }
    }

    private void setIconColor(EventCard eventCard, AppearanceSettings.Colors appearanceColors) {
        setMode(Mode.ICON_COLOR);
        setText(eventCard.name(), Utils.getDateSpan(getContext(),
                        eventCard.startDate(),
                        eventCard.endDate()),
                eventCard.venue(), appearanceColors.foreground());

        GradientDrawable imgDrawable = (GradientDrawable) mBannerImageView.getBackground();

        imgDrawable.setStroke(0, Utils.darkerColor(appearanceColors.foreground()));

        // The load below reads eventCard.icon() again directly; it is reached only when the url is
        // non-empty.
        String url = Utils.nullSafe(() -> eventCard.icon().origin.cropUrl, null);

        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext())
                    .load(eventCard.icon().origin.cropUrl)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_event)
                    .error(R.drawable.placeholder_event)
                    .transform(new RoundedTransformation(getContext()
                               .getResources()
                               .getDimensionPixelSize(R.dimen.round_radius),
                            0))
                    .into(mBannerImageView, new BackgroundColorCallback(mBannerImageView, appearanceColors.background()));
        } else {
            Picasso.with(getContext())
                    .load(R.drawable.placeholder_event)
                    .fit()
                    .centerCrop()
                    .into(mBannerImageView);
        }
    }

    /**
     * No callback and no setText here, so the banner layout's text views are left as inflated.
     */
    private void setBanner(EventCard eventCard) {
        setMode(Mode.BANNER);

        Picasso.with(getContext())
                .load(eventCard.banner().origin.cropUrl)
                .placeholder(R.drawable.placeholder_event)
                .error(R.drawable.placeholder_event)
                .fit()
                .centerCrop()
                .into(mBannerImageView);
    }

    /**
     * Inflates the banner layout on white but loads no image, so the banner view shows whatever
     * the layout defines.
     */
    public void showPlaceholder() {
        setBackgroundColor(Color.WHITE);
        setMode(Mode.BANNER);
    }

    private void setTextOnly(EventCard eventCard, int foregroundColor) {
        setMode(Mode.TEXT_ONLY);
        setText(eventCard.name(), Utils.getDateSpan(getContext(),
                        eventCard.startDate(),
                        eventCard.endDate()),
                eventCard.venue(), foregroundColor);
    }

    public void setApperence(Appearance appearance) {
        setApperence(appearance, false);
    }

    /**
     * mEventsList and mSubtitle must be set before the mode setters below, because setText reads
     * them.
     */
    public void setApperence(Appearance appearance, boolean eventsList) {
        this.mEventsList = eventsList;
        mSubtitle = appearance.subtitle();

        // All non-banner headers use a darker shade of the appearance background colour.
        final int backgroundColor =
                Utils.darkerColor(Utils.getBackgroundColor(getContext(), appearance));

        switch (appearance.header()) {
            case text:
                setBackgroundColor(backgroundColor);
                setTextOnly(appearance);
                break;
            case banner:
                setBanner(appearance);
                break;
            case icon_color:
                setIconColor(appearance, backgroundColor);
                setBackgroundColor(backgroundColor);
                break;
            case icon_icon:
                setBlurredIcon(appearance);
                setBackgroundColor(backgroundColor);
                break;
            default:
                throw new IllegalStateException("unknown type for appConfigDetails.appearance.header: "
                        + appearance.header());
        }
    }

    public HeaderView.Mode getMode() {
        return mMode;
    }

    /**
     * The headline and location always get the foreground colour. In events-list mode the location
     * view shows mSubtitle without its icon and the date is hidden; otherwise headline, dates and
     * location each go through Utils.setValueOrHide and the date and location get icons tinted
     * with the foreground colour.
     */
    private void setText(String headline, String dates, String location, int foreGroundColor) {
        mHeadline.setTextColor(foreGroundColor);
        mLocation.setTextColor(foreGroundColor);
        if (!mEventsList) {
            Utils.setValueOrHide(headline, mHeadline);
            Utils.setValueOrHide(dates, mDate);
            Utils.setValueOrHide(location, mLocation);
            mDate.setTextColor(foreGroundColor);

            mLocation.setCompoundDrawablesWithIntrinsicBounds(
                    Utils.tintedDrawable(getContext(),
                            R.drawable.ic_header_location,
                            foreGroundColor),
                    null,
                    null,
                    null);

            mDate.setCompoundDrawablesWithIntrinsicBounds(
                    Utils.tintedDrawable(getContext(),
                            R.drawable.ic_header_date,
                            foreGroundColor),
                    null,
                    null,
                    null);
        } else {
            Utils.setValueOrHide(headline, mHeadline);
            mLocation.setCompoundDrawables(null, null, null, null);
            Utils.setValueOrHide(mSubtitle, mLocation);
            mDate.setVisibility(GONE);
        }
    }

    /**
     * Fills the header text after a banner image load, reaching the header through
     * WeakPicassoCallback.
     */
    private static class AppearanceCallback extends WeakPicassoCallback<HeaderView> {
        private final Appearance appearance;

        private AppearanceCallback(HeaderView view, Appearance appearance) {
            super(view);
            this.appearance = appearance;
        }

        @Override
        protected void onLoaded(HeaderView view) {
            view.setText(appearance.headline(), appearance.dates(), appearance.location(), Utils.getForegroundColor(appearance));
        }
    }
}
