/*
 * Shows a full-width modal dialog built from a BottomSheetInfo and reports which button was
 * pressed to a callback, along with that info's id. The builder supplies the context, info,
 * callback and image loader. onCreate inflates the layout, looks up the views through
 * initVariables, and then fills or hides each section based on the info's fields and id. When the
 * window regains focus, ids 429 and 5 re-check a device setting and close the dialog if that
 * setting is off. A click dismisses the dialog; if a callback is set, it also deletes the info's
 * image file and then calls the left or right callback method.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;

import java.io.File;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.mirrortestsdk.crackdetection.BitmapUtilsKt;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;

public class StickyDialog extends Dialog implements View.OnClickListener, StickyDialogIntf {
    /**
     * Alias for this, used by the delayed lambdas and by onClick to dismiss the dialog.
     */
    private final Dialog stickyDialog = this;
    private TextView tvBottomSheetDescription, tvBottomSheetTitle, tvAppName, tvCheckbox1Label, tvCheckbox2Label;
    private View sheetView;
    private Button btnRight, btnLeft;
    private LinearLayout llBottomSheetImage, llActionButtons, llCheckbox;
    private ImageView ivBottomSheetImage, ivShakeBottomSheetImage, ivDNDBottomSheetImage, ivDialogBottomSheetImage;
    private final Context context;
    private final Context appContext;
    private final BottomSheetInfo bottomSheetInfo;
    /**
     * When true, an info with no image path shows the app name and a default icon instead of
     * hiding the image area, and the right button gets primary-colour styling.
     */
    private final boolean isFromFireBaseService;
    /**
     * Starts as the builder's callback and can be replaced through setStickyBottomSheetCallback;
     * when it is null, a click only dismisses the dialog.
     */
    private StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback;
    /**
     * Comes from the builder and is used without a null check for ids 429, 28 and 29, so those ids
     * need setPicasso to have been called on the builder.
     */
    RequestManager glide;
    private AppCompatCheckBox checkbox1;
    private AppCompatCheckBox checkbox2;

    /**
     * Passed to BottomSheetFactory.applyWindowLayout so the window layout depends on the mode
     * chosen in build.
     */
    private boolean isBottomSheet;

    @Override
    public void setStickyBottomSheetCallback(StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback) {
        this.stickyBottomSheetCallback = stickyBottomSheetCallback;
    }

    /**
     * Copies settings from the builder only; the view fields such as btnLeft stay null until
     * onCreate runs initVariables.
     */
    public StickyDialog(StickyDialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        this.appContext = builder.context.getApplicationContext();
        this.bottomSheetInfo = builder.bottomSheetInfo;
        this.isFromFireBaseService = builder.isFromFireBaseService;
        this.stickyBottomSheetCallback = builder.stickyBottomSheetCallback;
        this.glide = builder.glide;
        this.isBottomSheet = builder.isBottomSheet;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d("onWindowFocusChanged hasFocus "+hasFocus);
        if(hasFocus){
            if(bottomSheetInfo!= null && bottomSheetInfo.getId() == 429){
                if(!isDND_ON()){
                    // Disabled buttons do not deliver clicks, so a tap during the 500 ms delay
                    // cannot reach onClick and fire a callback.
                    btnLeft.setEnabled(false);
                    btnRight.setEnabled(false);
                    new Handler().postDelayed(() -> {
                        if (stickyDialog != null) {
                            stickyDialog.dismiss();
                        }
                    }, 500);
                }
            }else if(bottomSheetInfo!= null && bottomSheetInfo.getId() == 5){
                if(!ActivityUtils.isHotSpotOn(appContext)){
                    btnLeft.setEnabled(false);
                    btnRight.setEnabled(false);
                    new Handler().postDelayed(() -> {
                        if (stickyDialog != null) {
                            stickyDialog.dismiss();
                        }
                    }, 500);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // this makes the dialog title hide
        sheetView = View.inflate(context, R.layout.serv_sticky_dialog, null);
        setContentView(sheetView);
        if (getWindow() != null) {
            // Full width with content height first; applyWindowLayout may then change the window
            // according to isBottomSheet.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        BottomSheetFactory.applyWindowLayout(context, getWindow(), isBottomSheet);
        // Views must be looked up before anything below touches them. bottomSheetInfo is read here
        // without a null check, so onCreate requires a non-null info.
        initVariables();

        btnLeft.setOnClickListener(StickyDialog.this);
        btnRight.setOnClickListener(StickyDialog.this);

        // Three cases decide the main image. A path that decodes (resized via getResizedBitmap
        // with 720) is shown centre-cropped. A path that fails to decode is hidden. With no path,
        // the app name and default icon appear if isFromFireBaseService is set, and otherwise the
        // image area is hidden.
        if (!TextUtils.isEmpty(bottomSheetInfo.getImagePath())) {
            Bitmap bitmap = BitmapUtilsKt.getResizedBitmap(bottomSheetInfo.getImagePath(),720);
            if (bitmap != null) {
                ivBottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivBottomSheetImage.setImageBitmap(bitmap);
                llBottomSheetImage.setVisibility(View.VISIBLE);
            }else{
                ivBottomSheetImage.setVisibility(View.GONE);
                llBottomSheetImage.setVisibility(View.GONE);
            }
        } else if (isFromFireBaseService) {
            tvAppName.setText(context.getString(R.string.app_name));
            ivBottomSheetImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.serv_ic_dignose));
        } else {
            ivBottomSheetImage.setVisibility(View.GONE);
            llBottomSheetImage.setVisibility(View.GONE);
        }

        // Only id 429 with a non-empty DND image path shows this image; every other case hides it.
        if(bottomSheetInfo.getId() == 429 && !TextUtils.isEmpty(bottomSheetInfo.getDndImagePath())){
            ivDNDBottomSheetImage.requestFocus();
            int bitmapWidth = 1080;
            int bitmapHeight = 484;
            // Width available between the side margins, kept as a double so the division below is
            // not integer division, which would give 0 for any width under 1080.
            double expectedWidth = ActivityUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.serv_margin_left) - context.getResources().getDimensionPixelSize(R.dimen.serv_margin_right);
            // Keeps the 1080:484 ratio, for example a 1080 px screen with 16 px margins gives
            // 1048, then 1048 / 1080 * 484 ≈ 469.6, which is cast to 469 px.
            double expectedHeight = expectedWidth / bitmapWidth * bitmapHeight;
            ivDNDBottomSheetImage.getLayoutParams().height = (int) expectedHeight;

            // The placeholder shows while loading. applyDefaultRequestOptions changes the defaults
            // of the shared RequestManager itself, so later loads through the same glide inherit
            // these options.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.serv_loading_animation);
            glide.applyDefaultRequestOptions(requestOptions)
                    .load(bottomSheetInfo.getDndImagePath())
                    .into(ivDNDBottomSheetImage);
        }else{
            ivDNDBottomSheetImage.setVisibility(View.GONE);
        }

        // Only id 28 shows this bundled drawable, loaded through glide with the same options.
        if (bottomSheetInfo.getId() == 28) {
            ivShakeBottomSheetImage.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.serv_loading_animation);
            glide.applyDefaultRequestOptions(requestOptions)
                    .load(Integer.valueOf(R.drawable.serv_illus_shake_mobile))
                    .into(ivShakeBottomSheetImage);
        } else {
            ivShakeBottomSheetImage.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null as empty, so a null title or description hides its view.
        if (!TextUtils.isEmpty(bottomSheetInfo.getTitle())) {
            tvBottomSheetTitle.setText(bottomSheetInfo.getTitle());
        } else {
            tvBottomSheetTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bottomSheetInfo.getDescription())) {
            tvBottomSheetDescription.setText(bottomSheetInfo.getDescription());
        } else {
            tvBottomSheetDescription.setVisibility(View.GONE);
        }

        // Either button having text makes the button row visible; if both are empty, the row keeps
        // its layout-defined visibility while both buttons are gone.
        if (!TextUtils.isEmpty(bottomSheetInfo.getBtnRightText())) {
            llActionButtons.setVisibility(View.VISIBLE);
            btnRight.setText(bottomSheetInfo.getBtnRightText());
            if (isFromFireBaseService) {
                btnRight.setBackground(AppCompatResources.getDrawable(context, R.color.serv_colorPrimary));
                btnRight.setTextColor(ContextCompat.getColor(context,R.color.serv_white));
            }
        } else {
            btnRight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bottomSheetInfo.getBtnLeftText())) {
            llActionButtons.setVisibility(View.VISIBLE);
            btnLeft.setText(bottomSheetInfo.getBtnLeftText());
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        // Only id 29 shows this bundled drawable; every other id hides it.
        if (bottomSheetInfo.getId() == 29) {
            ivDialogBottomSheetImage.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.serv_loading_animation);
            glide.applyDefaultRequestOptions(requestOptions).load(Integer.valueOf(R.drawable.serv_gif_compasscalibration))
                    .into(ivDialogBottomSheetImage);
        } else {
            ivDialogBottomSheetImage.setVisibility(View.GONE);
        }

        // Only id 421 keeps the checkbox row and labels it with the two SIM tray strings, so the
        // checkbox state matters only for 421 in onClick.
        if (bottomSheetInfo.getId() == 421) {
            tvCheckbox1Label.setText(context.getString(R.string.serv_sim_tray_1));
            tvCheckbox2Label.setText(context.getString(R.string.serv_sim_tray_2));
        } else {
            llCheckbox.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Must run after setContentView in onCreate, because every lookup goes through the inflated
     * sheetView.
     */
    private void initVariables() {

        tvAppName = sheetView.findViewById(R.id.tvAppName);
        llBottomSheetImage = sheetView.findViewById(R.id.llBottomSheetImage);
        llActionButtons = sheetView.findViewById(R.id.llActionButtons);
        ivBottomSheetImage = sheetView.findViewById(R.id.ivBottomSheetImage);
        ivShakeBottomSheetImage = sheetView.findViewById(R.id.ivShakeBottomSheetImage);
        ivDNDBottomSheetImage = sheetView.findViewById(R.id.ivDNDBottomSheetImage);
        ivDialogBottomSheetImage = sheetView.findViewById(R.id.ivDialogBottomSheetImage);
        tvBottomSheetDescription = sheetView.findViewById(R.id.tvBottomSheetDescription);
        tvBottomSheetTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
        btnRight = sheetView.findViewById(R.id.btnRight);
        btnLeft = sheetView.findViewById(R.id.btnLeft);
        llCheckbox = sheetView.findViewById(R.id.llCheckbox);
        checkbox1 = sheetView.findViewById(R.id.checkbox1);
        checkbox2 = sheetView.findViewById(R.id.checkbox2);
        tvCheckbox1Label = sheetView.findViewById(R.id.tvCheckbox1Label);
        tvCheckbox2Label = sheetView.findViewById(R.id.tvCheckbox2Label);

    }
    /**
     * Returns true only on API 23 or later when the interruption filter is
     * INTERRUPTION_FILTER_NONE. Priority-only or alarms-only modes, a missing service and older
     * devices all count as off.
     */
    private boolean isDND_ON() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null &&
                notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // For id 421, the static DiagnosisActivity.retryEnabled becomes true if at least one
        // checkbox is ticked and false otherwise. It is set before the callback runs, so the
        // callback sees the new value.
        if(bottomSheetInfo.getId() == 421){
            boolean isOneOfThemSelected = checkbox1.isChecked() ||  checkbox2.isChecked();
            DiagnosisActivity.retryEnabled = isOneOfThemSelected ? true: false ;
        }
        stickyDialog.dismiss();
        if (stickyBottomSheetCallback != null) {
            // The image file is deleted only when a callback is set; with no callback, the file
            // stays on disk.
            removeImageFile();
            // Buttons are told apart by view id; a click from any other view only dismisses and
            // deletes the file.
            if (btnLeft.getId() == v.getId()) {
                stickyBottomSheetCallback.onClickLeft(bottomSheetInfo.getId());
            } else if (btnRight.getId() == v.getId()) {
                stickyBottomSheetCallback.onClickRight(bottomSheetInfo.getId());
            }
        }
    }

    /**
     * Deletes the file at the info's image path when that path is non-empty. The boolean from
     * delete is ignored, so a missing file or a failed delete passes silently.
     */
    private void removeImageFile() {
        if (bottomSheetInfo.getImagePath() != null && !bottomSheetInfo.getImagePath().isEmpty()) {
            File file = new File(bottomSheetInfo.getImagePath());
            file.delete();
        }
    }

}
