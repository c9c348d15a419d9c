package com.flipboard.bottomsheet;

/**
 * Stand-in for Flipboard's OnSheetDismissedListener (com.flipboard:bottomsheet-core is not
 * served): told when a sheet of a BottomSheetLayout is dismissed.
 */
public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
