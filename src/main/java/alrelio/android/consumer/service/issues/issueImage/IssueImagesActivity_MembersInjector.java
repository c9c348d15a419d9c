/*
 * Fills the injected fields of IssueImagesActivity: injectMembers takes one value from each
 * provider and assigns Picasso to the picasso field, then the uploader to the imageSaver field.
 * Each static inject method writes one field and can be called on its own.
 */
package alrelio.android.consumer.service.issues.issueImage;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

public final class IssueImagesActivity_MembersInjector implements MembersInjector<IssueImagesActivity> {
  private final javax.inject.Provider<Picasso> picassoProvider;

  private final javax.inject.Provider<IssueImageUploader> presenterProvider;

  public IssueImagesActivity_MembersInjector(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<IssueImageUploader> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IssueImagesActivity> create(javax.inject.Provider<Picasso> picassoProvider, javax.inject.Provider<IssueImageUploader> presenterProvider) {
    return new IssueImagesActivity_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(IssueImagesActivity instance) {
    injectPicasso(instance, picassoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPicasso(IssueImagesActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPresenter(IssueImagesActivity instance, IssueImageUploader presenter) {
    // The uploader is stored in the field named imageSaver, not in a field named presenter.
    instance.imageSaver = presenter;
  }
}
