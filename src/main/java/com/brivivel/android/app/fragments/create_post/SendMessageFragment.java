/*
 * Collects a post's text and an optional picture, and on the submit menu item sends them as one Rx
 * chain. The picture is read, shrunk and base64-encoded on an I/O thread, then passed with the
 * text to rpcApi.timelinePost. Progress values, errors and completion come back on the main
 * thread. The attached picture's Uri is set by showPhoto, restored in onCreate, and is the one
 * piece of state saved across recreation. Typing feeds a BehaviorSubject that the child
 * MentionsFragment reads, and that fragment calls back to insert the chosen attendee.
 */
package com.brivivel.android.app.fragments.create_post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.ImagePickFragment;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes a post to the event's timeline: a text, which may mention attendees, and a picture from
 * the photo library, the camera or a social network's account. While it is sent a dialog shows how far it got; once the server
 * has it the screen closes.
 */
public class SendMessageFragment extends BaseAppFragment implements AppStageInjectable,
        MentionsFragment.MentionListener, ImagePickFragment.ImagePickListener {

    /**
     * These request codes let onActivityResult tell a result from the photo chooser apart from one
     * from PhotoActivity.
     */
    private static final int REQUEST_PICK_PHOTO = 62;
    private static final int REQUEST_TAKE_PHOTO = 63;
    /**
     * The longest side of a posted picture; a bigger one is scaled down before it is sent.
     */
    private static final int MAX_PHOTO_SIZE = 1280;
    /**
     * This is the Bundle key under which the chosen picture's Uri survives recreation; onCreate
     * reads it back and onViewCreated shows the picture again.
     */
    private static final String STATE_PHOTO = "photo";

    /**
     * Filled by injectMembers from the stage component; sendMessage depends on it, so it must be
     * injected before any send.
     */
    @Inject RpcApi rpcApi;

    private EditText mMessageEditText;
    private View mPhotoLayout;
    private ImageView mPhotoView;
    private MaterialDialog mProgressDialog;
    /**
     * Kept so onDestroyView can stop a send that is still running before its callbacks touch views
     * that are being cleared.
     */
    private Subscription mSendSubscription;

    private Uri mPhotoUri;
    /**
     * Seeded with an empty string, so the mentions list gets a value as soon as it subscribes,
     * before any typing.
     */
    private final rx.subjects.BehaviorSubject<String> mMentionTexts = rx.subjects.BehaviorSubject.create("");

    public static SendMessageFragment newInstance() {
        return new SendMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(STATE_PHOTO);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMessageEditText = (EditText) view.findViewById(R.id.message_edit_text);
        mPhotoLayout = view.findViewById(R.id.photo_layout);
        mPhotoView = (ImageView) view.findViewById(R.id.photo);
        view.findViewById(R.id.attach_photo).setOnClickListener(v ->
                ImagePickFragment.newInstance().show(getChildFragmentManager(), "image_pick"));
        view.findViewById(R.id.remove_photo).setOnClickListener(v -> showPhoto(null));
        mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Emits whatever MentionsFragment.findMention makes of the text and cursor
                // position after every edit, so the mention list follows the word being typed.
                mMentionTexts.onNext(MentionsFragment.findMention(text, mMessageEditText.getSelectionStart()));
            }
        });

        // After recreation the child fragment manager already holds the restored MentionsFragment,
        // so a new one is added only when none is found.
        if (getChildFragmentManager().findFragmentById(R.id.mentions_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.mentions_container, MentionsFragment.newInstance())
                    .commit();
        }
        // This must run after the views are found, because showPhoto writes to mPhotoLayout and
        // mPhotoView. It shows again any picture restored in onCreate.
        showPhoto(mPhotoUri);
        if (savedInstanceState == null) {
            Utils.requestFocusAndKeyboard(mMessageEditText);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO, mPhotoUri);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first means no later progress, error or completion callback reaches the
        // views that are nulled below.
        if (mSendSubscription != null) {
            mSendSubscription.unsubscribe();
        }
        // The dialog is tied to the activity's window, so it is closed together with the view
        // rather than left open.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        mMessageEditText = null;
        mPhotoLayout = null;
        mPhotoView = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            sendMessage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final void sendMessage() {
        // The text is trimmed, so whitespace alone counts as empty. With no picture as well, the
        // post is refused with an error on the field; otherwise empty text is sent as null.
        final String text = mMessageEditText.getText().toString().trim();
        final Uri photoUri = mPhotoUri;
        if (TextUtils.isEmpty(text) && photoUri == null) {
            mMessageEditText.setError(getString(R.string.post_is_empty));
            return;
        }
        Utils.hideKeyboard(getActivity(), mMessageEditText);
        // The background callable uses the application context, which stays valid even if the
        // activity goes away during encoding.
        final Context context = getActivity().getApplicationContext();

        // 0 when it starts, 50 once the picture is ready to go, 100 once the server has the post
        Observable<String> photo = photoUri == null ? Observable.just((String) null)
                : Observable.fromCallable(() -> encodePhoto(context, photoUri)).subscribeOn(Schedulers.io());
        // Without a picture the chain still runs once, with a null string, so timelinePost is
        // reached in both cases. Its response is used only as the signal for 100.
        Observable<Integer> sending = photo
                .flatMap(encoded -> rpcApi.timelinePost(TextUtils.isEmpty(text) ? null : text, encoded)
                        .map(post -> 100)
                        .startWith(50))
                .startWith(0);

        // observeOn moves every emission to the main thread before the subscriber actions and
        // onMessageSent run. Completion, not an item, is what closes the screen.
        mSendSubscription = sending
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(SendMessageFirstAction.create(this))
                .doOnTerminate(SendMessageSecondAction.create(this))
                .subscribe(SendMessageSuccessAction.create(this, null),
                        SendMessageErrorAction.create(this, null),
                        this::onMessageSent);
    }

    /**
     * The picture as the server takes it: a JPEG, at most MAX_PHOTO_SIZE on its longest side, in
     * base64.
     */
    static String encodePhoto(Context context, Uri uri) throws IOException {
        // The first pass reads only the picture's size. That read uses up the stream, so the
        // second decode opens a new one.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream input = open(context, uri)) {
            BitmapFactory.decodeStream(input, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size is doubled while halving once more would still leave at least
        // MAX_PHOTO_SIZE. For a 4000x3000 picture, 4000/2=2000 gives 2, then 4000/4=1000 stops the
        // loop, and the picture decodes at about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_PHOTO_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream input = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(input, null, options);
        }
        // If the content can't be decoded, decodeStream returns null, and the failure is reported
        // as an IOException.
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        // Scaling the longest side to exactly MAX_PHOTO_SIZE keeps the aspect ratio, so a
        // 2000x1500 decode becomes 1280x960. Math.max(1, ...) keeps a very thin side from rounding
        // down to zero pixels.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_PHOTO_SIZE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * (float) MAX_PHOTO_SIZE / longest)),
                    Math.max(1, Math.round(bitmap.getHeight() * (float) MAX_PHOTO_SIZE / longest)), true);
            // createScaledBitmap can return its own source, so the source is recycled only when a
            // new bitmap came back.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The picture is compressed as JPEG at quality 85, and NO_WRAP leaves out line breaks, so
        // the encoded string is a single line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        bitmap.recycle();
        return Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A picture of the device, or one of a social network's account by its web address.
     */
    private static InputStream open(Context context, Uri uri) throws IOException {
        // A scheme starting with http covers both http and https and is fetched over the network;
        // any other Uri is opened through the content resolver.
        return uri.getScheme().startsWith("http") ? new java.net.URL(uri.toString()).openStream()
                : context.getContentResolver().openInputStream(uri);
    }

    /**
     * Opens the dialog that shows the send's progress.
     */
    static void _handleLoadingViewsCreation(SendMessageFragment fragment) {
        // The determinate bar's maximum of 100 matches the 0, 50 and 100 values of the send chain.
        // The dialog can't be cancelled, so it stays until the send ends.
        fragment.mProgressDialog = new MaterialDialog.Builder(fragment.getActivity())
                .title(R.string.posting)
                .progress(false, 100)
                .cancelable(false)
                .show();
    }

    /**
     * Closes the progress dialog once the send has ended, well or not.
     */
    static void _handleLoadingViewsSwitching(SendMessageFragment fragment) {
        if (fragment.mProgressDialog != null) {
            fragment.mProgressDialog.dismiss();
            fragment.mProgressDialog = null;
        }
    }

    /**
     * @param network the social network the post is shared on, null for the timeline
     */
    static void handleSendingProgressUpdated(SendMessageFragment fragment,
                                             com.androidsocialnetworks.lib.SocialNetwork network,
                                             Integer progress) {
        if (fragment.mProgressDialog != null) {
            fragment.mProgressDialog.setProgress(progress);
        }
    }

    /**
     * @param shareBox the box of the social network whose share failed, null when the post itself
     *                 failed
     */
    static void handleMessageSendingError(SendMessageFragment fragment, CheckBox shareBox, Throwable error) {
        // A failed share only unchecks its network's box and shows the message there; a failure of
        // the post itself is reported to the user below.
        if (shareBox != null) {
            shareBox.setChecked(false);
            shareBox.setError(error.getMessage());
            return;
        }
        if (fragment.getActivity() != null) {
            // An IOException, such as encodePhoto and open throw, gets the unreadable-picture
            // message; any other error gets the generic post-failure message.
            Utils.userError(fragment.getActivity(), error,
                    fragment.getString(error instanceof IOException ? R.string.can_not_read_picture : R.string.can_not_post),
                    "timeline post not sent");
        }
    }

    final void onMessageSent() {
        if (getActivity() != null) {
            // Completing the send closes the whole activity, not just this fragment.
            getActivity().finish();
        }
    }

    private void showPhoto(Uri uri) {
        mPhotoUri = uri;
        // A null Uri hides the picture area, cancels any Picasso load still aimed at the view and
        // clears the image.
        mPhotoLayout.setVisibility(uri != null ? View.VISIBLE : View.GONE);
        if (uri != null) {
            Picasso.with(getActivity()).load(uri).fit().centerCrop().into(mPhotoView);
        } else {
            Picasso.with(getActivity()).cancelRequest(mPhotoView);
            mPhotoView.setImageDrawable(null);
        }
    }

    @Override
    public void onPickFromGallery() {
        startActivityForResult(Intent.createChooser(PhotoUtils.createPhotoChooserIntent(),
                getString(R.string.select_picture)), REQUEST_PICK_PHOTO);
    }

    @Override
    public void onTakePhoto() {
        startActivityForResult(PhotoActivity.intent(getActivity()), REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onPickCanceled() {
    }

    @Override
    public void onPicturePicked(Uri picture) {
        showPhoto(picture);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without a picture leave the attached picture as it was.
        // The camera returns a file path, which is turned into a file Uri.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null
                && data.getData() != null) {
            showPhoto(data.getData());
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra(PhotoActivity.RESULT_IMAGE_PATH) != null) {
            showPhoto(Uri.fromFile(new java.io.File(data.getStringExtra(PhotoActivity.RESULT_IMAGE_PATH))));
        }
    }

    @Override
    public Observable<String> getMentionTexts() {
        // asObservable hides the subject, so the mentions fragment can listen but cannot push
        // texts of its own.
        return mMentionTexts.asObservable();
    }

    @Override
    public void onAttendeeMentioned(AttendeeStripped attendee) {
        MentionsFragment.insertMention(mMessageEditText, attendee);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.new_post);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
