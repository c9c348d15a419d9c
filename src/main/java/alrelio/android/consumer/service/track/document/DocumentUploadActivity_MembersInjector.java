/*
 * Fills the two injected fields of a DocumentUploadActivity, its Picasso instance and its
 * DocumentUploadPresenter, from providers held since construction. injectMembers takes one value
 * from each provider and writes it straight into the activity's fields, Picasso first and then the
 * presenter. The static inject methods let a caller set either field directly, without a provider.
 */
package alrelio.android.consumer.service.track.document;

import com.squareup.picasso.Picasso;

public final class DocumentUploadActivity_MembersInjector implements dagger.MembersInjector<DocumentUploadActivity> {
    private final javax.inject.Provider<Picasso> picassoProvider;

    private final javax.inject.Provider<DocumentUploadPresenter> presenterProvider;

    public DocumentUploadActivity_MembersInjector(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<DocumentUploadPresenter> presenterProvider) {
        this.picassoProvider = picassoProvider;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<DocumentUploadActivity> create(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<DocumentUploadPresenter> presenterProvider) {
        return new DocumentUploadActivity_MembersInjector(picassoProvider, presenterProvider);
    }

    @Override
    public void injectMembers(DocumentUploadActivity instance) {
        // Each get() asks the provider again, so whether activities share a presenter depends on
        // the provider, not on this class.
        injectPicasso(instance, picassoProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPicasso(DocumentUploadActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectPresenter(DocumentUploadActivity instance, DocumentUploadPresenter presenter) {
        instance.presenter = presenter;
    }
}
