package nl.ralrotia.loyalty.ui.main;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the hosting activity's default ViewModel factory.
public final class ContactFragmentFactoryProvider2 extends Lambda implements Function0 {
	public final Fragment fragment;

	public ContactFragmentFactoryProvider2(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
	}
}
