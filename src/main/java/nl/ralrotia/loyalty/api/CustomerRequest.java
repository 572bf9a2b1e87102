package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerRequest {
    private final String GUID;
    private final boolean Logo;

    /**
     * When bit 2 of mask is set, logo becomes true whatever was passed. guid must be non-null.
     */
    public CustomerRequest(String guid, boolean logo, int mask) {
        if ((mask & 2) != 0) {
            logo = true;
        }
        Intrinsics.checkParameterIsNotNull(guid, "GUID");
        this.GUID = guid;
        this.Logo = logo;
    }

    /**
     * Logo defaults to true.
     */
    public CustomerRequest(String guid) {
        this(guid, false, 2);
    }

    /**
     * Unlike the masked constructor, this one does not check guid for null.
     */
    public CustomerRequest(String guid, boolean logo) {
        this.GUID = guid;
        this.Logo = logo;
    }
}
