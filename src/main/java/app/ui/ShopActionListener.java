/*
 * Declares a single no-argument callback that NewsAdapter passes to each ListItemViewHolder.
 */
package app.ui;

public interface ShopActionListener {
    void onAction();
}
