/*
 * Subscribes and unsubscribes topics through FirebaseMessaging, prefixing every name with
 * "AppTopic_". subscribedTopics records the prefixed names, and it changes only in onSubscribed or
 * onUnsubscribed when a task succeeds, or all at once in unsubscribeAll. subscribe skips names
 * already recorded, and unsubscribe always sends its request. unsubscribeAll sends one unsubscribe
 * per recorded topic without waiting for the results. Failures are only logged, and no method
 * retries.
 */
package nl.ralrotia.loyalty.api;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import app.auth.SessionPrefs;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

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
    /**
     * Names land here only after a successful subscribe callback, so two subscribe calls made
     * before the first one completes both reach FirebaseMessaging.
     */
    private ArrayList<String> subscribedTopics;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

    public FirebaseTopicService(SessionPrefs persistenceService) {
        Intrinsics.checkNotNullParameter(persistenceService, "persistenceService");
        this.persistenceService = persistenceService;
        this.subscribedTopics = new ArrayList<>();
    }

    public final void subscribe(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        String topicName = Intrinsics.stringPlus(TOPIC_PREFIX, name);
        if (!this.subscribedTopics.contains(topicName)) {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.subscribeToTopic(topicName).addOnCompleteListener(task -> onSubscribed(topicName, this, task));
        }
    }

    public static void onSubscribed(String topicName, FirebaseTopicService service, Task<Void> task) {
        Intrinsics.checkNotNullParameter(topicName, "$topicName");
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.e(TAG, Intrinsics.stringPlus(topicName, " Subscribed"));
            // The contains check keeps the list free of duplicates when overlapping subscribe
            // calls both succeed.
            if (!service.subscribedTopics.contains(topicName)) {
                service.subscribedTopics.add(topicName);
                return;
            }
            return;
        }
        Log.e(TAG, Intrinsics.stringPlus(topicName, " failed"));
    }

    public final void unsubscribe(String name) {
        // name is not null-checked here, so a null becomes "AppTopic_null" through stringPlus.
        String topicName = Intrinsics.stringPlus(TOPIC_PREFIX, name);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.unsubscribeFromTopic(topicName).addOnCompleteListener(task -> onUnsubscribed(topicName, this, task));
    }

    public static void onUnsubscribed(String topicName, FirebaseTopicService service, Task<Void> task) {
        Intrinsics.checkNotNullParameter(topicName, "$topicName");
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.e(TAG, Intrinsics.stringPlus(topicName, " UnSubscribed"));
            if (service.subscribedTopics.contains(topicName)) {
                service.subscribedTopics.remove(topicName);
                return;
            }
            return;
        }
        Log.e(TAG, Intrinsics.stringPlus(topicName, " failed"));
    }

    public final void unsubscribeAll() {
        for (String topic : this.subscribedTopics) {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.unsubscribeFromTopic(topic);
        }
        // The list is replaced right away rather than after the unsubscribe tasks finish. A
        // subscribe callback that is still pending can therefore add its topic back afterwards.
        this.subscribedTopics = new ArrayList<>();
    }
}
