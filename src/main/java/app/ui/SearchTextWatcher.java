/*
 * TextWatcher for the locations search field. Only afterTextChanged does any work, by calling the
 * fragment's filterList; the two earlier callbacks are left empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import nl.ralrotia.loyalty.ui.main.LocationsFragment;

/**
 * Filters the locations again after every change to the search text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final LocationsFragment fragment;

    public SearchTextWatcher(LocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs once per edit, typed or pasted, after the Editable already holds the new text.
        fragment.filterList();
    }
}
