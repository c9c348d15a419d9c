/*
 * Acts as a process-wide event bus keyed by name: each name maps to a lazily created
 * PublishSubject that post emits into. Subscriptions are grouped per owner in a
 * CompositeDisposable so unsubscribeAll can drop them together. Subscriptions made through
 * subscribeKeyed are also indexed by name plus owner.toString(), so unsubscribe can drop one of
 * them alone. The two maps are kept in step: removing from one path also prunes or deletes from
 * the other.
 */
package alrelio.android.consumer.util;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RxBus2 {
    private static final Map<String, io.reactivex.subjects.PublishSubject<Object>> subjectsByName = new HashMap<>();
    private static final Map<Object, CompositeDisposable> disposablesByOwner = new HashMap<>();
    private static final Map<String, Disposable> disposablesByKey = new HashMap<>();

    /**
     * Creates and registers a subject on first use of a name, so post and subscribe may come in
     * either order; a PublishSubject delivers only to observers present at emission time.
     */
    private static io.reactivex.subjects.PublishSubject<Object> getSubject(String string) {
        io.reactivex.subjects.PublishSubject<Object> subject = subjectsByName.get(string);
        if (subject == null) {
            subject = io.reactivex.subjects.PublishSubject.create();
            subject.subscribeOn(AndroidSchedulers.mainThread());
            subjectsByName.put(string, subject);
        }
        return subject;
    }

    private static CompositeDisposable getDisposables(Object owner) {
        CompositeDisposable compositeDisposable = disposablesByOwner.get(owner);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
            disposablesByOwner.put(owner, compositeDisposable);
        }
        return compositeDisposable;
    }

    /**
     * The disposable is tracked only in the owner's composite, so only unsubscribeAll can end it.
     */
    public static void subscribe2(String string, Object owner, Consumer<Object> observer) {
        io.reactivex.subjects.PublishSubject<Object> subject = getSubject(string);
        Disposable disposable = subject.subscribe(observer);
        getDisposables(owner).add(disposable);
    }

    public static void subscribeKeyed(String string, Object owner, Consumer<Object> observer) {
        io.reactivex.subjects.PublishSubject<Object> subject = getSubject(string);
        Disposable disposable = subject.subscribe(observer);
        // A second keyed subscription with the same name and owner replaces this entry, leaving
        // the earlier one reachable only through the owner's composite.
        disposablesByKey.put(keyFor(string, owner), disposable);
        getDisposables(owner).add(disposable);
    }

    /**
     * Disposing the composite marks each of its disposables disposed, and the loop then drops
     * those from the keyed map so stale keys do not linger.
     */
    public static void unsubscribeAll(Object owner) {
        CompositeDisposable compositeDisposable;
        compositeDisposable = disposablesByOwner.remove(owner);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            Iterator<Disposable> iterator = disposablesByKey.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isDisposed()) {
                    iterator.remove();
                }
            }
        }
    }

    public static void unsubscribe(String string, Object subscriber) {
        Disposable disposable = disposablesByKey.remove(keyFor(string, subscriber));
        Logger.d("disposable for string " + keyFor(string, subscriber) + " is " + disposable);
        if (disposable != null) {
            disposable.dispose();
            CompositeDisposable compositeDisposable = disposablesByOwner.get(subscriber);
            if (compositeDisposable != null) {
                // delete removes the entry from the composite without disposing it again, so the
                // owner's group does not keep a reference to the ended subscription.
                compositeDisposable.delete(disposable);
            }
        }
    }

    public static void post(String string, Object message) {
        getSubject(string).onNext(message);
    }

    /**
     * The name and the owner's toString are joined with no separator.
     */
    private static String keyFor(String string, Object subscriber) {
        return string + subscriber.toString();
    }
}
