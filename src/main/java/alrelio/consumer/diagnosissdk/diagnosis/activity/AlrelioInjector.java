/*
 * Sets the AlrelioPref dependency on an Alrelio instance. injectMembers takes a value from the
 * held provider on each call and passes it through the instance's setter rather than writing a
 * field.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class AlrelioInjector implements dagger.MembersInjector<Alrelio> {
    private final javax.inject.Provider<AlrelioPref> alrelioPrefProvider;

    public AlrelioInjector(javax.inject.Provider<AlrelioPref> alrelioPrefProvider) {
        this.alrelioPrefProvider = alrelioPrefProvider;
    }

    public static dagger.MembersInjector<Alrelio> create(javax.inject.Provider<AlrelioPref> alrelioPrefProvider) {
        return new AlrelioInjector(alrelioPrefProvider);
    }

    @Override
    public void injectMembers(Alrelio instance) {
        injectAlrelioPref(instance, alrelioPrefProvider.get());
    }

    /**
     * Static, so a caller that already holds an AlrelioPref can set it without building an
     * injector.
     */
    public static void injectAlrelioPref(Alrelio instance, AlrelioPref alrelioPref) {
        instance.setAlrelioPref(alrelioPref);
    }
}
