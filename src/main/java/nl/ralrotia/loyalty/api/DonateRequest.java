package nl.ralrotia.loyalty.api;

import z1.a_2;

public final class DonateRequest {
    private final String CardFrom;
    private final String CardTo;
    private final String Email;
    private final long Points;

    /**
     * The argument order differs from the field order: points comes second, between the two card
     * numbers.
     */
    public DonateRequest(String cardFrom, long points, String cardTo, String email) {
        a_2.l(cardFrom, "CardFrom");
        a_2.l(cardTo, "CardTo");
        a_2.l(email, "Email");
        this.CardFrom = cardFrom;
        this.Points = points;
        this.CardTo = cardTo;
        this.Email = email;
    }
}
