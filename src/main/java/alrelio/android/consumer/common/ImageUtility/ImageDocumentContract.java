package alrelio.android.consumer.common.ImageUtility;

import alrelio.android.consumer.base.presenter.BaseView2;

/**
 * The screen that shows one stored document image and can delete it.
 */
public interface ImageDocumentContract {

    interface ImageActionListener extends BaseView2 {
        void onImageDeleted();
    }
}
