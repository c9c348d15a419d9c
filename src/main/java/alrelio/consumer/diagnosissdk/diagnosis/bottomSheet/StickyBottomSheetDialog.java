/*
 * Shows a full-screen Material bottom sheet built from a BottomSheetInfo model and keeps it
 * expanded. onCreate inflates the layout and binds views through initVariables, which also builds
 * the state callback that forces the sheet back to expanded. It then fills the images, title, HTML
 * description, buttons and checkbox row from the model fields and a few numeric ids (429, 5, 28,
 * 29, 421). onStart expands the sheet. A button click dismisses the dialog, deletes the model's
 * image file and reports the left or right choice to StickyBottomSheetCallback. If the yes/no
 * labels were swapped, the report is mapped back to the original side. When window focus returns,
 * ids 429 and 5 close themselves if DND or the hotspot is off.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.mirrortestsdk.crackdetection.BitmapUtilsKt;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;

public class StickyBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener, StickyDialogIntf {

    /**
     * Activity context for inflating views and reading resources. appContext is used only for the
     * hotspot check.
     */
    private final Context context;
    private final Context appContext;
    private View sheetView;
    private final BottomSheetInfo bottomSheetInfo;
    /**
     * isFromFireBaseService and isFromTradeInRequest choose the default header image when the
     * model gives neither an image path nor a drawable.
     */
    private boolean isFromFireBaseService;
    private boolean isFromTradeInRequest;
    private TextView tvAppName;
    private LinearLayout llBottomSheetImage;
    private LinearLayout llActionButtons;
    private ImageView ivBottomSheetImage;
    private ImageView ivDNDBottomSheetImage;
    private ImageView ivSmallIconOnLeft;
    private ImageView ivShakeBottomSheetImage;
    private ImageView ivDialogBottomSheetImage;
    private TextView tvBottomSheetDescription;
    private TextView tvBottomSheetTitle;
    private Button btnRight;
    private Button btnLeft;
    private LinearLayout llCheckbox;
    private AppCompatCheckBox checkbox1;
    private AppCompatCheckBox checkbox2;
    private TextView tvCheckbox1Label;
    private TextView tvCheckbox2Label;
    private com.google.android.material.bottomsheet.BottomSheetBehavior bottomSheetBehavior;
    /**
     * True once onCreate has swapped the yes/no labels. onClick reads it to turn a tap back into
     * the side the model meant.
     */
    private boolean yesNoBtnChanged;
    private com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback sheetBehaviorCallback;
    private StickyBottomSheetCallback stickyBottomSheetCallback;
    /**
     * Only the builder constructor and the RequestManager constructor set this. It must be
     * non-null for id 28, id 29, or id 429 with a DND image path, because onCreate calls it
     * directly in those cases.
     */
    RequestManager glide;
    /**
     * Reference to this dialog, used inside the delayed dismiss lambdas and in onClick.
     */
    private final StickyBottomSheetDialog stickyBottomSheetDialog;

    /**
     * Copies every option, including the callback and glide, from the builder.
     */
    public StickyBottomSheetDialog(StickyDialogBuilder builder) {
        super(builder.context);
        this.stickyBottomSheetDialog = this;
        this.context = builder.context;
        this.appContext = builder.context.getApplicationContext();
        this.bottomSheetInfo = builder.bottomSheetInfo;
        this.isFromFireBaseService = builder.isFromFireBaseService;
        this.stickyBottomSheetCallback = builder.stickyBottomSheetCallback;
        this.glide = builder.glide;
        this.isFromTradeInRequest = builder.isFromTradeInRequest;
    }

    /**
     * Sets no glide and no callback. Supply the callback later through
     * setStickyBottomSheetCallback.
     */
    public StickyBottomSheetDialog(Context context, BottomSheetInfo bottomSheetInfo, boolean isFromFireBaseService) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.stickyBottomSheetDialog = this;
        this.bottomSheetInfo = bottomSheetInfo;
        this.isFromFireBaseService = isFromFireBaseService;
    }

    public StickyBottomSheetDialog(Context context, BottomSheetInfo bottomSheetInfo, boolean isFromFireBaseService, boolean isFromTradeInRequest) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.stickyBottomSheetDialog = this;
        this.bottomSheetInfo = bottomSheetInfo;
        this.isFromFireBaseService = isFromFireBaseService;
        this.isFromTradeInRequest = isFromTradeInRequest;
    }

    public StickyBottomSheetDialog(Context context, RequestManager glide, BottomSheetInfo bottomSheetInfo, boolean isFromFireBaseService) {
        super(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        this.stickyBottomSheetDialog = this;
        this.bottomSheetInfo = bottomSheetInfo;
        this.isFromFireBaseService = isFromFireBaseService;
        this.glide = glide;
    }



    /**
     * With a null callback, a click only dismisses the dialog; the image file is not deleted and
     * no side is reported.
     */
    @Override
    public void setStickyBottomSheetCallback(StickyBottomSheetCallback stickyBottomSheetCallback) {
        this.stickyBottomSheetCallback = stickyBottomSheetCallback;
    }

    /**
     * Runs when focus returns, for example after the user comes back from system settings. For id
     * 429 with DND still off, or id 5 with the hotspot off, both buttons are disabled and the
     * dialog is dismissed 500 ms later. Disabling the buttons stops a click in that window from
     * reaching the callback. This dismissal never calls the callback.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.d("onWindowFocusChanged hasFocus "+hasFocus);
        if (hasFocus) {
            if (bottomSheetInfo !=null && bottomSheetInfo.getId() == 429){
                if (!isDND_ON()){
                    btnLeft.setEnabled(false);
                    btnRight.setEnabled(false);
                    new Handler().postDelayed(() -> {
                        if (stickyBottomSheetDialog !=null)
                            stickyBottomSheetDialog.dismiss();
                    },500);
                }
            }else if(bottomSheetInfo !=null && bottomSheetInfo.getId() == 5){
                if (!ActivityUtils.isHotSpotOn(appContext)){
                    btnLeft.setEnabled(false);
                    btnRight.setEnabled(false);
                    new Handler().postDelayed(() -> {
                        if (stickyBottomSheetDialog !=null)
                            stickyBottomSheetDialog.dismiss();
                    },500);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView places sheetView inside the Material sheet container. initVariables and
        // the behavior lookup read sheetView.getParent(), so they depend on this order.
        sheetView = View.inflate(context, R.layout.serv_bottom_sheet_diagnosis_actions, null);
        setContentView(sheetView);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Must run before setBottomSheetCallback, because initVariables creates
        // sheetBehaviorCallback. Without it, a null callback would be registered.
        initVariables();

        bottomSheetBehavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setBottomSheetCallback(sheetBehaviorCallback);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);

        // Header image precedence: file path, then drawable resource, then the Firebase default,
        // then the trade-in default, otherwise hidden. A path whose resize returns null hides the
        // image container.
        if (!TextUtils.isEmpty(bottomSheetInfo.getImagePath())) {
            Bitmap resizedBitmap = BitmapUtilsKt.getResizedBitmap(bottomSheetInfo.getImagePath(), 720);
            if (resizedBitmap != null) {
                ivBottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivBottomSheetImage.setImageBitmap(resizedBitmap);
            } else {
                ivBottomSheetImage.setVisibility(View.GONE);
                llBottomSheetImage.setVisibility(View.GONE);
            }
        } else if (bottomSheetInfo.getImageDrawable() != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    bottomSheetInfo.getImageDrawable());
            if (bitmap != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llBottomSheetImage.setLayoutParams(params);
                tvAppName.setVisibility(View.GONE);
                ivBottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivBottomSheetImage.setImageBitmap(bitmap);
            } else {
                ivBottomSheetImage.setVisibility(View.GONE);
                llBottomSheetImage.setVisibility(View.GONE);
            }
        } else if (isFromFireBaseService) {
            tvAppName.setText(context.getString(R.string.app_name));
            ivBottomSheetImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.serv_ic_dignose));
        }else if(isFromTradeInRequest){
            tvAppName.setVisibility(View.GONE);
            ivBottomSheetImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.serv_ic_dignose));
        }else {

            ivBottomSheetImage.setVisibility(View.GONE);
            llBottomSheetImage.setVisibility(View.GONE);
        }

        // The DND screenshot is shown only for id 429 with a non-empty path. requestFocus is
        // called on the image view first.
        if (bottomSheetInfo.getId() == 429 && !TextUtils.isEmpty(bottomSheetInfo.getDndImagePath())) {
            ivDNDBottomSheetImage.requestFocus();

            // Scale the 1080x484 DND image to the available width.
            double imageHeight = (ActivityUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.serv_margin_left) - context.getResources().getDimensionPixelSize(R.dimen.serv_margin_right));
            double actualImageWidth = 1080;
            double actualImageHeight = 484;
            // imageHeight first holds the available width. For example, a screen 1080 px wide with
            // 40 px margins on each side gives 1000. Then zoomFactor = 1000/1080 ≈ 0.926, and the
            // height becomes 484 × 0.926 ≈ 448 px.
            double zoomFactor = imageHeight / actualImageWidth;
            imageHeight=actualImageHeight * zoomFactor;

            // The int cast truncates the height. It is written into the layout params before Glide
            // loads, so the placeholder already has the final size.
            ivDNDBottomSheetImage.getLayoutParams().height = (int) (imageHeight);

            glide.applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.drawable.serv_loading_animation)).load(bottomSheetInfo.getDndImagePath()).into(ivDNDBottomSheetImage);
        } else {
            ivDNDBottomSheetImage.setVisibility(View.GONE);
        }

        // A positive small-icon resource hides the whole large-image container, overriding
        // whatever image the earlier branches chose.
        if (bottomSheetInfo.getImageSmallIconDrawable()  > 0) {
            ivSmallIconOnLeft.setVisibility(View.VISIBLE);
            llBottomSheetImage.setVisibility(View.GONE);
            ivSmallIconOnLeft.setImageDrawable(AppCompatResources.getDrawable(context, bottomSheetInfo.getImageSmallIconDrawable()));
        } else {
            ivSmallIconOnLeft.setVisibility(View.GONE);
        }

        // Id 28 loads the shake illustration through Glide; id 29 below loads the compass
        // calibration resource the same way.
        if (bottomSheetInfo.getId() == 28) {
            ivShakeBottomSheetImage.setVisibility(View.VISIBLE);
            glide.applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.drawable.serv_loading_animation)).load(R.drawable.serv_illus_shake_mobile).into(ivShakeBottomSheetImage);
        } else {
            ivShakeBottomSheetImage.setVisibility(View.GONE);
        }

        if (bottomSheetInfo.getId() == 29) {
            ivDialogBottomSheetImage.setVisibility(View.VISIBLE);
            glide.applyDefaultRequestOptions(new RequestOptions().centerCrop().placeholder(R.drawable.serv_loading_animation)).load(R.drawable.serv_gif_compasscalibration).into(ivDialogBottomSheetImage);
        } else {
            ivDialogBottomSheetImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bottomSheetInfo.getTitle())) {
            tvBottomSheetTitle.setText(bottomSheetInfo.getTitle());
        } else {
            tvBottomSheetTitle.setVisibility(View.GONE);
        }

        // The description is parsed as HTML. LinkMovementMethod makes any links in it clickable.
        if (!TextUtils.isEmpty(bottomSheetInfo.getDescription())) {
            tvBottomSheetDescription.setText(Html.fromHtml(bottomSheetInfo.getDescription()));
            tvBottomSheetDescription.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvBottomSheetDescription.setVisibility(View.GONE);
        }

        // Either button's text makes the action row visible. Sheets opened from Firebase also
        // restyle the right button with the primary color and white text.
        if (!TextUtils.isEmpty(bottomSheetInfo.getBtnRightText())) {
            llActionButtons.setVisibility(View.VISIBLE);
            btnRight.setText(bottomSheetInfo.getBtnRightText());
            if (isFromFireBaseService) {
                btnRight.setBackground(ContextCompat.getDrawable(context, R.color.serv_colorPrimary));
                btnRight.setTextColor(ContextCompat.getColor(context, R.color.serv_white));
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

        // The swap needs the flag, both texts present, the left text equal to the "yes" string and
        // the right text equal to the "no" string, ignoring case. For example, left "Yes" and
        // right "No" become left "No" and right "Yes", with their styles exchanged, and
        // yesNoBtnChanged is set.
        if (bottomSheetInfo.getSwapYesNoButtons() && !TextUtils.isEmpty(bottomSheetInfo.getBtnRightText()) && !TextUtils.isEmpty(bottomSheetInfo.getBtnLeftText()) && bottomSheetInfo.getBtnLeftText().equalsIgnoreCase(context.getString(R.string.serv_yes)) && bottomSheetInfo.getBtnRightText().equalsIgnoreCase(context.getString(R.string.serv_no))) {
            btnLeft.setText(context.getString(R.string.serv_no));
            btnLeft.setBackground(AppCompatResources.getDrawable(context, R.drawable.serv_accent_button_ripple));
            btnLeft.setTextColor(ContextCompat.getColor(context, R.color.serv_colorAccentText));
            btnRight.setText(context.getString(R.string.serv_yes));
            btnRight.setBackground(AppCompatResources.getDrawable(context, R.drawable.serv_accent_button_border_ripple));
            btnRight.setTextColor(ContextCompat.getColor(context, R.color.serv_secondaryColor));
            yesNoBtnChanged = true;
        }

        // Only id 421 shows the two SIM tray checkboxes; onClick reads them.
        if(bottomSheetInfo.getId()==421){
            tvCheckbox1Label.setText(context.getString(R.string.serv_sim_tray_1));
            tvCheckbox2Label.setText(context.getString(R.string.serv_sim_tray_2));
        }else{
            llCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Expands the sheet on every start. The behavior is non-null only after onCreate has run.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Binds every view and looks up the sheet behavior. sheetView must already have a parent, so
     * this runs only after setContentView.
     */
    private void initVariables() {
        tvAppName = sheetView.findViewById(R.id.tvAppName);
        llBottomSheetImage = sheetView.findViewById(R.id.llBottomSheetImage);
        llActionButtons = sheetView.findViewById(R.id.llActionButtons);
        ivBottomSheetImage = sheetView.findViewById(R.id.ivBottomSheetImage);
        ivDNDBottomSheetImage = sheetView.findViewById(R.id.ivDNDBottomSheetImage);
        ivSmallIconOnLeft = sheetView.findViewById(R.id.ivSmallIconOnLeft);
        ivShakeBottomSheetImage = sheetView.findViewById(R.id.ivShakeBottomSheetImage);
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
        bottomSheetBehavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from((View) sheetView.getParent());
        initCallbackAndModifyBehavior();
    }

    // Keeps the sheet expanded whenever it is dragged, collapsed or hidden.
    private void initCallbackAndModifyBehavior() {
        // The callback uses the bottomSheetBehavior field when the event fires, so it acts on
        // whichever behavior onCreate stored last. onSlide does nothing.
        sheetBehaviorCallback = new com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
                if (i == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING || i == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED || i == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View view, float v) {

            }
        };
    }

    /**
     * True only on API 23 or later with the interruption filter at NONE (total silence).
     * Priority-only and alarms-only modes count as off.
     */
    private boolean isDND_ON() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE;
    }

    /**
     * For id 421, a static retry flag in DiagnosisActivity is set to true if either checkbox is
     * checked and false otherwise. The dialog is dismissed before the callback runs. Taps are
     * reported with the model id; when yesNoBtnChanged is true, the left button reports
     * onClickRight and the right button reports onClickLeft.
     */
    @Override
    public void onClick(View view) {
        if(bottomSheetInfo.getId()==421) {
            if (checkbox1.isChecked() || checkbox2.isChecked()) {
                DiagnosisActivity.retryEnabled = true;
            } else {
                DiagnosisActivity.retryEnabled = false;
            }
        }
        stickyBottomSheetDialog.dismiss();
        if (stickyBottomSheetCallback != null) {
            removeImageFile();
            if (btnLeft.getId() == view.getId()) {
                if (yesNoBtnChanged) {
                    stickyBottomSheetCallback.onClickRight(bottomSheetInfo.getId());
                } else {
                    stickyBottomSheetCallback.onClickLeft(bottomSheetInfo.getId());
                }
            } else if (btnRight.getId() == view.getId()) {
                if (yesNoBtnChanged) {
                    stickyBottomSheetCallback.onClickLeft(bottomSheetInfo.getId());
                } else {
                    stickyBottomSheetCallback.onClickRight(bottomSheetInfo.getId());
                }
            }
        }
    }

    /**
     * Deletes the file at the model's image path when that path is non-empty. The boolean result
     * of delete is ignored.
     */
    private void removeImageFile() {
        if (bottomSheetInfo.getImagePath() != null && !bottomSheetInfo.getImagePath().isEmpty()) {
            File file = new File(bottomSheetInfo.getImagePath());
            file.delete();
        }
    }

    /**
     * Each method receives the sheet's id, boxed as Object, even though the parameter is named
     * bottomSheetInfo.
     */
    public interface StickyBottomSheetCallback {
        void onClickLeft(Object bottomSheetInfo);

        void onClickRight(Object bottomSheetInfo);
    }
}
