/*
 * Holds a string id together with a TextView as one value.
 */
package com.bralera.yyn.ui

import android.widget.TextView

data class TextViewBean(val id: String, val tv: TextView)
