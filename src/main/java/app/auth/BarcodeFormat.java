/*
 * Names two barcode kinds: Code 128 and QR code.
 */
package app.auth;

public enum BarcodeFormat {
    CODE_128,
    QR_CODE
}
