/*
 * Supplies a CompanyFragment with seven dependencies under Dagger's MembersInjector contract. The
 * injector stores seven providers. injectMembers hands each one to the matching static setter of
 * BaseDetailsFragment_MembersInjector, which asks it for a value and writes the inherited field.
 * CompanyFragment has no injected field of its own, so this class writes nothing directly. An
 * injected field added to the parent is set here only if a matching provider and setter call are
 * added as well.
 */
package com.brivivel.android.app.fragments.guide;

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
 * Injects the seven dependencies of CompanyFragment through the setters of its parent fragment, so
 * all fields are declared on BaseDetailsFragment.
 */
public final class CompanyFragment_MembersInjector implements MembersInjector<CompanyFragment> {
  /**
   * All seven provider types differ, so a misordered argument to the constructor or create fails
   * to compile instead of injecting the wrong object.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  private final Provider<RatingPanelController> mRatingPanelControllerProvider;

  private final Provider<SessionReminderController> mSessionReminderControllerProvider;

  private final Provider<HoustonProvider> mHoustonProvider;

  public CompanyFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<HoustonProvider> mHoustonProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored and fails only when its setter uses it.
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

  public static MembersInjector<CompanyFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<HoustonProvider> mHoustonProvider) {
    // Adds nothing to the constructor; it gives components the same static factory that the other
    // injectors offer.
    return new CompanyFragment_MembersInjector(mKeenHelperProvider,
        mSocialProvider,
        mBookmarkControllerProvider,
        mGuideActionFabControllerProvider,
        mRatingPanelControllerProvider,
        mSessionReminderControllerProvider,
        mHoustonProvider);
  }

  @Override
  public void injectMembers(CompanyFragment instance) {
    // Checked before any setter call, so a null fragment causes no provider to be asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The setters run in sequence. If one throws, the calls before it have already run and the
    // ones after it never do, which leaves the fragment partly injected.
    BaseDetailsFragment_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseDetailsFragment_MembersInjector.injectMSocialProvider(instance, mSocialProvider);
    BaseDetailsFragment_MembersInjector.injectMBookmarkController(instance, mBookmarkControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMGuideActionFabController(instance, mGuideActionFabControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMRatingPanelController(instance, mRatingPanelControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMSessionReminderController(instance, mSessionReminderControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
  }
}
