/*
 * Turns a language spinner selection into a language code. When that code differs from the stored
 * one, it marks the MoreFragment as pending a refresh and launches a translation reload on its
 * UserViewModel.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.viewmodel.coroutines.ReloadTranslationsJob;
import kotlin.jvm.internal.Intrinsics;
import nl.ralrotia.loyalty.ui.main.MoreFragment;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

public final class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is English, 2 is German, any other position is Dutch
        String selectedLangCode;
        switch (position) {
            case 0:
                selectedLangCode = "en";
                break;
            case 2:
                selectedLangCode = "de";
                break;
            default:
                selectedLangCode = "nl";
                break;
        }

        // Reselecting the language already stored leaves the flag untouched and launches no job.
        if (Intrinsics.areEqual(this.fragment.getPersistenceService().languageCode, selectedLangCode))
            return;
        // Set before the job starts because MoreFragmentListener's language observer ignores
        // updates unless this flag is true.
        this.fragment.pendingRefresh = true;
        UserViewModel vm = (UserViewModel) this.fragment.userViewModel.getValue();
        // The job receives the view model and the new code. Launching goes through the view
        // model's own launchExceptional call.
        vm.launchExceptional(new ReloadTranslationsJob(vm, selectedLangCode, null));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public final MoreFragment fragment;

    public LanguageSpinnerListener(MoreFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
