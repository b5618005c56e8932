/*
 * Return-goods home page. It loads the return index once, keeps its data for the form and the FAQ
 * link, and wires the five entry buttons. The online and voice buttons go through openForm, which
 * sends a logged-out user to login first and remembers the wanted page in pendingPage.
 * onActivityResult then reopens that page once login succeeds. The order list and acceptance-point
 * buttons open their screens directly.
 */
package com.bralera.yyn.fragment

import android.content.Intent
import android.view.View
import com.bralera.yyn.R
import com.bralera.yyn.manager.LoginMgr
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ReturnIndexNet
import com.bralera.yyn.ui.LoginHomeActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsAcceptancePointActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsHomeActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsOrderListActivity
import com.bralera.yyn.ui.returngools.ReturnGoodsV3Activity
import com.bralera.yyn.ui.view.ImmersionTitleBar
import retrofit2.Response

/**
 * 消费退货首页：在线申请、语音申请、我的退货、受理点和常见问题。
 */
class ReturnGoodsHomeFragment : NetworkTempleteFragment<ReturnGoodsHomeActivity>() {

    /**
     * Null until the index request succeeds. Before that, the form opens with a null msg_list and
     * the FAQ entry does nothing.
     */
    private var indexData: ReturnIndexNet.DataBean? = null

    /**
     * 登录后要打开的页签，没有待打开的为 -1
     */
    private var pendingPage = -1

    override fun getLayoutId(): Int = R.layout.fragment_return_goods_home

    override fun retriveIntent() {
    }

    override fun initView() {
        // Only the loading view is set. mRecyclerView stays null, so the template's list and
        // footer steps do nothing on this page.
        mLoadingView = view?.findViewById(R.id.activity_return_goods_home_loading_view)
        view?.findViewById<ImmersionTitleBar>(R.id.activity_return_goods_home_title_bar)?.setBackClickListener(mActivity)
    }

    override fun initListener() {
        view?.findViewById<View>(R.id.btn_online_return_goods)?.setOnClickListener { openForm(ReturnGoodsV3Activity.PAGE_ONLINE) }
        view?.findViewById<View>(R.id.btn_phone_return_goods)?.setOnClickListener { openForm(ReturnGoodsV3Activity.PAGE_VOICE) }
        view?.findViewById<View>(R.id.btn_show_return_goods_recording)?.setOnClickListener {
            ReturnGoodsOrderListActivity.start(mActivity)
        }
        view?.findViewById<View>(R.id.tv_return_goods_list_check_intro_layout)?.setOnClickListener {
            ReturnGoodsAcceptancePointActivity.start(mActivity)
        }
        view?.findViewById<View>(R.id.activity_return_goods_home_more_questions_tv)?.setOnClickListener {
            indexData?.faq_link?.takeIf { it.isNotEmpty() }?.let { SchemeRouter.routeUrl(mActivity, it) }
        }
    }

    /**
     * 申请要先登录；未登录时先去登录，登录成功后再打开。
     */
    private fun openForm(page: Int) {
        if (!LoginMgr.getInstance().isLogin) {
            pendingPage = page
            // REQUEST_LOGIN lets onActivityResult match the return from the login screen.
            LoginHomeActivity.startIntent(this, REQUEST_LOGIN)
            return
        }
        ReturnGoodsV3Activity.start(mActivity, indexData?.msg_list, page)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The form reopens only when the result belongs to the login request, the user is now
        // logged in and a page is waiting. resultCode is not checked; the login state decides.
        if (requestCode == REQUEST_LOGIN && LoginMgr.getInstance().isLogin && pendingPage >= 0) {
            openForm(pendingPage)
        }
        // Cleared on every result, including other requests and a cancelled login, so a later
        // login does not open an old form.
        pendingPage = -1
    }

    override fun requestData(refresh: Boolean) {
        // refresh is ignored: every call, including one from the retry view, is a full first-page
        // load.
        fetchData(call = ApiServices.getApiService().getReturnIndex())
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // A body of another type leaves indexData null.
        indexData = (response.body() as? ReturnIndexNet)?.data
        // The FAQ entry is hidden when there is no link, matching the empty check in its click
        // handler.
        view?.findViewById<View>(R.id.activity_return_goods_home_more_questions_tv)?.visibility =
            if (indexData?.faq_link.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        private const val REQUEST_LOGIN = 20002
    }
}
