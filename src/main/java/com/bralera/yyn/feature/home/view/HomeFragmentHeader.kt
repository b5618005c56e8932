/*
 * Header view for the home screen that shows the top title and subtitle, a search bar styled by
 * festival state, and a background video taken from locally cached top-list videos. setData stores
 * the top info and then picks a video through start, queues downloads of uncached urls and drops
 * cache records outside the current list. When nothing is cached, a bundled asset is copied into
 * the cache directory on a background task and played, or a random item's cover is shown instead.
 * onVisible starts playback on first display, queues downloads again and pauses the player when
 * hidden.
 */
package com.bralera.yyn.feature.home.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.download.VideoCacheRecords
import com.bralera.yyn.download.VideoDownloadService
import com.bralera.yyn.feature.home.fragment.OnVisibleListener
import com.bralera.yyn.feature.home.model.HomeDataBeanV4
import com.bralera.yyn.feature.home.model.TopInfo
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.RemoteConfigManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.HomeSearchActivity
import com.bralera.yyn.ui.SCanQRCodeActivity
import com.bralera.yyn.utils.DefaultBgColors
import com.bralera.yyn.utils.FileDownloader
import com.bralera.yyn.utils.FileUtils2
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.viedoplayer.CoverMediaPlayerControl
import com.bralera.yyn.viedoplayer.TyMediaPlayer
import com.bralera.yyn.viedoplayer.VideoPlayerHelper
import debug.log.ErrorLogger
import java.io.File
import java.util.Random

class HomeFragmentHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(context, attrs, defStyleAttr), OnVisibleListener {

    private var mMediaPlayer: TyMediaPlayer? = null
    /**
     * Computed once on first use: the remote-config search text, or the string resource when that
     * text is null or empty; later config changes are not picked up.
     */
    private val mDefaultSearchHint: String? by lazy {
        val keyword = RemoteConfigManager.getSearchText()
        if (TextUtils.isEmpty(keyword)) context.getString(R.string.main_home_search_hint) else keyword
    }

    /**
     * False until the first initPlayer call has gone through preparePlayUrl; after that,
     * initPlayer only swaps the url on the same player.
     */
    @Volatile
    private var mPlayerInited = false
    private var mTopInfo: TopInfo? = null
    private var mCurrentVideo: ArticleEntityV3? = null
    /**
     * Assigned in init after the layout is inflated; its cover gets a placeholder colour from
     * DefaultBgColors.
     */
    private val mController: CoverMediaPlayerControl

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this, true)
        mMediaPlayer = findViewById(R.id.vvHeader)
        mController = CoverMediaPlayerControl(context)
        mController.coverImageView.hierarchy.setPlaceholderImage(DefaultBgColors.nextColor())
    }

    /**
     * Evicts every valid cache record whose url is not in the current top list; with no top info
     * the set is empty, so all records go. Example: cached {a, b}, list urls {b, c} → only a is
     * removed.
     */
    private fun clearCache() {
        val cache = VideoCacheRecords.getValidEntries()
        val set: Set<String?> = mTopInfo?.list?.filterNotNull()?.map { it.url }?.toHashSet() ?: HashSet()
        for (next in cache.entries) {
            if (!set.contains(next.key)) {
                VideoCacheRecords.removeVideo(next.key)
            }
        }
    }

    /**
     * Returns early when there is no top info or list; null items pass the filter because
     * containsKey(null) is false, then mapNotNull drops them.
     */
    private fun download() {
        val cached = getCached()
        val urls = mTopInfo?.list
                ?.filter { !cached.containsKey(it?.url) }
                ?.mapNotNull { it?.url } ?: return
        if (ListUtils.size(urls) > 0) {
            VideoDownloadService.startDownloads(context, ArrayList<String?>(urls))
        }
    }

    /**
     * Maps url to entity for list items with a non-empty url that has a valid cache record, and
     * writes the cached path into each entity's play_url so playback reads the local copy.
     */
    private fun getCached(): Map<String, ArticleEntityV3> = synchronized(this) {
        val cached = mutableMapOf<String, ArticleEntityV3>()
        val cacheMap = VideoCacheRecords.getValidEntries()
        mTopInfo?.list?.filterNotNull()?.forEach {
            val url = it.url ?: return@forEach
            if (TextUtils.isEmpty(url)) return@forEach
            if (!cacheMap.containsKey(url)) return@forEach
            val path = cacheMap[url].toString()
            if (TextUtils.isEmpty(path)) return@forEach
            it.play_url = path
            cached[url] = it
        }
        return@synchronized cached
    }

    /**
     * Picks a uniformly random cached entity, or null when none is cached.
     */
    private fun getOneVideo(): ArticleEntityV3? {
        val videos = getCached().values.toList()
        val size = ListUtils.size(videos)
        if (size > 0) {
            val entity = ListUtils.get(videos, Random().nextInt(size))
            if (null != entity) {
                return entity
            }
        }
        return null
    }

    /**
     * play = false is used for cover-only display: an empty url with just the cover image.
     */
    private fun initPlayer(url: String, cover: String?, play: Boolean = true) {
        mMediaPlayer?.apply {
            if (mPlayerInited) {
                setPlayUrl(url)
                if (play) {
                    start()
                    setMute(true)
                }
            } else {
                VideoPlayerHelper.preparePlayUrl(this, mController, url, cover, play, true, true)
                mPlayerInited = true
            }
        }
    }

    /**
     * Posted to the player's queue because it can be called from the TaskManager background task
     * in start.
     */
    private fun playDefault() {
        mMediaPlayer?.post {
            if (FileUtils2.exists(File(DEFAULT_VIDEO))) {
                // The timestamp serves as the entity's first constructor argument.
                playVideo(
                    ArticleEntityV3(
                        System.currentTimeMillis().toString(),
                        play_url = DEFAULT_VIDEO
                    )
                )
            } else {
                // Reached when the default file is still missing, e.g. the asset copy failed;
                // shows a random item's image without playing.
                val size: Int = ListUtils.size(mTopInfo?.list)
                if (size > 0) {
                    val entity = ListUtils.get(mTopInfo?.list, Random().nextInt(size))
                    entity?.image?.let { image ->
                        initPlayer("", image, false)
                    }
                }
            }
        }
    }

    /**
     * mCurrentVideo is set before the player null check, so onVisible treats the header as started
     * even without a player.
     */
    private fun playVideo(entity: ArticleEntityV3) {
        mCurrentVideo = entity
        mMediaPlayer?.also {
            entity.play_url?.also { url ->
                initPlayer(url, entity.image)
            }
        }
    }

    /**
     * Order of preference: a random cached video, then the default file if it already exists, else
     * copy the bundled asset first and then play it.
     */
    private fun start() {
        getOneVideo()?.let {
            playVideo(it)
        } ?: let start@{
            mMediaPlayer?.also {
                if (FileUtils2.exists(File(DEFAULT_VIDEO))) {
                    playDefault()
                } else {
                    TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                        override fun name(): String {
                            return "home_video"
                        }

                        override fun execute() {
                            try {
                                // The asset path doubles as the relative path under the cache
                                // directory, see DEFAULT_VIDEO.
                                val content = it.context.assets.open(DEFAULT_VIDEO_FILE)
                                FileDownloader.saveStream(DEFAULT_VIDEO, content)
                            } catch (e: Exception) {
                                ErrorLogger.logError(e)
                            }
                            // Runs even after a failed copy; playDefault then falls back to a
                            // cover image.
                            playDefault()
                        }
                    })
                }
            }
        }
    }

    /**
     * @see OnVisibleListener.onVisible
     */
    override fun onVisible(isVisible: Boolean) {
        if (isVisible) {
            // Playback is only started here once top info has arrived; before setData nothing
            // happens.
            if (null == mCurrentVideo) {
                if (null != mTopInfo) {
                    start()
                }
            } else {
                mMediaPlayer?.let {
                    // After 300 ms, if the player is not playing, pauseWhenPlaying is called on
                    // it.
                    it.postDelayed({
                        if (!it.isPlaying) {
                            it.pauseWhenPlaying()
                        }
                    }, 300)
                }
            }
            // Runs on every show, so urls that failed or were added since the last call are queued
            // again.
            download()
        } else {
            mMediaPlayer?.apply {
                if (isPlaying) {
                    pause()
                }
            }
        }
    }

    /**
     * Null or empty content shows the default hint; the click listener is replaced on each call so
     * it opens search with the latest content.
     */
    fun searchChange(content: String? = null) {
        ErrorLogger.log("searchChanged: ${System.currentTimeMillis()} $content")
        val text = if (TextUtils.isEmpty(content)) mDefaultSearchHint else content
        findViewById<TextView?>(R.id.tvSearch)?.apply {
            this.text = text
        }
        findViewById<View?>(R.id.vSearch)?.apply {
            setOnClickListener {
                (this@HomeFragmentHeader.context as? BaseActivity)?.also {
                    HomeSearchActivity.startIntent(it, 0, content)
                    AnalyticsManager.logEvent("home_search_click", mapOf(
                            Pair("type", if (!TextUtils.isEmpty(content)) "spots" else "default"),
                            Pair("title", content)))
                    AnalyticsManager.logPageEvent("search_interview")
                }
            }
        }
        // The impression event is only logged when there is a real suggestion.
        if (!TextUtils.isEmpty(content)) {
            AnalyticsManager.logEvent("home_search_spots_interview", AnalyticsManager.buildSearchParams(content))
        }
    }

    /**
     * mTopInfo must be assigned before start, download and clearCache, since all three read it;
     * null top info leaves the previous title, video and cache untouched. The search bar is
     * refreshed in both cases.
     */
    fun setData(data: HomeDataBeanV4) {
        val topInfo = data.topInfo
        if (null != topInfo) {
            findViewById<TextView?>(R.id.tvTitle)?.apply {
                text = topInfo.title
            }
            findViewById<TextView?>(R.id.tvSubTitle)?.apply {
                text = topInfo.brief
            }
            mTopInfo = topInfo
            start()
            download()
            clearCache()
        }
        setSearchBar(data)
    }

    /**
     * Resets the search text to the default hint through searchChange() and swaps icons, text
     * colour and background depending on whether a festival theme is present.
     */
    fun setSearchBar(data: HomeDataBeanV4) {
        val tvSearch = findViewById<TextView?>(R.id.tvSearch)
        val vSearchBg = findViewById<View?>(R.id.vSearch)
        val ivScan = findViewById<ImageView?>(R.id.ivScan)
        val ivSearch = findViewById<ImageView?>(R.id.ivSearch)
        searchChange()
        ivScan?.setOnClickListener {
            SCanQRCodeActivity.startIntent(context)
        }
        if (null != data.festival?.theme) {
            ivSearch?.setImageResource(R.drawable.ic_home_header_search_festive)
            ivScan?.setImageResource(R.drawable.ic_home_header_scan_festive)
            tvSearch?.apply {
                setTextColor(ContextCompat.getColor(this@HomeFragmentHeader.context, R.color.color_d78800))
            }
            vSearchBg?.apply {
                setBackgroundResource(R.drawable.bg_home_search_input_white)
            }
        } else {
            ivSearch?.setImageResource(R.drawable.ic_home_header_search)
            ivScan?.setImageResource(R.drawable.ic_home_header_scan)
            tvSearch?.apply {
                setTextColor(ContextCompat.getColor(this@HomeFragmentHeader.context, R.color.white))
            }
            vSearchBg?.apply {
                setBackgroundResource(R.drawable.bg_home_search_input)
            }
        }
    }

    /**
     * DEFAULT_VIDEO is built when the companion is first used and requires the TravelApplication
     * instance to exist by then.
     */
    companion object {
        val DEFAULT_VIDEO_FILE = "video${File.separator}home_top_video.mp4"
        val DEFAULT_VIDEO =
            "${TravelApplication.getInstance().cacheDir.path}${File.separator}$DEFAULT_VIDEO_FILE"
    }
}
