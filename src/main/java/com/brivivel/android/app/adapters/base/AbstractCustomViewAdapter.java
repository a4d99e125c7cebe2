/*
 * Base for ListView-style adapters that pair each row view with a holder object of type H. getView
 * inflates a row through getResource and createView, builds a holder by reflection, binds its
 * annotated views with ButterKnife and caches it in the view tag, and recycled rows reuse the
 * cached holder. Each call then attaches the optional item click listener and hands the row to
 * bindView to fill.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

public abstract class AbstractCustomViewAdapter<T, H> extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Class<H> holderClass; // holder class should have default public constructor
    public OnItemClickListener<T> mOnItemClickListener;

    private final Context mContext;
    /**
     * Stays -1 when the two-argument constructor is used, so such subclasses must override
     * getResource or createView to supply a real layout.
     */
    private int mResource;

    public AbstractCustomViewAdapter(Context context, Class<H> holderClass) {
        this(context, -1, holderClass);
    }

    public AbstractCustomViewAdapter(Context context, int resource,
                                     Class<H> holderClass) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mResource = resource;
        this.holderClass = holderClass;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final View view;
        H holder;

        // A null convertView means no recycled row is available, so a new view and holder are
        // made; otherwise the holder is read back from the tag set below.
        if (convertView == null) {
            view = createView(getResource(position), parent, position);
            try {
                // Reflection needs a public no-argument constructor on holderClass; any failure is
                // rethrown as IllegalStateException.
                holder = this.holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Holder class should have default public constructor", e);
            }
            ButterKnife.bind(holder, view);
            // Storing the holder in the tag lets later calls with this recycled view skip creation
            // and binding.
            view.setTag(holder);
        } else {
            view = convertView;
            //noinspection unchecked
            holder = (H) view.getTag();
        }


        //noinspection unchecked
        final T item = (T) getItem(position);

        // The listener is attached on every bind so a recycled row reports the item at its current
        // position.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(ItemClickListener.create(this, item));
        }

        bindView(holder, item, position, view, parent);

        return view;
    }

    protected abstract void bindView(H holder, T item, int position,
                                     View view, ViewGroup parent);

    public Context getContext() {
        return mContext;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not follow items when the data changes.
        return position;
    }

    protected int getResource(int position) {
        return mResource;
    }

    protected View createView(int resource, ViewGroup parent, int position) {
        return inflater.inflate(resource, parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<K> {
        void onItemClick(K item);
    }
}
