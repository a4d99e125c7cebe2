/*
 * Fills the injected fields of a BaseDetailsFragment from seven providers: injectMembers calls
 * get() on each provider and assigns the result to the matching field, and the static inject
 * methods do the same for a single field. Providers are checked for null in the constructor with
 * assert, which only runs when assertions are enabled. A null fragment is rejected with a
 * NullPointerException before any field is touched. Injection must run before the fragment's
 * onCreate, which already uses the session reminder controller.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Parcelable;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Typed by the fragment's item parameter so one injector serves any BaseDetailsFragment subtype
 * with that T.
 */
public final class BaseDetailsFragment_MembersInjector<T extends Identifiable & Parcelable> implements MembersInjector<BaseDetailsFragment<T>> {
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<SocialProvider> mSocialProvider;
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;
  private final Provider<RatingPanelController> mRatingPanelControllerProvider;
  private final Provider<SessionReminderController> mSessionReminderControllerProvider;
  private final Provider<HoustonProvider> mHoustonProvider;

  public BaseDetailsFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<SocialProvider> mSocialProvider, 
      Provider<FollowBookmarkController> mBookmarkControllerProvider, 
      Provider<GuideActionFabController> mGuideActionFabControllerProvider, 
      Provider<RatingPanelController> mRatingPanelControllerProvider, 
      Provider<SessionReminderController> mSessionReminderControllerProvider, 
      Provider<HoustonProvider> mHoustonProvider) {  
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert mGuideActionFabControllerProvider != null;
    this.mGuideActionFabControllerProvider = mGuideActionFabControllerProvider;
    assert mRatingPanelControllerProvider != null;
    this.mRatingPanelControllerProvider = mRatingPanelControllerProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
  }

  /**
   * Factory that only forwards to the constructor; it adds no caching or checks of its own.
   */
  public static <T extends Identifiable & Parcelable>MembersInjector<BaseDetailsFragment<T>> create(
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<SocialProvider> mSocialProvider, 
      Provider<FollowBookmarkController> mBookmarkControllerProvider, 
      Provider<GuideActionFabController> mGuideActionFabControllerProvider, 
      Provider<RatingPanelController> mRatingPanelControllerProvider, 
      Provider<SessionReminderController> mSessionReminderControllerProvider, 
      Provider<HoustonProvider> mHoustonProvider) {  
      return new BaseDetailsFragment_MembersInjector<T>(mKeenHelperProvider, mSocialProvider, mBookmarkControllerProvider, mGuideActionFabControllerProvider, mRatingPanelControllerProvider, mSessionReminderControllerProvider, mHoustonProvider);
  }

  @Override
  public void injectMembers(BaseDetailsFragment<T> instance) {
    // Checked first, so a null instance never gets a partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again; whether a new or a shared object comes back depends on
    // how that provider is set up.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.socialProvider = mSocialProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
    instance.ratingPanelController = mRatingPanelControllerProvider.get();
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
    instance.houstonProvider = mHoustonProvider.get();
  }

  /**
   * The static single-field methods skip the null check, so a null instance fails at the
   * assignment.
   */
  public static <T extends Identifiable & Parcelable>void injectMKeenHelper(BaseDetailsFragment<T> instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static <T extends Identifiable & Parcelable>void injectMSocialProvider(BaseDetailsFragment<T> instance, Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static <T extends Identifiable & Parcelable>void injectMBookmarkController(BaseDetailsFragment<T> instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static <T extends Identifiable & Parcelable>void injectMGuideActionFabController(BaseDetailsFragment<T> instance, Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
  }

  public static <T extends Identifiable & Parcelable>void injectMRatingPanelController(BaseDetailsFragment<T> instance, Provider<RatingPanelController> mRatingPanelControllerProvider) {
    instance.ratingPanelController = mRatingPanelControllerProvider.get();
  }

  public static <T extends Identifiable & Parcelable>void injectMSessionReminderController(BaseDetailsFragment<T> instance, Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.sessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static <T extends Identifiable & Parcelable>void injectMHoustonProvider(BaseDetailsFragment<T> instance, Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }
}
