/*
 * Binds the QR activity's camera preview, code input and bottom mask by id, failing with an error
 * that names the field when a required view is missing. Editor actions on the code input are
 * forwarded to onActionSearch, and its return value tells the TextView whether the action was
 * handled.
 */
package alrelio.android.consumer.diagnosis;

import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CaptureQRcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CaptureQRcodeActivity target;

    /**
     * Holds the bound input view.
     */
    private View etQrCodeView;

    public CaptureQRcodeActivity_ViewBinding(CaptureQRcodeActivity target) {
        // Uses the window's decor view as the root for finding views.
        this(target, target.getWindow().getDecorView());
    }

    public CaptureQRcodeActivity_ViewBinding(CaptureQRcodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'surfaceView'", SurfaceView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.etQrCode, "field 'etQrCode' and method 'onActionSearch'");
        target.etQrCode = Utils.castView(view, R.id.etQrCode, "field 'etQrCode'", EditText.class);
        etQrCodeView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onActionSearch(actionId);
            }
        });

        target.img_mask_cam_bottom = Utils.findRequiredViewAsType(source, R.id.img_mask_cam_bottom, "field 'img_mask_cam_bottom'", RelativeLayout.class);
    }
}
