/*
 * Plain immutable holder of the three strings of one donation. All three fields are fixed when it
 * is built.
 */
package nl.ralrotia.loyalty.ui.main;

/**
 * The last donation sent from DonateFragment: the full card number (prefix included), the points
 * and the receiver's e-mail, as typed.
 */
public final class DonationData {
    public final String card;
    public final String points;
    public final String email;

    public DonationData(String card, String points, String email) {
        this.card = card;
        this.points = points;
        this.email = email;
    }
}
