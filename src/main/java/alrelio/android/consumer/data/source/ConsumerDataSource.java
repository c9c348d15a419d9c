/*
 * Declares no members of its own; it exposes ApiService's methods under a data-source type, so
 * implementers fulfil ApiService's contract.
 */
package alrelio.android.consumer.data.source;

import alrelio.android.consumer.webservice.consumer.ApiService;

public interface ConsumerDataSource extends ApiService {


}
