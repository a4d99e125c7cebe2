/*
 * Supplies one fragment page per item of the current pageable feature. getItem creates the
 * feature's page fragment class reflectively and gives it the item's arguments plus the feature's
 * id, icon and name. getPageTitle falls back to the feature name. The pager has zero pages until a
 * feature is set, and setPagenableFeature refreshes it.
 */
package com.brivivel.android.app.adapters.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.model.features.base.PagenableFeature;
import com.brivivel.android.app.model.features.items.PagenableItem;

public class PagerAdapter<Z extends PagenableItem> extends FragmentStatePagerAdapter {

    private Context mContext;
    private PagenableFeature<Z> mPagenableFeature;

    public PagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public BaseQueryFragment getItem(int i) {
        try {
            // If the fragment class cannot be instantiated or accessed, the error is logged and
            // rethrown as an unchecked exception.
            BaseQueryFragment fragment = mPagenableFeature.getPageQueryFragment().newInstance();
            Bundle args = mPagenableFeature.getItems().get(i).getArgs();
            // These three keys are written into whatever Bundle the item's getArgs returns.
            args.putString("BaseQueryFragment.PARAM_FEATURE_ID", mPagenableFeature.id());
            args.putString("BaseQueryFragment.PARAM_ICON", mPagenableFeature.icon());
            args.putString("BaseQueryFragment.PARAM_FEATURE_NAME", mPagenableFeature.name());
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException e) {
            Log.e("ERROR", "ERROR", e);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            Log.e("ERROR", "ERROR", e);
            throw new RuntimeException(e);
        }
    }

    public void setPagenableFeature(PagenableFeature<Z> pagenableFeature) {
        mPagenableFeature = pagenableFeature;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPagenableFeature != null ? mPagenableFeature.getItems().size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = mPagenableFeature.getItems().get(position).getPageTitle(mContext);
        // Example: a title of null or "" gives the feature name; any other title is used as is.
        return TextUtils.isEmpty(title)
                ? mPagenableFeature.name()
                : title;
    }

}
