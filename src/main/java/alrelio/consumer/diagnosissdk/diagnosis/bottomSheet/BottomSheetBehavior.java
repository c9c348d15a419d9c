/*
 * Extends the Material bottom sheet behavior so that a NullPointerException thrown while the
 * parent intercepts or handles a touch is swallowed. In that case the method returns false, so the
 * touch counts as not consumed and the gesture carries on. A static lookup returns this subclass
 * from a view's CoordinatorLayout layout params.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {
    public BottomSheetBehavior(){

    }

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is
     * declared in a layout attribute.
     */
    public BottomSheetBehavior(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    // Touch handling of the parent behavior can throw a NullPointerException; treat it as not handled.
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(parent, child, event);
        }catch (NullPointerException e){
            return false;
        }
    }

    /**
     * Throws IllegalArgumentException unless the view sits directly in a CoordinatorLayout and its
     * behavior is this subclass. A plain Material behavior fails the check.
     */
    public static <V extends View> BottomSheetBehavior<V> from(V view){
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    /**
     * Uses the same guard as interception: a NullPointerException from the parent becomes false,
     * so the event is not consumed.
     */
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        try {
            return super.onTouchEvent(parent, child, event);
        }catch (NullPointerException e){
            return false;
        }
    }
}
