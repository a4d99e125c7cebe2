/*
 * Receives each app stage config update, reads the appearance from its details and passes that
 * appearance to the events view it was created with.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;

import rx.functions.Action1;

final class AppConfigViewAction implements Action1 {
  private final EventsPresenter.View view;

  private AppConfigViewAction(EventsPresenter.View view) {
    this.view = view;
  }

  public static Action1 create(EventsPresenter.View view) {
    return new AppConfigViewAction(view);
  }

  @Override
  public void call(Object object) {
    AppStageConfig config = (AppStageConfig) object;
    // Any failure is logged and swallowed, including data that is not an AppConfigDetails, so
    // setAppearence is skipped and nothing is thrown out of the callback.
    try {
      AppConfigDetails appConfigDetails = (AppConfigDetails) config.data;
      timber.log.Timber.d("appConfigDetails.appearance: " + appConfigDetails.appearance);
      view.setAppearence(appConfigDetails.appearance);
    } catch (Exception e) {
      timber.log.Timber.e(e, "ERROR");
    }
  }
}
