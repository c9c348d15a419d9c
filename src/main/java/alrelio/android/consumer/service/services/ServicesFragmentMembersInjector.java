/*
 * Fills a ServicesFragment's presenter and image loader fields from their providers. injectMembers
 * asks each provider for one instance per call, the presenter first and then the image loader. The
 * static helpers write the package-visible fields directly and can be used alone when the
 * instances are already in hand.
 */
package alrelio.android.consumer.service.services;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServicesFragmentMembersInjector
    implements MembersInjector<ServicesFragment> {

  private final Provider<ServicesPresenter> presenterProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public ServicesFragmentMembersInjector(Provider<ServicesPresenter> presenterProvider,
      Provider<Picasso> imageLoaderProvider) {
    this.presenterProvider = presenterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared or a new presenter
    // depends on that provider.
    injectPresenter(instance, presenterProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPresenter(ServicesFragment instance, ServicesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(ServicesFragment instance, Picasso imageLoader) {
    instance.picasso = imageLoader;
  }
}
