/*
 * Shows one speaker's details by supplying the speaker-specific pieces that BaseDetailsFragment
 * asks for: the header layout, title, subtitle, description, documents and rating title. The
 * speaker starts as the one passed in the params. getItemData looks for a speaker with the same id
 * across the config's speakers features and swaps in that copy, together with its feature id and
 * type. bindItem adds the photo and, when a config is present, the speaker's sessions.
 * onViewCreated wires the bookmark and notes button to the speaker held in the field at that
 * moment.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

/**
 * Details of one speaker (or staff member): photo, name, position and company, description,
 * documents, the follow and notes buttons, and the speaker's sessions under one header per
 * schedule. The speaker comes from the params and is replaced by the config copy with the same id
 * when there is one.
 */
public class SpeakerFragment extends BaseDetailsFragment<Speaker> implements ParametrizedFragment<SpeakerParams>, AppStageInjectable {

    /**
     * Bound by SpeakerFragment_ViewBinding; its layout width is also the size requested when the
     * avatar is loaded.
     */
    @BindView(R.id.photo_image_view) ImageView mPhotoView;

    /**
     * Shared state: set from the params in onCreate, replaced by getItemData with the matching
     * config copy, and read by getItem and the FAB binding.
     */
    Speaker speaker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before the base onCreate, which may already need the item.
        SpeakerParams params = getParams(this);
        speaker = params.speaker();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(speaker, mMenuFab, getBaseActivity()));
    }

    @Override
    protected int getHeaderLayoutResId() {
        return R.layout.layout_speaker_details_header;
    }

    @Override
    protected void bindItem(AppStageConfig config, Speaker speaker) {
        super.bindItem(config, speaker);
        AvatarUtils.loadAvatarForSpeaker(getActivity(), speaker, mPhotoView, mPhotoView.getLayoutParams().width);
        // The sessions come from the config's schedules, so they wait for it.
        if (config != null) {
            loadSpeakerSessions(config, speaker);
        }
    }

    @Override
    protected Speaker getItem() {
        return speaker;
    }

    @Override
    protected ItemData<Speaker> getItemData(AppStageConfig config) {
        // Both stay null when no speaker in any feature has the same id; in that case the params'
        // speaker is kept.
        String featureId = null, featureType = null;
        for (SpeakersFeature feature : config.data.getFeaturesByClass(SpeakersFeature.class)) {
            for (Speaker candidate : Utils.emptyIfNull(feature.speakers())) {
                // Speakers without an id never match. A null id on the fragment's own speaker
                // matches nothing either, because equals(null) is false.
                if (candidate.id != null && candidate.id.equals(speaker.id)) {
                    speaker = candidate;
                    featureId = feature.id();
                    featureType = feature.type();
                    break;
                }
            }
            // Leaves the outer loop after the first match, but only if the matched feature's id is
            // not null.
            if (featureId != null) {
                break;
            }
        }
        return new ItemData<>(speaker, Utils.findAttachedMaps(speaker.id, config), featureId, featureType);
    }

    @Override
    protected List<FileItem> getDocuments(Speaker item) {
        return item.files;
    }

    @Override
    protected String getItemTitle(Speaker item) {
        // A missing part leaves a space that trim removes. For example, first name "Ada" and last
        // name "" give "Ada ", which becomes "Ada".
        return String.format("%s %s", item.firstName, item.lastName).trim();
    }

    @Override
    protected String getSubtitle(Speaker item) {
        return Utils.joinNonEmpty(", ", item.position, item.company);
    }

    @Override
    protected String getDescription(Speaker item) {
        return item.description;
    }

    @Override
    protected String getRatingTitle(Speaker item) {
        return getItemTitle(item);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
