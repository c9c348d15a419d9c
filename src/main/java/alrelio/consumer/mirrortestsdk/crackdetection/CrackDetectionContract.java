/*
 * Defines the contract between the crack-detection screen and its presenter. The view interface
 * covers what a presenter can push to the screen: messages, stage numbers, errors, instructions,
 * dialogs, and QR and capture previews. It also covers what the presenter can read back: event
 * parameters, the enabled flag, and the detection config and parameters. The abstract presenter
 * adds the two operations a concrete presenter must supply on top of the shared base presenter.
 */
package alrelio.consumer.mirrortestsdk.crackdetection;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.consumer.mirrortestsdk.base.contract.BasePresenterImp;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;
import alrelio.consumer.mirrortestsdk.crackdetection.models.ScreenIssue;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;

public interface CrackDetectionContract {

    interface CrackDetectionView extends BaseView {

        void showMessage(String message);

        void showStageMessage(int stage);

        void showError(String errorMessage);

        HashMap<String, String> getEventParams();

        void showInstructions(ArrayList<ScreenIssue> issues);

        boolean isEnabled();

        CrackDConfig getDetectionConfig();

        void showDialog(String title, String message, String posTxt, String negTxt, int type, String tag, Runnable onOk);

        CrackDetectionParameters getDetectionParameters();

        void reset();

        void onQrImageReady(boolean fingerMode, boolean isModelReady, Bitmap bitmap, int phoneDModel);

        void showBarcodePreview(String qrString, Bitmap qrBitmap, Bitmap captureDeviceImage);
    }

    abstract class BaseCrackDetectionPresenter extends BasePresenterImp {
        /**
         * Passes all five dependencies unchanged to the base presenter, so subclasses get the same
         * data manager, schedulers, view, preferences and context.
         */
        public BaseCrackDetectionPresenter(RemoteApi dataManager, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref alrelioPref, Context context) {
            super(dataManager, schedulerProvider, view, alrelioPref, context);
        }

        /**
         * Takes the main captured image plus a string-keyed map of extra bitmaps, with a flag
         * telling the implementation whether colored capture is in use.
         */
        public abstract void processCapture(Bitmap capturedImage, HashMap<String, Bitmap> coloredBitmapArray, boolean enableColoredCapture);

        public abstract void requestStorageUrl();
    }
}
