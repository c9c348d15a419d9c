package alrelio.consumer.mirrortestsdk.common.dialog;

import android.app.Dialog;

/**
 * What the two buttons of an AlrelioDialog do.
 */
public abstract class AlrelioDialogClick {

    protected abstract void buttonOneClick(Dialog dialog);

    protected abstract void buttonTwoClick(Dialog dialog);
}
