/*
 * Collects the distinct groups used by a list of places, keeps only groups the feature declares
 * plus an uncategorized group, and sorts them. hasFilters counts more than one such group as
 * enough to offer filtering.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapFiltersHelper {

    public static boolean hasFilters(List<Place> places, MapFeature feature, Context context) {
        return getUniqueGroups(places, feature, context).size() > 1;
    }

    public static ArrayList<Group> getUniqueGroups(List<Place> places, MapFeature feature, Context context) {
        // Lookup of known group ids. The uncategorized entry is added so places carrying that id
        // count as valid.
        Map<String, Group> groupsMap = new HashMap<>(feature.groups.size());
        for (Group group : feature.groups) {
            groupsMap.put(group.id, group);
        }
        groupsMap.put("id_uncategorized", Group.uncategorized(context));
        ArrayList<Group> groups = new ArrayList<>();
        Set<String> addedGroups = new HashSet<>();
        for (Place place : places) {
            String groupId = place.getGroupId();
            // Skips empty ids, repeats and undeclared ids. For example, places with groups a, a, b
            // and an undeclared x yield two groups.
            if (!TextUtils.isEmpty(groupId)
                    && !addedGroups.contains(groupId)
                    && groupsMap.containsKey(groupId)) {
                addedGroups.add(groupId);
                // The added Group comes from the place itself; groupsMap serves only as a
                // membership check.
                groups.add(place.getPlaceGroup(context));
            }
        }
        timber.log.Timber.d("Groups -> %s", groups);
        Collections.sort(groups, MapFeature.GROUPS_SORT_FUNC::call);
        return groups;
    }
}
