package alrelio.consumer.mirrortestsdk.common.customclasses;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.Deferred;

/**
 * The subscriptions of one lifecycle owner, by key; dispose() cancels every one still active.
 */
public class CompositeDeferred<K> {

    private final Map<K, List<Deferred<?>>> deferredMap = new ConcurrentHashMap<>();

    public void addDeferred(K key, Deferred<?> deferred) {
        List<Deferred<?>> list = deferredMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            deferredMap.put(key, list);
        }
        list.add(deferred);
    }

    public void dispose() {
        for (List<Deferred<?>> list : deferredMap.values()) {
            for (Deferred<?> deferred : list) {
                if (deferred.isActive()) {
                    deferred.cancel(new CancellationException("DisposingDeferred"));
                }
            }
        }
        deferredMap.clear();
    }
}
