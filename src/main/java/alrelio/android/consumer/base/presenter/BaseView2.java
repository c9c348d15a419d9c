/*
 * The screen contract presenters drive: messages, loading state and login navigation; MessageHost
 * adds titled errors and a Context.
 */
package alrelio.android.consumer.base.presenter;

import android.content.Context;

public interface BaseView2 {

	void showMessage(String message, boolean isErrorText);
	void showLoading();
	void hideLoading();
	void navigateToLogin();

	interface MessageHost {
		void showError(String title, String message);
		Context getContext();
	}
}
