/*
 * Shows a horizontally paged preview of photos next to a thumbnail strip of the current selection,
 * lets the user add or remove the photo in view up to a maximum, and returns the selection to the
 * launching activity. The caller's list, start photo, maximum and tag arrive through the intent in
 * retriveIntent, while the full photo list arrives later as a sticky EventBus event that fills
 * mAllPhotoList and runs initData. Every handler reads and changes the shared mSelectedPhotoList,
 * then redraws the position badge, the confirm button and the strip highlight. Back, title-bar
 * back and confirm all finish with RESULT_OK and a type string, which the caller unpacks through
 * the static onActivityResult into a Callback.
 */
package com.bralera.yyn.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.event.PhotoSelectPreviewEvent
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.ImmersionTitleBar
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.CodeUtil
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

class PhotoSelectPreviewActivity : NetworkTempleteActivity() {

    /**
     * Ordered selection sent back as the result; a photo's index here plus one is the number shown
     * on its badge, and entries are matched by path rather than by object.
     */
    private val mSelectedPhotoList = ArrayList<PhotoSelectActivity.Photo>()
    /**
     * Photo the pager should open on, taken from the intent; it is matched by path against the
     * event's list.
     */
    private var mCurrentPhoto: PhotoSelectActivity.Photo? = null
    /**
     * Every photo the pager can show, replaced in full by each PhotoSelectPreviewEvent.
     */
    private val mAllPhotoList = mutableListOf<PhotoSelectActivity.Photo>()

    private var mAdapter: Adapter? = null
    private var mSelectedAdapter: SelectedAdapter? = null
    /**
     * Selection limit enforced by the toggle handler; retriveIntent sets it and falls back to 9
     * when the extra is absent.
     */
    private var maxCount = 0
    /**
     * Opaque value read from the intent and put back unchanged into every result intent.
     */
    private var mTag: String? = null

    companion object {
        private const val PARAM_KEY_CURRENT_PHOTO = "current_photo"
        private const val PARAM_KEY_MAX_COUNT = "max_count"
        private const val PARAM_KEY_SELECTED_PHOTO = "selected_photo"
        /**
         * Hex 0x101 is 257; the static onActivityResult only reacts to results carrying this code.
         */
        private const val REQUEST_CODE = 0x00000101
        private const val PARAM_KEY_TAG = "tag"
        private const val PARAM_KEY_TYPE = "type"

        /**
         * Launches the preview for a result from the given activity, so that activity must route
         * its onActivityResult to the static helper below. Because maxCount is nullable it is
         * stored boxed, and a null value leaves retriveIntent with its default of 9.
         */
        @JvmStatic
        fun startIntent(
            context: Activity,
            maxCount: Int?,
            tag: String?,
            photoArrayList: ArrayList<PhotoSelectActivity.Photo>,
            currentPhoto: PhotoSelectActivity.Photo
        ) {
            val intent = Intent(context, PhotoSelectPreviewActivity::class.java)
            intent.putExtra(PARAM_KEY_MAX_COUNT, maxCount)
            intent.putExtra(PARAM_KEY_TAG, tag)
            intent.putParcelableArrayListExtra(PARAM_KEY_SELECTED_PHOTO, photoArrayList)
            intent.putExtra(PARAM_KEY_CURRENT_PHOTO, currentPhoto)
            context.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Unpacks a result from this screen and calls back only when the request code matches, the
         * result is RESULT_OK and both the list and the type extras are present. The tag is
         * written into the result but is not passed on. The type is "param_key_select_photo" after
         * a back exit and "param_key_select_photo_preview_submit" after confirm, and both exits
         * use RESULT_OK, so the callback runs either way.
         */
        @JvmStatic
        fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            callback: Callback
        ) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
                val selectedPhotoList =
                    data.getParcelableArrayListExtra<PhotoSelectActivity.Photo>("param_key_select_photo")
                val type = data.getStringExtra(PARAM_KEY_TYPE)
                if (selectedPhotoList != null && type != null) {
                    callback.onResult(selectedPhotoList, type)
                }
            }
        }

        /**
         * Finds a photo by comparing paths, because copies sent through an intent or an event are
         * distinct objects; returns the first match, or -1 when the photo is null, the list is
         * null or nothing matches. Example: paths [a, b, c] with a photo of path b gives 1.
         */
        @JvmStatic
        fun listIndexOf(
            photoList: List<PhotoSelectActivity.Photo>?,
            selectedPhoto: PhotoSelectActivity.Photo?
        ): Int {
            var index = -1
            if (selectedPhoto == null) {
                return index
            }
            photoList?.let {
                for (i in it.indices) {
                    val item = it[i]
                    if (item.path == selectedPhoto.path) {
                        index = i
                        break
                    }
                }
            }
            return index
        }

        /**
         * Same path comparison as listIndexOf, giving false for a null photo, a null list or no
         * match.
         */
        @JvmStatic
        fun listContains(
            photoList: List<PhotoSelectActivity.Photo>?,
            selectedPhoto: PhotoSelectActivity.Photo?
        ): Boolean {
            var isOk = false
            if (selectedPhoto == null) {
                return isOk
            }
            photoList?.let {
                for (item in it) {
                    if (item.path == selectedPhoto.path) {
                        isOk = true
                        break
                    }
                }
            }
            return isOk
        }
    }

    override fun retriveIntent() {
        // Cleared first so a repeated call replaces the selection instead of appending a second
        // copy.
        mSelectedPhotoList.clear()
        val selectedPhotoList =
            intent.getParcelableArrayListExtra<PhotoSelectActivity.Photo>(PARAM_KEY_SELECTED_PHOTO)
        selectedPhotoList?.let {
            mSelectedPhotoList.addAll(it)
        }
        mCurrentPhoto = intent.getParcelableExtra<PhotoSelectActivity.Photo>(PARAM_KEY_CURRENT_PHOTO)
        maxCount = intent.getIntExtra(PARAM_KEY_MAX_COUNT, 9)
        mTag = intent.getStringExtra(PARAM_KEY_TAG)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_select_preview
    }

    /**
     * Runs from the event handler once mAllPhotoList is filled. It skips the adapters if initView
     * has not created them yet. It loads the pager, jumps to the start photo, fills the strip and
     * highlights the start photo, then sets the badge and the confirm button.
     */
    private fun initData() {
        mAdapter?.let {
            mAdapter!!.addDataList(mAllPhotoList)
            mAdapter!!.notifyDataSetChanged()
            // The first lookup only tests that the start photo is in the event list; the scroll
            // index is then taken from the adapter's own data, which is what the pager shows.
            if (listIndexOf(mAllPhotoList, mCurrentPhoto) >= 0) {
                val indexPosition =
                    listIndexOf(mAdapter!!.data as ArrayList<PhotoSelectActivity.Photo>, mCurrentPhoto)
                findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view).scrollToPosition(
                    indexPosition
                )
            }
        }
        mSelectedAdapter?.let {
            mSelectedAdapter!!.addDataList(mSelectedPhotoList)
            mSelectedAdapter!!.selectPhoto(mCurrentPhoto)
        }
        // Only a start photo at index 0 sets the badge here. For any other position the jump makes
        // RecyclerView call onScrolled with dx 0 after layout, and that branch of the scroll
        // listener reads the first visible item.
        if (listIndexOf(mAllPhotoList, mCurrentPhoto) == 0) {
            if (listContains(mSelectedPhotoList, mCurrentPhoto)) {
                findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                    View.GONE
                )
                findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.activity_photo_select_on).setText(
                    (listIndexOf(
                        mSelectedPhotoList,
                        mCurrentPhoto
                    ) + 1).toString()
                )
            } else {
                findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                    View.VISIBLE
                )
                findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.GONE)
            }
        }
        // An empty selection disables confirm and shows the bare label; otherwise the count is
        // added, e.g. three selected gives the confirm text followed by "(3)", with Locale.US
        // keeping the digits ASCII.
        if (mSelectedPhotoList.isEmpty()) {
            findViewById<Button>(R.id.activity_photo_select_confirm)?.setEnabled(false)
            findViewById<Button>(R.id.activity_photo_select_confirm)?.setText(R.string.confirm)
        } else {
            findViewById<Button>(R.id.activity_photo_select_confirm)?.setEnabled(true)
            val text = String.format(Locale.US, "%s(%d)", CodeUtil.getStringResource(R.string.confirm), mSelectedPhotoList.size)
            findViewById<Button>(R.id.activity_photo_select_confirm)?.setText(text)
        }
    }

    /**
     * Builds both lists. The pager gets a PagerSnapHelper so each gesture settles on one whole
     * photo, which lets handlers take the first visible item as the photo in view.
     */
    override fun initView() {
        setTransparentImmersionBar(findViewById<ImmersionTitleBar>(R.id.activity_photo_select_title_bar))
        findViewById<ImmersionTitleBar>(R.id.activity_photo_select_title_bar)?.setBackClickListener(
            this
        )
        mAdapter = Adapter(findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view))
        findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view)?.adapter =
            mAdapter
        findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val pageHelper = PagerSnapHelper()
        pageHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view))

        mSelectedAdapter =
            SelectedAdapter(findViewById<RecyclerView>(R.id.activity_photo_select_recycler_view))
        findViewById<RecyclerView>(R.id.activity_photo_select_recycler_view)?.adapter =
            mSelectedAdapter
        findViewById<RecyclerView>(R.id.activity_photo_select_recycler_view)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Sets a zero duration on change animations in the strip, which is rebound each time the
        // highlight moves.
        findViewById<RecyclerView>(R.id.activity_photo_select_recycler_view)?.getItemAnimator()
            ?.setChangeDuration(0L)
        // Tapping a thumbnail jumps the pager to the same photo by path and moves the highlight to
        // it; the badge then follows through the dx 0 onScrolled call after layout.
        mSelectedAdapter?.setItemOnClickListener(object : BaseListAdapter.OnItemClickListener<PhotoSelectActivity.Photo> {
            override fun onItemClick(view: View?, data: PhotoSelectActivity.Photo?, position: Int, type: Int) {
                val indexPosition = listIndexOf(mAllPhotoList, data)
                findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view)?.scrollToPosition(
                    indexPosition
                )
                mSelectedAdapter?.selectPhoto(data)
            }
        })
    }

    /**
     * Wires the three exits, which build the same result and differ only in the type string, plus
     * the scroll listener and the toggle.
     */
    override fun initListener() {
        findViewById<ImmersionTitleBar>(R.id.activity_photo_select_title_bar)?.setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val data = Intent()
                data.putParcelableArrayListExtra(
                    "param_key_select_photo",
                    mSelectedPhotoList
                )
                data.putExtra(PARAM_KEY_TAG, mTag)
                data.putExtra(
                    PARAM_KEY_TYPE,
                    "param_key_select_photo"
                )
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })
        // Confirm finishes with the submit type, so the caller can tell it apart from a back exit.
        findViewById<Button>(R.id.activity_photo_select_confirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val data = Intent()
                data.putParcelableArrayListExtra(
                    "param_key_select_photo",
                    mSelectedPhotoList
                )
                data.putExtra(PARAM_KEY_TAG, mTag)
                data.putExtra(
                    PARAM_KEY_TYPE,
                    "param_key_select_photo_preview_submit"
                )
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })
        // When the pager comes to rest, the first visible item is the snapped photo; the badge,
        // the confirm button and the strip highlight are all refreshed from it.
        findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
                    if (layoutManager != null) {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val currentPhoto =
                            (recyclerView.getAdapter() as? Adapter)?.data?.get(
                                firstVisibleItemPosition
                            )
                        if (listContains(mSelectedPhotoList, currentPhoto)) {
                            findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                                View.GONE
                            )
                            findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.activity_photo_select_on).setText(
                                (listIndexOf(
                                    mSelectedPhotoList,
                                    currentPhoto
                                ) + 1).toString()
                            )
                        } else {
                            findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                                View.VISIBLE
                            )
                            findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.GONE)
                        }
                        if (mSelectedPhotoList.isEmpty()) {
                            findViewById<Button>(R.id.activity_photo_select_confirm)?.setEnabled(false)
                            findViewById<Button>(R.id.activity_photo_select_confirm)?.setText(R.string.confirm)
                        } else {
                            findViewById<Button>(R.id.activity_photo_select_confirm)?.setEnabled(true)
                            val text = String.format(Locale.US, "%s(%d)", CodeUtil.getStringResource(R.string.confirm), mSelectedPhotoList.size)
                            findViewById<Button>(R.id.activity_photo_select_confirm)?.setText(text)
                        }
                        mSelectedAdapter?.selectPhoto(currentPhoto)
                    }
                }
            }

            // A dx of 0 comes from layout passes such as scrollToPosition rather than from drags,
            // which have a non-zero dx. This branch only refreshes the badge and leaves the strip
            // to the idle handler or the caller.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dx == 0) {
                    val layoutManager = recyclerView.getLayoutManager() as? LinearLayoutManager
                    if (layoutManager != null) {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        val currentPhoto =
                            (recyclerView.getAdapter() as? Adapter)?.data?.get(
                                firstVisibleItemPosition
                            )
                        if (listContains(mSelectedPhotoList, currentPhoto)) {
                            findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                                View.GONE
                            )
                            findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.VISIBLE)
                            findViewById<TextView>(R.id.activity_photo_select_on).setText(
                                (listIndexOf(
                                    mSelectedPhotoList,
                                    currentPhoto
                                ) + 1).toString()
                            )
                        } else {
                            findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                                View.VISIBLE
                            )
                            findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.GONE)
                        }
                    }
                }
            }
        })
        // Toggles the photo in view. A selected photo is removed by its path index, so later badge
        // numbers drop by one. An unselected photo is appended unless the limit is reached.
        // Example: with maxCount 9 and nine selected, a tap on a new photo shows the tip with 9
        // and changes nothing, while a tap on a selected one removes it.
        findViewById<ConstraintLayout>(R.id.activity_photo_select_operating)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val layoutManager = findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view)?.getLayoutManager()
                        as? LinearLayoutManager
                if (layoutManager == null) {
                    return
                }
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val currentPhoto =
                    (findViewById<RecyclerView>(R.id.activity_photo_select_all_recycler_view).getAdapter() as? Adapter)?.data?.get(
                        firstVisibleItemPosition
                    )
                // Nothing is toggled while the adapter has no data for the first visible position.
                if (currentPhoto == null) {
                    return
                }
                if (listContains(mSelectedPhotoList, currentPhoto)) {
                    mSelectedPhotoList.removeAt(
                        listIndexOf(
                            mSelectedPhotoList,
                            currentPhoto
                        )
                    )
                } else {
                    if (mSelectedPhotoList.size >= maxCount) {
                        TipsToast.show(getString(R.string.photo_select_max_count_tip, maxCount))
                        return
                    }
                    mSelectedPhotoList.add(currentPhoto)
                }
                // The strip is reloaded from the changed selection and then highlights the toggled
                // photo, even when that photo has just been removed and no longer appears in the
                // strip.
                mSelectedAdapter?.addDataList(mSelectedPhotoList)
                mSelectedAdapter?.selectPhoto(currentPhoto)

                if (listContains(mSelectedPhotoList, currentPhoto)) {
                    findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                        View.GONE
                    )
                    findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.activity_photo_select_on).setText(
                        (listIndexOf(
                            mSelectedPhotoList,
                            currentPhoto
                        ) + 1).toString()
                    )
                } else {
                    findViewById<AppCompatImageView>(R.id.activity_photo_select_off)?.setVisibility(
                        View.VISIBLE
                    )
                    findViewById<TextView>(R.id.activity_photo_select_on).setVisibility(View.GONE)
                }

                if (mSelectedPhotoList.isEmpty()) {
                    findViewById<Button>(R.id.activity_photo_select_confirm)?.setEnabled(false)
                    findViewById<Button>(R.id.activity_photo_select_confirm)?.setText(R.string.confirm)
                } else {
                    findViewById<Button>(R.id.activity_photo_select_confirm)?.setEnabled(true)
                    val text = String.format(Locale.US, "%s(%d)", CodeUtil.getStringResource(R.string.confirm), mSelectedPhotoList.size)
                    findViewById<Button>(R.id.activity_photo_select_confirm)?.setText(text)
                }
            }
        })
        // Registering with EventBus makes it deliver a PhotoSelectPreviewEvent already posted as
        // sticky right away on the main thread, which is how the full list reaches this screen.
        EventBus.getDefault().register(this)
    }

    /**
     * Left empty because the photos come from the intent and the event, not from a request.
     */
    override fun requestData(refresh: Boolean) {
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
    }

    /**
     * Pager adapter: each page loads one photo from its file path.
     */
    inner class Adapter(recyclerView: RecyclerView) :
        BaseListAdapter<PhotoSelectActivity.Photo>(recyclerView) {

        override fun getLayoutResId(pos: Int): Int {
            return R.layout.item_photo_select_preview
        }

        override fun onBindViewHolderImp(
            holder: CommonViewHolder,
            data: PhotoSelectActivity.Photo?,
            position: Int,
            type: Int
        ) {
            holder?.getView(R.id.item_photo_select_img, AsyncImageView::class.java).also {
                it?.setFilePath(data?.path)
            }
        }
    }

    /**
     * Thumbnail strip of the selection; selectedPhotos holds at most one photo, the one drawn with
     * the highlight stroke.
     */
    inner class SelectedAdapter(recyclerView: RecyclerView) :
        BaseListAdapter<PhotoSelectActivity.Photo>(recyclerView) {

        private val selectedPhotos = ArrayList<PhotoSelectActivity.Photo>()

        /**
         * A null photo is ignored and the old highlight stays; otherwise the single highlighted
         * photo is replaced and every row is rebound.
         */
        fun selectPhoto(photo: PhotoSelectActivity.Photo?) {
            photo?.let {
                selectedPhotos.clear()
                selectedPhotos.add(photo)
                notifyDataSetChanged()
            }
        }

        override fun getLayoutResId(pos: Int): Int {
            return R.layout.item_photo_select_preview_selected
        }

        override fun onBindViewHolderImp(
            holder: CommonViewHolder,
            data: PhotoSelectActivity.Photo?,
            position: Int,
            type: Int
        ) {
            holder?.getView(R.id.item_photo_select_img, AsyncImageView::class.java).also {
                it?.setFilePath(data?.path)
            }
            // A row whose photo matches the highlighted one by path gets the stroke background and
            // scrolls the strip to itself during binding; every other row is set to null so
            // recycled views drop an old highlight.
            holder?.getView(R.id.item_photo_select_layout, ConstraintLayout::class.java)
                .also { item ->
                    item?.setBackground(
                        if (listContains(
                                selectedPhotos,
                                data
                            )
                        ) {
                            recyclerView.smoothScrollToPosition(position)
                            ContextCompat.getDrawable(this@PhotoSelectPreviewActivity, R.drawable.bg_36b374_stroke_3)
                        } else {
                            null
                        }
                    )
                }
        }
    }

    /**
     * Receives the full photo list on the main thread, rebuilds the pager through initData, then
     * removes the sticky event so a later registration does not get this list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun photoSelectPreviewEvent(event: PhotoSelectPreviewEvent?) {
        event?.let {
            mAllPhotoList.clear()
            mAllPhotoList.addAll(it.allPhoto)
            initData()
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * System back returns the same payload as the title-bar back, also with RESULT_OK, so changes
     * made while previewing reach the caller without confirming.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putParcelableArrayListExtra(
            "param_key_select_photo",
            mSelectedPhotoList
        )
        data.putExtra(PARAM_KEY_TAG, mTag)
        data.putExtra(
            PARAM_KEY_TYPE,
            "param_key_select_photo"
        )
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Given to the static onActivityResult; it receives the returned selection and the type string
     * that tells back from confirm.
     */
    interface Callback {
        fun onResult(selectedPhotoList: ArrayList<PhotoSelectActivity.Photo>, type: String)
    }
}
