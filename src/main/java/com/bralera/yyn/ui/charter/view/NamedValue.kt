/*
 * Pairs a display name with an integer value, both fixed at construction.
 */
package com.bralera.yyn.ui.charter.view

class NamedValue(
        val name: String,
        val value: Int
)
