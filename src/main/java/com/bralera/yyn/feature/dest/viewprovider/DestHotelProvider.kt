package com.bralera.yyn.feature.dest.viewprovider

import com.bralera.yyn.feature.homedest.viewproviders.SmallCardHotelViewProvider
import com.bralera.yyn.network.model.ArticleEntityV3

/**
 * The hotel card of the city page's OTA tabs: the home page's hotel card without tags;
 * afterItemClick runs after the card has opened the hotel.
 */
class DestHotelProvider(afterItemClick: ((ArticleEntityV3) -> Unit)? = null) :
    SmallCardHotelViewProvider(false, afterItemClick)
