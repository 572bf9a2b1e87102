package nl.ralrotia.loyalty.api;

import android.util.Log;

import app.util.f_2;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import k6.n_2;

import l5.i0_2;

import app.auth.SessionPrefs;

import x3.h_2;

import z1.a_2;

/**
 * Tracks Firebase Cloud Messaging topics subscribed through this instance. Each name is stored
 * with the "AppTopic_" prefix.
 */
public final class FirebaseTopicService {
    public static final String ANDROID_TOPIC_NAME = "Android";
    private static final String AUTO_BRAND_PREFIX = "AppTopic_AutoBrand_";
    public static final Companion Companion = new Companion(null);
    public static final String FEMALE_TOPIC_NAME = "Female";
    public static final String MALE_TOPIC_NAME = "Male";
    public static final String NOT_VALID_TOPIC_NAME = "NotValidated";
    private static final String TAG = "FirebaseTopicService";
    private static final String TOPIC_PREFIX = "AppTopic_";
    public static final String VALID_TOPIC_NAME = "Validated";
    private final SessionPrefs persistenceService;
    private String subscribedBrandTopic;
    private ArrayList<String> subscribedTopics;

    public static final class Companion {
        public Companion(f_2 marker) {
        }

        public Companion() {
        }
    }

    public FirebaseTopicService(SessionPrefs persistenceService) {
        a_2.l(persistenceService, "persistenceService");
        this.persistenceService = persistenceService;
        this.subscribedTopics = new ArrayList<>();
    }

    public final void subscribe(String name) {
        a_2.l(name, "name");
        String topicName = a_2.v(TOPIC_PREFIX, name);
        // The list is updated only after a subscription succeeds. Repeated calls made before the
        // first one completes each send their own request.
        if (!this.subscribedTopics.contains(topicName)) {
            FirebaseMessaging messaging = FirebaseMessaging.c();
            a_2.i(messaging, "FirebaseMessaging.getInstance()");
            messaging.i.o(new n_2(topicName, 0)).b(task -> onSubscribed(topicName, this, task));
        }
    }

    /**
     * Records the topic only on success; a failure is just logged and leaves the list unchanged.
     * Both outcomes are logged at error level.
     */
    public static void onSubscribed(String topicName, FirebaseTopicService service, h_2 task) {
        a_2.l(topicName, "$topicName");
        a_2.l(service, "this$0");
        a_2.l(task, "task");
        if (task.m()) {
            Log.e(TAG, a_2.v(topicName, " Subscribed"));
            if (!service.subscribedTopics.contains(topicName)) {
                service.subscribedTopics.add(topicName);
                return;
            }
            return;
        }
        Log.e(TAG, a_2.v(topicName, " failed"));
    }

    /**
     * Always sends the request, even for topics this instance never recorded.
     */
    public final void unsubscribe(String name) {
        String topicName = a_2.v(TOPIC_PREFIX, name);
        FirebaseMessaging messaging = FirebaseMessaging.c();
        a_2.i(messaging, "FirebaseMessaging.getInstance()");
        messaging.i.o(new i0_2(topicName)).b(task -> onUnsubscribed(topicName, this, task));
    }

    public static void onUnsubscribed(String topicName, FirebaseTopicService service, h_2 task) {
        a_2.l(topicName, "$topicName");
        a_2.l(service, "this$0");
        a_2.l(task, "task");
        if (task.m()) {
            Log.e(TAG, a_2.v(topicName, " UnSubscribed"));
            if (service.subscribedTopics.contains(topicName)) {
                service.subscribedTopics.remove(topicName);
                return;
            }
            return;
        }
        Log.e(TAG, a_2.v(topicName, " failed"));
    }

    /**
     * Sends every unsubscribe without waiting for results, then clears the list at once. Failures
     * are therefore neither retried nor tracked.
     */
    public final void unsubscribeAll() {
        for (String topic : this.subscribedTopics) {
            FirebaseMessaging messaging = FirebaseMessaging.c();
            a_2.i(messaging, "FirebaseMessaging.getInstance()");
            messaging.i.o(new i0_2(topic));
        }
        this.subscribedTopics = new ArrayList<>();
    }
}
