/*
 * Binds Sponsor entries into rows with a circular logo, company name, an optional level label and
 * a bookmark button. bindItemView loads the logo through Picasso, fills the texts, and either
 * hands the button to the FollowBookmarkController with an action that rebinds the row via
 * parentAdapter or hides it. The level label follows the mutable showLevel flag, the button the
 * fixed showBookmark flag.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class SponsorDelegate extends BaseGuideDelegate<Sponsor, SponsorDelegate.SponsorsViewHolder> {

    /**
     * Defaults to true; setShowLevel affects only binds made afterwards, so rows already shown
     * keep their label until rebound.
     */
    private boolean showLevel = true;
    private final FollowBookmarkController bookmarkController;
    private final Context context;
    private final boolean showBookmark;

    /**
     * Package-private so SponsorNotifyAction can call notifyItemChanged on it.
     */
    final RecyclerView.Adapter<?> parentAdapter;

    private SponsorDelegate(Context context, FollowBookmarkController bookmarkController,
                            RecyclerView.Adapter<?> adapter, boolean showBookmark) {
        super(Sponsor.class);
        this.context = context;
        this.bookmarkController = bookmarkController;
        parentAdapter = adapter;
        this.showBookmark = showBookmark;
    }

    /**
     * No controller and showBookmark false, so bindItemView never reaches the controller and makes
     * the button INVISIBLE.
     */
    public static SponsorDelegate create(Context context, RecyclerView.Adapter<?> adapter) {
        return create(context, null, adapter, false);
    }

    public static SponsorDelegate create(Context context, FollowBookmarkController bookmarkController,
                                         RecyclerView.Adapter<?> adapter, boolean showBookmark) {
        return new SponsorDelegate(context, bookmarkController, adapter, showBookmark);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_sponsor,
                parent, false);
        return new SponsorsViewHolder(view);
    }

    @Override
    void bindItemView(SponsorsViewHolder holder, Sponsor sponsor, int position) {
        // The URL lookup is wrapped in a Func0 for Utils.nullSafe and the result cast to String;
        // the placeholder covers both loading and error.
        String imageUrl = (String) Utils.nullSafe(SponsorLogoUrlFunc.create(sponsor));
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(holder.photoImageView));

        holder.sponsorTextView.setText(sponsor.company);
        holder.levelTextView.setText(sponsor.processedLevel);
        // Shown only when showLevel is on and processedLevel is neither null nor empty; e.g.
        // showLevel true with processedLevel "" gives GONE, freeing the label's space.
        holder.levelTextView.setVisibility(showLevel && !TextUtils.isEmpty(sponsor.processedLevel)
                ? View.VISIBLE
                : View.GONE);
        // showBookmark true uses bookmarkController, so the four-argument create needs a non-null
        // controller in that case.
        if (showBookmark) {
            bookmarkController.bindBookmarkButton(sponsor, holder.bookmarksButton,
                    SponsorNotifyAction.create(this, position));
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space.
            holder.bookmarksButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
    }

    static class SponsorsViewHolder extends BaseSectionedItemAdapter.BaseSectionedViewHolder {
        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;
        @BindView(R.id.sponsor_text_view)
        TextView sponsorTextView;
        @BindView(R.id.level_text_view)
        TextView levelTextView;
        @BindView(R.id.bookmarks_button)
        ImageView bookmarksButton;

        SponsorsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
