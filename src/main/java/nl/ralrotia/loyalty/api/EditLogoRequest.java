/*
 * Request changing a customer's logo by pairing the customer GUID and language with an Update that
 * holds only the Logo value. Neither constructor checks for null, and every field is final once
 * built.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditLogoRequest {
    public static final Companion Companion = new Companion(null);
    private final String GUID;
    private final Companion.Update Update;
    private final String Language;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        public static final class Update {
            private final String Logo;

            public Update(String logo) {
                this.Logo = logo;
            }
        }
    }

    public EditLogoRequest(String guid, Companion.Update update, String language) {
        this.GUID = guid;
        this.Update = update;
        this.Language = language;
    }
}
