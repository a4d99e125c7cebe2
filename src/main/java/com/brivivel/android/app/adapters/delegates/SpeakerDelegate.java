/*
 * Binds Speaker entries into rows with full name, position, company, avatar and a bookmark button.
 * The delegate path runs bindItemView into the private bindSpeakerView with this instance's avatar
 * helper, while the public static bindSpeakerView lets other code bind a SpeakerViewHolder without
 * a delegate, passing no helper and so taking the other avatar-loading branch. Bookmark binding
 * happens only when a controller is supplied, and its notify action rebinds the row through
 * parentAdapter.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakerDelegate extends BaseGuideDelegate<Speaker, SpeakerDelegate.SpeakerViewHolder> {

    private final FollowBookmarkController bookmarkController;
    private final boolean showBookmark;
    private final Context context;
    /**
     * One helper per delegate instance, shared by every holder it binds; its drawable is passed to
     * loadAvatarOrDefault.
     */
    private final AvatarUtils.AvatarHoldersHelper<SpeakerViewHolder> avatarHelper = new AvatarUtils.AvatarHoldersHelper<>();

    /**
     * Package-private so SpeakerNotifyAction can reach it.
     */
    final RecyclerView.Adapter<?> parentAdapter;

    private SpeakerDelegate(Context context, FollowBookmarkController bookmarkController, RecyclerView.Adapter<?> adapter, boolean showBookmark) {
        super(Speaker.class);
        this.context = context;
        this.bookmarkController = bookmarkController;
        parentAdapter = adapter;
        this.showBookmark = showBookmark;
    }

    /**
     * Short form with no controller and showBookmark false, so bookmark binding is skipped and the
     * button is set INVISIBLE.
     */
    public static SpeakerDelegate create(Context context, RecyclerView.Adapter<?> adapter) {
        return create(context, null, adapter, false);
    }

    public static SpeakerDelegate create(Context context, FollowBookmarkController bookmarkController,
                                         RecyclerView.Adapter<?> adapter, boolean showBookmark) {
        return new SpeakerDelegate(context, bookmarkController, adapter, showBookmark);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.adapter_item_speaker, parent, false
        );

        return new SpeakerViewHolder(v);
    }

    @Override
    void bindItemView(SpeakerViewHolder holder, Speaker speaker, int position) {
        bindSpeakerView(holder, speaker, context, bookmarkController,
                SpeakerNotifyAction.create(this, position), avatarHelper);

        // INVISIBLE keeps the button's space in the layout whether or not bookmarks are shown.
        holder.bookmarksButton.setVisibility(showBookmark ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Entry for callers outside the delegate; the null helper means the avatar is loaded by
     * loadAvatarForSpeaker.
     */
    public static void bindSpeakerView(SpeakerViewHolder holder,
                                       Speaker speaker, Context context,
                                       FollowBookmarkController bookmarkController,
                                       rx.functions.Action0 notifyAction) {
        bindSpeakerView(holder, speaker, context, bookmarkController, notifyAction, null);
    }

    private static void bindSpeakerView(SpeakerViewHolder holder,
                                        Speaker speaker, Context context,
                                        FollowBookmarkController bookmarkController,
                                        rx.functions.Action0 notifyAction,
                                        AvatarUtils.AvatarHoldersHelper<SpeakerViewHolder> avatarHelper) {

        // The trim drops the separator space when a name part is empty, e.g. firstName "Ana" and
        // lastName "" give "Ana " and then "Ana".
        Utils.setValueOrHide(String.format("%s %s", speaker.firstName, speaker.lastName).trim(), holder.name);
        Utils.setValueOrHide(speaker.position, holder.position);
        Utils.setValueOrHide(speaker.company, holder.company);

        // Two-argument nullSafe with null as the second argument; photoUrl is only used in the
        // helper branch below.
        String photoUrl = Utils.nullSafe(SpeakerPhotoUrlFunc.create(speaker), null);

        if (avatarHelper != null) {
            // Helper branch: a drawable is built for this holder and speaker at dAvatarSize and
            // passed with photoUrl to loadAvatarOrDefault.
            BitmapDrawable bd = avatarHelper.getAvatarDrawable(context, holder, holder.photoImageView, speaker, holder.dAvatarSize);
            AvatarUtils.loadAvatarOrDefault(context, photoUrl, holder.photoImageView, bd, holder.dAvatarSize);
        } else {
            AvatarUtils.loadAvatarForSpeaker(context, speaker, holder.photoImageView, holder.dAvatarSize);
        }

        // A null controller, as from the two-argument create, skips bookmark binding; showBookmark
        // is not checked here.
        if (bookmarkController != null) {
            bookmarkController.bindBookmarkButton(speaker, holder.bookmarksButton, notifyAction);
        }
    }

    public static class SpeakerViewHolder extends BaseSectionedItemAdapter.BaseSectionedViewHolder {

        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.position)
        TextView position;
        @BindView(R.id.company)
        TextView company;
        /**
         * Bound by ButterKnife from a dimension resource and used as the avatar size in both
         * loading branches.
         */
        @BindDimen(R.dimen.margin_large)
        int dAvatarSize;
        @BindView(R.id.bookmarks_button)
        ImageView bookmarksButton;

        public SpeakerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
