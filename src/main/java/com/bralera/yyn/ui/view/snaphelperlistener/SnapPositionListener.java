package com.bralera.yyn.ui.view.snaphelperlistener;

/**
 * Implemented by listeners that are told which list position a snap targets.
 */
public interface SnapPositionListener {

	/**
	 * Called when snap helper recognizes, that a layout should be snapped to a new position
	 * @param targetSnapPosition position of targetview in lists
	 */
	void onPositionSnapped(int targetSnapPosition);
}
