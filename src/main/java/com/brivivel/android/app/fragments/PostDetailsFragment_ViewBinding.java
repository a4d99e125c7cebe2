/*
 * Binds PostDetailsFragment's view fields, two listeners and three resource values from an
 * inflated layout, and undoes the binding in unbind. The constructor looks up each id: required
 * lookups throw when the id is missing, while optional lookups and plain findViewById leave the
 * field null. A debounced click on the send button calls comment(), and text changes in the
 * message field call onTextChanged. The two views that carry listeners are kept in fields so
 * unbind can detach them. unbind nulls every bound field and works once; a second call throws.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PostDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PostDetailsFragment target;

  /**
   * Held only so unbind can remove the listeners these views carry.
   */
  private View sendButtonView;
  private View commentEditTextView;
  private TextWatcher commentTextWatcher;

  public PostDetailsFragment_ViewBinding(final PostDetailsFragment target, View source) {
    this.target = target;

    // Binds through findRequiredViewAsType, which is used for views that must be present.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipy_refresh_layout, "field 'pullToRefresh'", SwipyRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", MaterialProgressView.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'comment'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageView.class);
    sendButtonView = view;
    // Debounced so a burst of taps does not call comment() repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.messageEditText, "field 'commentEditText' and method 'onTextChanged'");
    target.commentEditText = Utils.castView(view, R.id.messageEditText, "field 'commentEditText'", EditText.class);
    commentEditTextView = view;
    // Only onTextChanged is forwarded; TextWatcher requires the other two callbacks, and they do
    // nothing.
    commentTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    target.mAddCommentView = Utils.findRequiredViewAsType(source, R.id.add_comment_layout, "field 'mAddCommentView'", ViewGroup.class);
    target.badgeName = Utils.findRequiredViewAsType(source, R.id.name, "field 'badgeName'", TextView.class);
    target.badgePosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'badgePosition'", TextView.class);
    target.badgeCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'badgeCompany'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'time'", TextView.class);
    target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.badge_icon, "field 'badgeIcon'", RoundedImageView.class);
    // From here findRequiredView throws when the layout lacks the id; findOptionalViewAsType leaves
    // the field null instead.
    target.badgeLayout = Utils.findRequiredView(source, R.id.badge_layout, "field 'badgeLayout'");
    target.likesCommentsCountTV = Utils.findOptionalViewAsType(source, R.id.likes_comments_count, "field 'likesCommentsCountTV'", TextView.class);
    target.likeButton = Utils.findOptionalViewAsType(source, R.id.likeButton, "field 'likeButton'", CheckedTextView.class);
    target.replyButton = Utils.findOptionalViewAsType(source, R.id.replyButton, "field 'replyButton'", CheckedTextView.class);
    // Plain findViewById with no type check, leaving the field null when the layout lacks the id.
    target.moreButton = source.findViewById(R.id.moreButton);
    target.photoPostTextView = Utils.findOptionalViewAsType(source, R.id.text, "field 'photoPostTextView'", TextView.class);
    target.messagePostTextView = Utils.findOptionalViewAsType(source, R.id.message_text_view, "field 'messagePostTextView'", TextView.class);
    target.mImageView = Utils.findOptionalViewAsType(source, R.id.photo, "field 'mImageView'", ImageView.class);
    target.mHiddenLayout = Utils.findRequiredView(source, R.id.hidden_layout, "field 'mHiddenLayout'");
    // Looked up the same way as moreButton, so it is null when the id is absent.
    target.mRetryHolder = source.findViewById(R.id.retry_holder);
    target.mProgressWheel = Utils.findOptionalViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", MaterialProgressView.class);
    // Required lookups resume here; a layout without this header throws.
    target.likesCommentsHeader = Utils.findRequiredViewAsType(source, R.id.likes_comments_header, "field 'likesCommentsHeader'", LinearLayout.class);
    target.likesHeader = Utils.findRequiredView(source, R.id.likes_header_layout, "field 'likesHeader'");
    target.whoLikesTV = Utils.findRequiredViewAsType(source, R.id.who_likes_text_view, "field 'whoLikesTV'", TextView.class);
    target.commentedDivider = Utils.findRequiredView(source, R.id.commented_divider, "field 'commentedDivider'");
    target.commentedThisTV = Utils.findRequiredViewAsType(source, R.id.commented_this_text_view, "field 'commentedThisTV'", TextView.class);

    // Resources are taken from the layout's context, so they follow its theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSendButtonColorList = ContextCompat.getColorStateList(context, R.color.color_list_chat_send_button);
    // Converted to whole pixels and used as the badge icon size.
    target.badgeIconSize = res.getDimensionPixelSize(R.dimen.margin_large);
    target.sendDrawable = ContextCompat.getDrawable(context, R.drawable.ic_send);
  }

  @Override
  public void unbind() {
    PostDetailsFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.mListView = null;
    target.mProgressBar = null;
    target.sendButton = null;
    target.commentEditText = null;
    target.mAddCommentView = null;
    target.badgeName = null;
    target.badgePosition = null;
    target.badgeCompany = null;
    target.time = null;
    target.badgeIcon = null;
    target.badgeLayout = null;
    target.likesCommentsCountTV = null;
    target.likeButton = null;
    target.replyButton = null;
    target.moreButton = null;
    target.photoPostTextView = null;
    target.messagePostTextView = null;
    target.mImageView = null;
    target.mHiddenLayout = null;
    target.mRetryHolder = null;
    target.mProgressWheel = null;
    target.likesCommentsHeader = null;
    target.likesHeader = null;
    target.whoLikesTV = null;
    target.commentedDivider = null;
    target.commentedThisTV = null;

    // Detaching the listeners keeps the views from calling into the fragment after unbinding.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    ((TextView) commentEditTextView).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    commentEditTextView = null;
  }
}
