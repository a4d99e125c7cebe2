/*
 * Fills the two field dependencies of ChatPresenterImpl, eventId and appColorsCursor, from their
 * providers after the object exists. injectMembers sets both at once, while each static inject
 * method sets one field. The fields are package-private, which lets this class in the same package
 * assign them directly.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatPresenterImpl_MembersInjector implements MembersInjector<ChatPresenterImpl> {
  private final Provider<String> eventIdProvider;
  private final Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public ChatPresenterImpl_MembersInjector(
      Provider<String> eventIdProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<ChatPresenterImpl> create(
      Provider<String> eventIdProvider,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    return new ChatPresenterImpl_MembersInjector(eventIdProvider, appColorsCursorProvider);
  }

  /**
   * A null instance raises an exception rather than being skipped. Each call asks the providers
   * again, so the instance gets whatever values they return at that moment.
   */
  @Override
  public void injectMembers(ChatPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventId = eventIdProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Sets only eventId. ChatPresenterImpl reads it when building the opponent's attendee id, so it
   * must be set before init runs.
   */
  public static void injectEventId(ChatPresenterImpl instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  /**
   * Sets only appColorsCursor, which bindView reads, so it must be set before the view is bound.
   */
  public static void injectAppColorsCursor(
      ChatPresenterImpl instance,
      Provider<com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
