package app.di;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/**
 * Entry point through which Hilt's view-model factory reads an activity's view-model keys and
 * view-model component builder.
 */
public interface ComponentEntryPoint extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
