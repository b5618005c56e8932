/*
 * Runs a multi-step submission dialog for a free-travel plan. It is a full-screen dialog fragment
 * with five prebuilt pages (confirm, progress, query, partial failure, cancel/failure) that are
 * switched in code on a pager the user cannot swipe. Pressing the confirm button starts a timed
 * progress animation through the flight, hotel and scenic counts. At the same time it sends either
 * an order-creation request or, in customize mode, a plan-save request. Network callbacks and
 * animation timers post integer message codes to one handler, whose callback drives the later page
 * changes. The query page opens only after both the progress animation and the first request have
 * reported completion, and its check result routes to checkout, the failure list or the cancel
 * page.
 */
package com.bralera.yyn.ui.view;

import com.bralera.yyn.network.ApiClient;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.FreeTravelCustomizeSaveResponse;
import com.bralera.yyn.network.model.FreeTravelOrderResponse;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.airticket.AirTicketHomeActivity;
import com.bralera.yyn.ui.freetravel.FreeTravelDetailConfirmActivity;
import com.bralera.yyn.ui.hotel.HotelHomeActivity;
import com.bralera.yyn.ui.ticket.TicketActivity;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Expects arguments from one of the two newInstance factories, plus an activity from setActivity
 * before it is shown. The activity is used to open checkout and the home screens, and it is
 * cleared on dismissal.
 */
public class FreeTravelDetailDialog extends SafeDialogFragment {
    // 各类产品数量
    private int flightCount = 0;
    /**
     * Together with flightCount and scenicCount, read from the arguments in onCreateView. A zero
     * count makes advanceProgress skip that category's step.
     */
    private int hotelCount = 0;
    private int scenicCount = 0;

    /**
     * Given by the first factory. In customize mode it starts null and is replaced by the plan id
     * returned from the save request before queryOrder sends it.
     */
    private String planId;
    private String userInfo;
    private String contacts;
    private FreeTravelDetailConfirmActivity activity;
    /**
     * Inflated in onCreateView in a fixed order: index 0 is confirm, 1 progress, 2 query, 3
     * partial failure and 4 cancel. The show methods and advanceProgress reach their views by
     * these indices.
     */
    private List<View> pages = new ArrayList<>();
    /**
     * Advanced by advanceProgress: 1 is flight, 2 hotel, 3 scenic, and any higher value ends the
     * sequence.
     */
    private int progressStep = 0;
    /**
     * True only while the query page is showing. playIconAnimation stops re-scheduling itself once
     * the fail or cancel page clears it.
     */
    private boolean isCreating = false;
    /**
     * Set by message 144 when the last progress step has played. It is paired with isRequestDone
     * so the query page waits for whichever of the two finishes last.
     */
    private boolean isAnimationDone = false;
    private boolean isRequestDone = false;

    private NoScrollViewPager viewPager;
    private AppCompatImageView closeButton;
    /**
     * Network callbacks and animation timers reach the dialog only through message codes posted
     * here, so their state changes all run through MessageHandlerCallback.
     */
    WeakHandler handler = new WeakHandler(new MessageHandlerCallback());

    // 创建的时候回传
    private String orderId;
    /**
     * Holds only the unbookable products from the last check, which showFailPage lists.
     */
    private List<FreeTravelOrderResponse.Product> products;

    /**
     * Horizontal slide distance of the progress text: 275 dp converted to pixels in onCreateView.
     */
    private float slideDistance;

    private boolean isCustomize;
    private String requestData;
    private String plan;

    /**
     * Set by dismiss. advanceProgress and playIconAnimation check it, so no further progress steps
     * or icon rounds start afterwards.
     */
    private boolean dismissed = false;

    /**
     * Maps each message code to a page transition. 257 comes from a successful create or save
     * request and 258 from a rejected one. 261 comes from a check that yields no order id, no
     * products or no bookable product. 272 carries the failed Response, possibly null, as msg.obj.
     */
    class MessageHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Any exception thrown while handling a code is logged, and the message still counts
            // as handled because true is returned.
            try {
                switch (msg.what) {
                    case 144: // 进度动画结束
                        isAnimationDone = true;
                        tryShowQueryPage();
                        break;
                    case 145: // icon 动画
                        playIconAnimation();
                        break;
                    case 257:
                        isRequestDone = true;
                        tryShowQueryPage();
                        break;
                    case 258:
                        showCancelPage(true);
                        break;
                    case 259: // 全部可预订
                        // Checkout opens before dismiss, because dismiss clears the activity
                        // reference.
                        activity.openCheckOutActivity(activity, orderId);
                        dismiss();
                        break;
                    case 260: // 部分不可预订
                        showFailPage();
                        break;
                    case 261:
                        showCancelPage(true);
                        break;
                    case 273: { // 无网络
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        dismiss();
                    }
                    break;
                    case 272: { // 请求失败
                        // Unchecked cast. The object may be null when the failure came without a
                        // response; the check below covers that by falling back to a generic text.
                        Response<NetResponse> obj = (Response<NetResponse>) msg.obj;
                        if (obj != null && obj.body() != null
                            && !FormatUtils.isEmpty(obj.body().getMsg())) {
                            TipsToast.INSTANCE.show(obj.body().getMsg());
                        } else {
                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                        }
                        dismiss();
                        break;
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return true;
        }
    }

    /**
     * Flips the three query-page icons one after another. setDuration on the set gives each child
     * 1800 ms, so one round takes 5400 ms, followed by a 2000 ms pause before message 145 repeats
     * it. The loop ends when the dialog is dismissed or a result page sets isCreating to false.
     */
    private void playIconAnimation() {
        if (dismissed || !isCreating) {
            return;
        }

        View view = pages.get(2);
        AppCompatImageView icon1 = (AppCompatImageView) view.findViewById(R.id.icon_1);
        AppCompatImageView icon2 = (AppCompatImageView) view.findViewById(R.id.icon_2);
        AppCompatImageView icon3 = (AppCompatImageView) view.findViewById(R.id.icon_3);

        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(icon1, "rotationY", 0, 360);
        ObjectAnimator ofFloat1 = ObjectAnimator.ofFloat(icon2, "rotationY", 0, 360);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(icon3, "rotationY", 0, 360);

        AnimatorSet animatorSet = new AnimatorSet();
        // Chaining play(a).before(b) and play(b).before(c) runs the three flips in sequence rather
        // than together.
        animatorSet.play(ofFloat).before(ofFloat1);
        animatorSet.play(ofFloat1).before(ofFloat2);
        animatorSet.setDuration(1800);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                handler.sendEmptyMessageDelayed(145, 2000);
            }
        });
    }

    /**
     * Sizes the pager for the confirm page and wires its button. The close button is hidden on
     * submit, and back key and outside touches are already blocked, so the dialog cannot be closed
     * while requests run.
     */
    private void setupConfirmPage() {
        setPageHeight(251);

        pages.get(0).findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButton.setVisibility(View.GONE);
                startSubmit();
            }
        });
    }

    /**
     * Starts the animated progress and the request in parallel. Their completions arrive as 144
     * and 257, and tryShowQueryPage waits for both.
     */
    private void startSubmit() {
        setPageHeight(228);
        viewPager.setCurrentItem(1, true);
        advanceProgress();
        // Customize mode has no plan id yet, so it saves the plan first and takes the id from the
        // reply.
        if (!isCustomize) {
            createOrder();
        } else {
            submitCustomize();
        }
    }

    /**
     * Reached only through tryShowQueryPage. It sends the check request, whose reply picks the
     * next page, and starts the icon loop 200 ms later.
     */
    private void showQueryPage() {
        setPageHeight(228);
        viewPager.setCurrentItem(2, true);

        View view = pages.get(2);

        TextView status = (TextView) view.findViewById(R.id.title);
        status.setText(getString(R.string.detail_confirm_submit_dialog_query));

        LinearLayout icon = (LinearLayout) view.findViewById(R.id.icon);
        icon.setVisibility(View.VISIBLE);

        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(getString(R.string.detail_confirm_submit_dialog_query_content));

        // Must be set before the first 145 message arrives, or playIconAnimation returns at once.
        isCreating = true;
        queryOrder();
        handler.sendEmptyMessageDelayed(145, 200);
    }

    /**
     * Shown when some, but not all, products of the check are unbookable. It lists those products
     * and lets the user either go on to checkout with the order id or cancel the order.
     */
    private void showFailPage() {
        isCreating = false;
        setPageHeight(285);
        viewPager.setCurrentItem(3, true);

        View view = pages.get(3);

        TextView status = (TextView) view.findViewById(R.id.title);
        status.setText(getString(R.string.detail_confirm_submit_dialog_part_fail));

        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(getString(R.string.detail_confirm_submit_dialog_fail_content));

        View button = view.findViewById(R.id.button);
        button.setVisibility(View.VISIBLE);

        // 失败列表项
        LinearLayout failedLinearLayout = (LinearLayout) view.findViewById(R.id.failed_ll);
        // queryOrder filled products only with entries whose ret is non-zero, so each added row is
        // one unbookable item.
        for (FreeTravelOrderResponse.Product product : products) {
            String type = product.getTravel_type();
            String name = product.getGoods_name();
            String dateStr = product.getDate();
            FreeTravelDetailConfirmFailedView failedView = new FreeTravelDetailConfirmFailedView(getActivity(), type, name, dateStr);
            failedLinearLayout.addView(failedView);
        }

        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: dismiss nulls the activity, so checkout must open first.
                activity.openCheckOutActivity(activity, orderId);
                dismiss();
            }
        });

        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel request is sent without waiting. The cancel page appears at once with
                // the user-cancel texts, whatever the request returns.
                cancelOrder();
                showCancelPage(false);
            }
        });
    }

    /**
     * Asks the server to cancel the current orderId. Success and no-network are ignored, and
     * failure gets only the base callback's handling, so the dialog never reacts to the outcome.
     */
    private void cancelOrder() {
        // 取消预订
        Call<NetResponse> cancelCall = ApiServices.getApiService().cancelFreeOrder(orderId);
        cancelCall.enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onFailureCallback(call, response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
            }
        });
    }

    // 创建订单&搭配
    private void createOrder() {
        // Success means a body whose data result is 0, which leads to 257. Any other body,
        // including a missing body or data, leads to 258 and the failure page.
        Call<FreeTravelOrderResponse> freeTravelOrderResponseCall = ApiServices.getApiService().createFreeTravelOrder(planId, userInfo, contacts);

        freeTravelOrderResponseCall.enqueue(new NetCallback<FreeTravelOrderResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Response<FreeTravelOrderResponse> response) {
                FreeTravelOrderResponse freeTravelOrderResponse = response.body();
                if (freeTravelOrderResponse != null && freeTravelOrderResponse.getData() != null && freeTravelOrderResponse.getData().getResult() == 0) {
                    handler.sendEmptyMessage(257);
                    return;
                }

                handler.sendEmptyMessage(258);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelOrderResponse> call, @Nullable Response<FreeTravelOrderResponse> response) {
                super.onFailureCallback(call, response);

                // The response may be null. It travels as msg.obj so message 272 can show the
                // server's text when present.
                Message message = new Message();
                message.what = 272;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(273);
            }
        });
    }

    /**
     * Checks each product of the plan for bookability and records the order id. Example: three
     * products of which one has a non-zero ret give products of size 1. That is neither 0 nor 3,
     * so 260 shows the fail page; if all three were non-zero, 261 would show the failure page
     * instead.
     */
    private void queryOrder() {
        Call<FreeTravelOrderResponse> order = ApiServices.getApiService().checkFreeTravelOrder(planId, userInfo, contacts);
        order.enqueue(new NetCallback<FreeTravelOrderResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Response<FreeTravelOrderResponse> response) {
                FreeTravelOrderResponse freeTravelOrderResponse = response.body();
                if (freeTravelOrderResponse != null) {
                    FreeTravelOrderResponse.FreeTravelOrderData rData = freeTravelOrderResponse.getData();
                    List<FreeTravelOrderResponse.Product> product = rData != null ? rData.getResult_list() : null;
                    if (product != null && product.size() > 0) {
                        // Rebuilt on each reply, keeping only entries with a non-zero ret.
                        products = new ArrayList<>();
                        for (FreeTravelOrderResponse.Product p : product) {
                            if (p.getRet() != 0) { // 不可预订
                                products.add(p);
                            }
                        }

                        orderId = rData.getOrder_id();
                        // A missing order id is tested before bookability, because both checkout
                        // and cancelOrder use orderId.
                        if (FormatUtils.isEmpty(orderId)) { // 无订单号
                            handler.sendEmptyMessage(261);
                        } else if (products.size() == 0) { // 都可预订
                            handler.sendEmptyMessage(259);
                        } else if (products.size() == product.size()) { // 都不可预订
                            handler.sendEmptyMessage(261);
                        } else { // 部分不可预订
                            handler.sendEmptyMessage(260);
                        }
                        return;
                    }
                }

                // Reached when the body, its data or the result list is null or empty.
                handler.sendEmptyMessage(261);

            }

            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelOrderResponse> call, @Nullable Response<FreeTravelOrderResponse> response) {
                super.onFailureCallback(call, response);
                Message message = new Message();
                message.what = 272;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(273);
            }
        });
    }

    /**
     * Saves the customized plan with the request data and plan strings. Only a result of 0 with a
     * non-empty plan id counts as success. That id replaces planId so queryOrder checks the saved
     * plan.
     */
    private void submitCustomize() {
        Call<FreeTravelCustomizeSaveResponse> call = ApiClient.getService().saveFreeTravelCustomize(userInfo, contacts, requestData, plan);
        call.enqueue(new NetCallback<FreeTravelCustomizeSaveResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<FreeTravelCustomizeSaveResponse> call, @NonNull Response<FreeTravelCustomizeSaveResponse> response) {
                if (response != null) {
                    FreeTravelCustomizeSaveResponse rData = response.body();
                    if (rData != null && rData.getData() != null && rData.getData().getResult() == 0 && !TextUtils.isEmpty(rData.getData().getPlan_id())) {
                        planId = rData.getData().getPlan_id();
                        handler.sendEmptyMessage(257);
                        return;
                    }
                }

                handler.sendEmptyMessage(258);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<FreeTravelCustomizeSaveResponse> call, @Nullable Response<FreeTravelCustomizeSaveResponse> response) {
                super.onFailureCallback(call, response);

                Message message = new Message();
                message.what = 272;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FreeTravelCustomizeSaveResponse> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(273);
            }
        });
    }

    /**
     * Called on both 144 and 257; whichever of the two arrives second opens the query page.
     */
    private void tryShowQueryPage() {
        if (isAnimationDone && isRequestDone) {
            showQueryPage();
        }
    }

    /**
     * Marks the dialog dismissed and drops the activity reference before closing. An
     * IllegalStateException from the superclass dismissal is logged instead of thrown. Callers
     * that need the activity must use it before calling this.
     */
    @Override
    public void dismiss() {
        dismissed = true;
        activity = null;
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Configures the dialog window, reads all arguments, inflates the five pages and binds them to
     * the pager, then sets up the confirm page. The two factories store different key sets, and
     * keys a factory did not store read as null, 0 or false.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it. With outside touches also disabled,
                // the dialog closes only through its own buttons or result paths.
                return keyCode == KeyEvent.KEYCODE_BACK; // 拦截返回键
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: at density 2.0 this gives 275 × 2 + 0.5 = 550.5 pixels.
        slideDistance = 275 * dm.density + 0.5f; // 用于动画

        View dialogView = inflater.inflate(R.layout.layout_free_travel_detail_dialog, container, false);

        planId = getArguments().getString("plan_id");
        userInfo = getArguments().getString("user_info");
        contacts = getArguments().getString("contacts");
        flightCount = getArguments().getInt("flightCount");
        hotelCount = getArguments().getInt("hotelCount");
        scenicCount = getArguments().getInt("scenicCount");

        // Absent in the first factory's bundle, so it reads false and createOrder is used.
        isCustomize = getArguments().getBoolean("is_customize");
        requestData = getArguments().getString("req_data");
        plan = getArguments().getString("plan");

        LayoutInflater dialogInflater = inflater;
        pages.add(dialogInflater.inflate(R.layout.view_free_travel_detail_dialog_0_confirm, viewPager, false));
        pages.add(dialogInflater.inflate(R.layout.view_free_travel_detail_dialog_1_check, viewPager, false));
        pages.add(dialogInflater.inflate(R.layout.view_free_travel_detail_dialog_2_create, viewPager, false));
        pages.add(dialogInflater.inflate(R.layout.view_free_travel_detail_dialog_3_fail, viewPager, false));
        pages.add(dialogInflater.inflate(R.layout.view_free_travel_detail_dialog_4_cancel, viewPager, false));

        viewPager = (NoScrollViewPager) dialogView.findViewById(R.id.viewpager);
        // A limit of 5 keeps all five pages alive, so the adapter, which does not override
        // destroyItem, never has a page removed.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new DialogPagerAdapter());
        // Disables swiping, so pages change only through setCurrentItem.
        viewPager.setNoScroll(true);

        closeButton = (AppCompatImageView) dialogView.findViewById(R.id.layout_confirm_cancel);
        // Before submission the close button simply dismisses; showFailPage and showCancelPage
        // rebind it later.
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setupConfirmPage(); // 第一页

        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        if (window != null) {
            // Stretches the dialog window to the full screen and centers it, so the transparent
            // background surrounds the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    // 失败或取消页
    private void showCancelPage(boolean isProblem) {
        // Shown for failures (isProblem true) and for the user cancelling from the fail page
        // (false). Clearing isCreating ends the icon loop.
        isCreating = false;
        setPageHeight(251);
        viewPager.setCurrentItem(4, true);

        View view = pages.get(4);
        TextView status = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);

        if (isProblem) {
            status.setText(getString(R.string.detail_confirm_submit_dialog_failed));
            content.setText(getString(R.string.detail_confirm_submit_dialog_failed_content));
        } else {
            status.setText(getString(R.string.detail_confirm_submit_dialog_cancel));
            content.setText(getString(R.string.detail_confirm_submit_dialog_cancel_content));
        }

        // 跳到首页
        view.findViewById(R.id.buy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut opens the main screen, then a booking home screen on top of it,
                // and only then dismisses, because dismiss clears the activity.
                MainActivity.startActivity(activity, null);
                AirTicketHomeActivity.startIntent(activity);
                dismiss();
            }
        });

        view.findViewById(R.id.buy2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startActivity(activity, null);
                HotelHomeActivity.startIntent(activity);

                dismiss();
            }
        });

        view.findViewById(R.id.buy3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startActivity(activity, null);
                TicketActivity.startIntent(activity);
                dismiss();
            }
        });

        // From here the close button only dismisses, replacing the cancel-order action set by
        // showFailPage.
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows the next non-empty category on the progress page and schedules what follows. A
     * category whose count is 0 is skipped by recursing. The entrance plays when an earlier
     * category had items, and the exit when a later one has. Example: counts 1, 0, 2 show flight
     * and exit after 2000 ms, skip hotel, then show scenic with a 300 ms entrance and post 144
     * after 2300 ms.
     */
    private void advanceProgress() {
        if (dismissed) {
            return;
        }
        // Incremented before the switch, so the first call shows step 1 and each recursive call
        // moves one step on.
        progressStep++;

        String content;
        int count = 0;
        int iconRes = 0;

        boolean hasEntrance = false; // 入场
        boolean hasExit = false; // 出场

        switch (progressStep) {
            case 1: {
                count = flightCount;
                content = String.format(getString(R.string.detail_confirm_submit_dialog_submit_flight), count);
                iconRes = com.bralera.yyn.R.drawable.ic_free_travel_detail_flight;
                hasExit = hotelCount + scenicCount > 0;
                break;
            }
            case 2: {
                count = hotelCount;
                content = String.format(getString(R.string.detail_confirm_submit_dialog_submit_hotel), count);
                iconRes = com.bralera.yyn.R.drawable.ic_free_travel_detail_hotel;
                hasEntrance = flightCount > 0;
                hasExit = scenicCount > 0;
                break;
            }
            case 3: {
                count = scenicCount;
                content = String.format(getString(R.string.detail_confirm_submit_dialog_submit_scenic), count);
                iconRes = com.bralera.yyn.R.drawable.ic_free_travel_detail_scenic;
                hasEntrance = flightCount + hotelCount > 0;
                break;
            }
            default:
                // 无此情况
                return;
        }

        // Skips an empty category. The next step's entrance and exit flags test the counts, not
        // which steps were actually shown.
        if (count == 0) {
            advanceProgress();
            return;
        }

        View pothook  = pages.get(1);
        AppCompatImageView icon = (AppCompatImageView) pothook.findViewById(R.id.icon);
        icon.setImageResource(iconRes);
        TextView contentTextView = (TextView) pothook.findViewById(R.id.content);
        contentTextView.setText(content);

        if (hasEntrance) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(icon, "rotationY", 90, 0);
            ObjectAnimator ofFloat1 = ObjectAnimator.ofFloat(contentTextView, "translationX", slideDistance, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofFloat, ofFloat1);
            animatorSet.setDuration(300);
            animatorSet.start();
        }

        if (hasExit) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(icon, "rotationY", 0, 90);
            ObjectAnimator ofFloat1 = ObjectAnimator.ofFloat(contentTextView, "translationX", 0, -slideDistance);


            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ofFloat, ofFloat1);
            animatorSet.setDuration(300);
            // The extra 300 ms after an entrance keeps the display time at 2000 ms once the
            // slide-in has finished.
            animatorSet.setStartDelay(hasEntrance ? 2300 : 2000);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Moves to the next category only after the slide-out has finished.
                    advanceProgress();
                }
            });

        } else {
            // This is the last category with items: after the same display time, 144 marks the
            // progress animation as finished.
            handler.sendEmptyMessageDelayed(144, hasEntrance ? 2300 : 2000);
        }
    }

    /**
     * Converts dp to pixels with rounding and resizes the pager. Example: 251 dp at density 1.5 is
     * 376.5 + 0.5 = 377 pixels.
     */
    private void setPageHeight(int dp) {
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        lp.height = (int) (dp * dm.density + 0.5f);
        viewPager.setLayoutParams(lp);
    }

    /**
     * Factory for an existing plan: the dialog creates an order from planId, so is_customize is
     * left unset.
     */
    public static FreeTravelDetailDialog newInstance(String planId, String userInfo, String contacts, int flightCount, int hotelCount, int scenicCount) {
        FreeTravelDetailDialog dialog = new FreeTravelDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("plan_id", planId);
        bundle.putString("user_info", userInfo);
        bundle.putString("contacts", contacts);
        bundle.putInt("flightCount", flightCount);
        bundle.putInt("hotelCount", hotelCount);
        bundle.putInt("scenicCount", scenicCount);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Factory for a customized plan. No plan id is stored; the request data and plan are saved
     * first, and the returned id is used for the check.
     */
    public static FreeTravelDetailDialog newInstance(String userInfo, String contacts, int flightCount, int hotelCount, int scenicCount, String reqData, String plan) {
        FreeTravelDetailDialog dialog = new FreeTravelDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_customize", true);
        bundle.putString("user_info", userInfo);
        bundle.putString("contacts", contacts);
        bundle.putInt("flightCount", flightCount);
        bundle.putInt("hotelCount", hotelCount);
        bundle.putInt("scenicCount", scenicCount);

        bundle.putString("req_data", reqData);
        bundle.putString("plan", plan);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Must be called before the dialog reaches checkout or the home screens; dismiss sets it back
     * to null.
     */
    public void setActivity(FreeTravelDetailConfirmActivity activity) {
        this.activity = activity;
    }

    /**
     * Serves the prebuilt pages by index. instantiateItem attaches the same view object each time,
     * and isViewFromObject matches by identity.
     */
    class DialogPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
