package com.brivivel.android.app.model.requestademo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings the hub sets for the app: sign-in options, access-code help, attendee and leaderboard
 * options, feature labels and the rating options of each feature.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HubSettings {
    public String accessCodeHelpMsg;
    public String accessCodeHelpEmail;

    public boolean twitterLogin;
    public boolean linkedinLogin;
    public boolean facebookLogin;
    public boolean googleLogin;

    public boolean leadsEnabled;
    public boolean showPoweredBy;
    public boolean showLeaderboard;
    public boolean showPrecreatedProfiles;
    public boolean hideProfileCompany;
    public boolean hideProfilePosition;

    /**
     * Custom titles of features, keyed by feature type (for example "timeline").
     */
    public Map<String, String> featuresLabels = Collections.emptyMap();

    /**
     * This is null when the hub sends no weights; unlike the two maps, it has no empty default.
     */
    public LeaderboardWeights leaderboard;

    /**
     * Rating options keyed by feature id, or by feature type for every feature of that type.
     */
    public Map<String, RatingSettings> ratings = Collections.emptyMap();

    /**
     * The four rating queries below all resolve through ratingSettings, with the same fallback.
     */
    public boolean allowStars(String featureId, String featureType) {
        return ratingSettings(featureId, featureType).stars;
    }

    public boolean allowReview(String featureId, String featureType) {
        return ratingSettings(featureId, featureType).review;
    }

    public boolean allowAnonymous(String featureId, String featureType) {
        return ratingSettings(featureId, featureType).anonymous;
    }

    public boolean showAverage(String featureId, String featureType) {
        return ratingSettings(featureId, featureType).average;
    }

    /**
     * The feature's own options win over those of its type; a feature with neither has rating
     * and review off.
     */
    private RatingSettings ratingSettings(String featureId, String featureType) {
        // The feature's own id is tried first, then its type. For example, ratings {"timeline":
        // stars on} gives stars to every timeline feature that has no entry of its own.
        RatingSettings settings = ratings.get(featureId);
        if (settings == null) {
            settings = ratings.get(featureType);
        }
        // NONE has all four options false, so an unlisted feature also has no anonymous rating and
        // shows no average.
        return settings != null ? settings : RatingSettings.NONE;
    }

    /**
     * Points earned for each kind of action, keyed by the action name, in display order.
     */
    public static class LeaderboardWeights extends LinkedHashMap<String, Integer> {
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RatingSettings {
        /**
         * This is a shared fallback with every option false. Setting one of its fields would
         * change every feature without rating settings.
         */
        static final RatingSettings NONE = new RatingSettings();

        public boolean stars;
        public boolean review;
        public boolean anonymous;
        public boolean average;
    }
}
