/*
 * Fills a feature-list row with an exhibitor's company name, booth and logo. The bookmark button
 * is hidden once when the holder is created, and no bind touches it again. Name and booth go
 * through Utils.setValueOrHide. The logo URL is read through ExhibitorLogoUrlFunc inside
 * Utils.nullSafe, then loaded by Picasso into a GuideCircleIconTarget wrapping the rounded image
 * view.
 */
package com.brivivel.android.app.adapters.events.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExhibitorViewHolder extends AbstractItemViewHolder<Exhibitor> {

    @BindView(R.id.company_name_text_view)
    TextView nameView;

    @BindView(R.id.photo_image_view)
    RoundedImageView photoImageView;

    @BindView(R.id.bookmarks_button)
    ImageView bookmarkButton;

    @BindView(R.id.booth_text_view)
    TextView boothView;

    public ExhibitorViewHolder(View view) {
        super(view);
        bookmarkButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Exhibitor position) {

        Utils.setValueOrHide(position.company, nameView);
        Utils.setValueOrHide(position.booth, boothView);

        final String logoUrl = (String) Utils.nullSafe(ExhibitorLogoUrlFunc.of(position));

        // One placeholder covers both loading and a failed load. A null URL makes Picasso show the
        // placeholder without starting a request.
        Picasso.with(itemView.getContext())
                .load(logoUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(photoImageView));
    }
}
