/*
 * Builds the request body for issuing a voucher to a card.
 */
package nl.ralrotia.loyalty.api;

public final class VoucherIssueRequest {
    private final String Code;
    private final String CardNo;
    private final String VoucherGUID;
    private final boolean Logo;

    /**
     * With defaultsMask 9 the 8 bit is set, so Logo becomes true whatever was passed; with 4 the
     * passed logo is kept. StyleRequest forces false for that bit instead.
     */
    public VoucherIssueRequest(String voucherGuid, String cardNo, String code, boolean logo, int defaultsMask) {
        // bit 8 of the mask selects the default value for logo
        logo = (defaultsMask & 8) != 0 ? true : logo;
        this.VoucherGUID = voucherGuid;
        this.CardNo = cardNo;
        this.Code = code;
        this.Logo = logo;
    }

}
