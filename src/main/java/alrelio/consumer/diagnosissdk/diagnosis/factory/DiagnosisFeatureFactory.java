/*
 * Turns a DiagnosisFeature into the presenter that runs that check, picking the class by the
 * feature's numeric id. The factory keeps the view, feature parameter and preferences it was
 * constructed with, and passes them, together with the caller's context and the feature, to every
 * handler it creates, so all handlers from one factory report to the same view. Several ids share
 * a handler class, two cases fall through to a brightness handler, and ids with no case yield
 * null.
 */
package alrelio.consumer.diagnosissdk.diagnosis.factory;

import android.content.Context;
import android.os.Build;

import alrelio.consumer.diagnosissdk.diagnosis.check.AudioCheck;
import alrelio.consumer.diagnosissdk.diagnosis.check.BatteryCheck;
import alrelio.consumer.diagnosissdk.diagnosis.check.BluetoothFeature;
import alrelio.consumer.diagnosissdk.diagnosis.check.BrightnessTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.ChargingTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.CompassFeature;
import alrelio.consumer.diagnosissdk.diagnosis.check.CpuTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.ExternalMemoryFeature;
import alrelio.consumer.diagnosissdk.diagnosis.check.FeatureHandlerEleven;
import alrelio.consumer.diagnosissdk.diagnosis.check.FeatureHandlerTwentyEight;
import alrelio.consumer.diagnosissdk.diagnosis.check.FingerprintCheck;
import alrelio.consumer.diagnosissdk.diagnosis.check.FlashlightCheck;
import alrelio.consumer.diagnosissdk.diagnosis.check.GpsDiagnosis;
import alrelio.consumer.diagnosissdk.diagnosis.check.HeadsetCheck;
import alrelio.consumer.diagnosissdk.diagnosis.check.MicrophoneCheck;
import alrelio.consumer.diagnosissdk.diagnosis.check.PhoneInfoTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.ProximityTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.RamTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.SimNetworkDiagnosis;
import alrelio.consumer.diagnosissdk.diagnosis.check.SpeakerTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.StorageDiagnosis;
import alrelio.consumer.diagnosissdk.diagnosis.check.TimeoutTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.VibratorTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.WifiCheck;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public class DiagnosisFeatureFactory {

    /**
     * The view that every created handler reports to; it is assigned only in the constructor.
     */
    private final DiagnosisContract2.DiagnosisView view;
    private DiagnosisFeatureParameter featureParameter;
    private AlrelioPref preferences;

    /**
     * Only stores the shared arguments; no handler exists until createFeatureHandler is called.
     */
    public DiagnosisFeatureFactory(DiagnosisContract2.DiagnosisView view, DiagnosisFeatureParameter featureParameter, AlrelioPref preferences) {
        this.view = view;
        this.featureParameter = featureParameter;
        this.preferences = preferences;
    }

    /**
     * Returns a new handler on every call with no caching, so calling twice for the same feature
     * gives two separate objects. The context is marked as the application context, and callers
     * must handle a null result.
     */
    public DiagnosisContract2.DiagnosisFeaturePresenter createFeatureHandler(@ApplicationContext Context context, DiagnosisFeature diagnosisFeature) {
        switch (diagnosisFeature.getId()) {
            case 2:
                return new PhoneInfoTest(view, diagnosisFeature, context,featureParameter,preferences);
            case 3:
                return new BatteryCheck(view, diagnosisFeature, context,featureParameter,preferences);
            case 4:
                // BluetoothFeature takes the same values in a different order, with the context
                // last, unlike the other handlers.
                return new BluetoothFeature(view, diagnosisFeature,featureParameter,preferences,context);
            case 5:
                return new WifiCheck(view, diagnosisFeature, context,featureParameter,preferences);
            case 6:
                return new RamTest(view, diagnosisFeature, context,featureParameter,preferences);
            case 7:
                return new StorageDiagnosis(view, diagnosisFeature, context,featureParameter,preferences);
            case 8:
                return new ExternalMemoryFeature(view, diagnosisFeature, context,featureParameter,preferences);
            case 9:
                return new CpuTest(view, diagnosisFeature, context,featureParameter,preferences);
            case 10:
                return new GpsDiagnosis(view, diagnosisFeature, context,featureParameter,preferences);
            case 11:
                return new FeatureHandlerEleven(view, diagnosisFeature, context,featureParameter,preferences);
            // Ids 12 and 13 share SimNetworkDiagnosis, as 14 and 15 share ChargingTest and 17 and
            // 19 share SpeakerTest. Each handler still receives the exact feature object it was
            // created for.
            case 12:
            case 13:
                return new SimNetworkDiagnosis(view, diagnosisFeature, context,featureParameter,preferences);
            case 14:
            case 15:
                return new ChargingTest(view, diagnosisFeature, context,featureParameter,preferences);

            case 16:
                return new AudioCheck(view, diagnosisFeature, context,featureParameter,preferences);
            case 17:
            case 19:
                return new SpeakerTest(view, diagnosisFeature, context,featureParameter,preferences);
            case 18:
                return new MicrophoneCheck(view, diagnosisFeature, context,featureParameter,preferences);
            case 20:
                return new VibratorTest(view, diagnosisFeature, context,featureParameter,preferences);
            case 24:
                return new ProximityTest(view, diagnosisFeature, context,featureParameter,preferences);

            // Breaks out of the switch instead of returning, which reaches the BrightnessTest
            // constructed after the switch.
            case 25:
                break;
            case 27:
                // FingerprintCheck is built only on API level 23 or later. Example: id 27 on API
                // level 22 skips this return, breaks, and gets a BrightnessTest instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return new FingerprintCheck(view, diagnosisFeature, context,featureParameter,preferences);
                }
                break;
            case 28:
                return new FeatureHandlerTwentyEight(view, diagnosisFeature, context,featureParameter,preferences);
            case 29:
                return new CompassFeature(view, diagnosisFeature, context,featureParameter,preferences);

            case 30:
                return new TimeoutTest(view, diagnosisFeature, context,featureParameter,preferences);

            case 33:
                return new FlashlightCheck(view, diagnosisFeature, context,featureParameter,preferences);

            case 35:
                return new HeadsetCheck(view, diagnosisFeature, context,featureParameter,preferences);
            // Any id without a case, such as 1, 21 or 34, returns null here and never reaches the
            // BrightnessTest fallback.
            default:
                return null;
        }
        // Case 25, and case 27 below Android M, end up here
        return new BrightnessTest(view, diagnosisFeature, context,featureParameter,preferences);
    }
}
