/*
 * Stand-in for Flipboard's BottomSheetLayout (com.flipboard:bottomsheet-core is not served): a
 * FrameLayout that holds one sheet view, with only the members the project calls.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    public interface OnSheetDismissedListener {
        void onDismissed(BottomSheetLayout bottomSheetLayout);
    }

    private float peekSheetTranslation;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPeekSheetTranslation(float peekSheetTranslation) {
        this.peekSheetTranslation = peekSheetTranslation;
    }

    public float getPeekSheetTranslation() {
        return peekSheetTranslation;
    }

    /** Removes the sheet view that is shown. */
    public void dismissSheet() {
        removeAllViews();
    }
}
