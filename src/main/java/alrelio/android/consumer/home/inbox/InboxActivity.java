/*
 * Hosts the inbox screen: it shows activity_inbox, hides the base toolbar and adds an
 * InboxFragment to flContainer, the container id it gives its base class. It has no presenter of
 * its own, since the fragment loads and shows the notifications.
 */
package alrelio.android.consumer.home.inbox;

import android.os.Bundle;
import android.view.View;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;

public class InboxActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        baseToolbar.setVisibility(View.GONE);
        addFragment(new InboxFragment());
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.flContainer;
    }
}
