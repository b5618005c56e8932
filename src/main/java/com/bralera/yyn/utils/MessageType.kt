package com.bralera.yyn.utils

/**
 * Marks an Int that is one of the status codes a NetworkTempleteViewModel posts (loading started
 * or ended, success, failure, no network, login lost, ...).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class MessageType
