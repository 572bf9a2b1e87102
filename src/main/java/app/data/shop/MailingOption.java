/*
 * One mailing choice: its name, whether it is selected, and its flag value.
 */
package app.data.shop;

/**
 * Immutable holder; values are kept as given, with no checks.
 */
public final class MailingOption {
    public final String name;
    public final boolean selected;
    public final int flag;

    public MailingOption(String name, boolean selected, int flag) {
        this.name = name;
        this.selected = selected;
        this.flag = flag;
    }
}
