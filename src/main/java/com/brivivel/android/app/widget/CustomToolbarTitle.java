/*
 * Inflates a layout with an avatar image and title and subtitle text views into this
 * RelativeLayout, then exposes setters for them. An empty or null title or subtitle hides its view
 * instead of showing blank text. The avatar is loaded at a fixed pixel size from resources, and
 * the subtitle is drawn in a dimmed variant of the title colour.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

/**
 * Toolbar Title with Avatar and subtitle
 */
public class CustomToolbarTitle extends RelativeLayout {

    private final ImageView avatarView;
    private final TextView titleView;
    private final TextView subtitleView;

    private final int avatarSize;

    public CustomToolbarTitle(Context context) {
        this(context, null);
    }

    public CustomToolbarTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbarTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the inflated views become children of this layout, so the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toolbar_badge, this, true);
        avatarView = (ImageView) view.findViewById(R.id.avatar_image_view);
        titleView = (TextView) view.findViewById(R.id.title_text_view);
        subtitleView = (TextView) view.findViewById(R.id.subtitle_text_view);

        // Size in pixels passed to the avatar loader on every loadAvatar call.
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.toolbar_avatar_size);
    }

    public void setTextColor(final int color) {
        titleView.setTextColor(color);
        subtitleView.setTextColor(Utils.dimmedColor(color, 0.05f));
    }

    public void setTitle(CharSequence title){
        setText(titleView, title);
    }

    /**
     * Null or empty text sets the view to GONE, so it takes no space and keeps its previous text;
     * otherwise the view is shown and updated.
     */
    private void setText(TextView view, CharSequence subtitle) {
        if(TextUtils.isEmpty(subtitle)){
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(subtitle);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        setText(subtitleView, subtitle);
    }

    public void loadAvatar(Badge src) {
        // Made visible before loading so a loadAvatar after hideAvatar shows the image again.
        avatarView.setVisibility(VISIBLE);
        AvatarUtils.loadAvatarForBadge(getContext(), src, avatarView, avatarSize);
    }

    public void hideAvatar() {
        avatarView.setVisibility(GONE);
    }

    public void clickableAvatar(boolean clickable) {
        avatarView.setClickable(clickable);
    }
}
