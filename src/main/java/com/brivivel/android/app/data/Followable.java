package com.brivivel.android.app.data;

/**
 * A bookmarkable item that is starred (followed) through a FollowBriefcase: a speaker, sponsor,
 * exhibitor, place or attendee.
 */
public interface Followable extends Bookmarkable {
}
