/*
 * Shows a BottomSheetData in a BottomSheetDialog with an optional image or icon, a title, an HTML
 * description and up to two labelled buttons, and reports which button was tapped. DialogBuilder
 * supplies the context, content, flags and callback. onCreate inflates the layout, binds the views
 * and fills them. onStart opens the sheet fully, and a state callback snaps it back open when it
 * is dragged. A click dismisses the sheet, deletes the image file at the hint path and calls
 * onLeftAction or onRightAction with content.getKind(), crossing them over when the Yes/No labels
 * were swapped.
 */
package alrelio.android.consumer.util.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.io.File;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.util.AppUtils;

public class ActionBottomSheet extends BottomSheetDialog implements View.OnClickListener , ActionDialog {

    /**
     * Looked up from the parent of rootView, both in bindViews and in onCreate, so both lookups
     * must run after setContentView has placed rootView inside the sheet container.
     */
    private BottomSheetBehavior behavior;

    private final BottomSheetData content;

    private View rootView;

    private final Context context;

    private final Context appContext;

    /**
     * Built by createCallback during bindViews; it has to exist before onCreate registers it with
     * the behavior, or null would be registered.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private TextView descriptionView, titleView,checkbox1Label,checkbox2Label,appNameView;

    private ImageView bottomSheetImage, dndImage,smallIcon;

    private LinearLayout checkboxContainer,imageContainer,actionButtons;

    private AppCompatCheckBox checkbox1, checkbox2;

    private boolean useAppIcon,showIconOnly;

    private Button rightButton, leftButton;

    /**
     * Set in onCreate when the Yes/No labels are swapped; onClick reads it so that each button's
     * tap goes to the action that belongs to its label.
     */
    private boolean swapButtons;

    private ActionCallback callback;

    private Picasso picasso;

    private final  ActionBottomSheet self = this;

    /**
     * Copies the builder's values once, at construction, so later changes to the builder do not
     * reach this dialog.
     */
    public ActionBottomSheet(DialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        this.appContext = builder.context.getApplicationContext();
        this.content = builder.content;
        this.useAppIcon = builder.useAppIcon;
        this.callback = builder.listener;
        this.picasso = builder.picasso;
        this.showIconOnly = builder.showIconOnly;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Adds only a log line to the default focus handling.
        Logger.d("onWindowFocusChanged hasFocus "+hasFocus);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView then wraps it in the sheet container, which is
        // the view that BottomSheetBehavior.from needs.
        rootView = View.inflate(context, R.layout.bottom_sheet_diagnosis_actions, null);
        setContentView(rootView);
        // Stretches the dialog window to fill the screen in both directions.
        if(getWindow()!= null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Must run before the behavior lines below, because it creates bottomSheetCallback;
        // registering the callback first would pass null.
        bindViews();

        behavior = BottomSheetBehavior.from((View) rootView.getParent());
        behavior.setBottomSheetCallback(bottomSheetCallback);

        // click listeners
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Chooses one header image, in this order: a file at the hint path, a drawable whose
        // resource id is getSelectedIndex(), the app icon with the app name, the icon alone, or
        // nothing. A file or resource that fails to decode hides the image area instead of leaving
        // an empty frame.
        if(!TextUtils.isEmpty(content.getHint())){
            Bitmap  myBitmap = AppUtils.loadScaledBitmap(content.getHint(),720);
            if(myBitmap!=null){
                bottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bottomSheetImage.setImageBitmap(myBitmap);
            }else{
                bottomSheetImage.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }

        }else if(content.getSelectedIndex() !=-1){
            Bitmap  myBitmap = BitmapFactory.decodeResource(context.getResources(), content.getSelectedIndex());;
            if (myBitmap!=null){
                // For a resource image, the container is widened to full width with content
                // height, and the app name is hidden.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                imageContainer.setLayoutParams(params);
                appNameView.setVisibility(View.GONE);
                bottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bottomSheetImage.setImageBitmap(myBitmap);
            }else{
                bottomSheetImage.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }

        }
        else if(useAppIcon){

            appNameView.setText(context.getString(R.string.app_name));
            bottomSheetImage.setImageDrawable( AppCompatResources.getDrawable(context, R.drawable.ic_dignose));

        } else if (showIconOnly) {
            appNameView.setVisibility(View.GONE);
            bottomSheetImage.setImageDrawable( AppCompatResources.getDrawable(context, R.drawable.ic_dignose));
        }
        else {
            bottomSheetImage.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        }
        // The DND image is never shown in this dialog.
        dndImage.setVisibility(View.GONE);


        // A positive getIndex() is used as a drawable resource id for a small icon, and the large
        // image container is hidden even if a header image was set above.
        if (content.getIndex() > 0) {
            smallIcon.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.GONE);
            smallIcon.setImageDrawable(ContextCompat.getDrawable(context, content.getIndex()));
        } else {
            smallIcon.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(content.getTitle())){
            titleView.setText(content.getTitle());
        }else{
            titleView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(content.getSubtitle())){
            // The subtitle is parsed as HTML, and LinkMovementMethod makes its links respond to
            // taps.
            descriptionView.setText(Html.fromHtml(content.getSubtitle()));
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            descriptionView.setVisibility(View.GONE);
        }
        // The action row is shown when either label is present, and a button with an empty label
        // is hidden on its own. The summary labels the right button and the detail labels the left
        // one.
        if(!TextUtils.isEmpty(content.getSummary())){
            actionButtons.setVisibility(View.VISIBLE);
            rightButton.setText(content.getSummary());
            // With the app icon, the right button gets the primary colour as background and white
            // text.
            if(useAppIcon){
                rightButton.setBackground(ContextCompat.getDrawable(context,R.color.colorPrimary));
                rightButton.setTextColor(ContextCompat.getColor(context,R.color.white));
            }
        }else{
            rightButton.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(content.getDetail())){
            actionButtons.setVisibility(View.VISIBLE);
            leftButton.setText(content.getDetail());
        }else{
            leftButton.setVisibility(View.GONE);
        }
        // "Yes" / "No" labels get swapped so that "No" is shown on the left
        if (!(TextUtils.isEmpty(content.getSummary()) || TextUtils.isEmpty(content.getDetail())) && content.getDetail().equalsIgnoreCase(context.getString(R.string.yes)) && content.getSummary().equalsIgnoreCase(context.getString(R.string.no))){
            // Runs only when both labels are non-empty. Example: with summary "No" and detail
            // "Yes", the buttons first read Yes on the left and No on the right. After this block
            // the left reads No and the right reads Yes, and swapButtons makes a tap on the left
            // No still call onRightAction, the action the summary label had.
            leftButton.setText(context.getString(R.string.no));
            leftButton.setBackground(ContextCompat.getDrawable(context,R.drawable.accent_button_ripple));
            leftButton.setTextColor(ContextCompat.getColor(context,R.color.colorAccentText));
            rightButton.setText(context.getString(R.string.yes));
            rightButton.setBackground(ContextCompat.getDrawable(context,R.drawable.accent_button_border_ripple));
            rightButton.setTextColor(ContextCompat.getColor(context,R.color.secondaryColor));
            swapButtons = true;
        }
        // The checkbox row is always hidden in this dialog.
        checkboxContainer.setVisibility(View.GONE);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sets the first state of the sheet; the callback only reacts to later state changes.
        if (behavior != null){
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void bindViews(){
        // in App bottom sheet views
        appNameView = rootView.findViewById(R.id.tvAppName);
        imageContainer = rootView.findViewById(R.id.llBottomSheetImage);
        actionButtons = rootView.findViewById(R.id.llActionButtons);
        bottomSheetImage = rootView.findViewById(R.id.ivBottomSheetImage);
        dndImage = rootView.findViewById(R.id.ivDNDBottomSheetImage);
        smallIcon = rootView.findViewById(R.id.ivSmallIconOnLeft);
        descriptionView = rootView.findViewById(R.id.tvBottomSheetDescription);
        titleView = rootView.findViewById(R.id.tvBottomSheetTitle);
        rightButton = rootView.findViewById(R.id.btnRight);
        leftButton = rootView.findViewById(R.id.btnLeft);

        checkboxContainer=rootView.findViewById(R.id.llCheckbox);
        checkbox1=rootView.findViewById(R.id.checkbox1);
        checkbox2=rootView.findViewById(R.id.checkbox2);
        checkbox1Label=rootView.findViewById(R.id.tvCheckbox1Label);
        checkbox2Label=rootView.findViewById(R.id.tvCheckbox2Label);

        behavior = BottomSheetBehavior.from((View) rootView.getParent());

        createCallback();
    }



    private void createCallback() {
        // keeps the sheet expanded whenever it is dragged, collapsed or hidden
        bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                // Because a drag snaps straight back to expanded, the sheet cannot be swiped down
                // to close.
                if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };
    }

    @Override
    public void onClick(View view) {
        // The sheet closes on any click, whether or not a callback is set.
        self.dismiss();

        if (this.callback != null) {

            // The hint image file is deleted only when a callback exists, and before the callback
            // runs, so the listener cannot read that file.
            deleteImageFile();

            // Buttons are told apart by view id. With swapButtons set, a left tap calls
            // onRightAction and a right tap calls onLeftAction, so each action stays with its
            // label.
            if (leftButton.getId() == view.getId()) {
                if(swapButtons){
                    this.callback.onRightAction(this.content.getKind());
                }else{
                    this.callback.onLeftAction(this.content.getKind());
                }
            }
            else if(rightButton.getId() == view.getId()) {
                if (swapButtons) {
                    this.callback.onLeftAction(this.content.getKind());
                } else {
                    this.callback.onRightAction(this.content.getKind());
                }
            }
        }
    }


    /**
     * Sets the action callback method
     *
     * @param callback callback for left/right actions
     */
    @Override
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    private void deleteImageFile() {

        /* Delete the image file */
        if (content.getHint()!=null && !content.getHint().isEmpty()) {
            // The hint is treated as a file path. The boolean result of delete is ignored, so a
            // missing file is passed over without notice.
            File file = new File(content.getHint());
            file.delete();
        }
    }

    /**
     * Callback interface
     */
    public interface ActionCallback {
        /**
         * Both receive content.getKind() unchanged. The screens name the two outcomes differently
         * (right/left, result/dismiss, positive/negative, primary/secondary, confirm/cancel); each
         * writes one pair and the defaults hand the call on to it.
         */
        default void onRightAction(Object kind) {
            // A right tap runs onRightAction, onDialogResult, onPositiveClick, onPrimaryAction and
            // then onConfirm, each default calling the next.
            onDialogResult(kind);
        }

        default void onLeftAction(Object kind) {
            // A left tap runs onLeftAction, onDialogDismiss, onNegativeClick, onSecondaryAction
            // and then onCancel.
            onDialogDismiss(kind);
        }

        default void onDialogResult(Object kind) {
            onPositiveClick(kind);
        }

        default void onPositiveClick(Object kind) {
            onPrimaryAction(kind);
        }

        default void onPrimaryAction(Object kind) {
            onConfirm(kind);
        }

        /**
         * Ends the right-hand chain as a no-op; overriding any method earlier in the chain stops
         * the calls below it.
         */
        default void onConfirm(Object kind) {
        }

        default void onDialogDismiss(Object kind) {
            onNegativeClick(kind);
        }

        default void onNegativeClick(Object kind) {
            onSecondaryAction(kind);
        }

        default void onSecondaryAction(Object kind) {
            onCancel(kind);
        }

        /**
         * Ends the left-hand chain as a no-op, so a listener that overrides nothing ignores both
         * buttons.
         */
        default void onCancel(Object kind) {
        }
    }
}
