package com.bralera.yyn.fragment

import com.bralera.yyn.ui.BaseActivity

/**
 * 沉浸式 tab fragment 基类。MainActivity casts every tab to BaseLazyFragment, so the tabs share the
 * immersion handling of ImmersionLazyFragment.
 */
abstract class ImmersionFragment<T : BaseActivity> : ImmersionLazyFragment<T>()
