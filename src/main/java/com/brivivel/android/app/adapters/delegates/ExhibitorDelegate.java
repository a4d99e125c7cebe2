/*
 * Binds Exhibitor entries of a guide list into rows showing company, booth, a circular logo loaded
 * with Picasso and an optional bookmark button. A row is inflated once in onCreateViewHolder and
 * rebound for each exhibitor by bindItemView. When bookmarks are shown, the
 * FollowBookmarkController gets an action that asks parentAdapter to redraw the bound position.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExhibitorDelegate extends BaseGuideDelegate<Exhibitor, ExhibitorDelegate.ExhibitorViewHolder> {

    /**
     * Fixed at construction; decides both whether the bookmark controller is used and whether the
     * button is visible.
     */
    private final boolean showBookmark;
    private final Context context;
    private final FollowBookmarkController bookmarkController;
    /**
     * Package-private so ExhibitorNotifyAction can call notifyItemChanged on it.
     */
    final RecyclerView.Adapter<?> parentAdapter;

    public static ExhibitorDelegate create(Context context, boolean showBookmark,
                                           RecyclerView.Adapter<?> adapter,
                                           FollowBookmarkController controller) {
        return new ExhibitorDelegate(context, showBookmark, adapter, controller);
    }

    public ExhibitorDelegate(Context context, boolean showBookmark,
                             RecyclerView.Adapter<?> adapter,
                             FollowBookmarkController controller) {
        super(Exhibitor.class);
        this.context = context;
        this.showBookmark = showBookmark;
        parentAdapter = adapter;
        this.bookmarkController = controller;
    }

    @Override
    void bindItemView(ExhibitorViewHolder holder, Exhibitor exhibitor, int position) {
        Utils.setValueOrHide(exhibitor.company, holder.name);
        Utils.setValueOrHide(exhibitor.booth, holder.booth);
        // The logo URL lookup is wrapped in a Func0 and run through Utils.nullSafe instead of
        // being read directly; the result is cast to String.
        String imageUrl = (String) Utils.nullSafe(ExhibitorLogoUrlFunc.create(exhibitor));
        // The placeholder shows while loading and also on failure, and the image goes to a
        // GuideCircleIconTarget wrapping the holder's photo view.
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(holder.photoImageView));

        // bookmarkController is only touched when showBookmark is true.
        if (showBookmark) {
            bookmarkController.bindBookmarkButton(exhibitor, holder.bookmarkButton,
                    ExhibitorNotifyAction.create(this, position));
        }
        // Runs after the bookmark binding, so the flag sets the visibility last on each bind; GONE
        // removes the button from the layout instead of leaving blank space.
        holder.bookmarkButton.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.adapter_item_exhibitor, parent, false
        );
        return new ExhibitorViewHolder(v);
    }

    public static class ExhibitorViewHolder extends BaseSectionedItemAdapter.BaseSectionedViewHolder {
        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;
        @BindView(R.id.company_name_text_view)
        TextView name;
        @BindView(R.id.booth_text_view)
        TextView booth;
        @BindView(R.id.bookmarks_button)
        ImageView bookmarkButton;

        ExhibitorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
