package alrelio.android.consumer.common.dialog;

import android.view.View;

/**
 * Hears the taps on a message dialog's buttons; the view tells which button it was.
 */
public interface DialogClickListener extends View.OnClickListener {
}
