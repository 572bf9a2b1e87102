/*
 * Response holding one int Unregister field, with no accessor in this class.
 */
package nl.ralrotia.loyalty.api;

public final class DeviceUnRegisterResponse {
    private int Unregister;
}
