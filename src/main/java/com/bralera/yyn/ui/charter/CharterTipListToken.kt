/*
 * Gson type token that captures ArrayList<CharterTipItem> so a generic list can be deserialized.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.CharterTipItem

class CharterTipListToken : com.google.gson.reflect.TypeToken<java.util.ArrayList<CharterTipItem>>()
