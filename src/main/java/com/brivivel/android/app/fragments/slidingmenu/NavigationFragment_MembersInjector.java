/*
 * Fills the four injected fields of NavigationFragment from Dagger Provider objects. The
 * constructor or create keeps the providers. injectMembers then calls each provider's get once per
 * call and writes the results straight into the fragment's package-private fields. The static
 * inject methods do the same for one field at a time, which lets a caller set a single dependency
 * without building an injector.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
    private final Provider<KeenHelper> keenHelperProvider;

    private final Provider<MenuNavigationPresenter> navigationPresenterProvider;

    private final Provider<MenuHeaderPresenter> headerPresenterProvider;

    private final Provider<NotificationsPresenter> notificationsPresenterProvider;

    public NavigationFragment_MembersInjector(Provider<KeenHelper> keenHelperProvider,
            Provider<MenuNavigationPresenter> navigationPresenterProvider,
            Provider<MenuHeaderPresenter> headerPresenterProvider,
            Provider<NotificationsPresenter> notificationsPresenterProvider) {
        // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
        // stored and fails later, when injectMembers calls get on it.
        assert keenHelperProvider != null;
        this.keenHelperProvider = keenHelperProvider;
        assert navigationPresenterProvider != null;
        this.navigationPresenterProvider = navigationPresenterProvider;
        assert headerPresenterProvider != null;
        this.headerPresenterProvider = headerPresenterProvider;
        assert notificationsPresenterProvider != null;
        this.notificationsPresenterProvider = notificationsPresenterProvider;
    }

    @Override
    public void injectMembers(NavigationFragment instance) {
        // Fails fast with a clear message rather than a bare NullPointerException on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks its provider again. Whether the fragment gets a shared or a new
        // instance depends on how the provider is scoped.
        instance.keenHelper = keenHelperProvider.get();
        instance.navigationPresenter = navigationPresenterProvider.get();
        instance.headerPresenter = headerPresenterProvider.get();
        instance.notificationsPresenter = notificationsPresenterProvider.get();
    }

    /**
     * Static factory that passes the four providers to the constructor in the same order.
     */
    public static MembersInjector<NavigationFragment> create(
            Provider<KeenHelper> keenHelperProvider,
            Provider<MenuNavigationPresenter> navigationPresenterProvider,
            Provider<MenuHeaderPresenter> headerPresenterProvider,
            Provider<NotificationsPresenter> notificationsPresenterProvider) {
        return new NavigationFragment_MembersInjector(
                keenHelperProvider,
                navigationPresenterProvider,
                headerPresenterProvider,
                notificationsPresenterProvider);
    }

    /**
     * Sets only keenHelper and leaves the other three fields untouched.
     */
    public static void injectKeenHelper(NavigationFragment instance,
            Provider<KeenHelper> keenHelperProvider) {
        instance.keenHelper = keenHelperProvider.get();
    }

    public static void injectNavigationPresenter(NavigationFragment instance,
            Provider<MenuNavigationPresenter> navigationPresenterProvider) {
        instance.navigationPresenter = navigationPresenterProvider.get();
    }

    public static void injectHeaderPresenter(NavigationFragment instance,
            Provider<MenuHeaderPresenter> headerPresenterProvider) {
        instance.headerPresenter = headerPresenterProvider.get();
    }

    public static void injectNotificationsPresenter(NavigationFragment instance,
            Provider<NotificationsPresenter> notificationsPresenterProvider) {
        instance.notificationsPresenter = notificationsPresenterProvider.get();
    }
}
