/*
 * Empty marker type, extended by LiveView and LiveRecordView.
 */
package com.bralera.yyn.ui.live;

public interface BaseView {
}
