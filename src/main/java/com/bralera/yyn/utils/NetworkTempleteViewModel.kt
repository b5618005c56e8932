/*
 * Runs Retrofit calls asynchronously and reports their progress to observers by posting
 * MessageHolder values into one shared LiveData, each built from a numeric code and the caller's
 * requestCode. fetch sends every outcome through that LiveData and uses the refresh flag to pick
 * between paired codes. submitData and fetchData post only the start, end and success codes, and
 * show failures directly with TipsToast. Since all three methods post into the same field,
 * observers tell requests apart by requestCode. LiveData keeps only the latest value, so an
 * observer that is inactive between two posts receives just the last one.
 */
package com.bralera.yyn.utils

import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralera.yyn.R
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.view.TipsToast

/**
 * 网络访问模板ViewModel，负责网络请求
 */
class NetworkTempleteViewModel : ViewModel() {

    /**
     * This is the single output stream for every request in this ViewModel. Each value holds a
     * code, the requestCode and, for some outcomes, a Message whose obj is the Retrofit Response.
     * LiveData's value setter must run on the main thread.
     */
    val networkResponseData: MutableLiveData<MessageHolder> = MutableLiveData()

    /**
     * 获取数据的请求
     *
     * @param requestCode 关联code（请求码），可以用于区分请求
     * @param refresh true-显示加载框
     */
    fun <T : NetResponse> fetch(requestCode: Int, refresh: Boolean, call: retrofit2.Call<T>) {
        // The refresh flag picks the starting code, 5 when true and 17 otherwise. The same flag
        // later picks the result code, so a success posts 1 when refresh is true and 6 when it is
        // false.
        if (refresh) {
            networkResponseData.value = MessageHolder(5, requestCode)   //开启加载框
        } else {
            networkResponseData.value = MessageHolder(17, requestCode)
        }
        call.enqueue(object : NetCallback<T>() {
            // Posts 18 whatever refresh is, after super has run NetCallback's own handling.
            override fun onAfterCallback() {
                super.onAfterCallback()
                networkResponseData.value = MessageHolder(18, requestCode)
            }

            // Both branches post the same code, 10.
            override fun onLoginStateFailture(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                if (refresh) {
                    networkResponseData.value = MessageHolder(10, requestCode) //登录失效
                } else {
                    networkResponseData.value = MessageHolder(10, requestCode)
                }
            }

            override fun onFailureCallback(call: retrofit2.Call<T>, response: retrofit2.Response<T>?) {
                if (refresh) {
                    // Only the refresh path wraps the response, which may be null, in a Message
                    // for the observer. The non-refresh path posts 7, the same code that a
                    // no-network failure posts, so observers cannot tell those two cases apart by
                    // code.
                    val message = Message.obtain()
                    message.obj = response
                    networkResponseData.value = MessageHolder(2, requestCode, message) //加载失败
                } else {
                    networkResponseData.value = MessageHolder(7, requestCode)
                }
            }

            override fun onHandledNoNetWorkCallback(call: retrofit2.Call<T>, t: Throwable) {
                if (refresh) {
                    networkResponseData.value = MessageHolder(4, requestCode) //异常
                } else {
                    networkResponseData.value = MessageHolder(7, requestCode)
                }
            }

            override fun onSuccessCallback(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                // The Message is taken from Android's pool, and its obj carries the Response so
                // the observer can read the body in both modes.
                val message = Message.obtain()
                message.obj = response
                if (refresh) {
                    networkResponseData.value = MessageHolder(1, requestCode, message) //加载成功
                } else {
                    networkResponseData.value = MessageHolder(6, requestCode, message) //刷新成功
                }
            }
        })
    }

    /**
     * 提交操作数据
     * @param requestCode 关联code（请求码），可以用于区分请求
     */
    fun <T : NetResponse> submitData(requestCode: Int, call: retrofit2.Call<T>) {
        // Posts 15 unconditionally. Failures here never reach the LiveData and are shown as toasts
        // instead, so observers see only 15, 16 and 20 for this requestCode.
        networkResponseData.value = MessageHolder(15, requestCode)   //开启loading
        call.enqueue(object : NetCallback<T>() {
            // Unlike the override in fetch, this one does not call super.
            override fun onAfterCallback() {
                networkResponseData.value = MessageHolder(16, requestCode)// 结束loading
            }

            override fun onLoginStateFailture(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onFailureCallback(call: retrofit2.Call<T>, response: retrofit2.Response<T>?) {
                // Shows the server's msg when a body was parsed. A null response or a null body
                // falls back to the generic submit-failure string.
                val msgBean = response?.body()
                if (msgBean != null) {
                    TipsToast.show(msgBean.msg)
                } else {
                    TipsToast.show(R.string.toast_submit_failure)
                }
            }

            override fun onHandledNoNetWorkCallback(call: retrofit2.Call<T>, t: Throwable) {
                TipsToast.show(R.string.loading_view_no_network_tip)
            }

            override fun onSuccessCallback(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                val message = Message.obtain()
                message.obj = response
                networkResponseData.value = MessageHolder(20, requestCode, message)
            }
        })
    }

    /**
     *
     * 获取数据的请求
     *
     * @param requestCode 请求码
     * @param failTips 请求失败提示文案
     * @param isShowLoading true-显示loading
     * @param isShowErrorTips true-网络失败给用户提示信息
     */
    fun <T : NetResponse> fetchData(requestCode: Int,
                                call: retrofit2.Call<T>,
                                failTips: String?,
                                isShowLoading: Boolean,
                                isShowErrorTips: Boolean) {
        // Codes 15 and 16 are posted only when isShowLoading is true, so when it is false the only
        // LiveData value is 19 on success. Failure and no-network toasts depend on
        // isShowErrorTips, while the login-state toast is always shown.
        if (isShowLoading) {
            networkResponseData.value = MessageHolder(15, requestCode)   //开启loading
        }
        call.enqueue(object : NetCallback<T>() {
            override fun onLoginStateFailture(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                TipsToast.show(R.string.loading_view_login_state_failture)
            }

            override fun onSuccessCallback(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                val message = Message.obtain()
                message.obj = response
                networkResponseData.value = MessageHolder(19, requestCode, message)
            }

            override fun onFailureCallback(call: retrofit2.Call<T>, response: retrofit2.Response<T>?) {
                if (isShowErrorTips) {
                    val msgBean = response?.body()
                    // The text is chosen in this order: the body's msg, then failTips when
                    // TextUtils.isEmpty reports it as neither null nor empty, then the generic
                    // string.
                    if (msgBean != null) {
                        TipsToast.show(msgBean.msg)
                    } else {
                        if (!TextUtils.isEmpty(failTips)) {
                            TipsToast.show(failTips)
                        } else
                            TipsToast.show(R.string.toast_submit_failure)
                    }
                }
            }

            override fun onAfterCallback() {
                if (isShowLoading) {
                    networkResponseData.value = MessageHolder(16, requestCode)
                }
            }

            override fun onHandledNoNetWorkCallback(call: retrofit2.Call<T>, t: Throwable) {
                if (isShowErrorTips) {
                    TipsToast.show(R.string.loading_view_no_network_tip)
                }
            }
        })
    }
}
