/*
 * Defines the four fixed sections of the navigation menu. Each section has an id, a divider flag,
 * a title string resource and the item type it holds. HAPPENING_NOW holds events under a title and
 * has no divider; the three feature sections have dividers and pass 0 as the title. Each section
 * also builds its own header item for the list.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public class NavigationSection extends AbstractSection<NavigationItem.Type> {

    public static NavigationSection HAPPENING_NOW  = new NavigationSection(0, false,
                                                                          R.string.navigation_menu_section_happening_now,
                                                                          NavigationItem.Type.EVENT);
    public static NavigationSection MULTIEVENT_FEATURES  = new NavigationSection(1, true, 0,
                                                                                NavigationItem.Type.FEATURE);
    public static NavigationSection BASIC_FEATURES = new NavigationSection(2, true, 0,
                                                                           NavigationItem.Type.FEATURE);
    public static NavigationSection CUSTOM_FEATURES    = new NavigationSection(3, true, 0,
                                                                               NavigationItem.Type.FEATURE);

    private final boolean mWithDivider;
    private final int mTitleId;
    private final NavigationItem.Type mContentType;

    NavigationSection(int id, boolean withDivider, int titleId,
            NavigationItem.Type type) {
        super(id);
        mWithDivider = withDivider;
        mTitleId = titleId;
        mContentType = type;
    }

    public boolean isWithDivider() {
        return mWithDivider;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public NavigationItem.Type getContentType() {
        return mContentType;
    }

    @Override
    public SectionedItem<NavigationItem.Type> createSectionItem() {
        // The header item carries the section itself as its value, typed SECTION and tagged with
        // this section's id. That makes the section's divider flag, title and content type
        // reachable from the item.
        return new NavigationItem(this, NavigationItem.Type.SECTION, getId());
    }
}
