/*
 * Declares one injection hook method that takes a TransactionsFragment instance.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.TransactionsFragment;

public interface TransactionsFragmentInjector {

	void injectTransactions(TransactionsFragment transactionsFragment);
}
