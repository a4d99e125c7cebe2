/*
 * Shows a titled horizontal row of event cards with a "see all" link. The constructor reads the
 * title and icon attributes, inflates the row layout, then setUpViews binds the views and sets up
 * the list with a horizontal layout manager, start snapping, spacing between items and a scroll
 * listener that forwards state changes. Callers supply the adapter, the show-all action and an
 * optional scroll listener afterwards.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.BaseEventCardAdapter;
import com.brivivel.android.app.widget.behavior.StartSnapHelper;
import com.brivivel.android.app.widget.decorators.BetweenItemsDecoration;

public class HorizontalEventsGroup extends RelativeLayout {

    @BindDimen(R.dimen.margin_small)
    int eventsMargin;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.icon)
    ImageView iconVew;
    @BindView(R.id.text_see_all)
    View seeAllView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String title;
    private Drawable icon;

    public HorizontalEventsGroup(Context context) {
        this(context, null);
    }

    public HorizontalEventsGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalEventsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.HorizontalEventsGroup);

        title = a.getString(0);
        icon = a.getDrawable(1);
        // The title and icon are held here because the child views exist only once the layout
        // below is inflated; setUpViews applies them.
        a.recycle();

        inflate(context, R.layout.view_events_group, this);
        setUpViews();
    }

    /**
     * Only scroll-state changes reach this listener; it is read on each event, so replacing it
     * takes effect at once, and null forwards nothing.
     */
    private RecyclerView.OnScrollListener onScrollListener;

    private void setUpViews() {
        // Binding here, once the layout is inflated, matches the point where the views are applied;
        // eventsMargin is bound here too, before the decoration uses it.
        ButterKnife.bind(this, this);

        iconVew.setImageDrawable(icon);
        titleView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // The list starts with no adapter until setAdapter is called.
        recyclerView.setAdapter(null);

        new StartSnapHelper().attachToRecyclerView(recyclerView);

        // The spacing uses the eventsMargin value bound just above.
        recyclerView.addItemDecoration(new BetweenItemsDecoration(eventsMargin));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    public void setAdapter(BaseEventCardAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setShowAllAction(final rx.functions.Action0 showAll) {
        // Each call replaces the previous click listener; the action runs on every click.
        seeAllView.setOnClickListener(view -> showAll.call());
    }

    // Body of HorizontalEventsClickListener; does the same as the click lambda in setShowAllAction
    static void onShowAllClick(rx.functions.Action0 showAll, View view) {
        showAll.call();
    }

    public void showAll(boolean show) {
        // INVISIBLE rather than GONE keeps the link's space, so the header row keeps its layout
        // when the link is hidden.
        seeAllView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
