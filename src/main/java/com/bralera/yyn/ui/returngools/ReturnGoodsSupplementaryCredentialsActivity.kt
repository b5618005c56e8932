/*
 * Lets the user add evidence photos to a return whose id comes in the "id" extra. The images
 * passed in "img_list" show in one grid, and new picks go in a second grid backed by
 * PicUploadAdapter. Both the camera route (CameraHelper) and the gallery route
 * (PhotoSelectActivity), offered by PhotoPickDialog, write into the last item of that grid and
 * append a fresh empty item while under picMax. On submit, filled items without a url are uploaded
 * through CosManager one per round, each success re-entering submit. Once every filled item has a
 * url, the urls go to submitReturnEvidence with the return id, and a non-null body opens
 * ReturnSubmitSuccessActivity and closes this screen.
 */
package com.bralera.yyn.ui.returngools

import com.bralera.yyn.network.ApiServices
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import android.os.Handler
import android.os.Looper
import com.bralera.yyn.R
import com.bralera.yyn.adapter.ImageAdapter
import com.bralera.yyn.adapter.PicUploadAdapter
import com.bralera.yyn.helper.CameraHelper
import com.bralera.yyn.manager.CosManager
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.PermissionActivity
import com.bralera.yyn.ui.PhotoSelectActivity
import com.bralera.yyn.ui.view.PhotoPickDialog
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.IntentExtras
import kotlinx.android.synthetic.main.activity_return_goods_supplementary_credentials.*
import retrofit2.Response

class ReturnGoodsSupplementaryCredentialsActivity : NetworkTempleteActivity() {
    /**
     * Shows the image paths received in img_list in a four-column grid; it is filled once in
     * initView.
     */
    private var picSelectAdapter: ImageAdapter? = null

    /**
     * Holds the new picks and their trailing empty slot. Despite the name, this is a
     * PicUploadAdapter.
     */
    private var imageAdapter: PicUploadAdapter? = null
    /**
     * Offers the camera or the gallery; its listener is wired in initListener.
     */
    private var photoPickDialog: PhotoPickDialog? = null
    private var cameraHelper: CameraHelper? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_return_goods_supplementary_credentials
    }

    override fun retriveIntent() {
        // Falls back to an empty string when the extra is absent.
        returnId = IntentExtras.getStringExtra(intent, "id", "")
        val intent = intent
        if (intent != null) {
            val list = intent.getStringArrayListExtra("img_list")
            list?.let {
                imgList.addAll(list)

            }
        }
        // picMax lives in the companion object, so it is reset to 20 here and then shrunk by any
        // excess of passed images. For example, 25 passed images give 20 - 5 = 15.
        picMax = 20
        if (imgList.size > picMax) {
            picMax -= (imgList.size - picMax)
        }
    }

    override fun requestData(refresh: Boolean) {}
    override fun initView() {
        val titleBar = activity_return_goods_sc_bar
        titleBar?.setBackClickListener(this)
        mLoadingView = activity_return_goods_sc_loading_view

        // The adapter gets the RecyclerView it is bound to, and the same view then receives it as
        // its adapter.
        picSelectAdapter = ImageAdapter(activity_return_goods_already_certificate_view)
        val rv = activity_return_goods_already_certificate_view
        rv?.run {
            setLayoutManager(GridLayoutManager(mActivity, 4))
            isNestedScrollingEnabled = false
            adapter = picSelectAdapter
        }

        picSelectAdapter?.run {
            addDataList(imgList)
            notifyDataSetChanged()
        }

    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {}
    override fun initListener() {
        val submitButton = btn_return_goods_submit
        if (submitButton != null) {
            submitButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Counts filled items only, so empty slots are not included.
                    val length = imageAdapter?.data?.count { it.type == 1 } ?: 0
                    if (length < 1) {
                        TipsToast.show(R.string.activity_return_goods_certificate_hint)
                        return
                    }

                    submit()
                }

            })
        }
        cameraHelper = CameraHelper(this)
        photoPickDialog = PhotoPickDialog.newInstance()
        val bundle = Bundle()
        bundle.putString(PhotoPickDialog.CAMERA_TEXT_KEY, getString(R.string.return_complaint_hint))
        bundle.putString(PhotoPickDialog.PIC_TEXT_KEY, getString(R.string.return_complaint_hint))
        photoPickDialog?.arguments = bundle
        // The upload grid gets picMax as its limit, as computed in retriveIntent.
        imageAdapter = PicUploadAdapter(activity_return_goods_supplement_certificate_view, photoPickDialog, this, picMax)
        val rv = activity_return_goods_supplement_certificate_view
        rv?.run {
            layoutManager = GridLayoutManager(mActivity, 4)
            isNestedScrollingEnabled = false
            adapter = imageAdapter
        }
        photoPickDialog?.setPhotoPickListener(object : PhotoPickDialog.PhotoPickListener {
            override fun cameraCallback() {
                cameraHelper?.takePhoto()
            }

            override fun galleryCallback() {
                // Counts filled items so the gallery only allows the remaining capacity. For
                // example, a picMax of 20 with 3 filled items asks for at most 17.
                var selectedNum = 0
                imageAdapter?.data?.run {
                    forEach {
                        if (it.type == 1) {
                            selectedNum++
                        }
                    }
                }
                PhotoSelectActivity.startIntent(this@ReturnGoodsSupplementaryCredentialsActivity, picMax - selectedNum, "")
            }
        })
        imageAdapter?.run {
            // Seeds the empty item that camera and gallery results fill.
            addDataList(arrayListOf(PicUploadAdapter.PicItem()))
            notifyDataSetChanged()
        }
        initData()
    }

    /**
     * Appends one more empty PicItem and refreshes the grid.
     */
    private fun initData() {
        val list = ArrayList<PicUploadAdapter.PicItem>()
        list.add(PicUploadAdapter.PicItem())
        imageAdapter?.addDataList(list)
        imageAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routes permission results, so a granted request reaches permissionCallback, which opens
        // the camera.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback)
        if (cameraHelper?.isPhotoResult(requestCode, resultCode, data) == true) {
            val imagePath = cameraHelper?.imagePath
            if (!TextUtils.isEmpty(imagePath)) {
                imageAdapter?.let {
                    val list: MutableList<PicUploadAdapter.PicItem>? = it.data
                    list?.let {
                        // The last item is treated as the open slot. For example, with picMax 20
                        // and 19 items, the last is filled and an empty one is added, making 20.
                        // On the next photo, size 20 is not below 20, so no slot is added.
                        val item = it[it.size - 1]
                        item.type = 1
                        item.path = imagePath
                        if (it.size < picMax) {
                            it.add(PicUploadAdapter.PicItem())
                        }
                        imageAdapter?.notifyDataSetChanged()
                    }


                }
            }
        }
        PhotoSelectActivity.onActivityResult(requestCode, resultCode, data, object : PhotoSelectActivity.OnResultCallback {
            override fun callback(result: ArrayList<PhotoSelectActivity.Photo>) {
                // Each non-empty path fills the current last item and may append a new one; the
                // grid refreshes once after the loop.
                for (photo in result) {
                    if (photo.path.isNotEmpty()) {
                        imageAdapter?.let {
                            val list = it.data
                            list?.let {
                                val item = list[list.size - 1]
                                item.type = 1
                                item.path = photo.path
                                if (list.size < picMax) {
                                    list.add(PicUploadAdapter.PicItem())
                                }
                            }
                        }
                    }
                }
                imageAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * A granted permission starts the camera; a denial does nothing.
     */
    private val permissionCallback = object : PermissionActivity.ResultCallback {
        override fun success() {
            cameraHelper?.takePhoto()
        }

        override fun failure() {}
    }


    private fun submit() {
        mHandler.sendEmptyMessage(SHOW_LOADING_DIALOG)
        var uploadItem: PicUploadAdapter.PicItem? = null
        // forEach overwrites uploadItem on every match, so the last filled item without a url is
        // the one picked in this round.
        imageAdapter?.data?.forEach {
            if (it.type == 1 && TextUtils.isEmpty(it.url)) {
                uploadItem = it
            }
        }

        // 如果有图片上传,先上传图片
        if (uploadItem != null) {
            // The item travels inside the callback and comes back as data2 in onSuccessUrl.
            CosManager.INSTANCE.upload(uploadItem?.path, object : CosManager.UploadCallback(uploadItem) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    // Posts to the main looper so the toast and dialog dismissal run on the UI
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        TipsToast.show(R.string.toast_submit_failure)
                        mHandler.sendEmptyMessage(DISMISS_LOADING_DIALOG)
                    }
                }

                override fun onSuccessUrl(url: String) {
                    super.onSuccessUrl(url)
                    val picItem = data2 as? PicUploadAdapter.PicItem
                    picItem?.url = url
                    // Re-entering submit picks the next item still lacking a url. For example,
                    // three new photos cause three uploads and then a single submit request.
                    submit()
                }
            })
            return
        }
        // Collects the url of every filled item in grid order, including ones uploaded in earlier
        // rounds.
        val urls = ArrayList<String?>()
        if (imageAdapter != null) {
            val data = imageAdapter!!.data
            data?.let {
                for (picItem in data) {
                    if (picItem!!.type == 1) {
                        urls.add(picItem.url)
                    }
                }
            }

        }
        // The url list is serialized with CodeUtil.toJson2 and sent together with returnId.
        val call = ApiServices.getApiService().submitReturnEvidence(returnId, CodeUtil.toJson2(urls))
        submitData(call = call)
    }

    override fun submitSucess(requestCode: Int, response: Response<*>) {
        // A missing body is reported as a failure and the screen stays open.
        if (response.body() == null) {
            TipsToast.show(R.string.toast_submit_failure)
            return
        }
        val title = getString(R.string.activity_return_goods_certificate_title)
        val detail = getString(R.string.return_goods_back_detail)
        ReturnSubmitSuccessActivity.start(this, title, detail)
        mActivity.finish()
    }

    /**
     * 接受数据容器
     */
    private var returnId = ""
    private var imgList: ArrayList<String> = ArrayList()

    companion object {
        // Shared by every instance of this activity, not per screen.
        private var picMax = 20

        // The extra keys must match the ones read in retriveIntent, namely "id" and "img_list".
        fun start(context: Context?, id: String?, imgList: ArrayList<String>?) {
            val intent = Intent(context, ReturnGoodsSupplementaryCredentialsActivity::class.java)
            intent.putExtra("id", id)
            intent.putStringArrayListExtra("img_list", imgList)
            context?.startActivity(intent)
        }
    }

}
