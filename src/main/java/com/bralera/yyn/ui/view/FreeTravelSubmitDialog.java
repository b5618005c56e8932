/*
 * Runs a free-travel order submission as a five-page flow inside a full-screen dialog: a confirm
 * page, an animated per-category step page, a spinning query page, a partial-failure page and a
 * failed-or-cancelled page, all on a pager that cannot be swiped. Confirming starts both the step
 * animation and a network call, which is either an order create or a customized-plan save that
 * supplies the plan id. Every network and timer outcome is posted as a message to one handler, and
 * that handler is what changes pages. The query page opens only after both the animation and the
 * call have finished, and a single result check then chooses between the checkout screen, the
 * partial-failure page and the failure page. setConfirmActivity must be called before the flow
 * needs it, since checkout and the home-screen buttons launch from that activity.
 */
package com.bralera.yyn.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseDialogFragment;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.FreeTravelCustomizeSaveResponse;
import com.bralera.yyn.network.model.FreeTravelOrderResponse;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.airticket.AirTicketHomeActivity;
import com.bralera.yyn.ui.freetravel.FreeTravelDetailConfirmActivity;
import com.bralera.yyn.ui.hotel.HotelHomeActivity;
import com.bralera.yyn.ui.ticket.TicketActivity;
import com.bralera.yyn.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelSubmitDialog extends BaseDialogFragment {
    /**
     * Plan the order is created and checked for; in the customize flow it starts null and is
     * filled in by saveCustomizePlan before the query runs.
     */
    private String planId;
    private String userInfo;
    private String contacts;
    /**
     * Order id taken from the result check; checkout and cancelOrder both use it.
     */
    private String orderId;

    /**
     * Item counts per category; playStepAnimation skips a category with zero items, and a nonzero
     * later category decides whether an earlier step slides out.
     */
    private int flightCount = 0;
    private int hotelCount = 0;
    private int scenicCount = 0;

    /**
     * Horizontal pixel distance the step text slides in and out over, computed from 275dp in
     * onCreateView.
     */
    private float slideDistance;

    /**
     * The five page views in pager order: 0 confirm, 1 step, 2 query, 3 partial failure, 4 failed
     * or cancelled; the adapter serves these same instances, so the code edits them directly by
     * index.
     */
    private List<View> pages = new ArrayList<>();

    private NoScrollViewPager vp;
    private AppCompatImageView cancel;

    /**
     * Category currently shown on the step page; playStepAnimation pre-increments it, so 1 is
     * flights, 2 hotels, 3 scenics, and any higher value ends the sequence.
     */
    private int step = 0;
    /**
     * True only while the query page is showing; playQueryAnimation checks it, so clearing it
     * stops the spin loop at the next cycle.
     */
    private boolean queryInProgress = false;
    /**
     * confirmAnimationDone and resultReady form a join: the step animation sets the first, a
     * successful submit or save sets the second, and advanceIfReady opens the query page only when
     * both are true, whichever arrives last.
     */
    private boolean confirmAnimationDone = false;
    private boolean resultReady = false;
    /**
     * Products with a nonzero ret from the latest result check; filled before MSG_PART_FAILED is
     * sent and read by showFailedPage.
     */
    private List<FreeTravelOrderResponse.Product> failedProducts;

    /**
     * Customize-mode inputs: isCustomize picks saveCustomizePlan instead of submitOrder, and
     * reqData and plan are sent with that save.
     */
    private boolean isCustomize;
    private String plan;
    private String reqData;

    /**
     * Arguments for an existing plan; the three counts decide which step animations play.
     */
    public static FreeTravelSubmitDialog newInstance(String planId, String userInfo, String contacts, int flightCount,
                                                     int hotelCount, int scenicCount) {
        FreeTravelSubmitDialog dialog = new FreeTravelSubmitDialog();
        Bundle args = new Bundle();
        args.putString("plan_id", planId);
        args.putString("user_info", userInfo);
        args.putString("contacts", contacts);
        args.putInt("flightCount", flightCount);
        args.putInt("hotelCount", hotelCount);
        args.putInt("scenicCount", scenicCount);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Arguments for the customize flow, which has no plan id yet; is_customize routes confirmation
     * to saveCustomizePlan.
     */
    public static FreeTravelSubmitDialog newCustomizeInstance(String userInfo, String contacts,
                                                              int flightCount,
                                                              int hotelCount, int scenicCount,
                                                              String reqData, String plan) {
        FreeTravelSubmitDialog dialog = new FreeTravelSubmitDialog();
        Bundle args = new Bundle();
        args.putBoolean("is_customize", true);
        args.putString("user_info", userInfo);
        args.putString("contacts", contacts);
        args.putInt("flightCount", flightCount);
        args.putInt("hotelCount", hotelCount);
        args.putInt("scenicCount", scenicCount);
        args.putString("req_data", reqData);
        args.putString("plan", plan);
        dialog.setArguments(args);
        return dialog;
    }

    private FreeTravelDetailConfirmActivity confirmActivity;

    /**
     * Activity that checkout and the home screens are launched from; dismiss clears it, so it must
     * be set before any page button or success message uses it.
     */
    public void setConfirmActivity(FreeTravelDetailConfirmActivity activity) {
        confirmActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // No title bar and a transparent window background, so only the inflated layout is drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        //prevent close on click outside window frame and back button
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it, so back cannot close the dialog; with
        // outside touches also disabled, only the close icon or the flow itself dismisses it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });

        // 275dp in pixels, kept as a float; for example, density 3.0 gives 825 + 0.5 = 825.5.
        slideDistance = 275 * getResources().getDisplayMetrics().density + 0.5f;

        View view = inflater.inflate(R.layout.layout_free_travel_detail_dialog, container, false);

        // Keys not set by the chosen factory read back as null, 0 or false: plan_id in customize
        // mode, and is_customize, req_data and plan otherwise.
        planId = getArguments().getString("plan_id");
        userInfo = getArguments().getString("user_info");
        contacts = getArguments().getString("contacts");
        flightCount = getArguments().getInt("flightCount");
        hotelCount = getArguments().getInt("hotelCount");
        scenicCount = getArguments().getInt("scenicCount");

        isCustomize = getArguments().getBoolean("is_customize");
        reqData = getArguments().getString("req_data");
        plan = getArguments().getString("plan");

        // All five pages are built up front so the handler can update any of them by index before
        // it is shown.
        pages.add(inflater.inflate(R.layout.view_free_travel_detail_dialog_0_confirm, vp, false));
        pages.add(inflater.inflate(R.layout.view_free_travel_detail_dialog_1_check, vp, false));
        pages.add(inflater.inflate(R.layout.view_free_travel_detail_dialog_2_create, vp, false));
        pages.add(inflater.inflate(R.layout.view_free_travel_detail_dialog_3_fail, vp, false));
        pages.add(inflater.inflate(R.layout.view_free_travel_detail_dialog_4_cancel, vp, false));

        vp = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        // A limit of 5 keeps every page in range of any current item, so no page is ever torn down
        // and the views that animations and messages touch stay attached; PlanPagerAdapter defines
        // no destroyItem.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(new PlanPagerAdapter());
        // Swiping is disabled; pages change only through setCurrentItem calls in this class.
        vp.setNoScroll(true);

        // Each phase reassigns the close icon: a plain dismiss here, hidden during submission,
        // cancel-order on the partial-failure page, and a plain dismiss again on the result page.
        cancel = (AppCompatImageView) view.findViewById(R.id.layout_confirm_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        showConfirmPage();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window fills the screen with the layout centered; the pager height set for each page
        // decides how big the visible card is.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Shows the next nonzero category on page 1 and chains itself: when a later category has
     * items, the exit animation's end listener calls it again, otherwise MSG_SUBMIT_STEP is posted
     * after the hold. Example with 2 flights, 0 hotels and 1 scenic: step 1 has first false and
     * last true, so it holds 2000ms and slides out over 300ms; step 2 has count 0 and recurses at
     * once; step 3 has first true and last false, so it slides in over 300ms and posts
     * MSG_SUBMIT_STEP after 2300ms.
     */
    private void playStepAnimation() {
        // Stops the chain once dismissed, so end listeners and recursion stop updating a closed
        // dialog.
        if (dismissed) {
            return;
        }

        int count;
        int icon;
        String content;
        boolean first;
        boolean last;

        // The pre-increment advances the shared counter, so each call, including the zero-count
        // recursion, moves to the next category.
        switch (++step) {
            case 1:
                // flights
                count = flightCount;
                icon = R.drawable.ic_free_travel_detail_flight;
                content = String.format(getString(R.string.detail_confirm_submit_dialog_submit_flight), count);
                first = false;
                // last is true when a later category has items, which makes this step slide out
                // and hand off; first is true when an earlier category had items, which makes this
                // step slide in.
                last = hotelCount + scenicCount > 0;
                break;
            case 2:
                // hotels
                count = hotelCount;
                icon = R.drawable.ic_free_travel_detail_hotel;
                content = String.format(getString(R.string.detail_confirm_submit_dialog_submit_hotel), count);
                first = flightCount > 0;
                last = scenicCount > 0;
                break;
            case 3:
                // scenics
                count = scenicCount;
                icon = R.drawable.ic_free_travel_detail_scenic;
                content = String.format(getString(R.string.detail_confirm_submit_dialog_submit_scenic), count);
                first = flightCount + hotelCount > 0;
                last = false;
                break;
            default:
                return;
        }

        // Empty categories are skipped by recursing straight to the next step, without touching
        // the views.
        if (count == 0) {
            playStepAnimation();
            return;
        }

        // The same icon and text views on page 1 are reused for every category, so they are
        // refilled before each animation.
        View v = pages.get(1);
        final AppCompatImageView iv = (AppCompatImageView) v.findViewById(R.id.icon);
        iv.setImageResource(icon);
        final TextView tv = (TextView) v.findViewById(R.id.content);
        tv.setText(content);
        // Entry: the icon turns from edge-on (90 degrees) to flat while the text slides in from
        // the right over 300ms; the first category shown never has first set, so it appears in
        // place.
        if (first) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotationY", 90, 0);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tv, "translationX", slideDistance, 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator, animator1);
            set.setDuration(300);
            set.start();
        }
        // Exit: after the entry time (300ms, when there is one) plus a 2000ms hold, the icon turns
        // edge-on and the text slides out to the left, and the end of this set starts the next
        // step.
        if (last) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotationY", 0, 90);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tv, "translationX", 0, -slideDistance);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator, animator1);
            set.setDuration(300);
            set.setStartDelay(first ? 2300 : 2000);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    playStepAnimation();
                }
            });
        } else {
            // trigger query
            handler.sendEmptyMessageDelayed(MSG_SUBMIT_STEP, first ? 2300 : 2000);
        }
    }

    /**
     * Spins the three query icons one after another and reschedules itself 2000ms after the last
     * one finishes, looping while queryInProgress stays true. AnimatorSet.setDuration gives each
     * child 1800ms, so one pass lasts 5400ms and a full cycle about 7.4 seconds. The loop is only
     * visual; the order result is fetched once, by queryOrderResult.
     */
    private void playQueryAnimation() {
        if (dismissed) {
            return;
        }
        if (!queryInProgress) {
            return;
        }
        View v = pages.get(2);
        final AppCompatImageView iv0 = (AppCompatImageView) v.findViewById(R.id.icon_1);
        final AppCompatImageView iv1 = (AppCompatImageView) v.findViewById(R.id.icon_2);
        final AppCompatImageView iv2 = (AppCompatImageView) v.findViewById(R.id.icon_3);
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(iv0, "rotationY", 0, 360);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(iv1, "rotationY", 0, 360);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(iv2, "rotationY", 0, 360);
        AnimatorSet set = new AnimatorSet();
        // play(a).before(b) chains the three so they spin in sequence rather than together.
        set.play(animator0).before(animator1);
        set.play(animator1).before(animator2);
        set.setDuration(1800);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 轮询动画
                handler.sendEmptyMessageDelayed(MSG_QUERY_STEP, 2000);
            }
        });
    }

    /**
     * Converts dp to pixels with rounding and resizes the pager, so each page can have its own
     * height; for example, 251dp at density 1.5 is 376.5, and adding 0.5 then truncating gives
     * 377.
     */
    private void setViewPagerHeight(int dp) {
        ViewGroup.LayoutParams params = vp.getLayoutParams();
        params.height = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        vp.setLayoutParams(params);
    }

    /**
     * Page 0 is the pager's starting item, so only its height and button listener need setting
     * here.
     */
    private void showConfirmPage() {
        setViewPagerHeight(251);
        pages.get(0).findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the close icon during submission means the dialog stays open until a
                // later page shows the icon again or an error dismisses it.
                cancel.setVisibility(View.GONE);
                onConfirmClicked();
            }
        });
    }

    /**
     * Starts the step animation and the network call together; both report back through handler
     * messages, and advanceIfReady makes their order of arrival irrelevant.
     */
    private void onConfirmClicked() {
        setViewPagerHeight(228);
        vp.setCurrentItem(1, true);
        playStepAnimation();
        if (!isCustomize) {
            submitOrder();
        } else {
            saveCustomizePlan();
        }
    }

    /**
     * Called on both MSG_SUBMIT_STEP and MSG_RESULT_READY; only the later of the two gets past
     * both checks.
     */
    private void advanceIfReady() {
        if (!confirmAnimationDone) {
            return;
        }
        if (!resultReady) {
            return;
        }
        showQueryPage();
    }

    /**
     * Switches to page 2, fills its query texts, starts the single result check and starts the
     * spin loop after 200ms.
     */
    private void showQueryPage() {
        setViewPagerHeight(228);
        vp.setCurrentItem(2, true);
        View v = pages.get(2);
        ((TextView) v.findViewById(R.id.title)).setText(getString(R.string.detail_confirm_submit_dialog_query));
        ((LinearLayout) v.findViewById(R.id.icon)).setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.content)).setText(getString(R.string.detail_confirm_submit_dialog_query_content));

        // Must be set before the first MSG_QUERY_STEP is posted, or playQueryAnimation would
        // return at once and the loop would never start.
        queryInProgress = true;
        queryOrderResult();
        handler.sendEmptyMessageDelayed(MSG_QUERY_STEP, 200);
    }

    /**
     * Partial failure: stops the spin loop, lists the failed products, and offers either checkout
     * for the order or cancelling it.
     */
    private void showFailedPage() {
        queryInProgress = false;
        setViewPagerHeight(285);
        vp.setCurrentItem(3, true);
        View v = pages.get(3);
        ((TextView) v.findViewById(R.id.title)).setText(getString(R.string.detail_confirm_submit_dialog_part_fail));
        ((TextView) v.findViewById(R.id.content)).setText(getString(R.string.detail_confirm_submit_dialog_fail_content));
        v.findViewById(R.id.button).setVisibility(View.VISIBLE);
        // One row per product in failedProducts, built from its travel type, goods name and date.
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.failed_ll);
        for (FreeTravelOrderResponse.Product product : failedProducts) {
            String flag = product.getTravel_type();
            String name = product.getGoods_name();
            String date = product.getDate();
            FreeTravelDetailConfirmFailedView favProductView = new FreeTravelDetailConfirmFailedView(getActivity(), flag, name, date);
            ll.addView(favProductView);
        }
        v.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout goes ahead with the same orderId even though some products failed.
                confirmActivity.openCheckOutActivity(confirmActivity, orderId);
                dismiss();
            }
        });

        cancel.setVisibility(View.VISIBLE);
        // Replaces the plain dismiss: cancelling here sends cancelOrder without waiting for its
        // result and moves straight to the cancelled version of page 4.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
                showResultPage(false);
            }
        });
    }

    /**
     * 随便搭配下单失败，或者取消下单
     *
     * @param failed true 如果是下单失败 false 如果是取消下单
     */
    private void showResultPage(boolean failed) {
        // Clearing queryInProgress stops the spin loop, whether this page follows a failed check,
        // a failed submit or a cancellation.
        queryInProgress = false;
        setViewPagerHeight(251);
        vp.setCurrentItem(4, true);
        View v = pages.get(4);
        TextView tv0 = (TextView) v.findViewById(R.id.title);
        TextView tv1 = (TextView) v.findViewById(R.id.content);
        if (failed) {
            tv0.setText(getString(R.string.detail_confirm_submit_dialog_failed));
            tv1.setText(getString(R.string.detail_confirm_submit_dialog_failed_content));
        } else {
            tv0.setText(getString(R.string.detail_confirm_submit_dialog_cancel));
            tv1.setText(getString(R.string.detail_confirm_submit_dialog_cancel_content));
        }

        // Each buy button opens the main screen and then the category home on top of it, both from
        // confirmActivity, and then dismisses; dismiss clears confirmActivity, so the launches
        // must come first.
        v.findViewById(R.id.buy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至机票首页
                MainActivity.startActivity(confirmActivity, null);
                AirTicketHomeActivity.startIntent(confirmActivity);
                dismiss();
            }
        });
        v.findViewById(R.id.buy2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至酒店首页
                MainActivity.startActivity(confirmActivity, null);
                HotelHomeActivity.startIntent(confirmActivity);
                dismiss();
            }
        });
        v.findViewById(R.id.buy3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至景点首页
                MainActivity.startActivity(confirmActivity, null);
                TicketActivity.startIntent(confirmActivity);
                dismiss();
            }
        });

        cancel.setVisibility(View.VISIBLE);
        // Close now only dismisses, replacing the cancel-order listener set on the partial-failure
        // page.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Creates the order for planId. A result of 0 completes the submit half of the join; any other
     * result, or a null body, goes straight to the failed page, even while the step animation is
     * still playing.
     */
    private void submitOrder() {
        ApiClient.getService().createFreeTravelOrder(planId, userInfo, contacts)
                .enqueue(new BaseCallback<FreeTravelOrderResponse>() {
                    @Override
                    protected void onSuccess(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Response<FreeTravelOrderResponse> response) {
                        FreeTravelOrderResponse body = response.body();
                        if (body != null && body.getData().getResult() == 0L) {
                            // 下单成功 等待结果
                            handler.sendEmptyMessage(MSG_RESULT_READY);
                        } else {
                            // 下单API返回错误，跳转失败页
                            handler.sendEmptyMessage(MSG_RESULT_FAIL);
                        }
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<FreeTravelOrderResponse> call, @Nullable Response<FreeTravelOrderResponse> response) {
                        // Server errors pass the Response, which may be null, in msg.obj so the
                        // handler can show the server's own message.
                        super.onResponseError(call, response);
                        Message message = new Message();
                        message.what = MSG_SHOW_API_ERROR_INFO;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(MSG_SHOW_NO_NETWORK_INFO);
                    }
                });
    }

    /**
     * Customize flow: saves the plan and, on success, stores the returned plan id so that
     * queryOrderResult checks the new plan; a missing body or data, a nonzero result or an empty
     * plan id all fall through to MSG_RESULT_FAIL.
     */
    private void saveCustomizePlan() {
        ApiClient.getService().saveFreeTravelCustomize(userInfo, contacts, reqData, plan)
                .enqueue(new BaseCallback<FreeTravelCustomizeSaveResponse>() {
                    @Override
                    protected void onSuccess(@NonNull Call<FreeTravelCustomizeSaveResponse> call, @NonNull Response<FreeTravelCustomizeSaveResponse> response) {
                        if (null != response) {
                            FreeTravelCustomizeSaveResponse body = response.body();
                            if (body != null && body.getData() != null &&
                                    body.getData().getResult() == 0 && !TextUtils.isEmpty(body.getData().getPlan_id())) {
                                // planId must be set before MSG_RESULT_READY is sent, because the
                                // query that follows reads this field.
                                planId = body.getData().getPlan_id();
                                // 保存随意搭配成功 等待结果
                                handler.sendEmptyMessage(MSG_RESULT_READY);
                                return;
                            }
                        }
                        handler.sendEmptyMessage(MSG_RESULT_FAIL);
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<FreeTravelCustomizeSaveResponse> call, @Nullable Response<FreeTravelCustomizeSaveResponse> response) {
                        super.onResponseError(call, response);
                        Message message = new Message();
                        message.what = MSG_SHOW_API_ERROR_INFO;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<FreeTravelCustomizeSaveResponse> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(MSG_SHOW_NO_NETWORK_INFO);
                    }
                });
    }

    /**
     * Called once per query page. Products with a ret other than 0 count as failed, and the
     * outcome is all success, all failed or partial; a missing order id, an empty product list or
     * a null body counts as total failure. Example: three products with ret 0, 5 and 0 give one
     * failed product, so with an order id present the result is MSG_PART_FAILED.
     */
    private void queryOrderResult() {
        ApiClient.getService().checkFreeTravelOrder(planId, userInfo, contacts)
                .enqueue(new BaseCallback<FreeTravelOrderResponse>() {
                    @Override
                    protected void onSuccess(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Response<FreeTravelOrderResponse> response) {
                        FreeTravelOrderResponse body = response.body();
                        if (body != null) {
                            FreeTravelOrderResponse.FreeTravelOrderData data = body.getData();
                            List<FreeTravelOrderResponse.Product> list = data.getResult_list();
                            if (list.size() > 0) {
                                // A fresh list on each response, so showFailedPage sees only this
                                // response's failures.
                                failedProducts = new ArrayList<>();
                                for (FreeTravelOrderResponse.Product product : list) {
                                    if (product.getRet() != 0) {
                                        failedProducts.add(product);
                                    }
                                }
                                // orderId is stored before the outcome checks, so checkout and
                                // cancel can use it afterwards.
                                orderId = data.getOrder_id();
                                if (CommonUtils2.isNullOrEmpty(orderId)) {
                                    // 未返回订单号时直接提示失败
                                    handler.sendEmptyMessage(MSG_TOTAL_FAILED);
                                } else {
                                    if (failedProducts.size() == 0) {
                                        // 全部成功
                                        handler.sendEmptyMessage(MSG_TOTAL_SUCCESS);
                                    } else if (failedProducts.size() == list.size()) {
                                        // 全部失败
                                        handler.sendEmptyMessage(MSG_TOTAL_FAILED);
                                    } else {
                                        // 部分成功部分失败
                                        handler.sendEmptyMessage(MSG_PART_FAILED);
                                    }
                                }
                                return;
                            }
                        }
                        handler.sendEmptyMessage(MSG_TOTAL_FAILED);
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<FreeTravelOrderResponse> call, @Nullable Response<FreeTravelOrderResponse> response) {
                        super.onResponseError(call, response);
                        Message message = new Message();
                        message.what = MSG_SHOW_API_ERROR_INFO;
                        message.obj = response;
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<FreeTravelOrderResponse> call, @NonNull Throwable t) {
                        handler.sendEmptyMessage(MSG_SHOW_NO_NETWORK_INFO);
                    }
                });
    }

    /**
     * Sends the cancellation for orderId without waiting; every outcome is ignored because the UI
     * has already moved to the cancelled page.
     */
    private void cancelOrder() {
        ApiClient.getService().cancelFreeOrder(orderId)
                .enqueue(new BaseCallback<NetResponse>() {
                    @Override
                    protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {

                    }

                    @Override
                    protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                        super.onResponseError(call, response);
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                    }
                });
    }

    /**
     * Marks the dialog dismissed so pending animation chains stop, and drops the activity
     * reference. super.dismiss can throw IllegalStateException, for example once the fragment's
     * state has been saved; the exception is logged rather than thrown.
     */
    @Override
    public void dismiss() {
        dismissed = true;
        confirmActivity = null;
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Read by playStepAnimation and playQueryAnimation to end their chains after dismiss.
     */
    private boolean dismissed = false;

    /**
     * Every network and timer outcome goes through this handler, so SubmitMessageCallback is the
     * one place where pages change.
     */
    WeakHandler handler = new WeakHandler(new SubmitMessageCallback());

    /**
     * Timer messages: MSG_SUBMIT_STEP marks the end of the step animation, and MSG_QUERY_STEP runs
     * one more spin cycle.
     */
    private static final int MSG_SUBMIT_STEP = 0x90;
    private static final int MSG_QUERY_STEP = 0x91;

    /**
     * Outcome messages from the submit or save call and from the result check; MSG_RESULT_FAIL and
     * MSG_TOTAL_FAILED lead to the same failed page.
     */
    private static final int MSG_RESULT_READY = 0x101;
    private static final int MSG_RESULT_FAIL = 0x102;
    private static final int MSG_TOTAL_SUCCESS = 0x103;
    private static final int MSG_PART_FAILED = 0x104;
    private static final int MSG_TOTAL_FAILED = 0x105;

    /**
     * Error messages: each shows a toast and closes the dialog.
     */
    private static final int MSG_SHOW_API_ERROR_INFO = 0X110;
    private static final int MSG_SHOW_NO_NETWORK_INFO = 0X111;

    /**
     * Maps each message to a page change; any exception is logged, and every message is reported
     * as handled.
     */
    class SubmitMessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_SUBMIT_STEP:
                        confirmAnimationDone = true;
                        advanceIfReady();
                        break;
                    case MSG_RESULT_READY:
                        resultReady = true;
                        advanceIfReady();
                        break;
                    case MSG_QUERY_STEP:
                        playQueryAnimation();
                        break;

                    case MSG_TOTAL_SUCCESS:
                        // Full success goes straight to checkout; dismiss must come after the
                        // launch because it clears confirmActivity.
                        confirmActivity.openCheckOutActivity(confirmActivity, orderId);
                        dismiss();
                        break;
                    case MSG_PART_FAILED:
                        showFailedPage();
                        break;

                    case MSG_TOTAL_FAILED:
                    case MSG_RESULT_FAIL:
                        showResultPage(true);
                        break;

                    case MSG_SHOW_API_ERROR_INFO:
                        // msg.obj holds the Response from onResponseError, or null; the body is
                        // read as a NetResponse, and its message is shown when non-empty,
                        // otherwise a generic submit-failure toast.
                        Response response = (Response) msg.obj;
                        if (response != null && response.body() != null && !CommonUtils2.isNullOrEmpty(((NetResponse) response.body()).getMsg())) {
                            TipsToast.INSTANCE.show(((NetResponse) response.body()).getMsg());
                        } else {
                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                        }
                        dismiss(); // 提示错误后关闭弹窗
                        break;
                    case MSG_SHOW_NO_NETWORK_INFO:
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        dismiss(); // 提示错误后关闭弹窗
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            return true;
        }
    }

    /**
     * Serves the prebuilt page views; each view is its own key, which is why isViewFromObject
     * compares by identity.
     */
    class PlanPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pages.get(position);
            // Attaches the stored view; under the offscreen limit no page is removed, so each view
            // is added only once.
            container.addView(v);
            return v;
        }
    }
}
