/*
 * Settings screen for the server address. It prefills two text fields with the stored project
 * variant and project URL. Its save button gets an ActionClickListener that is given the activity
 * and the binding, and that reaches the stored settings through getSessionPrefs().
 * persistenceService must be set before onCreate reads it.
 */
package nl.ralrotia.loyalty.ui;

import android.os.Bundle;
import android.view.View;

import app.auth.SessionPrefs;
import app.di.ActionClickListener;
import app.di.BaseActivity;
import layouts.ChangeProjectSettingsBinding;
import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.BaseUrlInterceptor;

/**
 * Lets the server be changed: the project variant (which gives the host) and the project URL are
 * shown, and saving stores them and opens the login screen.
 */
public final class ChangeProjectSettingsActivity extends BaseActivity {

    public SessionPrefs persistenceService;
    public BaseUrlInterceptor baseUrlInterceptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so layout parameters that need a parent are not applied until
        // setContentView attaches the view.
        View view = getLayoutInflater().inflate(R.layout.activity_change_project_settings, null, false);
        // The binding is built from three views looked up by id, so
        // activity_change_project_settings must contain variantLayout, urlLayout and save.
        ChangeProjectSettingsBinding binding = new ChangeProjectSettingsBinding(view.findViewById(R.id.variantLayout),
        view.findViewById(R.id.urlLayout), view.findViewById(R.id.save));
        setContentView(view);
        // getEditText() is nullable in the material layout, so a field laid out without an
        // EditText fails here.
        binding.variantLayout.getEditText().setText(persistenceService.projectVariant);
        binding.urlLayout.getEditText().setText(persistenceService.projectUrl);
        binding.save.setOnClickListener(new ActionClickListener(this, binding, 0));
    }

    /**
     * Gives the save listener access to the same stored settings that prefilled the fields.
     */
    public final SessionPrefs getSessionPrefs() {
        return persistenceService;
    }
}
