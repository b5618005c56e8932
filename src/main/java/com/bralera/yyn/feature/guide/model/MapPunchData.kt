package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

/**
 * The check-in points of the guide map.
 */
@Keep
class MapPunchData
