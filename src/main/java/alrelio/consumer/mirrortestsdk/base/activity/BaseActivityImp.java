/*
 * Fills in BaseActivity's component hooks. The activity component is built on Alrelio's app
 * component, and the screen's injector is built on that activity component. The class also records
 * when finish has been called.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import androidx.databinding.ViewDataBinding;

import alrelio.consumer.mirrortestsdk.DaggerActivityComponent;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;

/**
 * Base of the mirror-test screens: builds their components on the SDK's app component.
 */
public abstract class BaseActivityImp extends BaseActivity<BaseActivityComponent, BaseDependencyInjectorComponent, ViewDataBinding> {

    private boolean isFinished;

    @Override
    protected BaseActivityComponent createBaseActivityComponent(BaseActivityModule activityModule) {
        return DaggerBaseActivityComponent.builder()
                .baseActivityModule(activityModule)
                .alrelioAppComponent(Alrelio.getInstance().getComponent())
                .build();
    }

    @Override
    protected BaseDependencyInjectorComponent initialiseDaggerInjector(BaseViewModule baseViewModule) {
        // Reads baseActivityComponent, so it relies on createBaseActivityComponent having run
        // first, as BaseActivity's onCreate ensures.
        return DaggerActivityComponent.builder()
                .setActivityComponent(baseActivityComponent)
                .setViewModule(baseViewModule)
                .build();
    }

    /**
     * Without an initialised SDK there is no component to build on: the screen closes.
     */
    @Override
    protected void handleIfAlrelioIsNull() {
        if (Alrelio.getInstance() == null) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Set before super.finish, so isFinished turns true as soon as finish is called, including
        // the call from handleIfAlrelioIsNull.
        isFinished = true;
        super.finish();
    }

    public boolean isFinished() {
        return isFinished;
    }
}
