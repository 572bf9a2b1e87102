package app.addcard;

/**
 * Callback for code that must act on an EmailValidateFragment instance.
 */
public interface EmailValidateFragmentVisitor {
    void visit(EmailValidateFragment emailValidateFragment);
}
