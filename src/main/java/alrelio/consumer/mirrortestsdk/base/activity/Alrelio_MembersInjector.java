/*
 * Dagger members injector that gives an Alrelio its AlrelioPref: injectMembers takes one value
 * from the provider and passes it to injectSetAlrelioPref, which calls the instance's setter, so
 * the setter's own logic runs on each injection.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Injects Alrelio through its setter, not through a field.
 */
public final class Alrelio_MembersInjector implements MembersInjector<Alrelio> {
  private final Provider<AlrelioPref> alrelioPrefProvider;

  public Alrelio_MembersInjector(Provider<AlrelioPref> alrelioPrefProvider) {
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  public static MembersInjector<Alrelio> create(Provider<AlrelioPref> alrelioPrefProvider) {
    return new Alrelio_MembersInjector(alrelioPrefProvider);
  }

  @Override
  public void injectMembers(Alrelio instance) {
    // The provider is read on every injection rather than once when the injector is built.
    injectSetAlrelioPref(instance, alrelioPrefProvider.get());
  }

  public static void injectSetAlrelioPref(Alrelio instance, AlrelioPref alrelioPref) {
    instance.setAlrelioPref(alrelioPref);
  }
}
