/*
 * Stand-in for the dismissal callback of the customised Flipboard bottom sheet library
 * (com.flipboard:bottomsheet-core, not served): told once a sheet has gone away.
 */
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {
    /** Called after the sheet has been removed from its BottomSheetLayout. */
    void onDismissed();
}
