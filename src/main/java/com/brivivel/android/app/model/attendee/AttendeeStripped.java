package com.brivivel.android.app.model.attendee;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The few attendee fields that the type-ahead search answers with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendeeStripped {
    public String id;
    public String firstName;
    public String lastName;
    public String company;
    public String position;
    @JsonProperty("icon")
    String icon;

    public String getId() {
        return id;
    }

    public String getIconUrl() {
        return icon;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    @JsonIgnore
    public String getName() {
        // Never returns null: "Ann" and null give "Ann", null and "Lee" give "Lee", two missing
        // parts give "".
        StringBuilder name = new StringBuilder();
        if (firstName != null && !firstName.isEmpty()) {
            name.append(firstName);
        }
        if (lastName != null && !lastName.isEmpty()) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName);
        }
        return name.toString();
    }
}
