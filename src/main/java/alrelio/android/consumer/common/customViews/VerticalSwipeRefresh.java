/*
 * A SwipeRefreshLayout that stops intercepting once a drag has travelled further sideways than
 * vertically since ACTION_DOWN. Children then get that gesture, and pull-to-refresh is left to
 * mostly vertical drags.
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefresh extends SwipeRefreshLayout {
    private float sumDx;
    private float sumDy;
    private float lastX;
    private float lastY;

    public VerticalSwipeRefresh(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sumDx = 0;
                sumDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final float y = ev.getY();
                sumDx += Math.abs(x - lastX);
                sumDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Mostly horizontal drags are left to the children.
                if (sumDx > sumDy) {
                    return false;
                }
                break;
            default:
        }

        return super.onInterceptTouchEvent(ev);
    }

}
