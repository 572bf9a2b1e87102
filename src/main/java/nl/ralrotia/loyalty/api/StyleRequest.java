package nl.ralrotia.loyalty.api;

public final class StyleRequest {
    private final String Hash;
    private final boolean Logo;
    private final long PassKey;
    private final String ProjectUrl;

    /**
     * When the 8 bit is set in defaultsMask, the logo argument is ignored and Logo is stored as
     * false.
     */
    public StyleRequest(String projectUrl, long passKey, String hash, boolean logo, int defaultsMask) {
        // bit 8 of the mask selects the default value for logo
        logo = (defaultsMask & 8) != 0 ? false : logo;
        this.ProjectUrl = projectUrl;
        this.PassKey = passKey;
        this.Hash = hash;
        this.Logo = logo;
    }
}
