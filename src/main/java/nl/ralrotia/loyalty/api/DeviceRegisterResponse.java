/*
 * Response holding a single AppVersion text field, with no accessor in this class.
 */
package nl.ralrotia.loyalty.api;

public final class DeviceRegisterResponse {
    private String AppVersion;
}
