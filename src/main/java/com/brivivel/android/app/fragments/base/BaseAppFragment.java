package com.brivivel.android.app.fragments.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Base of the screens shown in a BaseAppActivity. On attach it copies its FragmentArgs arguments
 * into its fields and, if it is AppStageInjectable, takes its dependencies from the activity's
 * stage component; it inflates and binds getLayoutId(), and ends the subscriptions it is given
 * at pause, when its view is destroyed or when it is destroyed.
 */
public abstract class BaseAppFragment extends BaseFragment {

    /**
     * Never replaced: once unsubscribed in onDestroy, this set unsubscribes anything added later
     * at once, so a subscription given after destroy ends immediately.
     */
    private final CompositeSubscription destroySubscriptions = new CompositeSubscription();
    /**
     * Replaced after each unsubscribe in onDestroyView, so a view made again when the screen comes
     * back from the back stack can add subscriptions that live.
     */
    private CompositeSubscription viewSubscriptions = new CompositeSubscription();
    /**
     * Replaced after each pause, so subscriptions added after the next resume are kept and not
     * ended at once.
     */
    private CompositeSubscription pauseSubscriptions = new CompositeSubscription();

    /**
     * Set only when getLayoutId() inflated a view; null for screens that build their own view.
     */
    private Unbinder unbinder;

    /**
     * The params a content switch put into the fragment's arguments.
     */
    @SuppressWarnings("unchecked")
    protected static <P extends BaseFragmentParams> P getParams(Fragment f) {
        // No arguments, or no params under ARG_PARAMS, gives null. The cast is unchecked, so a
        // wrong P fails at the caller's assignment.
        Bundle args = f.getArguments();
        return args != null ? (P) args.getParcelable(BaseFragmentParams.ARG_PARAMS) : null;
    }

    /**
     * The layout that onCreateView inflates; screens that build their own view override
     * onCreateView instead.
     */
    protected int getLayoutId() {
        // 0 means no layout: onCreateView then leaves the view to Fragment and binds nothing.
        return 0;
    }

    public BaseAppActivity getBaseActivity() {
        // Null while the fragment is not attached.
        return (BaseAppActivity) getActivity();
    }

    public ContentSwitcher contentSwitcher() {
        return ContentSwitcherImpl.fromFragment(this);
    }

    /**
     * Whether the user's schedule (favorites and notes) can be opened from this screen: not from
     * a screen shown on its own in a ModalActivity.
     */
    protected boolean isMyScheduleAvailable() {
        // A detached fragment counts as not modal.
        return !(getActivity() instanceof ModalActivity);
    }

    /**
     * Whether the feature screen hides its button to the user's schedule.
     */
    protected boolean isFabHidden() {
        return !isMyScheduleAvailable();
    }

    /**
     * Whether the screen's own toolbar drops its back arrow: nothing lies below the screen, as
     * it is the first of the app's task.
     */
    protected boolean shouldHideNavigationIcon() {
        // Needs an attached fragment: getActivity() is used without a null check.
        return getActivity().isTaskRoot() && getFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void onAttach(Context context) {
        // super first, so getActivity() is set for injectArguments and inject below.
        super.onAttach(context);
        // The arguments are in the fields before any subclass code runs, because some screens
        // pick their stage component by them.
        injectArguments();
        // Dependencies come after the arguments, since the component may depend on them.
        if (this instanceof AppStageInjectable) {
            getBaseActivity().inject((AppStageInjectable) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            // No layout, so unbinder stays null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Not attached here: the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(layoutId, container, false);
        // The binding is kept so onDestroyView can release it; the fragment may outlive its view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the screen of the content frame sets the activity's title and toolbar, also when
        // it comes back from the back stack.
        if (getId() == R.id.content_frame && getBaseActivity() != null) {
            BaseAppActivity activity = getBaseActivity();
            activity.setupTitle(this);
            Toolbar toolbar = activity.getToolbar();
            if (toolbar != null) {
                toolbar.setVisibility(hideSystemToolbar() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        // Before super.onPause(), so nothing added for the resumed state runs past it.
        pauseSubscriptions.unsubscribe();
        pauseSubscriptions = new CompositeSubscription();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions end before the views are unbound, so none of them runs against view fields
        // that unbind has cleared.
        viewSubscriptions.unsubscribe();
        viewSubscriptions = new CompositeSubscription();
        // Null when no layout was inflated, or when the view was already destroyed.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This set is not renewed: the fragment is not reused after onDestroy.
        destroySubscriptions.unsubscribe();
        super.onDestroy();
    }

    // region Subscriptions

    /** Ends with the view. */
    protected void addSubscription(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    /** Ends with the view. */
    protected void addViewSubscription(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    /** Ends with the view. */
    protected void subscribeForView(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    /** Ends with the view. */
    protected void bindSubscription(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    /** Ends with the view. */
    protected void unsubscribeOnDestroyView(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    /** Ends at the next pause. */
    protected void addResumeSubscription(Subscription subscription) {
        pauseSubscriptions.add(subscription);
    }

    /** Ends at the next pause. */
    protected void unsubscribeOnPause(Subscription subscription) {
        pauseSubscriptions.add(subscription);
    }

    /** Ends with the fragment. */
    protected void subscribe(Subscription subscription) {
        destroySubscriptions.add(subscription);
    }

    /** Ends with the fragment. */
    protected void unsubscribeOnDestroy(Subscription subscription) {
        destroySubscriptions.add(subscription);
    }

    /** Closes the dialog, if still open, when the fragment is destroyed. */
    protected void dismissOnDestroy(Dialog dialog) {
        // The dialog is held until the fragment is destroyed; given after destroy, it is dismissed
        // at once.
        destroySubscriptions.add(Subscriptions.create(dialog::dismiss));
    }

    // endregion

    /**
     * Runs the static injectArguments of the FragmentArgs builder of this class, or of its
     * nearest superclass that has one (a builder covers the arguments of its superclasses).
     */
    private void injectArguments() {
        // Walks from the concrete class up to, but not including, BaseAppFragment. The first
        // builder found is the only one run; with none, no field is set.
        for (Class<?> type = getClass(); type != BaseAppFragment.class; type = type.getSuperclass()) {
            Method inject;
            try {
                inject = Class.forName(type.getName() + "Builder", true, type.getClassLoader())
                        .getMethod("injectArguments", type);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // No builder, or no injectArguments for this exact type: try the superclass.
                continue;
            }
            try {
                inject.invoke(null, this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // An exception from injectArguments is rethrown as it is when unchecked, else
                // wrapped.
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            }
            // One builder is enough, as it covers the superclasses' arguments.
            return;
        }
    }
}
