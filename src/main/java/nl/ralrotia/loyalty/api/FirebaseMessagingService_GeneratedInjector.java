/*
 * Injection entry point: Hilt_FirebaseMessagingService.onCreate casts its component to this type
 * so the component can fill in the service's members.
 */
package nl.ralrotia.loyalty.api;

public interface FirebaseMessagingService_GeneratedInjector {
    void injectMembers(FirebaseMessagingService firebaseMessagingService);
}
