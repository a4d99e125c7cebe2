/*
 * Shows one conversation with another attendee and passes the user's actions to the injected
 * ChatPresenter, which answers through the ChatPresenter.View methods. onViewCreated finds the
 * views, sets up the reversed list and its adapter, and fills the header from the badge argument
 * before it attaches and inits the presenter. onDestroyView detaches the presenter before dropping
 * the views, so presenter callbacks are expected only between those two points. While the screen
 * is resumed, the conversation is marked read and a timer asks for new messages every
 * POLL_SECONDS. mBlockType, set by the block callback, decides whether the message box is writable
 * and whether the block menu item shows.
 */
package com.brivivel.android.app.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.mvp.chat.MessagePresenter;
import com.brivivel.android.app.mvp.chat.MessagePresenterImpl;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A private conversation with another attendee: the messages by day, newest at the bottom, mine
 * in the state of their sending, and the box to write another. While the screen is shown the
 * conversation is read, and new messages are looked for now and then. The menu blocks or unblocks
 * the other person and clears the conversation.
 */
public class ChatFragment extends BaseAppFragment implements ChatPresenter.View, AppStageInjectable {

    /**
     * Bundle key for the opponent's Badge: newInstance writes it and onViewCreated reads it.
     */
    private static final String ARG_OPPONENT_BADGE = "opponentBadge";
    /**
     * How often new messages are looked for while the conversation is shown.
     */
    private static final long POLL_SECONDS = 15;

    /**
     * Set from the stage component by injectMembers; it is first used in onViewCreated.
     */
    @Inject ChatPresenter presenter;

    private View mHeaderView;
    private ImageView mAvatarView;
    private TextView mNameView;
    private TextView mCompanyView;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private TextView mBlockBanner;
    private EditText mMessageEditText;
    private View mSendButton;
    private ChatAdapter mAdapter;

    /**
     * Starts at NONE, so the box stays writable and the block item visible until the presenter
     * reports a block.
     */
    private ChatPresenter.BlockType mBlockType = ChatPresenter.BlockType.NONE;

    /**
     * The badge travels in the fragment arguments, which stay with the fragment when the system
     * re-creates it.
     */
    public static ChatFragment newInstance(Badge opponentBadge) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_OPPONENT_BADGE, opponentBadge);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeaderView = view.findViewById(R.id.badge_layout);
        mAvatarView = (ImageView) view.findViewById(R.id.badge_icon);
        mNameView = (TextView) view.findViewById(R.id.name);
        mCompanyView = (TextView) view.findViewById(R.id.company);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mBlockBanner = (TextView) view.findViewById(R.id.block_banner);
        mMessageEditText = (EditText) view.findViewById(R.id.messageEditText);
        mSendButton = view.findViewById(R.id.sendButton);

        // The items come newest first: the list is laid out from the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChatAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mHeaderView.setOnClickListener(v -> ChatViewAction.create(this).call(v));
        mSendButton.setOnClickListener(v -> onSendClick());
        // Pull-to-refresh asks for new messages. The completion callback stops the spinner and
        // checks mSwipeLayout for null, because the view may already be destroyed when the update
        // ends.
        mSwipeLayout.setOnRefreshListener(() -> presenter.updateMessages(() -> {
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
        }));

        // Until the presenter sends the full attendee, the header is filled from the badge
        // argument alone. Hub settings are null at this point, so no company line is passed.
        Badge opponentBadge = getArguments().getParcelable(ARG_OPPONENT_BADGE);
        showOpponent(opponentBadge, null);
        // init subscribes through what attachView binds, so it comes second.
        presenter.attachView(this);
        presenter.init(opponentBadge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading is marked each time the screen comes back; onMessagesReceived also marks it
        // while the screen is resumed.
        presenter.markRead();
        // The first check comes 15 s after resume and then every 15 s (30, 45, …). Each tick moves
        // to the main thread before the presenter is called, with ChatNoArgAction as the
        // completion callback.
        addResumeSubscription(Observable.interval(POLL_SECONDS, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> presenter.updateMessages(ChatNoArgAction.get())));
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first so it stops calling into the view before the view
        // references are cleared.
        presenter.detachView();
        mHeaderView = null;
        mAvatarView = null;
        mNameView = null;
        mCompanyView = null;
        mSwipeLayout = null;
        mRecyclerView = null;
        mBlockBanner = null;
        mMessageEditText = null;
        mSendButton = null;
        super.onDestroyView();
    }

    final void onSendClick() {
        // The text is trimmed, so whitespace-only input counts as empty: "  " becomes "" and
        // nothing is sent.
        String body = mMessageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        presenter.sendMessage(body);
        // After the send is handed over, the box is cleared and the list scrolls to position 0. In
        // the reversed layout that is the bottom, where the newest message appears.
        mMessageEditText.setText("");
        mRecyclerView.scrollToPosition(0);
    }

    // region ChatPresenter.View

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // Only the header takes the app colors; the message rows keep the colors from their
        // layouts.
        mHeaderView.setBackgroundColor(colors.background());
        mNameView.setTextColor(colors.foreground());
        mCompanyView.setTextColor(colors.foreground());
    }

    @Override
    public void onMessagesReceived(List<ChatItem> chatItems) {
        // The whole list is replaced on every update.
        mAdapter.setItems(chatItems);
        // Messages that arrive while the screen is paused stay unread until onResume marks them.
        if (isResumed()) {
            presenter.markRead();
        }
    }

    @Override
    public void onOpponentReceived(HubSettings hubSettings, Attendee attendee) {
        // The attendee's badge replaces the argument badge, this time with hub settings, so the
        // company line can be shown.
        showOpponent(attendee.badge, hubSettings);
    }

    @Override
    public void onViewProfile(String attendeeId) {
        getBaseActivity().switchContent(AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(attendeeId), true);
    }

    @Override
    public void onChatBlockUpdated(String opponentName, ChatPresenter.BlockType blockType) {
        // Kept for onPrepareOptionsMenu, which runs again after the invalidate call at the end of
        // this method.
        mBlockType = blockType;
        String banner;
        // Each block case chooses a banner text. NONE, or any other value, gives null.
        switch (blockType) {
            case MESSAGING_DISABLED:
                banner = getString(R.string.messaging_disabled);
                break;
            case BLOCKED_BY_ME:
                banner = getString(R.string.blocked_by_me_s, opponentName);
                break;
            case BLOCKED_BY_OPPONENT:
                banner = getString(R.string.blocked_by_opponent_s, opponentName);
                break;
            default:
                banner = null;
                break;
        }
        Utils.setValueOrHide(banner, mBlockBanner);
        // Writing is allowed only when there is no block of any kind, including a block set by the
        // user.
        boolean canWrite = blockType == ChatPresenter.BlockType.NONE;
        mMessageEditText.setEnabled(canWrite);
        mSendButton.setEnabled(canWrite);
        // The menu is rebuilt so the block item's title and visibility follow the new state.
        getActivity().supportInvalidateOptionsMenu();
    }

    // endregion

    private void showOpponent(Badge badge, HubSettings hubSettings) {
        // A null badge, or a badge without attributes, leaves the header as it was.
        if (badge == null || badge.attrs == null) {
            return;
        }
        mNameView.setText(Utils.getFullName(badge));
        Utils.setValueOrHide(hubSettings != null
                ? Utils.getAttendeeCompanyPosition(getActivity(), badge, hubSettings) : null, mCompanyView);
        AvatarUtils.loadAvatarForBadge(getActivity(), badge, mAvatarView,
                getResources().getDimensionPixelSize(R.dimen.toolbar_avatar_size));
    }

    /**
     * The other person's profile opens from the header, when it could be loaded.
     */
    static void onOpponentClick(ChatFragment fragment, View view) {
        fragment.presenter.showOpponentProfile();
    }

    /**
     * A long press on a message copies its text.
     */
    static void onMessageLongClick(ChatFragment fragment, String text, View view) {
        // The clip is labelled with the chat title string and holds the message body passed in.
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(fragment.getString(R.string.chat_title), text));
        Toast.makeText(view.getContext(), R.string.message_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * A look for new messages ended.
     */
    static void onMessagesUpdated() {
        timber.log.Timber.d("chat messages updated");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The block item is looked up by id; if the menu does not contain it, nothing is changed.
        MenuItem block = menu.findItem(R.id.menu_block);
        if (block != null) {
            // The title comes from the presenter's own block flag, while visibility comes from
            // mBlockType: the item is hidden only when messaging is disabled.
            block.setTitle(presenter.isOpponentBlocked() ? R.string.unblock_attendee : R.string.block_attendee);
            block.setVisible(mBlockType != ChatPresenter.BlockType.MESSAGING_DISABLED);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_block) {
            // The action flips whatever block state the presenter reports at the moment of the
            // tap.
            if (presenter.isOpponentBlocked()) {
                presenter.unblockOpponent();
            } else {
                presenter.blockOpponent();
            }
            return true;
        } else if (item.getItemId() == R.id.menu_clear) {
            // Clearing asks first. Only the positive button clears the conversation; cancel just
            // closes the dialog.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.clear_conversation_question)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.clear_action, (dialog, which) -> presenter.clearMessages())
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.chat_title);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * The rows of the conversation, by the type of their ChatItem.
     */
    static final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ItemViewHolder> {

        /**
         * Kept so that a long press on a message row can copy through the fragment.
         */
        private final ChatFragment fragment;
        /**
         * Starts as an empty list rather than null, so the count is 0 before the first setItems.
         */
        private List<ChatItem> items = Collections.emptyList();

        ChatAdapter(ChatFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The given list is kept as is, and every row is redrawn.
         */
        void setItems(List<ChatItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the ordinal of ChatItem.Type. onCreateViewHolder turns it back with
            // values()[viewType], so both always follow the enum's current order.
            return items.get(position).type.ordinal();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // DATE and MESSAGE_OPPONENT have their own layouts. Every other type, including a
            // message still being sent, uses the "my" layout.
            switch (ChatItem.Type.values()[viewType]) {
                case DATE:
                    return new ItemViewHolder(inflater.inflate(R.layout.adapter_item_chat_date, parent, false));
                case MESSAGE_OPPONENT:
                    return new ItemViewHolder(inflater.inflate(R.layout.adapter_item_chat_opponent, parent, false));
                default:
                    return new ItemViewHolder(inflater.inflate(R.layout.adapter_item_chat_my, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            ChatItem item = items.get(position);
            // A reused holder may still be attached to another message's presenter, so it is
            // detached before this item is bound.
            holder.unbindPresenter();
            Context context = holder.itemView.getContext();
            if (item.type == ChatItem.Type.DATE) {
                // Date rows show the weekday and the date, with no time.
                holder.text.setText(DateUtils.formatDateTime(context, item.date.getTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
                return;
            }
            final String body = item.message.entry.body;
            holder.text.setText(body);
            // Every message row copies its body on a long press.
            holder.text.setOnLongClickListener(v -> {
                ChatViewWithKeyAction.create(fragment, body).call(v);
                return true;
            });
            // For a message still being sent, bindPresenter replaces the copy long press with
            // cancel and adds tap-to-resend.
            if (item.type == ChatItem.Type.MESSAGE_MY_SENDING) {
                holder.bindPresenter(item.presenter);
            } else {
                // Other rows clear any tap listener left behind by a sending message that used
                // this holder before.
                holder.text.setOnClickListener(null);
                holder.showTime(item.message);
            }
        }

        @Override
        public void onViewRecycled(ItemViewHolder holder) {
            // Detaching here stops a message presenter from updating a row that is about to show
            // something else.
            holder.unbindPresenter();
        }

        static final class ItemViewHolder extends RecyclerView.ViewHolder implements MessagePresenter.View {
            final TextView text;
            final TextView time;
            /**
             * Set only while a sending message is bound; null otherwise.
             */
            private MessagePresenter presenter;

            ItemViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.text);
                time = (TextView) itemView.findViewById(R.id.time_text_view);
            }

            void showTime(Message message) {
                // A message without createdAt passes null instead of a time.
                Utils.setValueOrHide(message.entry.createdAt != null
                        ? DateUtils.formatDateTime(itemView.getContext(), message.entry.createdAt.getTime(),
                        DateUtils.FORMAT_SHOW_TIME) : null, time);
            }

            /**
             * A message still being sent shows how the send goes; a failed one is sent again on a
             * tap.
             */
            void bindPresenter(MessagePresenter presenter) {
                this.presenter = presenter;
                text.setOnClickListener(v -> presenter.resend());
                text.setOnLongClickListener(v -> {
                    presenter.cancel();
                    return true;
                });
                // The presenter is attached last, after both listeners are set.
                presenter.attachView(this);
            }

            void unbindPresenter() {
                if (presenter != null) {
                    presenter.detachView();
                    presenter = null;
                }
            }

            @Override
            public void onMessageStateChanged(Message message, MessagePresenterImpl.MessageState state) {
                // SENDING and FAILED replace the time with a status text; any other state shows
                // the message time.
                if (state == MessagePresenterImpl.MessageState.SENDING) {
                    time.setText(R.string.message_sending);
                    time.setVisibility(View.VISIBLE);
                } else if (state == MessagePresenterImpl.MessageState.FAILED) {
                    time.setText(R.string.message_failed);
                    time.setVisibility(View.VISIBLE);
                } else {
                    showTime(message);
                }
            }
        }
    }
}
