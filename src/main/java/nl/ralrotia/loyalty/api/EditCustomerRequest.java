/*
 * Request shape for editing a customer: a GUID, a language, a Logo flag and a nested Update of
 * name, address and contact fields, with Gender as a Character. No constructor or accessor is
 * declared, so each field starts null, or false for Logo.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditCustomerRequest {
    public static final Companion Companion = new Companion(null);
    private String GUID;
    private String Language;
    private boolean Logo;
    private Companion.Update Update;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public static final class Update {
            private String Address1;
            private String Address2;
            private String Birthdate;
            private String City;
            private String Company;
            private String Country;
            private String Email;
            private String Firstname;
            private Character Gender;
            private String Mobile;
            private String Phone;
            private String Surname;
            private String Zipcode;
        }
    }
}
