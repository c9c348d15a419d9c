/*
 * Stand-in for Flipboard's OnSheetDismissedListener (com.flipboard:bottomsheet-core is not
 * served): told when a sheet of a BottomSheetLayout is dismissed.
 */
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
