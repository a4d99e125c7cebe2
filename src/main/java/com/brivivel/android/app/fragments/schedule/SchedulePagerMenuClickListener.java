/*
 * A menu click listener tied to one SchedulePagerFragment. Each click is forwarded, together with
 * the clicked item, to the static SchedulePagerFragment.onSearchItemClick. That method's boolean
 * becomes the handled result of the click.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.MenuItem;

final class SchedulePagerMenuClickListener implements MenuItem.OnMenuItemClickListener {
    private final SchedulePagerFragment fragment;

    private SchedulePagerMenuClickListener(SchedulePagerFragment fragment) {
        this.fragment = fragment;
    }

    public static MenuItem.OnMenuItemClickListener create(SchedulePagerFragment fragment) {
        return new SchedulePagerMenuClickListener(fragment);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return SchedulePagerFragment.onSearchItemClick(fragment, menuItem);
    }
}
