/*
 * Adds nothing to ApiService; it only gives that contract its own type name.
 */
package alrelio.consumer.mirrortestsdk.data.remote

import alrelio.consumer.mirrortestsdk.webservice.consumer.ApiService

interface RemoteApi : ApiService {

}
