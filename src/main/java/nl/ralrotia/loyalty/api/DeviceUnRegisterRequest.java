/*
 * Request identifying a device by GUID, OS and token. Only the token is null-checked, and the
 * constructor throws when it is missing.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceUnRegisterRequest {
    private final String GUID;
    private final String OS;
    private final String Token;

    public DeviceUnRegisterRequest(String guid, String os, String token) {
        Intrinsics.checkNotNullParameter(token, "Token");
        this.GUID = guid;
        this.OS = os;
        this.Token = token;
    }
}
