/*
 * Extends Material's bottom sheet behavior so that a NullPointerException thrown while it handles
 * touches is swallowed and the touch is reported as not handled. getBehavior looks the behavior up
 * from a view's CoordinatorLayout params, like the library's own lookup, but it requires this
 * subclass.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    public BottomSheetBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when it inflates the behavior from a layout
     * attribute.
     */
    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(parent, child, event);
        } catch (NullPointerException e) {
            // Returning false lets the parent keep dispatching the event as if the sheet had
            // ignored it.
            return false;
        }
    }

    public static <V extends View> BottomSheetBehavior<V> getBehavior(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // The check is against this subclass, so a view carrying the plain Material behavior is
        // rejected here.
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onTouchEvent(final CoordinatorLayout parent, final V child, final MotionEvent event) {
        try {
            return super.onTouchEvent(parent, child, event);
        } catch (NullPointerException e) {
            return false;
        }
    }
}
