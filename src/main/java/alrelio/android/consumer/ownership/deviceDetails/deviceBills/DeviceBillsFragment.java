/*
 * Shows a product's bills in a non-scrolling grid and lets the user add one. The product comes
 * from the "ConsumerProduct" argument or, when there are no arguments, from the hosting
 * DeviceDetailsActivity. Each onResume asks the presenter for that product's docs, and showBills
 * builds a fresh adapter from them. Tapping an image opens ShowImageActivity with a shared-element
 * transition. Tapping the add tile runs the permission request through runIfConnected, then opens
 * the image picker with request code 3, whose bitmap goes to presenter.uploadImage.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ImageUtility.ImageUtilityActivity;
import alrelio.android.consumer.common.ImageUtility.ShowImageActivity;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils2;

public class DeviceBillsFragment extends BaseFragment2 implements BaseView2.MessageHost, DeviceBillsContract.DeviceBillsView {
    @BindView(R.id.tvBillInfo)
    TextView tvBillInfo;
    @BindView(R.id.rvBills)
    RecyclerView rvBills;

    Picasso picasso;

    /**
     * presenter and picasso are written by DeviceBillsFragment_MembersInjector through direct
     * field access, so they must not be private.
     */
    DeviceBillsPresenter presenter;

    /**
     * Set by loadProduct; it stays null when there are no arguments and no activity.
     */
    private ConsumerProduct product;

    public static DeviceBillsFragment newInstance() {
        return new DeviceBillsFragment();
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_bills, container, false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkingNetwork = true;
        loadProduct();
    }

    public void loadProduct() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments take precedence over the activity's product.
            product = arguments.getParcelable("ConsumerProduct");
        } else if (getActivity() != null) {
            // Without arguments, the host must be a DeviceDetailsActivity, or this cast throws
            // ClassCastException.
            product = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from ShowImageActivity or the picker fetches the
        // docs again.
        presenter.loadProductDocs(product);
    }

    @Override
    public void showLoading() {
        // Loading is shown only while the fragment is visible.
        if (isVisible()) {
            showLoading(getString(R.string.processing), false);
        }
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    protected BaseView2 createPresenter() {
        // Returns the fragment itself, since the base class takes a BaseView2 here.
        return this;
    }

    @Override
    public void showMessage(String message, boolean requestFocus) {
        showToast(message, Toast.LENGTH_SHORT, requestFocus);
    }

    @Override
    public void showBills(ArrayList<ConsumerProductDoc> docs) {
        tvBillInfo.setVisibility(View.VISIBLE);
        if (docs != null) {
            // Read-only products explain whether any bills exist
            if (!product.isAllowBillAddition()) {
                if (docs.size() == 0) {
                    tvBillInfo.setText(getString(R.string.no_bills_found));
                } else {
                    tvBillInfo.setText(R.string.your_bills_are_safe_with_us);
                }
            }
            rvBills.setVisibility(View.VISIBLE);
            // A new adapter is built on each call. In add mode the adapter inserts the placeholder
            // into docs itself, so the list passed in grows by one.
            DeviceBillsAdapter adapter = new DeviceBillsAdapter(context, docs, (v, model) -> onBillClick(v, model), product.isAllowBillAddition(), picasso);
            // 4 columns on tablets and 3 otherwise, the same rule DeviceBillsAdapter.ViewHolder
            // uses for tile size. Change both together.
            GridLayoutManager layoutManager = new GridLayoutManager(context,
                    AppUtils.isTablet(context.getApplicationContext()) ? 4 : 3) {
                // Vertical scrolling is turned off, so the grid itself never scrolls.
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvBills.setLayoutManager(layoutManager);
            rvBills.setAdapter(adapter);
        }
    }

    private void onBillClick(View v, Object model) {
        final ConsumerProductDoc productDoc = (ConsumerProductDoc) model;
        // The add tile is recognised by its rlAddDoc id; any other view is a loaded bill image.
        if (v.getId() != R.id.rlAddDoc) {
            // If the user has clicked on an existing bill
            Intent showImageIntent = new Intent(context, ShowImageActivity.class);
            showImageIntent.putExtra("image", productDoc.getFilePath());
            showImageIntent.putExtra("type", 1);
            showImageIntent.putExtra("docID", productDoc.getConsumerProductDocumentID());
            if (!product.isAllowBillAddition()) {
                showImageIntent.putExtra("IsReadOnly", true);
            }
            if (getActivity() != null) {
                // "sharedImage" matches the transition name the adapter sets on ivDoc after the
                // image loads.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "sharedImage");
                ActivityCompat.startActivity(getActivity(), showImageIntent, options.toBundle());
            }
        } else {
            //If the user has clicked on to add new document
            //allow bill addition is true
            runIfConnected(this::requestStoragePermission, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Code 3 matches openImagePicker, and the bitmap is read from ImageUtilityActivity's
            // static field. An OK result with another code or no bitmap shows unable_to_get_image;
            // cancelled results show nothing.
            if (requestCode == 3 && ImageUtilityActivity.capturedBitmap != null) {
                presenter.uploadImage(product != null ? product.getBrandId() : 0, ImageUtilityActivity.capturedBitmap);
            } else {
                showMessage(getString(R.string.unable_to_get_image), true);
            }
        }
    }

    @Override
    public void showError(String message, String pictureId) {
        // Forwards the message as the first argument to addProductDoc together with the product.
        // pictureId is not used.
        presenter.addProductDoc(message, product);
    }

    @Override
    public Context getAppContext() {
        return context.getApplicationContext();
    }

    private void requestStoragePermission() {
        // openImagePicker runs as the callback once the camera and storage permissions are
        // handled.
        PermissionUtils2.requestPermissions(getActivity(), AppConfig.cameraAndStoragePermissions, this::openImagePicker);
    }

    private void openImagePicker() {
        Intent intent = ImageUtilityActivity.createIntent(context);
        // Request code 3 must match the check in onActivityResult.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base class tears down the fragment.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
