/*
 * Request describing a device by GUID, OS, OS version, app version and token. The constructor
 * stores all five without null checks, and the fields stay fixed afterwards.
 */
package nl.ralrotia.loyalty.api;

public final class DeviceRegisterRequest {
    private final String AppVersion;
    private final String GUID;
    private final String OS;
    private final String OSVersion;
    private final String Token;

    public DeviceRegisterRequest(String guid, String os, String osVersion, String appVersion, String token) {
        this.GUID = guid;
        this.OS = os;
        this.OSVersion = osVersion;
        this.AppVersion = appVersion;
        this.Token = token;
    }
}
