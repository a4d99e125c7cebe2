/*
 * The person fields of a badge, read from JSON and parcelled as seven strings. equals compares all
 * seven fields, and hashCode covers the same fields. toString lists every field. There is no
 * Parcel constructor: CREATOR builds a new instance and assigns the fields directly, in the order
 * writeToParcel writes them.
 */
package com.brivivel.android.app.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The person-facing fields of a badge. name holds the first name; icon is the avatar URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeAttributes implements Parcelable {
    public String name;
    public String lastName;
    public String email;
    public String phone;
    public String company;
    public String position;
    public String icon;

    @Override
    public String toString() {
        // Null fields print as the text null. For example, an instance with only name set to Ann
        // prints name=Ann followed by lastName=null and the other fields as null.
        return "BadgeAttributes{"
                + "name=" + name + ", "
                + "lastName=" + lastName + ", "
                + "email=" + email + ", "
                + "phone=" + phone + ", "
                + "company=" + company + ", "
                + "position=" + position + ", "
                + "icon=" + icon
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BadgeAttributes)) return false;

        BadgeAttributes that = (BadgeAttributes) o;

        // Every one of the seven fields must match. A difference in icon alone, for example, makes
        // two instances unequal.
        return equal(name, that.name)
                && equal(lastName, that.lastName)
                && equal(email, that.email)
                && equal(phone, that.phone)
                && equal(company, that.company)
                && equal(position, that.position)
                && equal(icon, that.icon);
    }

    private static boolean equal(String a, String b) {
        // Null-safe comparison: null equals only null, and otherwise String.equals decides.
        return a != null ? a.equals(b) : b == null;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields as equals, in the same order, multiplying by 31 at each
        // step, with a null field adding 0. Equal instances therefore hash alike. With only name
        // set to "A", the result is 65 times 31 to the sixth power, wrapped to int.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }

    public static final Parcelable.Creator<BadgeAttributes> CREATOR = new Parcelable.Creator<BadgeAttributes>() {
        public BadgeAttributes createFromParcel(Parcel source) {
            // Fills the fields in the same order writeToParcel writes them: name, lastName, email,
            // phone, company, position, icon.
            BadgeAttributes target = new BadgeAttributes();
            target.name = source.readString();
            target.lastName = source.readString();
            target.email = source.readString();
            target.phone = source.readString();
            target.company = source.readString();
            target.position = source.readString();
            target.icon = source.readString();
            return target;
        }

        public BadgeAttributes[] newArray(int size) {
            return new BadgeAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match createFromParcel above, because the parcel carries no field names.
        dest.writeString(name);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(company);
        dest.writeString(position);
        dest.writeString(icon);
    }
}
