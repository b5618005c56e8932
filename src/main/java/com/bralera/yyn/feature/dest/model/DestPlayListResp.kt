/*
 * Network response wrapper that carries an optional DestPlayList as its data.
 */
package com.bralera.yyn.feature.dest.model

import androidx.annotation.Keep

import com.bralera.yyn.network.NetResponse

@Keep
class DestPlayListResp(
        var data: DestPlayList? = null
) : NetResponse()
