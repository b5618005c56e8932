package com.bralera.yyn.ui.information

/**
 * 登录成功后由 InformationActivity 发出，消息列表从第一页重新加载。
 */
class LoginRefreshEvent
