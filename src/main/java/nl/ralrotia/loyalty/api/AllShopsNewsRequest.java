package nl.ralrotia.loyalty.api;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AllShopsNewsRequest {
    private final List<String> GUID;
    private final boolean Logo;
    private final String Language;

    /**
     * When bit 2 of mask is set, logo becomes true whatever was passed. Language must be non-null;
     * guid is not checked.
     */
    public AllShopsNewsRequest(List<String> guid, boolean logo, String language, int mask) {
        if ((mask & 2) != 0) {
            logo = true;
        }
        Intrinsics.checkParameterIsNotNull(language, "Language");
        this.GUID = guid;
        this.Logo = logo;
        this.Language = language;
    }
}
