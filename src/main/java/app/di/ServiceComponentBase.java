package app.di;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import nl.ralrotia.loyalty.api.FirebaseMessagingService_GeneratedInjector;

/**
 * Abstract base pairing GeneratedComponent with the messaging service injector.
 */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent, FirebaseMessagingService_GeneratedInjector {}
