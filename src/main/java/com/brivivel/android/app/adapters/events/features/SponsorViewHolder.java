/*
 * Fills a feature-list row with a sponsor's company, level and logo. The bookmark button is hidden
 * once at creation. The company text is always set, while the level goes through
 * Utils.setValueOrHide. The logo URL is read via SponsorLogoUrlFunc inside Utils.nullSafe and
 * loaded by Picasso into a GuideCircleIconTarget around the rounded image view.
 */
package com.brivivel.android.app.adapters.events.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class SponsorViewHolder extends AbstractItemViewHolder<Sponsor> {

    @BindView(R.id.sponsor_text_view)
    TextView sponsorTextView;

    @BindView(R.id.photo_image_view)
    RoundedImageView photoImageView;

    @BindView(R.id.bookmarks_button)
    ImageView bookmarksButton;

    @BindView(R.id.level_text_view)
    TextView levelTextView;

    public SponsorViewHolder(View view) {
        super(view);
        bookmarksButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Sponsor sponsor) {
        // Unlike the level, the company is set even when null, which TextView shows as empty text,
        // so the company line never disappears.
        sponsorTextView.setText(sponsor.company);
        Utils.setValueOrHide(sponsor.processedLevel, levelTextView);

        final String logoUrl = (String) Utils.nullSafe(SponsorLogoUrlFunc.of(sponsor));

        // Loading and error states share one placeholder. A null URL skips the request and shows
        // the placeholder.
        Picasso.with(itemView.getContext())
                .load(logoUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(photoImageView));
    }
}
