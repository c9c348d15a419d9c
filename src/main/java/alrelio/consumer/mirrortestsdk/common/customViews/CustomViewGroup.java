package alrelio.consumer.mirrortestsdk.common.customViews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * An empty overlay that takes every touch, so nothing under it reacts (used over the status bar
 * during the touch test).
 */
public class CustomViewGroup extends ViewGroup {

    public CustomViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
