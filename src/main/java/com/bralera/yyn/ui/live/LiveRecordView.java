/*
 * Empty view contract extending the BaseView marker.
 */
package com.bralera.yyn.ui.live;

public interface LiveRecordView extends BaseView {

}
