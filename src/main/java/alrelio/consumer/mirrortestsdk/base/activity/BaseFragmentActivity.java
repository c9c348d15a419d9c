/*
 * Base activity that hosts BaseFragment screens and handles back and up navigation for them.
 * Fragments report themselves through onAttached and request screen changes through
 * requestTransaction; that call, addFragment and replaceFragment all go through transact. Each
 * transaction adds the fragment and pushes it on the back stack, so one entry means only the first
 * screen remains.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.orhanobut.logger.Logger;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.base.fragment.BaseFragment;

public abstract class BaseFragmentActivity extends BaseActivity implements BaseFragment.FragmentAttachListener,
        BaseFragment.FragmentTransacListener {

    private BaseFragment currentFragment;
    /**
     * Chooses the exit animation when the last screen closes: true slides out to the right, false
     * slides down to the bottom.
     */
    protected boolean isPushed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {

        // With one entry left, popping it would empty the container, so the activity is finished
        // instead, with an animation picked by isPushed.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            if (isPushed)
                overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
            else
                overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        } else {
            // The attached fragment's onBackPressed runs first when one is attached; whatever it
            // returns, the default back handling follows.
            if (currentFragment != null && !currentFragment.onBackPressed()) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }

    }

    private void transact(BaseFragment fragmentClass, boolean replace, int container) {
        // -1 means no container was given; the request is logged and dropped.
        if (container == -1) {
            Logger.d("Specify container");
            return;
        }

        // Replace first pops the whole back stack, e.g. three entries become none, then the new
        // fragment is added as the only entry.
        if (replace) {
            Logger.d("inside replace");
            // clear the whole back stack before adding
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(container, fragmentClass).addToBackStack(null);

        transaction.commit();
    }

    public void addFragment(BaseFragment fragment, int container) {
        transact(fragment, false, container);
    }

    protected void replaceFragment(BaseFragment fragment, int container) {
        transact(fragment, true, container);

    }

    @Override
    public void requestTransaction(BaseFragment fragment, boolean isReplace, int containerId) {
        transact(fragment, isReplace, containerId);

    }

    @Override
    public void onAttached(BaseFragment fragment) {
        currentFragment = fragment;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up with one entry goes through onBackPressed so the activity finishes with its
            // animation; otherwise only the top entry is popped, without calling the fragment's
            // own back handler.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1)
                onBackPressed();
            else
                getSupportFragmentManager().popBackStack();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }
}
