package app.data.shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * Profile value object. Every field is final except updatedAt.
 */
public final class UserProfile {
    public final String address;
    public final String addressLine1;
    public final String addressLine2;
    public final int age;
    public final String city;
    public final String company;
    public final String country;
    public final Calendar createdAt;
    public final String guid;
    public final Character gender;
    public final String mobile;
    public final String name;
    public final boolean newsletter;
    public final String note;
    public final String password;
    public final String phone;
    public final String photoUrl;
    public final Character title;
    public final String zipcode;
    public Calendar updatedAt;
    public final long userId;
    public final String surname;

    /**
     * title, gender, address and createdAt may be null. Every other String argument is checked and
     * throws on null. The parameters address1, address2 and photo fill addressLine1, addressLine2
     * and photoUrl.
     */
    public UserProfile(String guid, String name, String surname, Character title, String company, Character gender, String address, boolean newsletter, String address1, String address2, String zipcode, String city, String country, String password, String photo, String mobile, String phone, String note, int age, Calendar createdAt, long userId) {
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
        this.title = title;
        this.company = company;
        this.gender = gender;
        this.address = address;
        this.newsletter = newsletter;
        this.addressLine1 = address1;
        this.addressLine2 = address2;
        this.zipcode = zipcode;
        this.city = city;
        this.country = country;
        this.password = password;
        this.photoUrl = photo;
        this.mobile = mobile;
        this.phone = phone;
        this.note = note;
        this.age = age;
        this.createdAt = createdAt;
        this.userId = userId;
        // updatedAt starts at construction time, not at createdAt. Replace it with setUpdatedAt.
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        this.updatedAt = instance;
    }

    public final void setUpdatedAt(Calendar calendar) {
        // The setter rejects null just as the constructor does.
        Intrinsics.checkNotNullParameter(calendar, "<set-?>");
        this.updatedAt = calendar;
    }
}
