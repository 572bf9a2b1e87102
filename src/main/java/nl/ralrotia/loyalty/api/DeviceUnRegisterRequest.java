package nl.ralrotia.loyalty.api;

import z1.a_2;

/**
 * Unregistration payload, immutable once built from GUID, OS and Token.
 */
public final class DeviceUnRegisterRequest {
    private final String GUID;
    private final String OS;
    private final String Token;

    public DeviceUnRegisterRequest(String guid, String os, String token) {
        a_2.l(token, "Token");
        this.GUID = guid;
        this.OS = os;
        this.Token = token;
    }
}
