/*
 * Wraps one voucher in a row. The Companion class only nests VoucherResponse, whose seven fields
 * are all strings, cost and issued included.
 */
package nl.ralrotia.loyalty.api;

public final class VoucherResponseRow {
    public static final Companion Companion = new Companion();
    private Companion.VoucherResponse voucher;

    public static final class Companion {
        public Companion() {
        }

        public static final class VoucherResponse {
            private String Cost;
            private String GUID;
            private String Info;
            private String Issued;
            private String Logo;
            private String Name;
            private String Type;
        }
    }
}
