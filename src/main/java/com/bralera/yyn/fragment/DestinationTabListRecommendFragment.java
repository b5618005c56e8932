/*
 * Fetches the hot scenic data with no city id and keeps the returned month data in a field. Each
 * stage of the request is reported by posting a numeric code to a WeakHandler: 5 before the call,
 * 1 when data arrived, 3 when the body or data is missing, 2 with the failure response, and 4 when
 * there is no network.
 */
package com.bralera.yyn.fragment;

import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.RecScenicMonthData;
import com.bralera.yyn.network.model.RecScenicMonthList;
import com.bralera.yyn.ui.DestinationTabListAcitivity;
import com.bralera.yyn.ui.view.LoadingView;

import retrofit2.Call;
import retrofit2.Response;

public class DestinationTabListRecommendFragment extends BaseLazyFragment<DestinationTabListAcitivity> {
    RecyclerView mActivityActivityDestinationTablistHostRv;
    RecyclerView mActivityActivityDestinationTablistMonthRv;
    LoadingView mLoadingView;                                       //加载
    TextView mTitleView;                                            //标题
    private RecScenicMonthData monthData;
    /**
     * The handler is built without a callback, so the posted codes are handled only by whatever
     * callback or handler logic the WeakHandler itself supplies.
     */
    private WeakHandler handler = new WeakHandler();

    /**
     * 请求后台获取景点
     */
    final void requestData() {
        handler.sendEmptyMessage(5);
        // Passes null as the city id, unlike the city fragment, which passes its own city's id.
        ApiServices.getApiService().getHotScenic(null)
                .enqueue(new NetCallback<RecScenicMonthList>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<RecScenicMonthList> call, @NonNull Response<RecScenicMonthList> response) {
                        super.onSuccessCallback(call, response);
                        // Any non-null data counts as success here; the inner lists are not
                        // checked, unlike in the city fragment.
                        if (response.body() != null && response.body().getData() != null) {
                            // The data is stored before code 1 is posted, so whatever handles the
                            // message reads the new data.
                            monthData = response.body().getData();
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<RecScenicMonthList> call, @Nullable Response<RecScenicMonthList> response) {
                        super.onFailureCallback(call, response);

                        Message message = new Message();
                        message.what = 2;
                        // The response may be null, because the failure callback declares it
                        // nullable.
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<RecScenicMonthList> call, @NonNull Throwable t) {
                        super.onHandledNoNetWorkCallback(call, t);
                        handler.sendEmptyMessage(4);
                    }
                });
    }
}
