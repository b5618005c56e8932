package com.bralera.yyn.feature.guide.model

import androidx.annotation.Keep

import com.bralera.yyn.audio.AudioSource
import com.google.android.exoplayer2.source.MediaSource

@Keep
class Voice() : AudioSource {

    /**
     * Kept so the status constants survive code shrinking.
     */
    @Keep
    companion object {
        val STATUS_NORMAL = 1 //正常状态
        val STATUS_LOADING = 2 //加载资源中状态
        val STATUS_PALYING = 3 //播放中状态
    }

    val content: String? = ""
    val createTime: String? = ""
    val creator: String? = ""
    val id: String? = ""
    val scenic: String? = ""
    val sort: Int? = 0
    val updateTime: String? = ""
    val updater: String? = ""
    var voiceUrl: String? = ""
    var voiceLength: Long? = 0L

    /**
     * 接口数据中，没有下面各字段，这里做一个中间属性值记录
     */
    var position: Int = -1
    var status: Int = GuideHighlights.STATUS_NORMAL
    var progress: Long? = 0L

    /**
     * A null voiceUrl becomes an empty string, so AudioSource callers never receive null.
     */
    override fun getUrl(): String {
        return voiceUrl ?: ""
    }

    /**
     * No source of its own: the player builds one from getUrl().
     */
    override fun getMediaSource(): MediaSource? {
        return null
    }

}
