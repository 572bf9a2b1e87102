package app.addcard;

/**
 * Callback for code that must act on a BarcodeFragment instance.
 */
public interface BarcodeFragmentVisitor {
    void inject(BarcodeFragment barcodeFragment);
}
