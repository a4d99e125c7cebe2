package com.brivivel.android.app.adapters.sections.action;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.adapters.sections.SectionedItem;

import rx.functions.Action1;

/**
 * Makes a view of each row clickable and hands the row's item to the click listener. The listener
 * is read at the time of the click, so a row tapped while no listener is set does nothing.
 */
public class ItemClickListenerImpl<VH extends RecyclerView.ViewHolder, I extends SectionedItem>
        implements ItemActionListener<VH, I> {

    private Action1<I> clickListener;

    public void setClickListener(Action1<I> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void addAction(VH holder, final I item) {
        // Replaces the view's former listener, so a recycled row clicks with its new item only.
        getCheckoutView(holder).setOnClickListener(view -> {
            // Read at click time, so a listener set after binding still takes effect.
            Action1<I> listener = clickListener;
            if (listener != null) {
                listener.call(item);
            }
        });
    }

    /**
     * The view that takes the click; the whole row unless a subclass names another.
     */
    protected View getCheckoutView(VH holder) {
        return holder.itemView;
    }
}
