/*
 * Mutable property reference bound to a CharterHomeActivity that reads and writes its
 * titleBarGoneAnimator through the receiver. Setting a value casts it to ObjectAnimator?, so any
 * other type throws ClassCastException. The name, the JVM getter signature and the owning class
 * are supplied so Kotlin reflection can describe the property.
 */
package com.bralera.yyn.ui.charter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection

/**
 * Bound reference to the activity's titleBarGoneAnimator property.
 */
internal class TitleBarGoneAnimatorReference(activity: CharterHomeActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as CharterHomeActivity).titleBarGoneAnimator
    }

    override fun set(value: Any?) {
        (receiver as CharterHomeActivity).titleBarGoneAnimator = value as android.animation.ObjectAnimator?
    }

    override fun getSignature(): String {
        return "getTitleBarGoneAnimator()Landroid/animation/ObjectAnimator;"
    }

    override val name: String
        get() = "titleBarGoneAnimator"

    override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CharterHomeActivity::class.java)
    }
}
