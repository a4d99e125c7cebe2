package com.brivivel.android.app.model.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to a login or a sign-up: whether the e-mail is verified and whether the call logged
 * into an existing account or registered a new one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse {

    /**
     * The constants are lower case because Jackson matches enum values by name, and the JSON sends
     * them in lower case.
     */
    public enum Action {
        login, register
    }

    public boolean isVerified;
    public Action action;
}
