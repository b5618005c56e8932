/*
 * Declares a Retrofit service for two groups of backend calls: rental-car orders, deposits, pickup
 * sites, driver face checks and a charter contract, plus ETC card recharge orders, cards and
 * balances. Retrofit builds the implementation from the annotations. Each method only returns a
 * Call, and nothing is sent until the caller executes or enqueues it. Paths are relative to the
 * Retrofit base URL, and every method except charterCreateContract sends a Domain-Name header of
 * mp-gw or t-etc-recharge.
 */
package com.bralera.yyn.network;

import com.bralera.yyn.model.CarContractResponse;
import com.bralera.yyn.model.CreateContractRequestModel;
import com.bralera.yyn.network.model.CarreantalOrderDetailRepsponse;
import com.bralera.yyn.network.model.CarrentalDepositInfoResponse;
import com.bralera.yyn.network.model.CarrentalDepositStateResponse;
import com.bralera.yyn.network.model.CarrentalOrderCancelCheckReponse;
import com.bralera.yyn.network.model.CarrentalOrderCancelReponse;
import com.bralera.yyn.network.model.CarrentalOrderDetailSendCmdResponse;
import com.bralera.yyn.network.model.CarrentalOrderRefundResponse;
import com.bralera.yyn.network.model.SiteListResponse;
import com.bralera.yyn.network.model.SiteSearchListResponse;
import com.bralera.yyn.ui.carrental.model.CarRentalOrderZiZhuQuHuanResponse;
import com.bralera.yyn.ui.etc.model.EtcCheckCardResponse;
import com.bralera.yyn.ui.etc.model.EtcConfigResponse;
import com.bralera.yyn.ui.etc.model.EtcCreateOrderResponse;
import com.bralera.yyn.ui.etc.model.EtcFlowingWaterResponse;
import com.bralera.yyn.ui.etc.model.EtcGetBalanceResponse;
import com.bralera.yyn.ui.etc.model.EtcOrderListResponse;
import com.bralera.yyn.ui.etc.model.EtcRechargeResetResponse;
import com.bralera.yyn.ui.etc.model.EtcRechargeResponse;
import com.bralera.yyn.ui.etc.model.EtcUserCardResponse;
import com.bralera.yyn.ui.etc.model.request.EtcCreateOrderRequestModel;
import com.bralera.yyn.ui.etc.model.request.EtcOrderListReqestModel;
import com.bralera.yyn.ui.etc.model.request.EtcRechargeRequest;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiTraffic {
    // Forces the companion object to be initialized together with the interface
    boolean companionLoaded = loadCompanion();

    /**
     * Reading Companion.INSTANCE triggers Companion's class initialization; the constant true it
     * returns is what companionLoaded stores.
     */
    static boolean loadCompanion() {
        Companion companion = Companion.INSTANCE;
        return true;
    }

    /**
     * The only method without a Domain-Name header; the body is serialized by the converter the
     * Retrofit instance was built with.
     */
    @POST("smartTrip/chartered/order/v1/createContract")
    Call<CarContractResponse> charterCreateContract(@Body CreateContractRequestModel body);

    /**
     * Same GET as carrentalOrderCancel, differing only in that the reply is parsed as the generic
     * NetResponse instead of CarrentalOrderCancelReponse.
     */
    @GET("rentcar/api/order/cancel")
    @Headers({"Domain-Name: mp-gw"})
    Call<NetResponse> carrentalOrderCancel2(@Query("order_id") String order_id);

    @GET("rentcar/api/order/cancel")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarrentalOrderCancelReponse> carrentalOrderCancel(@Query("order_id") String order_id);

    @GET("rentcar/api/order/check")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarrentalOrderCancelCheckReponse> carrentalOrderCancelCheck(@Query("order_id") String order_id);

    @GET("rentcar/api/order/detail")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarreantalOrderDetailRepsponse> carrentalOrderDetail(@Query("order_id") String order_id);

    /**
     * Both values go into the query string in parameter order, URL-encoded by Retrofit, e.g.
     * order_id A1 and cmd x give send-cmd?order_id=A1&cmd=x.
     */
    @GET("rentcar/api/carcontrol/send-cmd")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarrentalOrderDetailSendCmdResponse> carrentalOrderDetailSendCmd(@Query("order_id") String order_id, @Query("cmd") String cmd);

    /**
     * The WeChat Pay Score deposit of a rental order (state, its text and the query data that
     * opens Pay Score).
     */
    @GET("rentcar/api/deposit/info")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarrentalDepositInfoResponse> carrentalDepositInfo(@Query("order_id") String order_id);

    /**
     * Whether the Pay Score deposit of a rental order went through.
     */
    @GET("rentcar/api/deposit/state")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarrentalDepositStateResponse> carrentalDepositState(@Query("order_id") String order_id);

    @GET("rentcar/api/order/refund")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarrentalOrderRefundResponse> carrentalOrderRefund(@Query("order_id") String order_id);

    @GET("rentcar/api/site/list")
    @Headers({"Domain-Name: mp-gw"})
    Call<SiteListResponse> siteList(@Query("city_id") String cityId);

    /**
     * The two ints are always sent, while Retrofit omits a String query parameter whose value is
     * null, e.g. a null key_word with size 20 and p 1 gives only ?city_name=...&size=20&p=1.
     */
    @GET("rentcar/api/site/search")
    @Headers({"Domain-Name: mp-gw"})
    Call<SiteSearchListResponse> siteSearch(@Query("city_name") String city_name, @Query("key_word") String key_word, @Query("size") int size, @Query("p") int p);

    /**
     * Sent as an application/x-www-form-urlencoded body with fields file and order_id, so the file
     * content must already be a String.
     */
    @FormUrlEncoded
    @Headers({"Domain-Name: mp-gw"})
    @POST("rentcar/api/user-driver/face")
    Call<NetResponse> getCarCheckFace(@Field("file") String file, @Field("order_id") String order_id);

    @GET("rentcar/api/copywriting/zizhuquhuan-shuoming")
    @Headers({"Domain-Name: mp-gw"})
    Call<CarRentalOrderZiZhuQuHuanResponse> getZiZhuQuHuanShuoMing();

    /**
     * From here on, every call carries the t-etc-recharge Domain-Name instead of mp-gw.
     */
    @Headers({"Domain-Name: t-etc-recharge"})
    @GET("card/getCardList")
    Call<EtcUserCardResponse> etcGetCardList();

    /**
     * getLoadInfo here and getOrderInfo below take the same orderId query and both parse into
     * EtcCreateOrderResponse.
     */
    @Headers({"Domain-Name: t-etc-recharge"})
    @GET("order/getLoadInfo")
    Call<EtcCreateOrderResponse> etcGetOrderInfo(@Query("orderId") String orderId);

    @Headers({"Domain-Name: t-etc-recharge"})
    @GET("order/getOrderInfo")
    Call<EtcCreateOrderResponse> etcGetRechargeOrderInfo(@Query("orderId") String orderId);

    /**
     * loadList and order/list below share the same request model and response type, differing only
     * in path.
     */
    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("order/loadList")
    Call<EtcOrderListResponse> etcGetOrderList(@Body EtcOrderListReqestModel request);

    /**
     * A raw RequestBody is passed through without the converter, so the caller sets its content
     * type and encoding; the same holds for the other RequestBody methods below.
     */
    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("order/revoke")
    Call<EtcRechargeResetResponse> etcRechargeReset(@Body RequestBody body);

    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("order/rechargeSuccess")
    Call<NetResponse> etcRechargeSuccess(@Body RequestBody body);

    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("order/refund")
    Call<NetResponse> etcOrderRefund(@Body RequestBody body);

    @Headers({"Domain-Name: t-etc-recharge"})
    @GET("card/getCardInfo")
    Call<EtcCheckCardResponse> etcGetCardInfo(@Query("cardId") String cardId);

    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("card/checkMac")
    Call<NetResponse> etcRechargeFailedCheckMac(@Body RequestBody body);

    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("card/checkTac")
    Call<NetResponse> etcRechargeFailedCheckTac(@Body RequestBody body);

    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("order/recharge")
    Call<EtcRechargeResponse> etcOrderRecharge(@Body EtcRechargeRequest request);

    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("order/list")
    Call<EtcOrderListResponse> etcGetOrderRechargeList(@Body EtcOrderListReqestModel request);

    @Headers({"Domain-Name: t-etc-recharge"})
    @GET("card/getCardAccount")
    Call<EtcGetBalanceResponse> etcGetCardBalance(@Query("cardId") String cardId);

    /**
     * Query order follows parameter order, e.g. pageSize 10, pageNo 2, cardId c gives
     * getRechargeList?pageSize=10&pageNo=2&cardId=c.
     */
    @Headers({"Domain-Name: t-etc-recharge"})
    @GET("card/getRechargeList")
    Call<EtcFlowingWaterResponse> etcGetRechargeList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo, @Query("cardId") String cardId);

    @Headers({"Domain-Name: t-etc-recharge"})
    @POST("payment/createOrder")
    Call<EtcCreateOrderResponse> etcCreateOrder(@Body EtcCreateOrderRequestModel request);

    @Headers({"Domain-Name: t-etc-recharge"})
    @GET("card/config")
    Call<EtcConfigResponse> etcGetCardConfig();

    /**
     * Holds a single instance created when the class initializes; the private constructor keeps
     * other classes from creating more.
     */
    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
