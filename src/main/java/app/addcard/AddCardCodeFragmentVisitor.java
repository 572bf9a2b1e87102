package app.addcard;

/**
 * Callback for code that must act on an AddCardCodeFragment instance.
 */
public interface AddCardCodeFragmentVisitor {
    void visit(AddCardCodeFragment addCardCodeFragment);
}
