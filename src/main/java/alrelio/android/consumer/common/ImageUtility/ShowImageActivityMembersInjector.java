/*
 * Dagger members injector that fills an existing ShowImageActivity's deleter and picasso fields.
 * injectMembers pulls one value from each provider and assigns the presenter first, then Picasso;
 * the static inject methods let either field be set alone.
 */
package alrelio.android.consumer.common.ImageUtility;

import com.squareup.picasso.Picasso;

public final class ShowImageActivityMembersInjector implements dagger.MembersInjector<ShowImageActivity> {
    private final javax.inject.Provider<ImageDocumentPresenter> presenterProvider;

    private final javax.inject.Provider<Picasso> picassoProvider;

    public ShowImageActivityMembersInjector(javax.inject.Provider<ImageDocumentPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
        this.presenterProvider = presenterProvider;
        this.picassoProvider = picassoProvider;
    }

    public static dagger.MembersInjector<ShowImageActivity> create(javax.inject.Provider<ImageDocumentPresenter> presenterProvider, javax.inject.Provider<Picasso> picassoProvider) {
        return new ShowImageActivityMembersInjector(presenterProvider, picassoProvider);
    }

    @Override
    public void injectMembers(ShowImageActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectPicasso(instance, picassoProvider.get());
    }

    public static void injectPresenter(ShowImageActivity instance, ImageDocumentPresenter presenter) {
        // The field is assigned directly, so deleter must stay visible within this package and
        // accept an ImageDocumentPresenter.
        instance.deleter = presenter;
    }

    public static void injectPicasso(ShowImageActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
