package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.ActionCreator;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.rx.Epic;

import java.io.IOException;

import rx.Observable;

/**
 * The colours of the bars (toolbars, tabs) of the current app stage, taken from its appearance and
 * saved so that the next start shows them before the config has loaded.
 */
public final class AppearanceSettings {

    /**
     * Changing the file name or key loses the colours saved on earlier starts, and the next start
     * falls back to the primary colours.
     */
    static final String PREFERENCES = "appearance_settings";
    static final String KEY_COLORS = "colors";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private AppearanceSettings() {
    }

    /**
     * Actions of the colours store; build them with {@code Actions.from(AppearanceActions.class)}.
     */
    @ActionCreator
    public interface AppearanceActions {

        String SET_APPEARANCE = "APPEARANCE_SET_APPEARANCE";
        String SET_COLORS = "APPEARANCE_SET_COLORS";

        /** The stage's appearance has loaded; {@link AppearanceEpics} turns it into colours. */
        @ActionCreator.Action(SET_APPEARANCE)
        Action setAppearance(Appearance appearance);

        @ActionCreator.Action(SET_COLORS)
        Action setColors(Colors colors);
    }

    /**
     * A bar's background colour and the colour of the text and icons on it.
     */
    public abstract static class Colors {
        public abstract int background();

        public abstract int foreground();

        /**
         * Jackson reads saved colours through this factory, so the JSON keys must stay
         * "background" and "foreground".
         */
        @JsonCreator
        public static Colors create(@JsonProperty("background") int background,
                                    @JsonProperty("foreground") int foreground) {
            return new ColorsValue(background, foreground);
        }
    }

    public static final class State {
        private final Colors colors;

        private State(Colors colors) {
            this.colors = colors;
        }

        public static State create(Colors colors) {
            return new State(colors);
        }

        public Colors colors() {
            return colors;
        }

        @Override
        public boolean equals(Object o) {
            return o == this || o instanceof State && colors.equals(((State) o).colors);
        }

        @Override
        public int hashCode() {
            return colors.hashCode();
        }

        @Override
        public String toString() {
            return "State{colors=" + colors + "}";
        }
    }

    /**
     * The colours saved by {@link AppearanceEpics}, or the app's primary colours when none are
     * saved (or they cannot be read).
     */
    public static Colors savedColors(Context context) {
        // A null default marks "nothing saved yet".
        String json = preferences(context).getString(KEY_COLORS, null);
        if (json != null) {
            try {
                // Unreadable JSON is only logged and falls through to the primary colours, so the
                // start never fails on it.
                return MAPPER.readValue(json, Colors.class);
            } catch (IOException e) {
                timber.log.Timber.w(e, "Saved colors are unreadable: %s", json);
            }
        }
        Resources resources = context.getResources();
        // Fallback: the primary colour with the text colour used on it.
        return Colors.create(resources.getColor(R.color.primary),
                resources.getColor(R.color.text_on_primary));
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Starts with the given colours (see {@link #savedColors(Context)}); setColors replaces them.
     */
    public static final class ColorsReducer implements Reducer<Colors> {

        private final Colors initialColors;

        public ColorsReducer(Colors initialColors) {
            this.initialColors = initialColors;
        }

        @Override
        public Colors reduce(Colors colors, Action action) {
            // Only setColors changes the colours; the first action on an empty store gives the
            // initial colours.
            if (AppearanceActions.SET_COLORS.equals(action.type)) {
                return (Colors) action.values[0];
            }
            return colors != null ? colors : initialColors;
        }
    }

    /**
     * Turns each appearance into colours and saves each new set of colours.
     */
    public static final class AppearanceEpics implements Epic<Colors> {

        private final Context context;
        private final AppearanceActions actions = Actions.from(AppearanceActions.class);

        public AppearanceEpics(Context context) {
            this.context = context;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Observable<Object> run(Observable<Action> dispatched, Store<Colors> store) {
            // Each setAppearance becomes a setColors action; once dispatched it reaches the save
            // branch below, so derived colours are saved too.
            Observable<Object> colors = dispatched
                    .filter(action -> AppearanceActions.SET_APPEARANCE.equals(action.type))
                    .map(AppearanceColorsForHandler.create(this, context));
            // The saving branch emits nothing, so a save never dispatches another setColors and
            // cannot loop.
            Observable<Object> saved = dispatched
                    .filter(action -> AppearanceActions.SET_COLORS.equals(action.type))
                    .flatMap(AppearanceSaveColorsHandler.create(this, context));
            return Observable.merge(colors, saved);
        }

        /**
         * The setColors action for the appearance that a setAppearance action carries.
         */
        Action colorsFor(Context context, Action setAppearance) {
            // values[0] is the appearance passed to setAppearance.
            Appearance appearance = (Appearance) setAppearance.values[0];
            // The background needs the context, the foreground is taken from the appearance alone.
            return actions.setColors(Colors.create(Utils.getBackgroundColor(context, appearance),
                    Utils.getForegroundColor(appearance)));
        }

        /**
         * Saves the colours that a setColors action carries; nothing is dispatched in turn.
         */
        Observable<Object> saveColors(Context context, Action setColors) {
            try {
                // apply() writes in the background; if the colours cannot be serialized, this is
                // only logged and the colours saved before stay.
                preferences(context).edit()
                        .putString(KEY_COLORS, MAPPER.writeValueAsString(setColors.values[0]))
                        .apply();
            } catch (JsonProcessingException e) {
                timber.log.Timber.w(e, "Colors not saved");
            }
            return Observable.empty();
        }
    }
}
