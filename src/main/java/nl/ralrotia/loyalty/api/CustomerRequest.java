package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerRequest {
    private final String GUID;
    private final boolean Logo;

    /**
     * When bit 2 of i is set, z becomes true whatever was passed. str must be non-null.
     */
    public CustomerRequest(String str, boolean z, int i) {
        if ((i & 2) != 0) {
            z = true;
        }
        Intrinsics.checkParameterIsNotNull(str, "GUID");
        this.GUID = str;
        this.Logo = z;
    }

    /**
     * Logo defaults to true.
     */
    public CustomerRequest(String str) {
        this(str, false, 2);
    }

    /**
     * Unlike the masked constructor, this one does not check str for null.
     */
    public CustomerRequest(String str, boolean z) {
        this.GUID = str;
        this.Logo = z;
    }
}
