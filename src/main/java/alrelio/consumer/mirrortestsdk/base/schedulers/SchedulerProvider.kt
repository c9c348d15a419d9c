package alrelio.consumer.mirrortestsdk.base.schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Hands presenters the dispatcher their background work runs on.
 */
class SchedulerProvider {

    fun io(): CoroutineDispatcher = Dispatchers.IO
}
