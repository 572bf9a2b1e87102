/*
 * Request fields for listing vouchers: a language, a list of types and a logo flag.
 */
package nl.ralrotia.loyalty.api;

import java.util.List;

public final class VoucherListRequest {
    private String Language;
    private List<String> Type;
    private boolean Logo;
}
