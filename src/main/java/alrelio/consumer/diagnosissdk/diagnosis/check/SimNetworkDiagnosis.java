/*
 * Runs a SIM and mobile-network check for one SIM slot at a time and reports the outcome through
 * the diagnosis view under feature id 12. onToggleChange, reached through check, first clears the
 * per-slot fields. It then reads the active subscriptions (or, below API 22, the single SIM
 * state), device keys and signal strength, copies the chosen slot's values into a NetworkEvent,
 * and routes to a numeric status or to a bottom sheet that asks the user. The user's answer comes
 * back through onSimAction to onSwitchChange, which stores that action as the status. Both paths
 * write to the shared event and feature objects, so onToggleChange has to run before
 * onSwitchChange.
 */
package alrelio.consumer.diagnosissdk.diagnosis.check;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.info.NetworkSignalStrengthInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.PermissionUtils;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Hands the same callback, feature, parameter, pref and context to the bluetooth-switch presenter
 * base, and keeps its own references to them for the SIM check.
 */
public class SimNetworkDiagnosis extends DiagnosisContract2.BluetoothSwitchPresenter implements DiagnosisContract2.NetworkPresenter {

    /** DiagnosisActivity's check of a SIM slot, the toggle change of this test. */
    @Override
    public void check(boolean retry, boolean secondSim) {
        // Passes retry on unchanged as the isTablet argument and secondSim as the isSIM1 argument,
        // so retry decides between routeDiagnosis and routeWithoutTablet.
        onToggleChange(retry, secondSim);
    }

    /** DiagnosisActivity's answer to the SIM sheet, the switch change of this test. */
    @Override
    public void onSimAction(int action, boolean secondSim) {
        // The sheet's action value becomes the stored status as it is, and secondSim picks the
        // slot field it is written to.
        onSwitchChange(action, secondSim);
    }
    /**
     * Receives the feature-state update after every status write, and shows the bottom sheets from
     * decideFlow.
     */
    private final DiagnosisContract2.DiagnosisView callback;
    /**
     * Carries both the event that is reused between runs and the numeric status that setSimStatus
     * and onSwitchChange write.
     */
    private final DiagnosisFeature feature;
    private final Context context;
    /**
     * Only its isMedion flag is read, inside routeDiagnosis on tablets.
     */
    private final DiagnosisFeatureParameter parameter;
    /**
     * Fetched again in every resetState call, so readSubscriptions, readLegacySim,
     * findSignalStrength and isDualSim always use the manager from the current run.
     */
    private TelephonyManager telephonyManager;
    /**
     * Slot-one values. resetState blanks them, readSubscriptions or readLegacySim fills them, and
     * onToggleChange copies them into the event and the logged JSON.
     */
    private boolean sim1Present;
    private String sim1State;
    /**
     * Not cleared by resetState, so if the slot is absent it keeps the value from an earlier run
     * (0 on the first run).
     */
    private int sim1SignalStrength;
    private String imei1;
    private String phoneNumber1;
    private String operatorName1;
    private String simCountryCode1;
    private String simSerialNumber1;
    private String networkType1;
    private String phoneType1;

    /**
     * Taken from the feature when the feature already has one, so per-slot fields written on a
     * slot-one run stay in place when the slot-two run follows.
     */
    private NetworkEvent event;
    /**
     * Collects airplane-mode and permission messages; onToggleChange joins them with commas into
     * the event's error text.
     */
    private final ArrayList<String> errors = new ArrayList<>();
    private final AlrelioPref pref;

    public SimNetworkDiagnosis(DiagnosisContract2.DiagnosisView callback, DiagnosisFeature feature, Context context, DiagnosisFeatureParameter parameter, AlrelioPref pref) {
        super(callback, feature, parameter, pref, context);
        this.context = context;
        this.callback = callback;
        this.feature = feature;
        this.pref = pref;
        this.parameter = parameter;
    }


    /**
     * Slot-two counterparts of the slot-one fields. readSubscriptions fills them only for a
     * subscription in slot index 1, and readLegacySim never touches them.
     */
    private boolean sim2Present;
    private String sim2State;
    /**
     * Like sim1SignalStrength, resetState leaves this unchanged.
     */
    private int sim2SignalStrength;
    private String imei2;
    private String phoneNumber2;
    private String operatorName2;
    private String simCountryCode2;
    private String simSerialNumber2;
    private String networkType2;
    private String phoneType2;

    @Override
    public boolean canStart() {
        // No precondition blocks the check; permission and airplane-mode problems are recorded as
        // errors during the run.
        return true;
    }

    @Override
    public void onToggleChange(boolean isTablet, boolean isSIM1) {
        // The cast assumes that any event already stored on this feature is a NetworkEvent.
        if (feature.getEvent() != null) {
            this.event = (NetworkEvent) feature.getEvent();
        } else {
            this.event = new NetworkEvent();
        }
        // Runs before any read so that values from a previous run cannot leak into this one, and
        // so that telephonyManager is set before readSubscriptions uses it.
        resetState();

        // Without READ_PHONE_STATE no subscription or key is read, so every slot field stays blank
        // or false and routing treats the slot as empty.
        if (PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            //to read if device is on Air plane Mode
            boolean isAirplaneModeOn = ActivityUtils.isAirplaneModeOn(context);
            // In airplane mode the subscriptions are skipped, which leaves both slots marked
            // absent; routing checks airplane mode again and stores status 3 anyway.
            if (!isAirplaneModeOn) {
                //to read Number of Sims
                readSubscriptions();
            } else {
                errors.add(context.getString(R.string.serv_device_seems_to_be_on_airplane_mode));
            }
            // The keys and serial are read after readSubscriptions, so on the legacy path they
            // overwrite the imei1 and serial that readLegacySim stored.
            try {
                //To read imei of device
                imei1 = ReadDeviceUtils.getFilteredUniqueKey(context, pref);
                imei2 = ReadDeviceUtils.getFilteredAlternateUniqueKey(context, pref);
                //To read Serial no sim
                simSerialNumber1 = telephonyManager.getSimSerialNumber();
            } catch (SecurityException securityException) {
                // A SecurityException only gets logged; keys that were already assigned before the
                // throw keep their values.
                Logger.e(securityException, securityException.getMessage());
            }
        } else {
            Logger.t("NETDEBUG").d("no permission network");
            errors.add(Manifest.permission.READ_PHONE_STATE + context.getString(R.string.serv_permission_not_granted));
        }

        // Only the requested slot's fields are copied into the event, so one call fills half of
        // the event.
        if (isSIM1) {
            event.set_11Sim(sim1Present);
            event.set_1signalStrength(sim1SignalStrength);
            event.set_1stateOfService(sim1State);
            event.set_1networkType(networkType1);
            event.set_1phoneNumber(phoneNumber1);
            event.set_1operatorName(operatorName1);
            event.set_1simCountryCode(simCountryCode1);
            event.set_1simSerialNumber(simSerialNumber1);
            event.set_1iMEI(imei1);
            event.set_1phoneType(phoneType1);
            // Marks the slot as 1 early; routing may overwrite this with the final status through
            // setSimStatus.
            if (sim1Present)
                event.set_SimStatus1(1);
        } else {
            event.set_22Sim(sim2Present);
            event.set_2signalStrength(sim2SignalStrength);
            event.set_2stateOfService(sim2State);
            event.set_2networkType(networkType2);
            event.set_2phoneNumber(phoneNumber2);
            event.set_2operatorName(operatorName2);
            event.set_2simCountryCode(simCountryCode2);
            event.set_2simSerialNumber(simSerialNumber2);
            event.set_2iMEI(imei2);
            event.set_2phoneType(phoneType2);
            if (sim2Present)
                event.set_SimStatus2(1);
        }
        // Sets the error only when there is at least one message, so a run with no errors leaves
        // any earlier error text on a reused event untouched.
        if (errors.size() > 0)
            event.setError(TextUtils.join(",", errors));


        // Both slots are serialised for the debug log whichever slot was requested; the strength
        // appears twice, once with a " dBm" suffix and once as a bare number, e.g. -85 dBm and
        // "-85".
        NetworkSignalStrengthInfo networkSignalStrengthInfo = new NetworkSignalStrengthInfo(sim1State, sim1SignalStrength + " dBm", Integer.toString(sim1SignalStrength), imei1, phoneNumber1, operatorName1, simCountryCode1, simSerialNumber1, networkType1,phoneType1);
        NetworkSignalStrengthInfo networkSignalStrengthInfo2 = new NetworkSignalStrengthInfo(sim2State, sim2SignalStrength + " dBm", Integer.toString(sim2SignalStrength), imei2, phoneNumber2, operatorName2, simCountryCode2, simSerialNumber2, networkType2,phoneType2);
        String json = new Gson().toJson(networkSignalStrengthInfo);
        String json2 = new Gson().toJson(networkSignalStrengthInfo2);

        Logger.d(json);
        Logger.d(json2);
        Logger.d("Is Sim 1 " + sim1Present);
        Logger.d("Is Sim 2 " + sim2Present);
        // A true isTablet selects the fuller routeDiagnosis; false goes to routeWithoutTablet,
        // which looks only at slot presence.
        if (isTablet)
            routeDiagnosis(isSIM1);
        else routeWithoutTablet(isSIM1);
    }

    /**
     * Airplane mode takes priority over everything and gives status 3. On a tablet with the Medion
     * parameter, only slot presence counts; every other device goes through decideFlow, which also
     * looks at call capability.
     */
    private void routeDiagnosis(boolean isSIM1) {
        if (ActivityUtils.isAirplaneModeOn(context)) {
            setSimStatus(3, isSIM1);
        } else if (ActivityUtils.isOnTablet(context)) {
            if (parameter.isMedion()) {
                handleSimSlots(isSIM1);
            } else {
                decideFlow(isSIM1);
            }
        } else {
            decideFlow(isSIM1);
        }
    }

    /**
     * If the device cannot place calls, the status is always -1. Otherwise a present slot gives 1,
     * and a missing slot either opens a bottom sheet with pattern 4, 1 or 2 or, on the isDualSim
     * branch for slot two, gives -1 directly.
     */
    private void decideFlow(boolean isSIM1) {
        if (canMakeCall()) {
            if (isDualSim()) {
                if (isSIM1) {
                    if (sim1Present) {
                        setSimStatus(1, isSIM1);
                    } else {
                        // The sheet waits for the user; their choice returns through onSimAction
                        // and onSwitchChange instead of a status being set here.
                        callback.showBottomSheet(12, createBottomSheet(4));
                    }
                } else {
                    setSimStatus(-1, isSIM1);
                }
            } else {
                if (isSIM1) {
                    if (sim1Present) {
                        setSimStatus(1, isSIM1);
                    } else {
                        // Pattern 1 is for a missing slot one and pattern 2 for a missing slot
                        // two; both give a sheet with id 12 and Yes/No buttons.
                        callback.showBottomSheet(12, createBottomSheet(1));
                    }
                } else {
                    if (sim2Present) {
                        setSimStatus(1, isSIM1);
                    } else {
                        callback.showBottomSheet(12, createBottomSheet(2));
                    }
                }
            }
        } else {
            setSimStatus(-1, isSIM1);
        }
    }

    /**
     * The simplest route: status 3 in airplane mode, otherwise 1 or -1 depending on whether the
     * requested slot has a SIM.
     */
    private void routeWithoutTablet(boolean isSIM1) {
        if (ActivityUtils.isAirplaneModeOn(context)) {
            setSimStatus(3, isSIM1);
        } else {
            handleSimSlots(isSIM1);
        }
    }

    /**
     * Maps presence straight to status, e.g. slot two with no subscription at index 1 gives -1,
     * and never shows a sheet.
     */
    private void handleSimSlots(boolean isSIM1) {
        if (isSIM1) {
            if (sim1Present) setSimStatus(1, isSIM1);
            else {
                setSimStatus(-1, isSIM1);
            }
        } else {
            if (sim2Present) setSimStatus(1, isSIM1);
            else {
                setSimStatus(-1, isSIM1);
            }
        }
    }

    /**
     * Uses empty strings rather than null, so the event setters and JSON get blanks for anything
     * the run could not read.
     */
    private void resetState() {
        sim1State = "";
        imei1 = "";
        phoneNumber1 = "";
        operatorName1 = "";
        simCountryCode1 = "";
        simSerialNumber1 = "";
        networkType1 = "";
        phoneType1 = "";
        sim1Present = false;

        sim2State = "";
        imei2 = "";
        phoneNumber2 = "";
        operatorName2 = "";
        simCountryCode2 = "";
        simSerialNumber2 = "";
        networkType2 = "";
        phoneType2 = "";
        sim2Present = false;
        // Fetched here rather than in the constructor, so it is ready before readSubscriptions,
        // which depends on it.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private boolean canMakeCall() {

        // An ACTION_CALL intent with an empty tel: URI serves only as a probe; it is never
        // started.
        Intent myIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"));
        if (!canHandleIntent(context, myIntent)) {
            Logger.d("Device can not call");
            return false;
        } else {
            Logger.d("Device can call");
            return true;
        }
    }

    /**
     * Returns true when at least one activity can handle the intent as a default match. An empty
     * result list means false.
     */
    private boolean canHandleIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        return pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    /**
     * On API 22 and above, each active subscription is placed by its slot index; any index other
     * than 0 or 1 is ignored. Below API 22 only the single SIM state is read.
     */
    private void readSubscriptions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Cleared again here so that presence depends only on this subscription list.
            sim1Present = false;
            sim2Present = false;

            SubscriptionManager subscriptionManager = null;
            subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

            // If the manager or the list is null, both slots remain absent and pick up the no-SIM
            // messages after the loop.
            if (subscriptionManager != null) {
                List<SubscriptionInfo> subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoList();

                if (subscriptionInfo != null) {

                    for (int index = 0; index < subscriptionInfo.size(); index++) {
                        Logger.d(subscriptionInfo);

                        SubscriptionInfo info = subscriptionInfo.get(index);
                        if (info.getSimSlotIndex() == 0) {
                            sim1Present = true;
                            sim1State = context.getString(R.string.serv_sim_active);
                            // Passes an empty operatorNumeric, so findSignalStrength matches cells
                            // by the numeric MNC and MCC of this subscription.
                            sim1SignalStrength = findSignalStrength(info.getMnc(), info.getMcc(), "");
                            simCountryCode1 = info.getCountryIso();
                            if (info.getCarrierName() != null) {
                                operatorName1 = info.getCarrierName().toString();
                                // A carrier name whose lower-cased text contains the emergency
                                // string keeps the slot present but sets its state to not active.
                                if (!isNotEmergencyOperator(info.getCarrierName().toString())) {
                                    sim1State = context.getString(R.string.serv_sim_not_active);
                                }
                            }
                            // Network and phone type come from the default TelephonyManager, not
                            // from this subscription, and are only set for slot one.
                            networkType1 = networkTypeName(telephonyManager.getNetworkType());
                            phoneType1 = phoneTypeName(telephonyManager.getPhoneType());

                        } else if (info.getSimSlotIndex() == 1) {
                            sim2Present = true;
                            sim2State = context.getString(R.string.serv_sim_active);
                            sim2SignalStrength = findSignalStrength(info.getMnc(), info.getMcc(), "");
                            simCountryCode2 = info.getCountryIso();
                            if (info.getCarrierName() != null) {
                                operatorName2 = info.getCarrierName().toString();
                                if (!isNotEmergencyOperator(info.getCarrierName().toString())) {
                                    sim2State = context.getString(R.string.serv_sim_not_active);
                                }
                            }
                        }

                    }
                }

            }
            // Runs after the loop so that only slots without a matching subscription get the
            // no-SIM message, replacing the blank state set by resetState.
            if (!sim1Present)
                sim1State = context.getString(R.string.serv_no_sim_detected_in_primary_slot);
            if (!sim2Present)
                sim2State = context.getString(R.string.serv_no_sim_detected_in_secondary_slot);
        } else {
            // Below API 22
            readLegacySim();
        }
    }

    /**
     * Handles only one slot: SIM_STATE_READY fills every slot-one field, while any other state
     * records only the device ID.
     */
    private void readLegacySim() {
        sim1Present = false;
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            sim1Present = true;
            sim1State = context.getString(R.string.serv_sim_active);
            // Passes zero MNC and MCC together with the operator string, so findSignalStrength
            // takes its string-comparison branch.
            sim1SignalStrength = findSignalStrength(0, 0, telephonyManager.getSimOperator());
            imei1 = telephonyManager.getDeviceId();
            phoneNumber1 = telephonyManager.getLine1Number();
            simCountryCode1 = telephonyManager.getSimCountryIso();
            operatorName1 = telephonyManager.getSimOperatorName();
            simSerialNumber1 = telephonyManager.getSimSerialNumber();
            networkType1 = networkTypeName(telephonyManager.getNetworkType());
            phoneType1 = phoneTypeName(telephonyManager.getPhoneType());
        } else {
            //pass IMEI1 here
            imei1 = telephonyManager.getDeviceId();
        }
    }

    /**
     * Scans all cell info and returns the dBm of the first registered cell whose operator codes
     * match. If nothing matches, it returns the dBm of the last registered cell it read, e.g.
     * registered LTE at -95 and GSM at -80 with no match gives -80. With no registered cell, no
     * permission or an exception, it returns 0.
     */
    private int findSignalStrength(int mnc, int mcc, String operatorNumeric) {
        List<CellInfo> cellInfoList;
        int signalLevelDbm = 0;

        try {
            // Without coarse location the cell list is never read; the error is recorded and 0 is
            // returned.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                cellInfoList = telephonyManager.getAllCellInfo();
                if (cellInfoList != null) {
                    for (int index = 0; index < cellInfoList.size(); index++) {

                        // Only registered cells are checked, and only WCDMA, GSM and LTE types are
                        // handled; cells of any other type are skipped without changing
                        // signalLevelDbm.
                        if (cellInfoList.get(index).isRegistered()) {
                            if (cellInfoList.get(index) instanceof CellInfoWcdma) {
                                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfoList.get(index);
                                //signalStrength
                                signalLevelDbm = cellInfoWcdma.getCellSignalStrength().getDbm();

                                // A non-empty operatorNumeric chooses the string comparison, and
                                // an empty one chooses the comparison against the mnc and mcc
                                // arguments.
                                if (!operatorNumeric.isEmpty()) {
                                    String mncMccValue = "";
                                    // Before API 28 the numeric getters are used; from API 28 on,
                                    // the string getters are concatenated instead, with MNC first
                                    // and MCC second in both cases.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        mncMccValue = "" + cellInfoWcdma.getCellIdentity().getMnc() + cellInfoWcdma.getCellIdentity().getMcc();
                                    } else
                                        mncMccValue = cellInfoWcdma.getCellIdentity().getMncString() + cellInfoWcdma.getCellIdentity().getMccString();
                                    if (mncMccValue.equalsIgnoreCase(operatorNumeric))
                                        return signalLevelDbm;
                                } else {
                                    // Pre-API-28 numeric path: both codes must be equal as ints
                                    // for this cell's dBm to be returned.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        if ((cellInfoWcdma.getCellIdentity().getMnc() == mnc) &&
                                                (cellInfoWcdma.getCellIdentity().getMcc() == mcc)) {
                                            return signalLevelDbm;
                                        }
                                    } else {
                                        // From API 28, the int arguments are turned into strings
                                        // and compared case-insensitively with the cell identity's
                                        // MNC and MCC strings.
                                        String mnc1 = cellInfoWcdma.getCellIdentity().getMncString();
                                        String mnc2 = String.valueOf(mnc);
                                        String mcc1 = cellInfoWcdma.getCellIdentity().getMccString();
                                        String mcc2 = String.valueOf(mcc);

                                        if ((mnc1.equalsIgnoreCase(mnc2)) && (mcc1.equalsIgnoreCase(mcc2))) {
                                            return signalLevelDbm;
                                        }
                                    }
                                }


                            } else if (cellInfoList.get(index) instanceof CellInfoGsm) {
                                // The GSM branch repeats the WCDMA logic with GSM cell identity
                                // and strength.
                                CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfoList.get(index);
                                signalLevelDbm = cellInfoGsm.getCellSignalStrength().getDbm();
                                if (!operatorNumeric.isEmpty()) {
                                    String mncMccValue = "";
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        mncMccValue = "" + cellInfoGsm.getCellIdentity().getMnc() + cellInfoGsm.getCellIdentity().getMcc();
                                    } else
                                        mncMccValue = cellInfoGsm.getCellIdentity().getMncString() + cellInfoGsm.getCellIdentity().getMccString();
                                    if (mncMccValue.equalsIgnoreCase(operatorNumeric))
                                        return signalLevelDbm;
                                }


                                else {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        if ((cellInfoGsm.getCellIdentity().getMnc() == mnc) &&
                                                (cellInfoGsm.getCellIdentity().getMcc() == mcc)) {
                                            return signalLevelDbm;
                                        }
                                    }
                                    else {
                                        String mnc1 = cellInfoGsm.getCellIdentity().getMncString();
                                        String mnc2 = String.valueOf(mnc);
                                        String mcc1 = cellInfoGsm.getCellIdentity().getMccString();
                                        String mcc2 = String.valueOf(mcc);

                                        if ((mnc1.equalsIgnoreCase(mnc2)) && (mcc1.equalsIgnoreCase(mcc2))) {
                                            return signalLevelDbm;
                                        }
                                    }
                                }


                            } else if (cellInfoList.get(index) instanceof CellInfoLte) {
                                // The LTE branch repeats the same matching with LTE cell identity
                                // and strength.
                                CellInfoLte cellInfoLte = (CellInfoLte) cellInfoList.get(index);
                                signalLevelDbm = cellInfoLte.getCellSignalStrength().getDbm();

                                if (!operatorNumeric.isEmpty()) {
                                    String mncMccValue = "";
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        mncMccValue = "" + cellInfoLte.getCellIdentity().getMnc() + cellInfoLte.getCellIdentity().getMcc();
                                    } else
                                        mncMccValue = cellInfoLte.getCellIdentity().getMncString() + cellInfoLte.getCellIdentity().getMccString();
                                    if (mncMccValue.equalsIgnoreCase(operatorNumeric))
                                        return signalLevelDbm;
                                } else {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        if ((cellInfoLte.getCellIdentity().getMnc() == mnc) &&
                                                (cellInfoLte.getCellIdentity().getMcc() == mcc)) {
                                            return signalLevelDbm;
                                        }
                                    } else {
                                        String mnc1 = cellInfoLte.getCellIdentity().getMncString();
                                        String mnc2 = String.valueOf(mnc);
                                        String mcc1 = cellInfoLte.getCellIdentity().getMccString();
                                        String mcc2 = String.valueOf(mcc);

                                        if ((mnc1.equalsIgnoreCase(mnc2)) && (mcc1.equalsIgnoreCase(mcc2))) {
                                            return signalLevelDbm;
                                        }
                                    }
                                }

                            }


                        }
                    }
                    // No matching registered cell: log the last strength read
                    Logger.t("MONITORDEBUG").d("network stats " + signalLevelDbm);
                }

            } else {
                Logger.t("NETDEBUG").d("no permission Location");
                errors.add(Manifest.permission.ACCESS_COARSE_LOCATION + " permission not granted");
            }

        } catch (Exception e) {
            Logger.t("NETDEBUG").d("no permission Location");
            errors.add(Manifest.permission.ACCESS_COARSE_LOCATION + " permission not granted");
        }
        return signalLevelDbm;
    }

    /**
     * Lower-cases the carrier name before the contains check, so a match depends on how the
     * resource string is cased.
     */
    private boolean isNotEmergencyOperator(String carrierName) {
        return !carrierName.toLowerCase().contains(context.getString(R.string.serv_emergency));
    }


    /**
     * Only GPRS, EDGE and UMTS get names; any other code, e.g. NETWORK_TYPE_LTE, gives "UNKNOWN".
     */
    private String networkTypeName(int networkType) {
        String networkTypeStr = "UNKNOWN";
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkTypeStr = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkTypeStr = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                networkTypeStr = "UMTS";
                break;
        }
        return networkTypeStr;
    }

    /**
     * Only PHONE_TYPE_GSM is named; CDMA, SIP or none all give "UNKNOWN".
     */
    private String phoneTypeName(int phoneType) {
        String phoneTypeString = "UNKNOWN";
        if (phoneType == TelephonyManager.PHONE_TYPE_GSM)
            phoneTypeString = "GSM";
        return phoneTypeString;
    }

    /**
     * Writes the status into the slot's event field and into the feature, then copies the
     * feature's status back into the event before storing the event on the feature. The last step
     * tells the view that feature 12 is done.
     */
    private void setSimStatus(int status, boolean isSIM1) {
        if (isSIM1) {
            event.set_SimStatus1(status);
        } else {
            event.set_SimStatus2(status);
        }
        feature.setStatus(status);
        event.setStatus(feature.getStatus());
        feature.setEvent(event);
        callback.setFeatureState(12, true);
    }

    private boolean isDualSim() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return telephonyManager.getActiveModemCount() == 1;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return telephonyManager.getPhoneCount() == 1;
        } else
            return !TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2);


    }

    /**
     * Gets the description text for any pattern from DiagnosisUtils. Patterns 1, 2 and 4 build a
     * single-card sheet with Yes/No buttons (id 446 for pattern 4, 12 for the others); any other
     * pattern builds the multi-card sheet with id 421 and Skip/Go ahead buttons.
     */
    private BottomSheetInfo createBottomSheet(int pattern) {
        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setDescription(context.getString(DiagnosisUtils.getSimNotFoundString(pattern)));
        if (pattern == 1 || pattern == 2 || pattern == 4) {
            if (pattern == 4)
                bottomSheetInfo.setId(446);
            else
                bottomSheetInfo.setId(12);
            bottomSheetInfo.setTitle(context.getString(R.string.serv_sim_card_missing));
            bottomSheetInfo.setBtnLeftText(context.getString(R.string.serv_yes));
            bottomSheetInfo.setBtnRightText(context.getString(R.string.serv_no));
        } else {
            bottomSheetInfo.setId(421);
            bottomSheetInfo.setTitle(context.getString(R.string.serv_sim_cards_missing));
            bottomSheetInfo.setBtnLeftText(context.getString(R.string.serv_skip));
            bottomSheetInfo.setBtnRightText(context.getString(R.string.serv_go_ahead));
        }
        return bottomSheetInfo;
    }

    @Override
    public void onSwitchChange(int switchState, boolean isSIM1) {
        // Writes to event, which is assigned only in onToggleChange, so a toggle run has to come
        // before this call.
        if (feature != null) {
            feature.setStatus(switchState);
            if (isSIM1) {
                // The slot field takes the value read back from the feature, while the event's
                // overall status takes switchState directly; the two agree whenever the feature
                // stores the value unchanged.
                event.set_SimStatus1(feature.getStatus());
            } else {
                event.set_SimStatus2(feature.getStatus());
            }
            event.setStatus(switchState);
            feature.setEvent(event);
            callback.setFeatureState(12, true);
        }
    }
}
