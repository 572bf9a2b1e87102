/*
 * Declares one injection hook method that takes a ShopsFragment instance.
 */
package app.ui;

public interface ComponentInjector {
	void injectComponent(ShopsFragment shopsFragment);
}
