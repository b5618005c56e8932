/*
 * Empty marker view extending BaseView; LiveCommentPresenter implements it.
 */
package com.bralera.yyn.ui.live;

public interface LiveView extends BaseView {
}
