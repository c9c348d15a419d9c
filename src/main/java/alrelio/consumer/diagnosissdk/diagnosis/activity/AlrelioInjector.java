package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Hands the preference store over through the setter.
 */
public final class AlrelioInjector implements a.a_2<Alrelio> {

    public static void injectAlrelioPref(Alrelio instance, AlrelioPref alrelioPref) {
        instance.setAlrelioPref(alrelioPref);
    }
}
