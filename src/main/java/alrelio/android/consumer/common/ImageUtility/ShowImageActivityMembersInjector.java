package alrelio.android.consumer.common.ImageUtility;

import com.squareup.picasso.Picasso;

public final class ShowImageActivityMembersInjector implements a.a_2<ShowImageActivity> {

    /**
     * The presenter is stored in the activity's field named deleter.
     */
    public static void injectPresenter(ShowImageActivity instance, ImageDocumentPresenter presenter) {
        instance.deleter = presenter;
    }

    /**
     * Fields are assigned directly, so they must not be private in ShowImageActivity.
     */
    public static void injectPicasso(ShowImageActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
