/*
 * Event bus keyed by string codes, where each code lazily gets one PublishSubject. Subscriptions
 * are grouped per lifecycle object in a CompositeDeferred, so unregister cancels them all at once.
 * subscribeAndSaveDisposable also records the deferred under a code-plus-lifecycle key, so
 * unregisterSubject can cancel that one subscription alone.
 */
package alrelio.consumer.mirrortestsdk.util;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import alrelio.consumer.mirrortestsdk.common.customclasses.CompositeDeferred;
import alrelio.consumer.mirrortestsdk.data.models.eventBus.PublishSubject;

public final class RxBus {
    /**
     * Codes usable as subjectCode.
     */
    public static final String APP_ONLINE = "appOnline";
    public static final String CHECK_VERSION_VALIDITY = "checkVersion";
    public static final String DIAGNOSIS_COMPLETED = "diagnosisCompleted";

    private RxBus() {

    }

    private final static Map<String, PublishSubject<Object>> sSubjectMap = new HashMap<>();
    private final static Map<Object, CompositeDeferred<String>> sSubscriptionsMap = new HashMap<>();
    private final static Map<String, Deferred> sDisposableMap = new HashMap<>();

    /**
     * Creates and caches the subject on first use, applying the main dispatcher once at creation;
     * publish and subscribe share this path.
     */
    private static PublishSubject<Object> getSubject(String subjectCode) {
        PublishSubject subject = sSubjectMap.get(subjectCode);
        if (subject == null) {
            subject = PublishSubject.Companion.create();
            subject.subscribeOn(Dispatchers.getMain());
            sSubjectMap.put(subjectCode, subject);
        }

        return subject;
    }

    private static CompositeDeferred<String> getCompositeSubscription(Object object) {
        CompositeDeferred<String> deferred = sSubscriptionsMap.get(object);
        if (deferred == null) {
            deferred = new CompositeDeferred<>();
            sSubscriptionsMap.put(object, deferred);
        }

        return deferred;
    }

    public static void subscribe(String subjectCode, Object lifecycle, EventConsumer<Object> action) {
        Deferred<EventConsumer<Object>> deferred = getSubject(subjectCode).subscribe(action);
        getCompositeSubscription(lifecycle).addDeferred(subjectCode, deferred);
    }


    public static void subscribeAndSaveDisposable(String subjectCode, Object lifecycle, EventConsumer<Object> action) {
        Deferred<EventConsumer<Object>> deferred = getSubject(subjectCode).subscribe(action);
        sDisposableMap.put(getDisposableKey(subjectCode, lifecycle), deferred);
        getCompositeSubscription(lifecycle).addDeferred(subjectCode, deferred);
    }

    public static void unregister(Object lifecycle) {
        // Removes the group before disposing it, so a later subscribe with the same lifecycle
        // starts a fresh group.
        CompositeDeferred<String> deferred = sSubscriptionsMap.remove(lifecycle);
        if (deferred != null) deferred.dispose();
    }

    /**
     * Cancels only an active deferred and leaves its entry in sDisposableMap; a later
     * subscribeAndSaveDisposable with the same key overwrites it.
     */
    public static void unregisterSubject(String subjectCode, Object lifecycle) {
        Deferred deferred = sDisposableMap.get(getDisposableKey(subjectCode, lifecycle));
        Logger.d("disposable for string " + getDisposableKey(subjectCode, lifecycle) + " is " + deferred);
        if (deferred != null && deferred.isActive())
            deferred.cancel(new CancellationException("DisposingDeferred"));
    }


    public static void publish(String subjectCode, Object object) {
        getSubject(subjectCode).onNext(object);
    }

    /**
     * Depends on lifecycle.toString(), so two lifecycle objects with equal toString output share a
     * key, e.g. subjectCode "appOnline" plus "Screen" gives "appOnlineScreen".
     */
    private static String getDisposableKey(String subjectCode, Object lifecycle) {
        return subjectCode + lifecycle.toString();
    }
}
