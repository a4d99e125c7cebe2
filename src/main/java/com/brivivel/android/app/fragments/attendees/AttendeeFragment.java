/*
 * Shows the attendee list as a passive view driven by AttendeesPresenter, which is attached in
 * onStart and detached in onStop and pushes data in through showAttendeeList, setReloading,
 * showError and showSortByDialog. onViewCreated builds the adapter, the RecyclerView with its
 * dividers and sticky section header, and the swipe-to-refresh control, so it must run before
 * onStart uses the adapter. User actions flow back to the presenter: pull-to-refresh and retry
 * call refresh, scrolling near the end asks for more rows, and the sort dialog reports the chosen
 * sorting. Row taps switch straight to the attendee's profile.
 */
package com.brivivel.android.app.fragments.attendees;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.adapters.SingleChoiceTextViewAdapter;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.List;

public class AttendeeFragment extends BaseAppFragment implements AttendeesPresenter.View, AppStageInjectable {

    /**
     * Number of rows from the end of the list at which the scroll listener below asks the
     * presenter for more.
     */
    public static final int LOAD_MORE_TRESHOLD = 20;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_container)
    View mEmtpyContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.error_layout)
    ViewGroup errorLayout;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressLayout;

    /**
     * Kept in a field so the row callback can reach the shown dialog's adapter and dismiss it;
     * each showSortByDialog call replaces it.
     */
    MaterialDialog sortByDialog;

    AttendeesPresenter presenter;
    FollowBookmarkController followBookmarkController;

    AttendeeAdapter mAttendeeAdapter;

    public static AttendeeFragment newInstance() {
        return new AttendeeFragment();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendee_list;
    }

    /**
     * Relies on onViewCreated having created mAttendeeAdapter; the full notify forces every row to
     * rebind once the presenter is attached again.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        mAttendeeAdapter.notifyDataSetChanged();
    }

    /**
     * Detaching before super.onStop stops presenter callbacks from reaching this view after it
     * stops.
     */
    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(final View v, final Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        final ViewGroup headerContent;
        final LinearLayoutManager layoutManager;

        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), followBookmarkController);
        mAttendeeAdapter.setOnItemClickListener(attendee -> getBaseActivity()
                .switchContent(AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(attendee.id)));

        // Turns the swipe spinner on before any data arrives; it stays on until the presenter
        // calls setReloading(false).
        mSwipeRefreshLayout.setRefreshing(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses the section-header divider and the attendee-row divider drawables, resolved against
        // this fragment's context.
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                ContextCompat.getDrawable(getContext(), R.drawable.divider_guide_section_header),
                ContextCompat.getDrawable(getContext(), R.drawable.divider_attendee_list),
                1));
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setAdapter(mAttendeeAdapter);

        // setup sticky header
        headerContent = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);
        // Inflated with attachToRoot false and then added explicitly, so headerContent gets
        // exactly one child with layout params from headerContent.
        headerContent.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_item_section_header, headerContent, false));
        // Reads back the LinearLayoutManager set above so the listener can query item counts and
        // positions.
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Created with the listener, so it posts to the looper of the thread running
            // onViewCreated.
            final Handler handler = new Handler();

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky header is updated on every scroll event, before the load-more check.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mAttendeeAdapter);

                // With 100 items and last visible position 85, 100 - 85 = 15 < 20, so more are
                // requested; at position 75 the gap is 25 and nothing happens. Every scroll event
                // inside that window repeats the request. With no items
                // findLastVisibleItemPosition returns -1, giving 0 - (-1) = 1, which also requests
                // more.
                if (layoutManager.getItemCount() - layoutManager
                        .findLastVisibleItemPosition() < LOAD_MORE_TRESHOLD) {
                    // Posting runs the presenter call after the current scroll dispatch returns
                    // instead of inside it.
                    handler.post(() -> presenter.onListEndReached());
                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The spinner scales in and settles 64 dp from the top, converted to pixels for this
        // activity's screen density.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, Utils.dipToPixels(getBaseActivity(), 64));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
                R.color.appearance_green, R.color.appearance_yellow, R.color.appearance_red);
        mSwipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    static void handleAttendee(AttendeeFragment fragment, Attendee attendee) {
        fragment.getBaseActivity()
                .switchContent(AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(attendee.id));
    }

    static void onListEndReached(AttendeeFragment fragment) {
        fragment.presenter.onListEndReached();
    }

    static void onRefresh(AttendeeFragment fragment) {
        fragment.presenter.refresh();
    }

    /*AttendeesPresenter.View*/

    @Override
    public void showAttendeeList(final List<Attendee> attendees, final AttendeeSorting sorting, final boolean fieldFilled, final boolean filterApplied) {
        // A null list and an empty list are handled alike: the list and header are hidden and the
        // empty state is shown.
        if (attendees != null && !attendees.isEmpty()) {
            // Both flags are inverted: positions show only when no filter is applied, and
            // companies only when fieldFilled is false. Flags and sorting are set before setItems,
            // so the new rows bind with them.
            mAttendeeAdapter.showPosition(!filterApplied);
            mAttendeeAdapter.showCompany(!fieldFilled);
            mAttendeeAdapter.setSorting(sorting);
            mAttendeeAdapter.setItems(attendees);

            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // The sticky header is hidden for RATING sorting and shown for every other sorting.
            mStickyHeaderLayout.setVisibility(sorting == AttendeeSorting.RATING ? View.GONE : View.VISIBLE);
            mEmtpyContainer.setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mStickyHeaderLayout.setVisibility(View.GONE);
            mEmtpyContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoadingMore(final boolean loadingMore) {
    }

    @Override
    public void handleLoginAction(final FlowUtils.LoginAction action) {
        // over the list, so the log-in returns to it
        getBaseActivity().switchContent(FlowUtils.resolveLoginAction(action), true);
    }

    @Override
    public void showSortByDialog(final List<AttendeeSorting> sortingOptions, final AttendeeSorting currentSorting) {
        // indexOf gives -1 when currentSorting is absent from the options, e.g. options [A, B]
        // with current C, and the dialog then falls back to index 0.
        final int itemIndex = sortingOptions.indexOf(currentSorting);
        final int selectedIndex = itemIndex == -1 ? 0 : itemIndex;

        // The adapter passed after items supplies the rows; each label is read from the sorting's
        // string resource and the adapter receives the selectedIndex computed above.
        this.sortByDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.sort_by)
                .items(R.array.attendee_sort_by_array)
                .adapter(new SingleChoiceTextViewAdapter(sortingOptions, position -> {
                            // The chosen item is read back from the dialog's own adapter through
                            // the sortByDialog field, which is assigned when show() returns,
                            // before any row can be tapped.
                            AttendeeSorting item = (AttendeeSorting) ((SingleChoiceTextViewAdapter) sortByDialog.getRecyclerView()
                                    .getAdapter()).getItem(position);
                            presenter.onAttendeeSortingChanged(item);
                            sortByDialog.dismiss();
                        },
                        sorting -> getString(sorting.stringResId), selectedIndex), null)
                .show();
    }

    static void onSelectedAdapterPositionChange(AttendeeFragment fragment, int position) {
        AttendeeSorting item = (AttendeeSorting) ((SingleChoiceTextViewAdapter) fragment.sortByDialog
                .getRecyclerView().getAdapter()).getItem(position);
        fragment.presenter.onAttendeeSortingChanged(item);
        fragment.sortByDialog.dismiss();
    }

    @Override
    public void setReloading(final boolean reloading, final boolean forceIndicator) {
        // Cases: reloading with forceIndicator false shows the centre progress view and the swipe
        // spinner; reloading with forceIndicator true turns only the swipe spinner; reloading
        // false hides both.
        this.progressLayout.setVisibility(!forceIndicator & reloading ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(reloading);
    }

    @Override
    public void showError(final boolean error) {
        errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    /* events */

    @OnClick(R.id.retry)
    void onRetry() {
        presenter.refresh();
    }

    @OnClick(R.id.sign_up_button)
    public void onSignUpClick() {
        presenter.onSignupClicked();
    }

    /**
     * Called by the host fragment's sort control, which holds this instance.
     */
    public void sortButtonClicked() {
        this.presenter.sortByClicked();
    }
}
