/*
 * Carries the screen's BaseView into its injector.
 */
package alrelio.consumer.mirrortestsdk.base.activity;

import alrelio.consumer.mirrortestsdk.base.contract.BaseView;

/**
 * Holds the view a screen's presenters report to.
 */
public class BaseViewModule {

    private final BaseView baseView;

    public BaseViewModule(BaseView baseView) {
        this.baseView = baseView;
    }

    public BaseView getBaseView() {
        return baseView;
    }

    /**
     * Returns this same instance, not a copy.
     */
    public BaseViewModule getBaseViewModule() {
        return this;
    }
}
