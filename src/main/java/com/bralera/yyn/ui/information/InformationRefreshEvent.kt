package com.bralera.yyn.ui.information

/**
 * 个人消息全部标为已读后由 InformationActivity 发出，个人消息列表重新加载。
 */
class InformationRefreshEvent
