package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.feature.homedest.viewproviders.SmallCardCateViewProvider

/**
 * The food card of the city page's OTA tabs: the home page's food card without tags.
 */
class DestCateProvider : SmallCardCateViewProvider()
