/*
 * Receives the outcome of a raise: a created service request or a created claim, each with the
 * product details it was raised for, where both arguments may be null.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks

import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest

interface ClaimRaiseCallback {
    public fun onServiceRequestRaised(response: ConsumerServiceRequest?, data: ProductDetails?)
    public fun onClaimRaised(response: ConsumerClaimRequest?, data: ProductDetails?)
}
