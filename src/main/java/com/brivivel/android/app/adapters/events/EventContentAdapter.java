/*
 * Builds the card's rows from sections keyed by id. Description and location come in through
 * updateItems, and featured features come in through updateFeatures. After each update the
 * sections are flattened in id order into one row list, which drives the view types, holder
 * creation and binding. Each row's type ordinal doubles as the view type. Title rows of both kinds
 * share one holder that chooses its text from the kind of value it gets.
 */
package com.brivivel.android.app.adapters.events;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.card.DescriptionViewHolder;
import com.brivivel.android.app.adapters.events.card.EventCardItem;
import com.brivivel.android.app.adapters.events.card.EventCardSection;
import com.brivivel.android.app.adapters.events.card.LocationViewHolder;
import com.brivivel.android.app.adapters.events.features.ExhibitorViewHolder;
import com.brivivel.android.app.adapters.events.features.SpeakerViewHolder;
import com.brivivel.android.app.adapters.events.features.SponsorViewHolder;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.adapters.sections.action.ItemActionListener;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The content of an event card: each non-empty section in the order of its id, as its title row
 * (when it has one) followed by its items. The featured features follow the description and the
 * location, each as its title with "see all" and its first few speakers, sponsors or exhibitors.
 */
public class EventContentAdapter extends RecyclerView.Adapter<AbstractItemViewHolder> {

    /**
     * Ids of the featured features' sections follow those of the description and the location.
     */
    private static final int FIRST_FEATURE_SECTION = 2;

    /**
     * Entries of a featured feature shown on the card; "see all" shows the others.
     */
    private static final int FEATURE_PREVIEW_SIZE = 3;

    /**
     * A TreeMap iterates by key, so rows appear in section-id order whatever order the updates
     * arrive in: description (0), location (1), then features (2, 3, …).
     */
    private final Map<Integer, List<EventCardItem>> sections = new TreeMap<>();
    /**
     * Remembers which ids the last updateFeatures used, so the next call can drop exactly those
     * sections before adding the new ones.
     */
    private final List<Integer> featureSectionIds = new ArrayList<>();
    /**
     * The flattened rows, rebuilt by buildItems after every change to sections.
     */
    private final List<EventCardItem> items = new ArrayList<>();

    private ItemActionListener<AbstractItemViewHolder, EventCardItem> itemActionListener;

    public void setItemActionListener(ItemActionListener<AbstractItemViewHolder, EventCardItem> itemActionListener) {
        this.itemActionListener = itemActionListener;
        // Rebinding all rows lets onBindViewHolder attach the new listener's actions to rows
        // already on screen.
        notifyDataSetChanged();
    }

    /**
     * Replaces the section's items; an empty list hides the section with its title.
     */
    public void updateItems(EventCardSection section, List<?> values) {
        List<EventCardItem> rows = new ArrayList<>();
        // A null or empty list still stores an empty row list under the id, so the section and its
        // title disappear from the card.
        if (values != null && !values.isEmpty()) {
            EventCardItem sectionItem = (EventCardItem) section.createSectionItem();
            if (sectionItem != null) {
                rows.add(sectionItem);
            }
            for (Object value : values) {
                rows.add(new EventCardItem(value, section.getContentType(), section.getId()));
            }
        }
        // put replaces any earlier rows for this id.
        sections.put(section.getId(), rows);

        buildItems();
        notifyDataSetChanged();
    }

    /**
     * Replaces the featured features, in the order given. Features of other kinds than speakers,
     * sponsors and exhibitors are left out.
     */
    public void updateFeatures(List<Feature> features) {
        // Old feature sections are removed first, so a shorter new list leaves no stale sections
        // behind.
        for (Integer id : featureSectionIds) {
            sections.remove(id);
        }
        featureSectionIds.clear();

        // Ids are consumed only by kept features; e.g. [speakers, another kind, sponsors] gets ids
        // 2 and 3, with no gap.
        int id = FIRST_FEATURE_SECTION;
        for (Feature feature : features) {
            EventCardItem.Type type = entryTypeOf(feature);
            if (type == null) {
                continue;
            }
            List<?> entries = entriesOf(feature);

            List<EventCardItem> rows = new ArrayList<>();
            rows.add(new EventCardItem(feature, EventCardItem.Type.FEATURE, id));
            // Shows at most FEATURE_PREVIEW_SIZE entries: 5 speakers give a title plus 3 rows, 2
            // give a title plus 2. A feature with no entries still shows its title row.
            for (Object entry : entries.subList(0, Math.min(FEATURE_PREVIEW_SIZE, entries.size()))) {
                rows.add(new EventCardItem(entry, type, id));
            }
            sections.put(id, rows);
            featureSectionIds.add(id);
            id++;
        }

        buildItems();
        notifyDataSetChanged();
    }

    /**
     * Returns null for any other feature class; updateFeatures takes null as the signal to skip
     * the feature.
     */
    static EventCardItem.Type entryTypeOf(Feature feature) {
        if (feature instanceof SpeakersFeature) {
            return EventCardItem.Type.SPEAKER;
        } else if (feature instanceof SponsorsFeature) {
            return EventCardItem.Type.SPONSOR;
        } else if (feature instanceof ExhibitorsFeature) {
            return EventCardItem.Type.EXHIBITOR;
        }
        return null;
    }

    static List<?> entriesOf(Feature feature) {
        List<?> entries = null;
        if (feature instanceof SpeakersFeature) {
            entries = ((SpeakersFeature) feature).speakers();
        } else if (feature instanceof SponsorsFeature) {
            entries = ((SponsorsFeature) feature).sponsors();
        } else if (feature instanceof ExhibitorsFeature) {
            entries = ((ExhibitorsFeature) feature).exhibitors();
        }
        // A feature whose list is null is treated as having no entries, so subList and the loop
        // above never see null.
        return entries != null ? entries : Collections.emptyList();
    }

    private void buildItems() {
        items.clear();
        for (List<EventCardItem> rows : sections.values()) {
            items.addAll(rows);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the Type ordinal, which onCreateViewHolder turns back into a Type
        // through values().
        return items.get(position).getType().getId();
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // SECTION and FEATURE both fall to the default and share SectionViewHolder.
        switch (EventCardItem.Type.values()[viewType]) {
            case DESCRIPTION:
                return new DescriptionViewHolder(inflater.inflate(R.layout.adapter_item_event_description, parent, false));
            case LOCATION:
                return new LocationViewHolder(inflater.inflate(R.layout.adapter_item_event_location, parent, false));
            case SPEAKER:
                return new SpeakerViewHolder(inflater.inflate(R.layout.adapter_item_speaker, parent, false));
            case SPONSOR:
                return new SponsorViewHolder(inflater.inflate(R.layout.adapter_item_sponsor, parent, false));
            case EXHIBITOR:
                return new ExhibitorViewHolder(inflater.inflate(R.layout.adapter_item_exhibitor, parent, false));
            default:
                return new SectionViewHolder(inflater.inflate(R.layout.adapter_item_event_card_section, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        EventCardItem item = items.get(position);
        // The holder receives the row's stored value; for title rows that is the EventCardSection
        // or the Feature.
        holder.onBindData(item.get());
        // Actions come after the bind, so they override what the bind set on the same views.
        if (itemActionListener != null) {
            itemActionListener.addAction(holder, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A section's title: a featured feature's name with "see all", or a titled section's title.
     */
    static class SectionViewHolder extends AbstractItemViewHolder<Object> {

        /**
         * Package-visible, so EventFeaturesAdapter can recolour the title after binding.
         */
        final TextView titleView;
        final View seeAllView;

        SectionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.event_card_section_title);
            seeAllView = itemView.findViewById(R.id.text_see_all);
        }

        @Override
        public void onBindData(Object value) {
            // FEATURE rows carry a Feature and SECTION rows carry their EventCardSection, so the
            // cast in the else branch holds for every row this holder receives.
            if (value instanceof Feature) {
                titleView.setText(((Feature) value).name());
                seeAllView.setVisibility(View.VISIBLE);
            } else {
                titleView.setText(((EventCardSection) value).getTitle());
                seeAllView.setVisibility(View.GONE);
            }
        }
    }
}
