/*
 * Hosts ChooseReplacementOptionFragment. createIntent stores the track response and the option
 * list as extras, and onCreate reads them back and shows a fragment built from them. The extra
 * keys match the fragment's argument keys. When there are no extras, the screen only shows an
 * error toast and no fragment is added.
 */
package alrelio.android.consumer.service.replacement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ReplacementOptionResponse;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.util.FragmentNavigator;

public class ReplacementActivity extends BaseActivity2 {


    public static Intent createIntent(Context context, TrackRequestResponse trackRequestResponse,
                                      ArrayList<ReplacementOptionResponse> list) {
        Intent intent = new Intent(context, ReplacementActivity.class);
        // The keys here must match the ones showFragment reads, or the fragment receives null
        // values.
        intent.putExtra("Track_Response", trackRequestResponse);
        intent.putParcelableArrayListExtra("Replacement_option", list);
        return intent;
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    protected int getFragmentContainerId() {
        // Fragments are placed in this container, so it must exist in the activity_my_devices
        // layout set in onCreate.
        return R.id.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before showFragment so that the container view exists when the
        // fragment is attached.
        setContentView(R.layout.activity_my_devices);
        showFragment();
    }

    private void showFragment() {
        Intent intent = getIntent();
        // The list can still be null here when only the track response was put; the fragment then
        // falls into its empty state.
        if (intent.getExtras() != null) {
            TrackRequestResponse trackRequestResponse = intent.getParcelableExtra("Track_Response");
            ArrayList<ReplacementOptionResponse> list = intent.getParcelableArrayListExtra("Replacement_option");
            // R.anim.stay is used for both the enter and the exit animation of this transaction.
            FragmentNavigator.showFragment(getSupportFragmentManager(),
                    getFragmentContainerId(),
                    ChooseReplacementOptionFragment.newInstance(trackRequestResponse, list),
                    true,
                    R.anim.stay,
                    R.anim.stay);
            setToolbar(getString(R.string.select_device_toolbar),
                    R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        } else {
            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }
}
