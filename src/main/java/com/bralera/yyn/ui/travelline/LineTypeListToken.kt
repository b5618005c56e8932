/*
 * Gives Gson the generic type ArrayList<LineType> for parsing line-type JSON.
 */
package com.bralera.yyn.ui.travelline

import com.google.gson.reflect.TypeToken
import com.bralera.yyn.network.model.LineType

internal class LineTypeListToken : TypeToken<ArrayList<LineType>>()
