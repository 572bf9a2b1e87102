package app.di;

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
    public final String addressLine1;
    public final String addressLine2;

    /**
     * Some labels passed with the arguments (name, surname, photo, address1, address2) differ from
     * the field names. The fields are final, so a changed profile needs a new instance.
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
        z1.a_2.l(city, "city");
        z1.a_2.l(zipcode, "zipcode");
        z1.a_2.l(country, "country");
        z1.a_2.l(firstName, "name");
        z1.a_2.l(lastName, "surname");
        z1.a_2.l(photoUrl, "photo");
        z1.a_2.l(addressLine1, "address1");
        z1.a_2.l(addressLine2, "address2");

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
