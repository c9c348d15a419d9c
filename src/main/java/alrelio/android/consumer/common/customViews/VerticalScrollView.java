/*
 * A ScrollView that stops intercepting a drag once its total horizontal movement exceeds its
 * vertical movement, so horizontally scrolling children keep those gestures. Both totals restart
 * at each ACTION_DOWN. In every other case the normal ScrollView interception decides.
 */
package alrelio.android.consumer.common.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private float sumDx;
    private float sumDy;
    private float lastX;
    private float lastY;

    public VerticalScrollView(final Context context, final AttributeSet attrs) {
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
                // Summing absolute steps counts total travel, so back-and-forth motion adds up.
                // For example, moves of 10 right and 4 down give 10 against 4, and the event stays
                // with the child.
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
