/*
 * Looks up an attendee from a typed or scanned code, saves that attendee locally as followed, and
 * shows a card with name, company line, avatar and a saved message. onCodeScanned builds the
 * attendee id and starts the fetch through mScanSubscription; results are observed on the main
 * thread, and onContactScanned and onScanError update the state and the view. Hub settings arrive
 * on their own stream and redraw the card once a contact exists. mContact outlives the view, so a
 * re-created view shows the last contact again. The card's buttons open the profile or start the
 * phone's add-contact screen.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;

/**
 * Lead scan: the code on another attendee's badge names the attendee, who is saved to the user's
 * favorites (a followed attendee) and shown, to open the profile or add the person to the phone's
 * contacts. The scanner is a device: a text field stands in for it and takes the scanned code, the
 * attendee id ("eventId@profileId") or the profile id alone.
 */
public class ContactScanFragment extends BaseAppFragment implements AppStageInjectable {

    @Inject RpcApi rpcApi;
    @Inject BriefcaseHelper briefcaseHelper;
    /**
     * Used for the saved follow entry. An id typed without "@" takes the activity's eventId
     * instead.
     */
    @Inject @BriefcaseEventId String briefcaseEventId;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;

    private FloatLabelEditText mCodeEditText;
    private MaterialProgressView mProgressView;
    private View mContactCard;
    private ImageView mIconView;
    private TextView mNameView;
    private TextView mCompanyView;
    private TextView mMessageView;

    /**
     * Holds at most one fetch: set() in onCodeScanned unsubscribes any fetch still running before
     * a new one starts.
     */
    private final SerialSubscription mScanSubscription = new SerialSubscription();
    /**
     * The latest hub settings. While this is null the company line is given null.
     */
    private HubSettings mHubSettings;
    /**
     * The attendee of the last code; null before the first one is found.
     */
    private Attendee mContact;

    public static ContactScanFragment newInstance() {
        return new ContactScanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_scan;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCodeEditText = (FloatLabelEditText) view.findViewById(R.id.scan_code);
        mProgressView = (MaterialProgressView) view.findViewById(R.id.progress);
        mContactCard = view.findViewById(R.id.contact_card);
        mIconView = (ImageView) view.findViewById(R.id.icon);
        mNameView = (TextView) view.findViewById(R.id.name);
        mCompanyView = (TextView) view.findViewById(R.id.company);
        mMessageView = (TextView) view.findViewById(R.id.message_text_view);

        view.findViewById(R.id.scan_button).setOnClickListener(v -> onCodeScanned());
        mCodeEditText.getEditText().setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onCodeScanned();
                return true;
            }
            return false;
        });
        // mContact is read at click time, so the button opens the most recent contact.
        view.findViewById(R.id.open_profile).setOnClickListener(v -> getBaseActivity().switchContent(
                AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(mContact.id), true));
        // defer builds the intent when the click subscribes, from the contact passed at that
        // moment. The intent is started on success; an error is only logged.
        view.findViewById(R.id.add_to_contacts).setOnClickListener(v -> addSubscription(
                Observable.defer(ContactAttendeeCallable.create(mContact))
                        .subscribe(intent -> startActivity((Intent) intent),
                                error -> timber.log.Timber.e((Throwable) error, "contact not added"))));

        addSubscription(mScanSubscription);
        // Each settings update redraws a contact that is already shown, so the company line
        // appears as soon as settings arrive.
        addSubscription(hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> {
                    mHubSettings = settings;
                    if (mContact != null) {
                        showContact(mContact);
                    }
                }, error -> timber.log.Timber.e(error, "hub settings not loaded")));
        // After the view is re-created, the kept contact is shown again without a new fetch.
        if (mContact != null) {
            showContact(mContact);
        }
    }

    @Override
    public void onDestroyView() {
        mCodeEditText = null;
        mProgressView = null;
        mContactCard = null;
        mIconView = null;
        mNameView = null;
        mCompanyView = null;
        mMessageView = null;
        super.onDestroyView();
    }

    final void onCodeScanned() {
        // Empty input sets an error on the field and no request is made.
        String code = mCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mCodeEditText.setError(getString(R.string.please_enter_scanned_code));
            return;
        }
        mCodeEditText.setError(null);
        Utils.hideKeyboard(getActivity(), mCodeEditText);
        mProgressView.show();
        // A code without "@" is a profile id: it names that profile's attendee in this event.
        String attendeeId = code.contains("@") ? code : getBaseActivity().eventId + "@" + code;
        // For example, code "4711" becomes "ev1@4711" when the activity's eventId is "ev1"; a code
        // like "ev2@4711" is sent unchanged.
        mScanSubscription.set(rpcApi.attendeeFetch(attendeeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContactAttendeeAction.create(this), ContactErrorAction.create(this)));
    }

    /**
     * The scanned attendee becomes a lead: a followed attendee, listed with the favorites.
     */
    static void onContactScanned(ContactScanFragment fragment, Attendee attendee) {
        // The contact is stored and saved even when the view is gone, so the result is not lost.
        // Only the view updates wait for getView().
        fragment.mContact = attendee;
        fragment.briefcaseHelper.saveLocal(new FollowBriefcase(fragment.briefcaseEventId, attendee, true));
        if (fragment.getView() != null) {
            fragment.mProgressView.hide();
            // The field is cleared only on success, so the next scan starts empty.
            fragment.mCodeEditText.setText("");
            fragment.showContact(attendee);
        }
    }

    static void onScanError(ContactScanFragment fragment, Throwable error) {
        timber.log.Timber.e(error, "scanned attendee not found");
        if (fragment.getView() != null) {
            fragment.mProgressView.hide();
            // On failure the code stays in the field so it can be corrected and sent again.
            fragment.mCodeEditText.setError(fragment.getString(R.string.contact_not_found));
        }
    }

    final void showContact(Attendee attendee) {
        String name = getContactName(attendee);
        mContactCard.setVisibility(View.VISIBLE);
        mNameView.setText(name);
        mMessageView.setText(getString(R.string.contact_saved, name));
        // Without a badge, the company line and the avatar are left untouched.
        if (attendee.badge != null) {
            Utils.setValueOrHide(mHubSettings != null
                    ? Utils.getAttendeeCompanyPosition(getActivity(), attendee.badge, mHubSettings)
                    : null, mCompanyView);
            AvatarUtils.loadAvatarForBadge(getActivity(), attendee.badge, mIconView,
                    getResources().getDimensionPixelSize(R.dimen.margin_large));
        }
    }

    /**
     * The name that the contact is shown and saved under.
     */
    static String getContactName(Attendee attendee) {
        // An attendee without a badge is named by its id, for example "ev1@4711".
        return attendee.badge != null ? Utils.getFullName(attendee.badge) : attendee.id;
    }

    /**
     * The phone's screen that adds the attendee to its contacts, filled from the badge.
     */
    static Observable<Intent> createContactIntent(Attendee attendee) {
        // The name is always filled in. Email, phone, company and job title are added only when
        // the badge has attributes, and they are put even when a value is null.
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, getContactName(attendee));
        BadgeAttributes attrs = attendee.badge != null ? attendee.badge.attrs : null;
        if (attrs != null) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, attrs.email);
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, attrs.phone);
            intent.putExtra(ContactsContract.Intents.Insert.COMPANY, attrs.company);
            intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, attrs.position);
        }
        // Returned as a single-item Observable.
        return Observable.just(intent);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.contact_scan);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
