/*
 * Covers helpers in Utils: calls guarded against nulls or errors, ordering events by when they
 * were last opened, date span text, the happening-now check, appearance and track colours, text
 * matching, hiding views, contact placeholders in URLs, and name formatting. Models are built by
 * hand. event parses JSON through a shared Jackson mapper, and badge, track and appearance fill
 * only the fields these tests read. event is package-visible because DataUtilsTest also uses it.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.threetenbp.ThreeTenModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The ThreeTen module gives Jackson deserializers for org.threeten.bp types, so the ISO date
     * strings written by event become LocalDate fields.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new ThreeTenModule());

    static Event event(String id, LocalDate start, LocalDate end) throws Exception {
        // For example, event("a", 2024-03-05, null) parses
        // {"id":"a","access":true,"card":{"startDate":"2024-03-05","endDate":null}}.
        // LocalDate.toString gives the ISO form. The id is pasted in unescaped, so it must not
        // contain quotes or backslashes.
        return MAPPER.readValue("{\"id\":\"" + id + "\",\"access\":true,\"card\":{"
                + "\"startDate\":" + (start == null ? "null" : "\"" + start + "\"") + ","
                + "\"endDate\":" + (end == null ? "null" : "\"" + end + "\"") + "}}", Event.class);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void nullSafeTurnsNullPointersAndNullResultsIntoTheDefault() {
        String missing = null;
        // The first call throws a NullPointerException and the second returns null, and both yield
        // the default; the third returns its non-null value unchanged.
        assertEquals("none", Utils.nullSafe(() -> missing.trim(), "none"));
        assertEquals("none", Utils.nullSafe(() -> null, "none"));
        assertEquals("x", Utils.nullSafe(() -> " x ".trim(), "none"));
        // The one-argument form uses null as its default.
        assertNull(Utils.nullSafe(() -> missing.trim()));
        // an action stops quietly where it meets a null
        Utils.nullSafe(() -> {
            // The Runnable form swallows the NullPointerException, so the test passes just by
            // returning.
            missing.length();
        });
    }

    @Test(expected = IllegalStateException.class)
    public void nullSafeLetsOtherExceptionsThrough() {
        // The expected exception shows that nullSafe catches only null-pointer failures and
        // rethrows the rest.
        Utils.nullSafe(() -> {
            throw new IllegalStateException();
        }, "none");
    }

    @Test
    public void errorSafeResultTurnsAnyExceptionIntoTheDefault() {
        // ZoneId.of throws for an unknown region id, so the default "UTC" comes back, while a
        // valid id passes through.
        assertEquals("UTC", Utils.errorSafeResult(() -> org.threeten.bp.ZoneId.of("Not/AZone").getId(), "UTC"));
        assertEquals("Europe/Paris", Utils.errorSafeResult(() -> org.threeten.bp.ZoneId.of("Europe/Paris").getId(), "UTC"));
    }

    @Test
    public void eventsSortMostRecentlyOpenedFirstAndUnopenedLastInTheirOrder() throws Exception {
        SharedPreferences preferences = context().getSharedPreferences("lru", Context.MODE_PRIVATE);
        // The opening order b, a, b leaves b as the most recent, then a.
        Utils.eventOpened("b", preferences);
        Utils.eventOpened("a", preferences);
        Utils.eventOpened("b", preferences);
        List<Event> events = new ArrayList<>(Arrays.asList(
                event("c", null, null), event("a", null, null), event("d", null, null), event("b", null, null)));

        // Expected order: b and a by most recent opening, then the unopened c and d in their input
        // order, so the sort keeps the relative order of unopened events.
        Utils.sortEventsByLRU(events, preferences);

        List<String> ids = new ArrayList<>();
        for (Event event : events) {
            ids.add(event.id());
        }
        assertEquals(Arrays.asList("b", "a", "c", "d"), ids);
    }

    @Test
    public void dateSpansShowTheSharedMonthAndYearOnce() {
        LocalDate march5 = LocalDate.of(2024, 3, 5);
        // Trace: no end, or an end equal to the start, gives one date. The same month shows only
        // the end day ("Mar 5 - 7"), another month repeats the month, and a null start gives an
        // empty string.
        assertEquals("Mar 5", Utils.dateSpan(Locale.US, march5, null, "MMM d", false));
        assertEquals("Mar 5", Utils.dateSpan(Locale.US, march5, march5, "MMM d", false));
        assertEquals("Mar 5 - 7", Utils.dateSpan(Locale.US, march5, LocalDate.of(2024, 3, 7), "MMM d", false));
        assertEquals("Mar 5 - Apr 2", Utils.dateSpan(Locale.US, march5, LocalDate.of(2024, 4, 2), "MMM d", false));
        assertEquals("", Utils.dateSpan(Locale.US, null, march5, "MMM d", false));

        // With the last flag true the year is added once when both dates share it; across a year
        // change each side gets its own year. Without the flag no year appears even across years.
        assertEquals("March 5, 2024", Utils.dateSpan(Locale.US, march5, null, "MMMM d", true));
        assertEquals("March 5 - 7, 2024", Utils.dateSpan(Locale.US, march5, LocalDate.of(2024, 3, 7), "MMMM d", true));
        assertEquals("December 30, 2024 - January 2, 2025",
                Utils.dateSpan(Locale.US, LocalDate.of(2024, 12, 30), LocalDate.of(2025, 1, 2), "MMMM d", true));
        assertEquals("Dec 30 - Jan 2",
                Utils.dateSpan(Locale.US, LocalDate.of(2024, 12, 30), LocalDate.of(2025, 1, 2), "MMM d", false));
    }

    @Test
    public void anEventHappensFromItsStartDayToItsEndDayIncluded() throws Exception {
        LocalDate today = LocalDate.now();
        // Both ends are included, a null end means a one-day event, and a null start is never
        // happening.
        assertTrue(Utils.isHappeningNow(event("e", today, today.plusDays(2))));
        assertTrue(Utils.isHappeningNow(event("e", today.minusDays(2), today)));
        assertTrue(Utils.isHappeningNow(event("e", today, null)));
        assertFalse(Utils.isHappeningNow(event("e", today.minusDays(3), today.minusDays(1))));
        assertFalse(Utils.isHappeningNow(event("e", today.plusDays(1), today.plusDays(2))));
        assertFalse(Utils.isHappeningNow(event("e", null, today)));
    }

    @Test
    public void appearanceColorsPreferValidCustomColors() {
        // A valid customBG wins. An unparsable one falls back to the resource for the named colour
        // ("red" to R.color.appearance_red). "purple" with no custom colour is expected to give
        // R.color.primary.
        assertEquals(Color.parseColor("#112233"), Utils.getBackgroundColor(context(), appearance("red", null, "#112233")));
        assertEquals(ContextCompat.getColor(context(), R.color.appearance_red),
                Utils.getBackgroundColor(context(), appearance("red", null, "not a colour")));
        assertEquals(ContextCompat.getColor(context(), R.color.primary),
                Utils.getBackgroundColor(context(), appearance("purple", null, null)));

        // The foreground uses customFG when it is set; an empty string gives Color.WHITE.
        assertEquals(Color.parseColor("#445566"), Utils.getForegroundColor(appearance("red", "#445566", null)));
        assertEquals(Color.WHITE, Utils.getForegroundColor(appearance("red", "", null)));
    }

    @Test
    public void sessionTrackColorsSkipTracksWithoutAValidColor() {
        Session session = new Session();
        session.tracks = Arrays.asList(track("#ff0000"), track(null), track("blue-ish"), track("#0000ff"));
        // Tracks with a null or unparsable colour are dropped and the rest keep their order; null
        // tracks give an empty array, not null.
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, Utils.getSessionTracksColors(context(), session));

        session.tracks = null;
        assertEquals(0, Utils.getSessionTracksColors(context(), session).length);
    }

    @Test
    public void darkerColorKeepsAlphaAndLowersBrightness() {
        // Alpha 128 is kept; red 200 drops to 160 within 1, a factor of 0.8 on that channel.
        int darker = Utils.darkerColor(Color.argb(128, 200, 100, 50));
        assertEquals(128, Color.alpha(darker));
        assertEquals(160, Color.red(darker), 1);
        // 0.25 of 255 is 63.75, which becomes 64 (0x40) in the alpha byte; the mask compares only
        // that byte.
        assertEquals(0x40000000, Utils.applyAplhaToColor(Color.BLACK, 0.25f) & 0xFF000000);
    }

    @Test
    public void matchIgnoresCaseAndAcceptsAnEmptyQuery() {
        // An empty or null query matches anything, even null text; a non-empty query never matches
        // null text; matching is a case-insensitive substring test ("KEY" in "The keynote").
        assertTrue(Utils.match("", (String) null));
        assertTrue(Utils.match(null, "anything"));
        assertTrue(Utils.match("KEY", "The keynote"));
        assertFalse(Utils.match("key", (String) null));
        assertFalse(Utils.match("lunch", "The keynote"));
    }

    @Test
    public void setValueOrHideHidesEmptyValuesAndHiddenFields() {
        // The same view is reused, so each call must set visibility in both directions, not only
        // hide.
        TextView view = new TextView(context());
        Utils.setValueOrHide("Hall A", view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Hall A", view.getText().toString());

        Utils.setValueOrHide("", view);
        assertEquals(View.GONE, view.getVisibility());

        // The third argument true hides the view even for a non-empty value.
        Utils.setValueOrHide("Acme", view, true);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void contactPlaceholdersAreFilledFromTheProfile() {
        Uri plain = Uri.parse("https://form.example/?mail={email}&who={first_name}%20{last_name}");
        Uri none = Uri.parse("https://form.example/?mail=x");
        // Placeholders are found both as raw braces and percent-encoded as %7B and %7D.
        assertTrue(Utils.areFeaturePlaceholdersPresent(plain));
        assertTrue(Utils.areFeaturePlaceholdersPresent(Uri.parse("https://form.example/?mail=%7Bemail%7D")));
        assertFalse(Utils.areFeaturePlaceholdersPresent(none));

        Profile profile = new Profile();
        profile.badge = badge("Ann", null, "Acme", "CTO");
        // Expected result: the email is encoded (+ as %2B, @ as %40), and {first_name} becomes
        // Ann. The null last name becomes empty, which leaves the encoded space "Ann%20" at the
        // end.
        profile.badge.attrs.email = "ann+1@mail.example";

        assertEquals("https://form.example/?mail=ann%2B1%40mail.example&who=Ann%20",
                Utils.replaceUrlParamsWithContactInfo(profile, plain));
    }

    @Test
    public void namesAndCompanyPositionLeaveOutEmptyAndHiddenParts() {
        HubSettings settings = new HubSettings();
        // A null part is skipped without leaving a stray space.
        assertEquals("Ann Lee", Utils.getFullName(badge("Ann", "Lee", null, null)));
        assertEquals("Lee", Utils.getFullName(badge(null, "Lee", null, null)));
        // The position comes first, then ", " and the company; a blank position such as " " is
        // dropped along with the separator.
        assertEquals("CTO, Acme", Utils.getAttendeeCompanyPosition(context(), badge("Ann", null, "Acme", "CTO"), settings));
        assertEquals("Acme", Utils.getAttendeeCompanyPosition(context(), badge("Ann", null, "Acme", " "), settings));

        settings.hideProfileCompany = true;
        // With hideProfileCompany set, only the position is left.
        assertEquals("CTO", Utils.getAttendeeCompanyPosition(context(), badge("Ann", null, "Acme", "CTO"), settings));
    }

    private static Badge badge(String name, String lastName, String company, String position) {
        Badge badge = new Badge();
        badge.attrs = new BadgeAttributes();
        badge.attrs.name = name;
        badge.attrs.lastName = lastName;
        badge.attrs.company = company;
        badge.attrs.position = position;
        return badge;
    }

    private static Track track(String color) {
        Track track = new Track();
        track.color = color;
        return track;
    }

    private static Appearance appearance(final String color, final String customFG, final String customBG) {
        // Only color, customFG and customBG vary between calls; every other member returns a fixed
        // value.
        return new Appearance() {
            @Override public String color() { return color; }
            @Override public String customFG() { return customFG; }
            @Override public String customBG() { return customBG; }
            @Override public String label() { return null; }
            @Override public String dates() { return null; }
            @Override public String headline() { return null; }
            @Override public String subtitle() { return null; }
            @Override public String location() { return null; }
            @Override public Image icon() { return null; }
            @Override public Image banner() { return null; }
            @Override public HomeType homeType() { return HomeType.tile; }
            @Override public HeaderType header() { return HeaderType.text; }
            @Override public boolean framed() { return false; }
        };
    }
}
