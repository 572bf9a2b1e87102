/*
 * Holds a user's profile: identity, contact, address and account values set once in the
 * constructor, plus an updatedAt time that can change. gender and language are single Character
 * codes, and dateOfBirth and updatedAt are Calendar values.
 */
package app.data.shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class UserProfile {
    public final String email;
    public final String address1;
    public final String address2;
    /**
     * Stored as given; the constructor applies no range to it.
     */
    public final int status;
    public final String city;
    public final String company;
    public final String country;
    /**
     * May be null; no date is filled in when it is.
     */
    public final Calendar dateOfBirth;
    public final String guid;
    /**
     * Stored as given and may be null, like gender.
     */
    public final Character language;
    public final String mobile;
    public final String name;
    public final boolean emailValidated;
    public final String note;
    public final String password;
    public final String phone;
    public final String photo;
    public final Character gender;
    public final String zipcode;
    /**
     * The only non-final field; it starts non-null and setUpdatedAt refuses null, so it is never
     * null.
     */
    public Calendar updatedAt;
    /**
     * userId is a primitive kept as given, separate from the guid string.
     */
    public final long userId;
    public final String surname;

    /**
     * gender, language, email and dateOfBirth may be null. Every other String argument is checked
     * and throws on null.
     */
    public UserProfile(String guid, String name, String surname, Character gender, String company, Character language, String email, boolean emailValidated, String address1, String address2, String zipcode, String city, String country, String password, String photo, String mobile, String phone, String note, int status, Calendar dateOfBirth, long userId) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(surname, "surname");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(address1, "address1");
        Intrinsics.checkNotNullParameter(address2, "address2");
        Intrinsics.checkNotNullParameter(zipcode, "zipcode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(photo, "photo");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(note, "note");
        this.guid = guid;
        this.name = name;
        this.surname = surname;
        this.gender = gender;
        this.company = company;
        this.language = language;
        this.email = email;
        this.emailValidated = emailValidated;
        this.address1 = address1;
        this.address2 = address2;
        this.zipcode = zipcode;
        this.city = city;
        this.country = country;
        this.password = password;
        this.photo = photo;
        this.mobile = mobile;
        this.phone = phone;
        this.note = note;
        this.status = status;
        this.dateOfBirth = dateOfBirth;
        this.userId = userId;
        // updatedAt starts at construction time, not at dateOfBirth. Replace it with setUpdatedAt.
        Calendar instance = Calendar.getInstance();
        // Calendar.getInstance() returns the current time in the default time zone and locale.
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        this.updatedAt = instance;
    }

    public final void setUpdatedAt(Calendar calendar) {
        // A null argument throws here, before updatedAt is touched, so the old value is kept.
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.updatedAt = calendar;
    }
}
