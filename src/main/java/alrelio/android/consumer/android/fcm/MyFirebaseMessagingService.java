/*
 * Receives Firebase push messages and turns them into app actions. For each message, the
 * repository is injected first. The data map is then copied into a Bundle so CleverTap can tell
 * whether it sent the push. If it did, CleverTap builds the notification; otherwise the JSON in
 * the "message" key is parsed, and its NotificationType and Parameters choose between a plain
 * notification, a diagnosis run, a track-request notification or a trade-in bus event.
 * openDiagnosis sets the promptUser, featureType and diagnosisMode fields before openBottomSheet
 * reads them, and onNewToken saves a refreshed token and passes it to CleverTap.
 */
package alrelio.android.consumer.android.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.orhanobut.logger.Logger;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.ConsumerInjectorImpl;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.data.DataRepository;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.RxBus2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisFeatureUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set by MyFirebaseMessagingServiceMembersInjector during the injection at the start of each
     * message; read for the user id and, cast to AlrelioPreferences, for the diagnosis parameters.
     */
    DataRepository repository;
    /**
     * These three are written anew by openDiagnosis for each diagnosis push, and featureType is
     * overwritten again by openBottomSheet, so their values only describe the message being
     * handled.
     */
    private boolean promptUser;
    private int featureType;
    private int diagnosisMode;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    	Logger.d("TRADEIN onMessageReceived");
		// Injection has to come first: repository is read later by the track-request and
		// diagnosis paths.
		ConsumerInjectorImpl.builder().setActivityModule(new ActivityModule(null)).setAppComponent(((AlrelioApp) getApplicationContext()).getAppComponent()).build().inject(this);
        Logger.i("From : " + remoteMessage.getFrom(), new Object[0]);

        Logger.i("Remote message : " + new com.google.gson.Gson().toJson(remoteMessage.getData()), new Object[0]);

        Map<String, String> data = remoteMessage.getData();
        try {

            // A message with an empty data map does nothing here; only data payloads are handled.
            if (data.size() > 0) {
                // CleverTap inspects a Bundle, so each data entry is copied into one as a string.
                Bundle dataBundle = new Bundle();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    dataBundle.putString(entry.getKey(), entry.getValue());
                }
                // info block required to check if the push was sent by CT or not
                NotificationInfo info = CleverTapAPI.getNotificationInfo(dataBundle);
                Logger.i("NotificationInfo: "+info.toString(), new Object[0]);
                // CleverTap pushes skip the JSON parsing below entirely.
                if (info.fromCleverTap) {
                    showCleverTapNotification(dataBundle);
                } else {
                    //not from CleverTap
                    String messageJson = data.get("message");
                    // A push that is not from CleverTap and has no "message" key is dropped
                    // without any notification.
                    if (messageJson == null) {
                        return;
                    }
                    // Malformed JSON here, or a failing getXxx call below, throws JSONException,
                    // which the handler at the end only logs, so nothing is shown for that push.
                    JSONObject jsonObject = new JSONObject(messageJson);

                    // Missing keys keep these defaults: empty text, empty type, and ids of 0, and
                    // a zero id rules out the track-request branch.
                    String message = "";
                    if (jsonObject.has("Notification")) {
                        message = jsonObject.getString("Notification");
                    }

                    String type = "";
                    if (jsonObject.has("NotificationType")) {
                        type = jsonObject.getString("NotificationType");
                    }

                    int serviceRequestId = 0;
                    int productID = 0;
                    if (jsonObject.has("Parameters")) {

                        JSONObject param = jsonObject.getJSONObject("Parameters");
                        if (param.has("ConsumerServiceRequestID")) {
                            serviceRequestId = param.getInt("ConsumerServiceRequestID");
                        }

                        if (param.has("ConsumerProductID")) {
                            productID = param.getInt("ConsumerProductID");
                        }
                    }

                    // Branches are tried in order with case-insensitive type matching, so a
                    // "TradeInRecycle" push whose Parameters carry ConsumerServiceRequestID 5 and
                    // ConsumerProductID 7 takes the track-request branch and never reaches the
                    // trade-in one; an unknown type without both ids falls through to the plain
                    // notification.
                    if (type.equalsIgnoreCase("Marketing")) {
                        //handle Marketing
                        showNotification(getString(R.string.app_name), "" + message);
                    } else if (type.equalsIgnoreCase("Loyalty")) {
                        //handle Loyalty
                        showNotification(getString(R.string.app_name), "" + message);
                    } else if (type.equalsIgnoreCase("Initiate diagnosis")) {
                        //Diagnosis
                        String[] filters = new String[0];
                        // Parameters is read again here without a has check, so a diagnosis push
                        // lacking it ends in the JSONException handler.
                        JSONObject param = jsonObject.getJSONObject("Parameters");
                        boolean prompt = false;
                        if (param.has("prompt")) {
                            prompt = param.getBoolean("prompt");
                        }
                        boolean fullDiagnosis = false;
                        if (param.has("full")) {
                            fullDiagnosis = param.getBoolean("full");
                        }

                        // Without CustomDiagnosis the filters stay an empty array, and
                        // openDiagnosis then picks the feature list from the full flag alone.
                        if (param.has("CustomDiagnosis")) {

                            JSONArray customDiagnosis = param.getJSONArray("CustomDiagnosis");
                            Logger.d("Diagnosis : " + new com.google.gson.Gson().toJson(customDiagnosis));
                            List<String> filtersList = new ArrayList<>();

                            for (int i = 0; i < customDiagnosis.length(); i++) {
                                filtersList.add((String) customDiagnosis.get(i));
                            }
                            filters = filtersList.toArray(new String[filtersList.size()]);

                            Logger.d("Tests " + new com.google.gson.Gson().toJson(filters));

                        }

                        openDiagnosis(prompt, fullDiagnosis, filters);
                    } else if (serviceRequestId != 0 && productID != 0) {
                        //Track Request
                        showTrackRequestNotification(type, "" + message, serviceRequestId, productID);
                    }
                    else if(type.equalsIgnoreCase("TradeInRecycle")) {
						Logger.d("TRADEIN TradeInRecycle");
                    	//save trade in notification
						saveTradeInNotification(type);
                    }
                    else {
                        showNotification(getString(R.string.app_name), "" + message);
                    }
                }
            }
        } catch (JSONException exception) {
            Logger.d(exception.getLocalizedMessage());
        }
    }

    /**
     * Prepares a channel group and channels at maximum importance, with the app name used as both
     * channel id and channel name, then lets CleverTap build and post the notification from the
     * original push bundle.
     */
    private void showCleverTapNotification(Bundle extras) {
        String title = getString(R.string.app_name);
        String msgText = getString(R.string.app_name);
        CleverTapAPI.createNotificationChannelGroup(getApplicationContext(),"alrelio_general","default");
        CleverTapAPI.createNotificationChannel(getApplicationContext(),title,msgText, "CleverTap Push Notification", NotificationManager.IMPORTANCE_MAX, "alrelio_general",true);
        CleverTapAPI.createNotificationChannel(getApplicationContext(),title,msgText, "CleverTap Push Notification", NotificationManager.IMPORTANCE_MAX,true);

        CleverTapAPI.createNotification(getApplicationContext(), extras);
    }

    /**
     * Only posts the notification type on the "tradeInNotification" bus topic; nothing is shown or
     * stored here.
     */
    private void saveTradeInNotification(String type) {
		RxBus2.post("tradeInNotification",type);
	}

	/**
	 * Posts a generic notification that opens SplashActivity with isNotification set.
	 * FLAG_ONE_SHOT lets its pending intent fire once, and notification id 0, which the other two
	 * builders also use, means each new notification replaces the one before it.
	 */
	private void showNotification(String title, String messageBody) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("isNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "alrelio_general")
                        .setSmallIcon(R.drawable.ic_small_icon)
                        .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri).setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * Builds the same notification as showNotification, but the splash screen starts in a cleared
     * new task and gets no isNotification extra; it is the fallback when a track request can't be
     * opened directly.
     */
    private void showSplashNotification(String title, String messageBody) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "alrelio_general")
                        .setSmallIcon(R.drawable.ic_small_icon)
                        .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri).setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * On tap this opens the track screen for request id and product productId. The caller already
     * ensures both ids are non-zero, so from there only a user id of 0 sends it to the splash
     * fallback.
     */
    private void showTrackRequestNotification(String title, String messageBody, int id, int productId) {
        if (repository.getUserId() == 0 || productId == 0 || id == 0) {
            // missing user or request info, fall back to the splash notification
            showSplashNotification(title, messageBody);
            return;
        }

        // TrackRequestActivity builds the intent itself from the new-task and clear-task flags and
        // the two labels passed here.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */,
                TrackRequestActivity.createIntent(this,
                        id, productId, "TrackNotifications", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, "Track a Request"), PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "alrelio_general")
                        .setSmallIcon(R.drawable.ic_small_icon)
                        .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri).setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }


    /**
     * Runs a diagnosis requested by a push. Requested tests first pass through
     * filterHiddenFeatures. With prompt set, the user is asked through a bottom sheet; otherwise
     * the diagnosis SDK starts at once and no activity is shown.
     */
    private void openDiagnosis(boolean prompt, boolean fullDiagnosis, String[] filters) {
        ArrayList<String> featureParameterArrayList = new ArrayList<>();
        if (filters != null && filters.length != 0) {
            featureParameterArrayList.addAll(DiagnosisFeatureUtils.filterHiddenFeatures(Arrays.asList(filters)));
        }

        Logger.i("openDiagnosis called", new Object[0]);

        // Fixed at 2 for every push-started diagnosis; both openBottomSheet and the parameter
        // factory read it.
        diagnosisMode = 2;

        if (prompt) {
            promptUser = true;
            openBottomSheet(fullDiagnosis, featureParameterArrayList);
            Logger.i("diagnosis", "full prompt called");
        } else {
            promptUser = false;

            Logger.i("diagnosis", "custom diagnosis called");
            // Example: full true with no CustomDiagnosis gives featureType 1 and the full
            // diagnosis list. Full false with filters ["x"] gives featureType 4 and whatever
            // survives filtering. Full false with no filters gives featureType 4 and an empty
            // list.
            if (fullDiagnosis) {
                featureType = 1; /*full diagnosis*/
                if (featureParameterArrayList.size() == 0) {
                    featureParameterArrayList.addAll(DiagnosisFeatureUtils.getFullDiagnosisList());
                }
            } else {
                featureType = 4;
            }

            // The cast only succeeds when the injected repository is an AlrelioPreferences.
            DiagnosisFeatureParameter param = DiagnosisParameterFactory.createSourceFeatureParameter(diagnosisMode, (alrelio.android.consumer.data.AlrelioPreferences) repository, getApplicationContext());
            param.setDiagnosisUserPrompt(promptUser);
            param.setFeatureList(featureParameterArrayList);
            AlrelioApp.getDiagnosisSdk(getApplicationContext()).startDiagnosisWorkerAssistance(getApplicationContext(), param, 1, featureType, 1, 2, 0L, "firebase");
        }
    }

    /**
     * Chooses featureType from the list alone and ignores fullDiagnosis: a non-empty list gives 4,
     * while an empty one is filled in place with the full diagnosis list and gives 1.
     */
    private void openBottomSheet(boolean fullDiagnosis, ArrayList<String> filters) {
        if (filters == null) {
            filters = new ArrayList<>();
        }

        if (filters.size() > 0) {
            featureType = 4;
        } else {
            filters.addAll(DiagnosisFeatureUtils.getFullDiagnosisList());
            featureType = 1;
        }


        startActivity(BottomSheetActivity.createIntent(getBaseContext(),
                filters, diagnosisMode, featureType));
    }

    /**
     * Called when Firebase issues a new token. The token is saved under "pushToken" and registered
     * with CleverTap when a default instance exists; without one, only the local copy is kept.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Logger.d("<<<<< FCMToken >>>>>>>>");

        Logger.d("Refreshed token: " + token);
        AppUtils.storePreference(getApplication(), "pushToken", token);

        CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
        if(cleverTapAPI != null){
            cleverTapAPI.pushFcmRegistrationId(token,true);
        }
    }
}
