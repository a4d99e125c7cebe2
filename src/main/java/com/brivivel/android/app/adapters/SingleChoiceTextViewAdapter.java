/*
 * Shows a list of options with a radio mark and keeps one index as the checked row. Binding checks
 * a row only when its position equals that index. A click moves the index, redraws the previously
 * checked row and the new one, and then passes the clicked position to the listener. The caller's
 * list is copied once and never changed afterwards, so the row count stays fixed for the adapter's
 * life.
 */
package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * A list of options of which one is checked, for a choice dialog: each row shows the option's
 * title with a radio mark. A click checks the row and reports its position.
 */
public class SingleChoiceTextViewAdapter extends RecyclerView.Adapter<SingleChoiceTextViewAdapter.ViewHolder> {

    /**
     * The copy means later changes to the caller's list do not change the rows or the count that
     * the list view was told about.
     */
    private final List<Object> items;
    private final ItemClickListener listener;
    private final Func1<Object, String> titleFunc;
    /**
     * The index is only compared with positions and is range-checked before use, so -1 or any
     * out-of-range value simply leaves every row unchecked.
     */
    private int selectedIndex;

    /**
     * @param titleFunc     the text shown for an option
     * @param selectedIndex the option checked at first; -1 for none
     */
    @SuppressWarnings("unchecked")
    public <T> SingleChoiceTextViewAdapter(List<T> items, ItemClickListener listener,
                                           Func1<T, String> titleFunc, int selectedIndex) {
        this.items = new ArrayList<>(items);
        this.listener = listener;
        // Casting through the raw type drops T; every element later passed to call comes from the
        // List<T> copied above.
        this.titleFunc = (Func1<Object, String>) (Func1) titleFunc;
        this.selectedIndex = selectedIndex;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(titleFunc.call(items.get(position)));
        holder.textView.setChecked(position == selectedIndex);
        holder.itemView.setOnClickListener(view -> {
            // The position is read when the click happens, not captured at bind time, because a
            // recycled holder may now sit at another position; it is NO_POSITION while the row is
            // being removed or a layout is pending.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selectedIndex;
            selectedIndex = clicked;
            // With the initial -1, only the clicked row is redrawn; e.g. previous -1 and a click
            // on row 2 gives a single notifyItemChanged(2).
            if (previous >= 0 && previous < items.size()) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(clicked);
            if (listener != null) {
                listener.onItemClicked(clicked);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClicked(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final CheckedTextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = (CheckedTextView) itemView;
        }
    }
}
