/*
 * Collects CPU data in one synchronous onStart call. CpuInfoReader supplies the core count, the
 * maximum and minimum frequency of core 0, and the current frequency of every core. The values are
 * logged, rounded to three decimals and stored in a CPUEvent, which is reused when the feature
 * already holds one. The feature is then marked status 1 and reported as passed under id 9.
 * CPUInfo is built from the same readings only to be logged as JSON.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.CPUEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.CPUInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.CpuInfoReader;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import com.google.gson.Gson;

public class CpuTest extends DiagnosisContract2.DiagnosisFeaturePresenter {

    private final DiagnosisFeature feature;
    private final DiagnosisContract2.DiagnosisView listener;

    public CpuTest(DiagnosisContract2.DiagnosisView listener, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref alrelioPref) {
        super(listener, feature, parameter, alrelioPref, context);
        this.listener = listener;
        this.feature = feature;
    }

    @Override
    public void onStart() {
        CPUEvent cpuEvent;
        if (feature.getEvent() != null) {
            // Assumes any event already attached to this feature is a CPUEvent; another type would
            // throw ClassCastException.
            cpuEvent = (CPUEvent) feature.getEvent();
        } else {
            cpuEvent = new CPUEvent();
        }

        final CpuInfoReader reader = new CpuInfoReader();
        final int cpuCount = reader.getCpuCount();

        final float maxFreq = reader.readFrequency(true, 0);
        final float minFreq = reader.readFrequency(false, 0);
        List<Float> frequencies = new ArrayList<>();
        for (int i = 0; i < cpuCount; i++) {
            final float currentFrequency = reader.getCurrentFrequency(i);
            frequencies.add(currentFrequency);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Per-core values are only logged, and only on API 24+, where Iterable.forEach exists.
            frequencies.forEach(CpuTest::logFrequency);
        }

        final float currentFrequency = reader.getCurrentFrequency(0);

        // These defaults remain if the format instance is not a DecimalFormat.
        String maxFrequency = "0.000";
        String minFrequency = "0.000";
        String currentFreq = "0.000";

        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);

        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat) nf;
            // Rounds to at most three decimals without trailing zeros, e.g. 1.8f gives "1.8" and
            // 2.01234f gives "2.012".
            df.applyPattern("#.###");
            maxFrequency = df.format(maxFreq);
            minFrequency = df.format(minFreq);
            currentFreq = df.format(currentFrequency);
        }

        // Guarantees a dot decimal separator so Float.valueOf below can parse the text.
        maxFrequency = maxFrequency.replace(",", ".");
        minFrequency = minFrequency.replace(",", ".");
        currentFreq = currentFreq.replace(",", ".");

        cpuEvent.setTotalCores(cpuCount);
        cpuEvent.setMaxFrequency(Float.valueOf(minFrequency));
        cpuEvent.setMinFrequency(Float.valueOf(maxFrequency));
        cpuEvent.setCurrentFreq(Float.valueOf(currentFreq));

        // %.3f always keeps three decimals, e.g. 1.8f gives "1.800 GHz".
        CPUInfo cpuInfo = new CPUInfo(cpuCount,
                String.format(Locale.ENGLISH, "%.3f", maxFreq) + " GHz",
                String.format(Locale.ENGLISH, "%.3f", minFreq) + " GHz",
                String.format(Locale.ENGLISH, "%.3f", currentFrequency) + " GHz");

        feature.setStatus(1);
        cpuEvent.setStatus(feature.getStatus());
        feature.setEvent(cpuEvent);
        Gson gson = new Gson();
        com.orhanobut.logger.Logger.d(gson.toJson(cpuInfo));
        listener.setFeatureState(9, true);
    }

    private static void logFrequency(Float f) {
        Log.d("CPU:", f.toString());
    }
}
