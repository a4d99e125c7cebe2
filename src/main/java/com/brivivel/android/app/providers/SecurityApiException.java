package com.brivivel.android.app.providers;

/**
 * The server refused a call because the app is locked: the user has to enter an access code first.
 */
public class SecurityApiException extends RuntimeException {

    /**
     * Unchecked, so Rx lambdas and callers need not declare it.
     */
    public SecurityApiException(String message) {
        super(message);
    }
}
