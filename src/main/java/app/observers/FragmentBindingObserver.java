/*
 * Observer for the contact screen's shop list. Each emission marks the fragment's shops as loaded,
 * then shows or hides the locations link and its separator together.
 */
package app.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.databinding.ContactBinding;
import nl.ralrotia.loyalty.ui.main.ContactFragment;

/**
 * Shows the link to the locations on the contact screen (kind 4, the only one) while there are
 * locations to list.
 */
public final class FragmentBindingObserver implements Observer<Object> {
    public final ContactFragment fragment;
    public final ContactBinding binding;

    public FragmentBindingObserver(ContactFragment fragment, ContactBinding binding, int kind) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onChanged(Object value) {
        // A value that is not a List throws ClassCastException here, and null passes through.
        List<?> shops = (List<?>) value;
        // The flag is set on every emission, even for a null or empty list.
        fragment.shopsLoaded = true;
        // Null and empty lists both give GONE, and one shop or more gives VISIBLE.
        int visibility = shops != null && !shops.isEmpty() ? View.VISIBLE : View.GONE;
        binding.locations.setVisibility(visibility);
        binding.locationSeparator.setVisibility(visibility);
    }
}
