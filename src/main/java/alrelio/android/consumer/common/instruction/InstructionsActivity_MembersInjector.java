/*
 * Sets InstructionsActivity's Picasso field from a provider. injectMembers fetches one instance
 * per call and injectPicasso writes it directly, so the field cannot be private.
 */
package alrelio.android.consumer.common.instruction;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsActivity_MembersInjector implements MembersInjector<InstructionsActivity> {
  private final Provider<Picasso> picassoProvider;

  public InstructionsActivity_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(InstructionsActivity instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(InstructionsActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
