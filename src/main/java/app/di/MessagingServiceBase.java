package app.di;

import nl.ralrotia.loyalty.api.FirebaseMessagingService_GeneratedInjector;

/**
 * Abstract base pairing o8.a_2 with the messaging service injector.
 */
public abstract class MessagingServiceBase implements o8.a_2, FirebaseMessagingService_GeneratedInjector {}
