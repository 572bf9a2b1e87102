/*
 * Request changing a customer's password, made of a GUID and language plus an Update holding
 * SHA2Pass. Only the Update constructor checks its argument and throws on null; the outer
 * constructor accepts a null GUID, update or language.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class EditPasswordRequest {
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
            private final String SHA2Pass;

            /**
             * The value is stored exactly as passed, and no hashing happens here.
             */
            public Update(String sha2Pass) {
                Intrinsics.checkNotNullParameter(sha2Pass, "SHA2Pass");
                this.SHA2Pass = sha2Pass;
            }
        }
    }

    public EditPasswordRequest(String guid, Companion.Update update, String language) {
        this.GUID = guid;
        this.Update = update;
        this.Language = language;
    }
}
