/*
 * Callback contract for an activity result: request code, result code and the returned intent.
 */
package alrelio.android.consumer.common;

import android.content.Intent;

public interface ActivityResultListener {

  public void onActivityResult(int requestCode, int resultCode, Intent data);
}
