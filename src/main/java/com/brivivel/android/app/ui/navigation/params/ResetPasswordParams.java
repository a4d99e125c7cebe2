/*
 * Packs the email and step of a password reset screen into a Parcel and back. The two static
 * factories build the first and second step with the same email. writeToParcel writes the base
 * class's fields, then the email, then the step, and CREATOR rebuilds the object by reading them
 * in that same order.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;

/**
 * A step of the password reset (ContentTypes.RESET_PASSWORD): the first asks for the email, the
 * second tells the user to look for the reset email.
 */
public class ResetPasswordParams extends BaseFragmentParams {

    private final String email;
    private final boolean firstStep;

    private ResetPasswordParams(String email, boolean firstStep) {
        super(true);
        this.email = email;
        this.firstStep = firstStep;
    }

    private ResetPasswordParams(Parcel in) {
        super(in);
        this.email = in.readString();
        // The step is stored as one byte, 1 for the first step and 0 for the second, and any
        // nonzero byte reads back as true.
        this.firstStep = in.readByte() != 0;
    }

    public static ResetPasswordParams firstStep(String email) {
        return new ResetPasswordParams(email, true);
    }

    public static ResetPasswordParams secondStep(String email) {
        return new ResetPasswordParams(email, false);
    }

    public String email() {
        return email;
    }

    public boolean isFirstStep() {
        return firstStep;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must go first because the Parcel constructor calls super(in) before
        // reading email; swapping either side would shift every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeByte((byte) (firstStep ? 1 : 0));
    }

    public static final Creator<ResetPasswordParams> CREATOR = new Creator<ResetPasswordParams>() {
        @Override
        public ResetPasswordParams createFromParcel(Parcel source) {
            return new ResetPasswordParams(source);
        }

        @Override
        public ResetPasswordParams[] newArray(int size) {
            return new ResetPasswordParams[size];
        }
    };
}
