/*
 * Assigns the repository field of a MyFirebaseMessagingService, which its package access lets this
 * same-package class write.
 */
package alrelio.android.consumer.android.fcm;

import alrelio.android.consumer.data.DataRepository;

public final class MyFirebaseMessagingServiceMembersInjector {

	public static void injectRepository(MyFirebaseMessagingService myFirebaseMessagingService,
			DataRepository repository) {
		myFirebaseMessagingService.repository = repository;
	}
}
