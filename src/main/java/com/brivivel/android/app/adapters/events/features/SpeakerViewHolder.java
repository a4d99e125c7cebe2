package com.brivivel.android.app.adapters.events.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Speaker row showing name, position, company and photo (initials without one); the bookmark
 * button is hidden for every row in this list.
 */
public class SpeakerViewHolder extends AbstractItemViewHolder<Speaker> {

    @BindView(R.id.photo_image_view)
    RoundedImageView photoImageView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.position)
    TextView positionView;
    @BindView(R.id.company)
    TextView companyView;
    @BindView(R.id.bookmarks_button)
    ImageView bookmarksButton;
    @BindDimen(R.dimen.event_feature_avatar_size)
    int avatarSize;

    public SpeakerViewHolder(View view) {
        super(view);
        // Done after super(view), which binds the views; it is hidden once here, since no bind
        // shows it again.
        bookmarksButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Speaker speaker) {
        // trim drops the space left by an empty part: "" and "Lee" give "Lee".
        Utils.setValueOrHide(String.format("%s %s", speaker.firstName, speaker.lastName).trim(), nameView);
        Utils.setValueOrHide(speaker.position, positionView);
        Utils.setValueOrHide(speaker.company, companyView);
        // avatarSize is in pixels, bound from the dimension.
        AvatarUtils.loadAvatarForSpeaker(itemView.getContext(), speaker, photoImageView, avatarSize);
    }
}
