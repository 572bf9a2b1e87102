/*
 * Request naming a source card, a target card, a point count and an email address. The constructor
 * throws when either card number or the email is null. Points is a long stored as given, with no
 * range check.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class DonateRequest {
    private final String CardFrom;
    private final String CardTo;
    private final String Email;
    private final long Points;

    public DonateRequest(String cardFrom, long points, String cardTo, String email) {
        Intrinsics.checkNotNullParameter(cardFrom, "CardFrom");
        Intrinsics.checkNotNullParameter(cardTo, "CardTo");
        Intrinsics.checkNotNullParameter(email, "Email");
        this.CardFrom = cardFrom;
        this.Points = points;
        this.CardTo = cardTo;
        this.Email = email;
    }
}
