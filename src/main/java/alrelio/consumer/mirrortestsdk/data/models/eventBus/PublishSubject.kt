/*
 * Passes each value given to onNext to every consumer registered through subscribe, in
 * registration order, calling them directly on the caller's thread.
 */
package alrelio.consumer.mirrortestsdk.data.models.eventBus

import java.util.ArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableDeferred

import alrelio.consumer.mirrortestsdk.util.EventConsumer

class PublishSubject<T> private constructor() {

    private var objects: T? = null
    private val consumers = ArrayList<EventConsumer<T>>()

    private var subscriptionDispatcher = Dispatchers
        .Default

    /**
     * Only replaces the stored dispatcher; onNext does not read it.
     */
    fun subscribeOn(dispatcher: CoroutineDispatcher) {
        this.subscriptionDispatcher = dispatcher
    }

    /**
     * Duplicates are kept, so a consumer added twice is called twice. The returned Deferred is
     * already completed with the action.
     */
    fun subscribe(action: EventConsumer<T>): Deferred<EventConsumer<T>> {
        consumers.add(action)

        return CompletableDeferred(action) as Deferred<EventConsumer<T>>
    }

    fun onNext(objects: T) {
        consumers.forEach {
            it.accept(objects)
        }
    }

    companion object {
        fun <T> create(): PublishSubject<T> {
            return PublishSubject<T>()
        }
    }
}
