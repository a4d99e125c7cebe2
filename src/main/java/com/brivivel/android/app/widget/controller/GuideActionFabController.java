/*
 * Wires a floating action menu with two items for one item of content: a bookmark item, which for
 * a personalized session becomes a reminder item, and a notes item. Each public overload builds a
 * setup action that repaints the bookmark item and a click listener for it, then hands both to a
 * shared private binder. That binder reapplies the setup every time the menu opens, then passes on
 * to the notes wiring. The notes item starts in its add-note state and is then switched by a
 * subscription to the briefcase stream, which counts the visible notes aimed at the item's id. The
 * returned Subscription keeps that stream alive, and unsubscribing it stops the notes item from
 * updating.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.Utils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuideActionFabController {
    /**
     * Used for label strings, toasts and reminder icons, while colors and star icons are looked up
     * through the activity passed to each bind call.
     */
    final Context appContext;

    final FollowBookmarkController mBookmarkController;
    final SessionReminderController mSessionReminderController;
    private final BriefcaseHelper mBriefcaseHelper;

    /**
     * Only stores its collaborators; no view work happens until a bind method is called.
     */
    public GuideActionFabController(
            FollowBookmarkController bookmarkController,
            SessionReminderController sessionReminderController,
            BriefcaseHelper briefcaseHelper,
            Context context) {

        mBookmarkController = bookmarkController;
        mSessionReminderController = sessionReminderController;
        mBriefcaseHelper = briefcaseHelper;
        this.appContext = context;
    }

    /**
     * Binds the menu for a followable; the setup action reads the bookmark state each time it
     * runs, so the star and label follow changes made elsewhere.
     */
    public Subscription bindBookmarkAndNotesButton(Followable followable, FloatingActionMenu bookmarkFab,
                                                       BaseAppActivity activity) {

        // Resolved once and captured by the setup lambda, so every repaint uses the same tint.
        final int color = activity.getResources().getColor(R.color.dark_blue_sky);
        final Action1<FloatingActionButton> setupAction = button -> {
            boolean bookmarked = mBookmarkController.isBookmared(followable);
            // Both icons are wrapped and tinted on every run, and only then is one picked; e.g.
            // bookmarked true shows the filled star with the remove label, false shows the add
            // star with the add label.
            Drawable bookmarkedIcon = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_fl));
            Drawable addIcon = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_add_fl));
            DrawableCompat.setTint(addIcon, color);
            DrawableCompat.setTint(bookmarkedIcon, color);
            button.setImageDrawable(!bookmarked ? addIcon : bookmarkedIcon);
            button.setLabelText(appContext.getString(bookmarked ? R.string.remove_from_favorites
                    : R.string.add_to_favorites));
        };

        // Called before the first setup run, which happens inside bindFavoritesAndNotesFab.
        mBookmarkController.updateBookmarks();
        final View.OnClickListener favClickListener = view -> {
            // The returned flag picks the toast text, and the menu closes with animation 100 ms
            // after the click.
            boolean added = mBookmarkController.onBookmarkClicked(followable);
            bookmarkFab.postDelayed(() -> bookmarkFab.close(true), 100L);
            Toast.makeText(appContext,
                    added ? R.string.added_to_favorites : R.string.removed_from_your_favorites,
                    Toast.LENGTH_SHORT).show();
        };
        return bindFavoritesAndNotesFab(bookmarkFab, activity, setupAction, favClickListener, followable);
    }

    /**
     * Session overload: a personalized session shows reminder state instead of a star. Its click
     * goes to the reminder controller, which gets a callback that closes the menu after 100 ms.
     */
    public Subscription bindBookmarkAndNotesButton(Session session, FloatingActionMenu bookmarkFab,
                                                       BaseAppActivity activity) {

        final int color = activity.getResources().getColor(R.color.dark_blue_sky);
        final Action1<FloatingActionButton> setupAction = button -> {
            if (session.personalized) {
                int sessionReminder = mSessionReminderController.getSessionReminder(session);
                boolean hasReminder = sessionReminder > 0;
                // Only the values 10, 30 and 60 have their own icons, and any other value, 0
                // included, gets the add icon; e.g. 45 shows the add icon, but because 45 > 0 the
                // label reads remove reminder.
                Drawable reminderIcon = DrawableCompat.wrap(sessionReminder == 10
                        ? appContext.getResources().getDrawable(R.drawable.ic_reminder_10_fl)
                        : sessionReminder == 30
                        ? appContext.getResources().getDrawable(R.drawable.ic_reminder_30_fl)
                        : sessionReminder == 60
                        ? appContext.getResources().getDrawable(R.drawable.ic_reminder_60_fl)
                        : appContext.getResources().getDrawable(R.drawable.ic_reminder_add_fl));
                DrawableCompat.setTint(reminderIcon, color);
                button.setImageDrawable(reminderIcon);
                button.setLabelText(appContext.getString(hasReminder ? R.string.remove_reminder
                        : R.string.set_reminder));
            } else {
                // Non-personalized sessions fall back to the star pair, with bookmark state read
                // from the reminder controller rather than the bookmark controller.
                boolean bookmarked = mSessionReminderController.isBookmarked(session);
                Drawable bookmarkedIcon = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_fl));
                Drawable addIcon = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_add_fl));
                DrawableCompat.setTint(addIcon, color);
                DrawableCompat.setTint(bookmarkedIcon, color);
                button.setImageDrawable(!bookmarked ? addIcon : bookmarkedIcon);
                button.setLabelText(appContext.getString(bookmarked ? R.string.remove_from_favorites
                        : R.string.add_to_favorites));
            }
        };

        // Runs before the first setup run in bindFavoritesAndNotesFab.
        mSessionReminderController.updateSessions();
        final View.OnClickListener favClickListener = view -> mSessionReminderController.onBookmarkClicked(session,
                activity, () -> bookmarkFab.postDelayed(() -> bookmarkFab.close(true), 100L), true);
        return bindFavoritesAndNotesFab(bookmarkFab, activity, setupAction, favClickListener, session);
    }

    /**
     * Shared by both overloads. It finds the two items by id inside the menu, colors the menu,
     * installs the open-time refresh and the bookmark click, paints the bookmark item once, then
     * returns the subscription from setupNotes.
     */
    private Subscription bindFavoritesAndNotesFab(
            final FloatingActionMenu bookmarkFab, final BaseAppActivity activity,
            Action1<FloatingActionButton> setupAction,
            View.OnClickListener favClickListener,
            final Bookmarkable bookmarkable) {

        // Both ids must exist inside the menu's layout, or the later calls on these items fail.
        final FloatingActionButton bookmarkMenuItem = (FloatingActionButton) bookmarkFab.findViewById(R.id.menu_bookmarks);
        final FloatingActionButton noteMenuItem = (FloatingActionButton) bookmarkFab.findViewById(R.id.menu_notes);
        final int color = activity.getResources().getColor(R.color.dark_blue_sky);

        // A touch outside the open menu closes it.
        bookmarkFab.setClosedOnTouchOutside(true);
        Utils.setFamColor(bookmarkFab, color);

        // refresh the bookmark item every time the menu opens
        bookmarkFab.setOnMenuToggleListener(opened -> {
            // Only an opening triggers the repaint; closing leaves the item as it is.
            if (opened) {
                setupAction.call(bookmarkMenuItem);
            }
        });
        bookmarkMenuItem.setOnClickListener(favClickListener);
        // Initial paint, because the toggle listener only fires on later openings.
        setupAction.call(bookmarkMenuItem);

        return setupNotes(bookmarkFab, activity, noteMenuItem, bookmarkable, color);
    }

    private Subscription setupNotes(final FloatingActionMenu bookmarkFab,
                                              final BaseAppActivity activity,
                                              final FloatingActionButton noteMenuItem,
                                              final Bookmarkable bookmarkable,
                                              final int color) {

        // Every note's target id is compared with this value, and equals is called on it, so the
        // id must be non-null.
        final String itemPath = bookmarkable.getId();
        Drawable empty = activity.getResources().getDrawable(R.drawable.ic_note_fl);
        empty = DrawableCompat.wrap(empty);
        final Drawable emptyNotes = empty;

        Drawable notNull = activity.getResources().getDrawable(R.drawable.ic_message_fl);
        notNull = DrawableCompat.wrap(notNull);
        final Drawable notNullNotes = notNull;

        // Tinted once here; the subscriber below only swaps between these two instances.
        DrawableCompat.setTint(emptyNotes, color);
        DrawableCompat.setTint(notNullNotes, color);

        // Add-note state shown until the briefcase stream delivers its first count.
        noteMenuItem.setLabelText(appContext.getString(R.string.add_note));
        noteMenuItem.setImageDrawable(notNullNotes);
        noteMenuItem.setOnClickListener(view -> {
            activity.switchContent(NewNoteFragment.newInstanceCreateNote(activity.appId, activity.eventId, bookmarkable));
            bookmarkFab.postDelayed(() -> bookmarkFab.close(false), 100L);
        });

        //noinspection unchecked
        return mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(NoteBriefcase.class)
                        .filter(note -> !note.isBriefcaseHidden() && itemPath.equals(note.getTargetId()))
                        .count())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // Runs on the main thread for each briefcase list. Hidden notes and notes for
                    // other items are skipped, e.g. three notes for this id with one hidden gives
                    // 2, so the label shows 2 and a click opens the notes list. A count of 0
                    // restores the add-note state, and each emission replaces the previous click
                    // listener.
                    if (count > 0) {
                        noteMenuItem.setLabelText(appContext.getString(R.string.notes_count, count));
                        noteMenuItem.setImageDrawable(emptyNotes);
                        noteMenuItem.setOnClickListener(view -> {
                            // The intersection cast needs the bookmarkable to also be Parcelable,
                            // or a ClassCastException is thrown at click time.
                            activity.switchContent(NotesFragment.newInstance(activity,
                                    (Parcelable & Bookmarkable) bookmarkable));
                            bookmarkFab.postDelayed(() -> bookmarkFab.close(false), 100L);
                        });
                    } else {
                        noteMenuItem.setLabelText(appContext.getString(R.string.add_note));
                        noteMenuItem.setImageDrawable(notNullNotes);
                        noteMenuItem.setOnClickListener(view -> {
                            activity.switchContent(NewNoteFragment.newInstanceCreateNote(activity.appId,
                                    activity.eventId, bookmarkable));
                            bookmarkFab.postDelayed(() -> bookmarkFab.close(false), 100L);
                        });
                    }
                });
    }

    // The members below are the bodies of this package's lambda helpers (FabSetupAction,
    // GuideFabClickListener, FabMenuToggleListener, ListFilterFunc, GuideFabBindAction,
    // BookmarkClickListener, BookmarkToggleClickListener); each does the same as its lambda above.

    void setupFab(Session session, int color, BaseAppActivity activity, FloatingActionButton button) {
        // Same branching as the session setup lambda: a personalized session gets a reminder icon
        // for 10, 30 or 60 and the add icon for any other value, and other sessions get the star
        // pair.
        if (session.personalized) {
            int sessionReminder = mSessionReminderController.getSessionReminder(session);
            boolean hasReminder = sessionReminder > 0;
            Drawable reminderIcon = DrawableCompat.wrap(sessionReminder == 10
                    ? appContext.getResources().getDrawable(R.drawable.ic_reminder_10_fl)
                    : sessionReminder == 30
                    ? appContext.getResources().getDrawable(R.drawable.ic_reminder_30_fl)
                    : sessionReminder == 60
                    ? appContext.getResources().getDrawable(R.drawable.ic_reminder_60_fl)
                    : appContext.getResources().getDrawable(R.drawable.ic_reminder_add_fl));
            DrawableCompat.setTint(reminderIcon, color);
            button.setImageDrawable(reminderIcon);
            button.setLabelText(appContext.getString(hasReminder ? R.string.remove_reminder
                    : R.string.set_reminder));
        } else {
            boolean bookmarked = mSessionReminderController.isBookmarked(session);
            Drawable bookmarkedIcon = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_fl));
            Drawable addIcon = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_add_fl));
            DrawableCompat.setTint(addIcon, color);
            DrawableCompat.setTint(bookmarkedIcon, color);
            button.setImageDrawable(!bookmarked ? addIcon : bookmarkedIcon);
            button.setLabelText(appContext.getString(bookmarked ? R.string.remove_from_favorites
                    : R.string.add_to_favorites));
        }
    }

    /**
     * Forwards to the reminder controller with a callback that closes the menu with animation 100
     * ms later.
     */
    void onFabClicked(Session session, BaseAppActivity activity, FloatingActionMenu bookmarkFab, View view) {
        mSessionReminderController.onBookmarkClicked(session,
                activity, () -> bookmarkFab.postDelayed(() -> bookmarkFab.close(true), 100L), true);
    }

    /**
     * Repaints only on opening, like the toggle lambda in bindFavoritesAndNotesFab.
     */
    static void onMenuToggled(Action1<FloatingActionButton> setupAction, FloatingActionButton bookmarkMenuItem,
                              boolean opened) {
        if (opened) {
            setupAction.call(bookmarkMenuItem);
        }
    }

    /**
     * Counts the visible notes aimed at itemPath in one list; ofType drops elements that are not
     * NoteBriefcase, and an empty list still emits a single 0.
     */
    static Observable<Integer> filterActions(String itemPath, List<?> briefcases) {
        return Observable.from(briefcases)
                .ofType(NoteBriefcase.class)
                .filter(note -> !note.isBriefcaseHidden() && itemPath.equals(note.getTargetId()))
                .count();
    }

    /**
     * Applies one count to the notes item: a count above zero shows the count label and opens the
     * notes list on click, and otherwise the item shows add-note and opens the note editor.
     */
    void bindPrimaryButton(FloatingActionButton noteMenuItem, Drawable emptyNotes, BaseAppActivity activity,
                           Bookmarkable bookmarkable, FloatingActionMenu bookmarkFab, Drawable notNullNotes,
                           Integer count) {
        // count is unboxed here, so it must be non-null.
        if (count > 0) {
            noteMenuItem.setLabelText(appContext.getString(R.string.notes_count, count));
            noteMenuItem.setImageDrawable(emptyNotes);
            noteMenuItem.setOnClickListener(view -> {
                activity.switchContent(NotesFragment.newInstance(activity,
                        (Parcelable & Bookmarkable) bookmarkable));
                bookmarkFab.postDelayed(() -> bookmarkFab.close(false), 100L);
            });
        } else {
            noteMenuItem.setLabelText(appContext.getString(R.string.add_note));
            noteMenuItem.setImageDrawable(notNullNotes);
            noteMenuItem.setOnClickListener(view -> {
                activity.switchContent(NewNoteFragment.newInstanceCreateNote(activity.appId,
                        activity.eventId, bookmarkable));
                bookmarkFab.postDelayed(() -> bookmarkFab.close(false), 100L);
            });
        }
    }

    /**
     * Opens the new-note editor for the item, then closes the menu without animation after 100 ms.
     */
    static void onBookmarkClicked(BaseAppActivity activity, Bookmarkable bookmarkable,
                                  FloatingActionMenu bookmarkFab, View view) {
        activity.switchContent(NewNoteFragment.newInstanceCreateNote(activity.appId, activity.eventId, bookmarkable));
        bookmarkFab.postDelayed(() -> bookmarkFab.close(false), 100L);
    }

    /**
     * Opens the notes list for the item, which must also be Parcelable, then closes the menu
     * without animation after 100 ms.
     */
    static void onBookmarkToggleClick(BaseAppActivity activity, Bookmarkable bookmarkable,
                                      FloatingActionMenu bookmarkFab, View view) {
        activity.switchContent(NotesFragment.newInstance(activity,
                (Parcelable & Bookmarkable) bookmarkable));
        bookmarkFab.postDelayed(() -> bookmarkFab.close(false), 100L);
    }
}
