/*
 * Shows the same BottomSheetData in a regular Dialog window without a title, as the non-sheet
 * choice of DialogBuilder.create. onCreate inflates sticky_dialog, sizes the window and hands it
 * to AppUtils.applyWindowLayout, binds the views, then fills the image, title, description and the
 * two buttons. A click dismisses the dialog, deletes the hint image file when a callback is set,
 * and calls onLeftAction or onRightAction with content.getKind(). Unlike the sheet, it has no
 * resource image or small icon, shows the subtitle as plain text and never swaps the Yes/No
 * buttons.
 */
package alrelio.android.consumer.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import java.io.File;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.util.AppUtils;

public class StickyDialog extends Dialog implements View.OnClickListener , ActionDialog {


    private final BottomSheetData content;

    private View rootView;

    private final Context context;

    private final Context appContext;

    private TextView descriptionView, titleView,checkbox1Label,checkbox2Label,appNameView;

    private ImageView bottomSheetImage, dndImage;

    private LinearLayout checkboxContainer,imageContainer,actionButtons;

    private AppCompatCheckBox checkbox1, checkbox2;

    private boolean useAppIcon,showIconOnly;

    private Button rightButton, leftButton;

    private ActionBottomSheet.ActionCallback callback;

    Picasso picasso;

    private final Dialog self = this;

    /**
     * Copies the builder's values once, at construction.
     */
    public StickyDialog(DialogBuilder builder) {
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
    public void setCallback(ActionBottomSheet.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features; it removes the
        // title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = View.inflate(context, R.layout.sticky_dialog, null);
        setContentView(rootView);
        // Full width, with height following the content; AppUtils.applyWindowLayout is applied
        // after this sizing.
        if(getWindow()!= null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppUtils.applyWindowLayout(context, getWindow());
        bindViews();

        // click listeners
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Chooses the image in this order: a decodable file at the hint path, the app icon with
        // the app name, the icon alone, or none. When the file decodes, the container is made
        // visible explicitly.
        if(!TextUtils.isEmpty(content.getHint())){
            Bitmap  myBitmap = AppUtils.loadScaledBitmap(content.getHint(),720);
            if(myBitmap!=null){
                bottomSheetImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bottomSheetImage.setImageBitmap(myBitmap);
                imageContainer.setVisibility(View.VISIBLE);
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
        // The DND image is never shown.
        dndImage.setVisibility(View.GONE);


        if(!TextUtils.isEmpty(content.getTitle())){
            titleView.setText(content.getTitle());
        }else{
            titleView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(content.getSubtitle())){
            // Set as plain text, so any HTML markup in the subtitle appears literally and links
            // cannot be tapped.
            descriptionView.setText(content.getSubtitle());
        }else{
            descriptionView.setVisibility(View.GONE);
        }
        // The action row is shown when either label exists, with the summary on the right and the
        // detail on the left; an empty label hides only its own button.
        if(!TextUtils.isEmpty(content.getSummary())){
            actionButtons.setVisibility(View.VISIBLE);
            rightButton.setText(content.getSummary());
            if(useAppIcon){
                // With the app icon, the right button gets the primary colour and white text.
                rightButton.setBackground(AppCompatResources.getDrawable(context, R.color.colorPrimary));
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

        // The checkbox row is always hidden.
        checkboxContainer.setVisibility(View.GONE);

    }

    @Override
    protected void onStart() {
        // Unlike the sheet, starting adds nothing to the default behaviour.
        super.onStart();
    }

    private void bindViews(){
        // in App bottom sheet views
        appNameView = rootView.findViewById(R.id.tvAppName);
        imageContainer = rootView.findViewById(R.id.llBottomSheetImage);
        actionButtons = rootView.findViewById(R.id.llActionButtons);
        bottomSheetImage = rootView.findViewById(R.id.ivBottomSheetImage);
        dndImage = rootView.findViewById(R.id.ivDNDBottomSheetImage);
        descriptionView = rootView.findViewById(R.id.tvBottomSheetDescription);
        titleView = rootView.findViewById(R.id.tvBottomSheetTitle);
        rightButton = rootView.findViewById(R.id.btnRight);
        leftButton = rootView.findViewById(R.id.btnLeft);

        checkboxContainer=rootView.findViewById(R.id.llCheckbox);
        checkbox1=rootView.findViewById(R.id.checkbox1);
        checkbox2=rootView.findViewById(R.id.checkbox2);
        checkbox1Label=rootView.findViewById(R.id.tvCheckbox1Label);
        checkbox2Label=rootView.findViewById(R.id.tvCheckbox2Label);
    }

    @Override
    public void onClick(View view) {
        // Dismisses on any tap, whether or not a callback is set.
        self.dismiss();

        if (this.callback != null) {

            // The hint file is deleted only when a callback exists, and before the callback runs.
            deleteImageFile();

            // Buttons map straight through: left calls onLeftAction and right calls onRightAction,
            // with no swap.
            if (leftButton.getId() == view.getId()) {

                   this.callback.onLeftAction(this.content.getKind());
            }
            else if(rightButton.getId() == view.getId()) {

                    this.callback.onRightAction(this.content.getKind());
                }
            }
        }


    private void deleteImageFile() {

        /* Delete the image file */
        if (content.getHint()!=null && !content.getHint().isEmpty()) {
            // The hint is used as a file path, and the result of delete is ignored.
            File file = new File(content.getHint());
            file.delete();
        }
    }

}
