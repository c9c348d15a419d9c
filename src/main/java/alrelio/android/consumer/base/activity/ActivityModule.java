package alrelio.android.consumer.base.activity;

import alrelio.android.consumer.base.presenter.BaseView2;

/**
 * A module that exposes the view it was created with to the graph.
 */
public class ActivityModule {

    /**
     * getDependency returns this value, and ActivityModuleFactory rejects it when it is null.
     */
    private final BaseView2 dependency;

    public ActivityModule(BaseView2 dependency) {
        this.dependency = dependency;
    }

    public BaseView2 getDependency() {
        return dependency;
    }

}
