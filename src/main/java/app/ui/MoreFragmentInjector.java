/*
 * Declares one injection hook method that takes a MoreFragment instance.
 */
package app.ui;

import nl.ralrotia.loyalty.ui.main.MoreFragment;

public interface MoreFragmentInjector {
	void injectMore(MoreFragment moreFragment);
}
