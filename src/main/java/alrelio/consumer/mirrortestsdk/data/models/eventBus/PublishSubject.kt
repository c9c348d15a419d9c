package alrelio.consumer.mirrortestsdk.data.models.eventBus

import java.util.ArrayList

import kotlinx.coroutines.ag
import kotlinx.coroutines.au
import kotlinx.coroutines.ba
import kotlinx.coroutines.x

import alrelio.consumer.mirrortestsdk.util.EventConsumer

/**
 * The constructor is private, so instances come only from create().
 */
class PublishSubject<T> private constructor() {

    private var objects: T? = null
    private val consumers = ArrayList<EventConsumer<T>>()

    private var subscriptionDispatcher = ba
        .a()

    fun subscribeOn(dispatcher: ag) {
        this.subscriptionDispatcher = dispatcher
    }

    fun subscribe(action: EventConsumer<T>): au<EventConsumer<T>> {
        // Registering the same consumer twice delivers each event to it twice.
        consumers.add(action)

        return x.a(action) as au<EventConsumer<T>>
    }

    /**
     * Delivers synchronously on the caller's thread, in subscription order. With no subscribers
     * the value is dropped.
     */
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
