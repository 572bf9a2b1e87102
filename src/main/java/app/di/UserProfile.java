/*
 * Immutable holder of a user's address, name and photo URL; every field must be non-null at
 * construction.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile {
    // address info
    public final String city;
    public final String zipcode;
    public final String country;
    // user info
    public final String firstName;
    public final String lastName;
    // photo
    public final String photoUrl;
    /**
     * Both address lines are required, so a missing second line has to be passed as an empty
     * string.
     */
    public final String addressLine1;
    public final String addressLine2;

    /**
     * Each parameter is checked with Kotlin's null check, which throws on null and names the
     * parameter by its label, e.g. name for firstName and surname for lastName.
     */
    public UserProfile(
            String city,
            String zipcode,
            String country,
            String firstName,
            String lastName,
            String photoUrl,
            String addressLine1,
            String addressLine2
    ) {
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(zipcode, "zipcode");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(firstName, "name");
        Intrinsics.checkNotNullParameter(lastName, "surname");
        // The photo URL must be non-null, though it may still be empty.
        Intrinsics.checkNotNullParameter(photoUrl, "photo");
        Intrinsics.checkNotNullParameter(addressLine1, "address1");
        Intrinsics.checkNotNullParameter(addressLine2, "address2");

        this.city = city;
        this.zipcode = zipcode;
        this.country = country;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photoUrl = photoUrl;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
    }
}
