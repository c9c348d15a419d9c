package alrelio.android.consumer.common.ImageUtility;

import alrelio.android.consumer.base.presenter.BaseView2;

/**
 * The screen that shows one stored document image and can delete it.
 */
public interface ImageDocumentContract {

    /** ImageDocumentPresenter casts its view to ImageUtilityView and reports a delete as onDocumentsChanged. */
    interface ImageActionListener extends BaseView2, ImageUtilityContract.ImageUtilityView {
        void onImageDeleted();

        @Override
        default void onDocumentsChanged() {
            onImageDeleted();
        }
    }
}
