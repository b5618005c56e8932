package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

/**
 * The audio guide tab of a scenic area.
 */
@Keep
class GuideHomeDataBean
