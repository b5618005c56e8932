package com.bralera.yyn.event

/**
 * 加油卡状态变了（如加油二维码弹窗关闭后），加油卡列表据此重新加载。
 */
class RefreshOilListEvent
