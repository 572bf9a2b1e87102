/*
 * Request changing a customer's mailing selection, made of a GUID and language plus an Update
 * wrapping the Mailings int. Neither constructor checks for null or validates the int, and all
 * fields are final once built.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditMailingRequest {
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
            private final int Mailings;

            public Update(int mailings) {
                this.Mailings = mailings;
            }
        }
    }

    public EditMailingRequest(String guid, Companion.Update update, String language) {
        this.GUID = guid;
        this.Update = update;
        this.Language = language;
    }
}
