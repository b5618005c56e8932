/*
 * Shows one free-travel order: onCreate checks login, reads the order id from the intent and
 * requests the detail through ApiClient. Network callbacks only post numbered messages to a
 * WeakHandler, which switches between the LoadingView and the content and renders the detail.
 * Rendering fills the header, name, travel info, a sub-order list through OrderListAdapter, and
 * the travellers. The footer offers cancel and pay only for status 0; cancelling goes through a
 * confirm dialog, then cancelOrder, which posts an OrderRefreshEvent that this activity also
 * receives and answers by reloading. orderId and orderDetail are shared between the callbacks, the
 * handler and the click listeners.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.OrderRefreshEvent;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.FreeTravelOrderDetail;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.network.model.OrderFlightInfo;
import com.bralera.yyn.network.model.OrderFreeInfo;
import com.bralera.yyn.network.model.OrderHotelInfo;
import com.bralera.yyn.network.model.OrderTicketInfo;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.MessageDialog;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailHeaderView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.RecyclerViewHolder;
import com.bralera.yyn.utils.ColorUtils;
import com.bralera.yyn.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 自由行订单详情
 */
public class FreeTravelOrderDetailActivity extends BaseActivity {

	/**
	 * Order id read from the "extra_order_id" extra; used by the detail request, the cancel
	 * request and the pay button.
	 */
	private String orderId;

	private LoadingDialog loadingDialog;
	private MessageDialog cancelDialog;

	/**
	 * Latest detail from a successful response; written in the network callback before message 1
	 * is sent, then read by the handler and the see-plan click. It stays null until the first
	 * success.
	 */
	private FreeTravelOrderDetail.OrderDetail orderDetail;

	/**
	 * Message codes: 1 success, 2 server failure, 4 network error, 5 loading, 10 login expired,
	 * 65537 and 65538 show and hide the loading dialog. Once the activity is finishing, every
	 * message is ignored.
	 */
	private WeakHandler handler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (!isFinishing()) {
				switch (msg.what) {
					case 1:
						mLoadingView.setVisibility(View.GONE);
						mNestedScrollView.setVisibility(View.VISIBLE);
						showOrderDetail(orderDetail);
						break;
					case 2:
						// obj is the Response passed by onFailed, or null when onSuccess found no
						// usable body, since sendEmptyMessage leaves obj null.
						Response response = (Response) msg.obj;
						mLoadingView.showError(response);
						mNestedScrollView.setVisibility(View.GONE);
						break;
					case 4:
						mLoadingView.showNetworkError();
						mNestedScrollView.setVisibility(View.GONE);
						break;
					case 5:
						mLoadingView.showLoading();
						mNestedScrollView.setVisibility(View.GONE);
						break;
					case 10:
						mLoadingView.showLoginExpired();
						mNestedScrollView.setVisibility(View.GONE);
						break;
					case 65537:
						if (loadingDialog != null) {
							loadingDialog.show(getSupportFragmentManager(), "");
						}
						break;
					case 65538:
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						break;
					default:
						break;
				}
			}
			// Returns true for every code, including ignored ones, so each message counts as
			// handled.
			return true;
		}
	});

	private OrderListAdapter orderListAdapter;
	@BindView(R.id.title_bar)
	TitleBar mTitleBar;
	@BindView(R.id.nsv_free_travel_order_detail)
	NestedScrollView mNestedScrollView;
	@BindView(R.id.activity_free_travel_order_detail_header_cl)
	OrderDetailHeaderView mActivityFreeTravelOrderDetailHeaderCl;
	@BindView(R.id.activity_free_travel_order_detail_name)
	TextView mActivityFreeTravelOrderDetailName;
	@BindView(R.id.activity_free_travel_order_detail_custom_way_txt)
	TextView mActivityFreeTravelOrderDetailCustomWayTxt;
	@BindView(R.id.activity_free_travel_order_detail_start_time_txt)
	TextView mActivityFreeTravelOrderDetailStartTimeTxt;
	@BindView(R.id.activity_free_travel_order_detail_dest_city_txt)
	TextView mActivityFreeTravelOrderDetailDestCityTxt;
	@BindView(R.id.activity_free_travel_order_detail_order_recycler_view)
	RecyclerView mActivityFreeTravelOrderDetailOrderRecyclerView;
	@BindView(R.id.activity_free_travel_order_detail_traveller_cl)
	OrderDetailTravellerInfoView mActivityFreeTravelOrderDetailTravellerCl;
	@BindView(R.id.activity_free_travel_order_detail_see_plan)
	TextView mActivityFreeTravelOrderDetailSeePlan;
	@BindView(R.id.activity_free_travel_order_bottom_cl)
	OrderDetailFooterView mActivityFreeTravelOrderBottomCl;
	@BindView(R.id.lv_content)
	LoadingView mLoadingView;

	/**
	 * Puts the order id under the same extra key that initData reads.
	 */
	public static void launch(Context context, String orderId) {
		Intent intent = new Intent(context, FreeTravelOrderDetailActivity.class);
		intent.putExtra("extra_order_id", orderId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_travel_order_detail);
		ButterKnife.bind(this);
		initView();
		initListeners();
		// When logged out, no request is made here; onActivityResult with request code 20002
		// resumes loading after login.
		if (UserManager.getInstance().isLogin()) {
			initData();
		} else {
			LoginHomeActivity.startForResult(this, 20002);
		}
		// Receives the OrderRefreshEvent that cancelOrder posts and that other screens may post;
		// unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the login result is handled: RESULT_OK loads the order, and any other result closes
		// the screen.
		if (requestCode == 20002) {
			if (resultCode == RESULT_OK) {
				initData();
			} else {
				finish();
			}
		}
	}

	private void initView() {
		loadingDialog = LoadingDialog.newInstance();
		cancelDialog = MessageDialog.newInstance(getString(R.string.travel_line_cancel),
				getString(R.string.travel_line_order_apply_cancel_content),
				getString(R.string.travel_line_order_apply_cancel_continue));
		mActivityFreeTravelOrderDetailOrderRecyclerView.setNestedScrollingEnabled(false);
		mActivityFreeTravelOrderDetailOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		orderListAdapter = new OrderListAdapter(mActivityFreeTravelOrderDetailOrderRecyclerView);
		mActivityFreeTravelOrderDetailOrderRecyclerView.setAdapter(orderListAdapter);
	}

	private void initListeners() {
		mTitleBar.setBackClickListener(this);
		mLoadingView.setOnRetryListener(new Runnable() {
			@Override
			public void run() {
				requestOrderDetail();
			}
		});
		cancelDialog.setOnConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelDialog.dismiss();
				cancelOrder();
			}
		});
	}

	private void initData() {
		if (getIntent() != null && getIntent().hasExtra("extra_order_id")) {
			//订单跳转
			orderId = getIntent().getStringExtra("extra_order_id");
		}
		// finish() does not return from this method, so requestOrderDetail below still runs when
		// the id is empty.
		if (TextUtils.isEmpty(orderId)) {
			finish();
		}
		requestOrderDetail();

	}

	private void showOrderDetail(FreeTravelOrderDetail.OrderDetail orderDetail) {
		// The status is read once and passed to the header, which uses it to choose the footer
		// buttons.
		int orderState = orderDetail.getOrder_status();
		//头部信息
		showOrderHeader(orderDetail, orderState);
		//名字
		mActivityFreeTravelOrderDetailName.setText(orderDetail.getOrder_name());
		//基本信息
		showOrderInfo(orderDetail);
		//子订单信息
		bindSubOrders(orderDetail);
		//出行人信息
		mActivityFreeTravelOrderDetailTravellerCl.setData(orderDetail.getPassengers());
	}

	private void showOrderHeader(FreeTravelOrderDetail.OrderDetail orderData, @FreeTravelOrderDetail.ORDER_STATUS int orderState) {
		// total_price is divided by 100.0 before formatting, so 12345 becomes 123.45.
		mActivityFreeTravelOrderDetailHeaderCl.setOrderInfo(orderData.getOrder_status_name(),
				getStatusColor(orderData.getOrder_status()),
				StringUtils.formatPrice(orderData.getTotal_price() / 100.0), orderData.getOrder_id());
		updateBottomView(orderState);
	}

	private void showOrderInfo(FreeTravelOrderDetail.OrderDetail orderData) {
		// With no travel info, the mode, date and city views keep their previous text.
		if (orderData.getData() == null) {
			return;
		}
		OrderFreeInfo orderInfo = orderData.getData();
		//出行方式
		mActivityFreeTravelOrderDetailCustomWayTxt.setText(orderInfo.getMode());
		// Date and weekday are joined with one space.
		String timeText = orderInfo.getArrv_date() + " " + orderInfo.getArrv_weekday();
		//出行日期
		mActivityFreeTravelOrderDetailStartTimeTxt.setText(timeText);
		//出行城市
		mActivityFreeTravelOrderDetailDestCityTxt.setText(orderInfo.getCity_name());
	}

	private void bindSubOrders(FreeTravelOrderDetail.OrderDetail orderData) {
		// orderDetail is set before the rows so that bindItem sees the current parent status; the
		// explicit notify rebinds every row.
		orderListAdapter.setOrderDetail(orderData);
		orderListAdapter.setData(orderData.getSub_order_list());
		orderListAdapter.notifyDataSetChanged();
	}

	private void requestOrderDetail() {
		// Message 5 first shows the loading state and hides the content; retry and refresh events
		// reuse this path.
		handler.sendEmptyMessage(5);
		ApiClient.getService().getFreeTravelOrderDetail(orderId).enqueue(new ApiCallback<FreeTravelOrderDetail>() {
			@Override
			protected void onSuccess(Call<FreeTravelOrderDetail> call, Response<FreeTravelOrderDetail> response) {
				// A missing response, body or data all fall to code 2 with no Response attached.
				if (response != null && response.body() != null && response.body().getData() != null) {
					orderDetail = response.body().getData();
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}

			}

			@Override
			protected void onFailed(Call<FreeTravelOrderDetail> call, Response<FreeTravelOrderDetail> response) {
				// A full Message is built so the Response can travel in obj to showError.
				Message message = new Message();
				message.what = 2;
				message.obj = response;
				handler.sendMessage(message);
			}

			@Override
			protected void onNetworkError(Call<FreeTravelOrderDetail> call, Throwable t) {
				handler.sendEmptyMessage(4);
			}

			@Override
			protected void onLoginExpired(Call<FreeTravelOrderDetail> call, Response<FreeTravelOrderDetail> response) {
				handler.sendEmptyMessage(10);
			}
		});
	}

	private void cancelOrder() {
		// Shows the blocking dialog; each of the three handled outcomes below sends 65538 to hide
		// it.
		handler.sendEmptyMessage(65537);
		ApiClient.getService().cancelFreeOrder(orderId).enqueue(new ApiCallback<NetResponse>() {
			@Override
			protected void onSuccess(Call<NetResponse> call, Response<NetResponse> response) {
				TipsToast.INSTANCE.show(R.string.toast_cancel_success);
				handler.sendEmptyMessage(65538);
				// This activity is subscribed too, so the event also makes it re-request the
				// detail and redraw the footer.
				EventBus.getDefault().post(new OrderRefreshEvent());
			}

			@Override
			protected void onFailed(Call<NetResponse> call, Response<NetResponse> response) {
				// The server's message is shown when present; a missing response, body or empty
				// msg falls back to the generic failure text.
				if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
					TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
				} else {
					TipsToast.INSTANCE.show(response.body().getMsg());
				}
				handler.sendEmptyMessage(65538);
			}

			@Override
			protected void onNetworkError(Call<NetResponse> call, Throwable t) {
				TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
				handler.sendEmptyMessage(65538);
			}
		});
	}

	@OnClick({
			R.id.activity_free_travel_order_detail_see_plan,
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_free_travel_order_detail_see_plan:
				// Opens the plan behind this order, passing 0 and the plan id from the loaded
				// detail.
				FreeTravelDetailActivity.startById(this, 0, orderDetail.getPlan_id());
				break;
		}
	}

	/**
	 * 设置底部的图标按钮样式
	 */
	public void updateBottomView(@FreeTravelOrderDetail.ORDER_STATUS int orderStatus) {
		// Only status 0 shows the footer with both buttons; every other status hides it.
		switch (orderStatus) {
			case 0://待付款
				mActivityFreeTravelOrderBottomCl.setVisibility(View.VISIBLE);
				//取消
				showCancelButton();
				//立即付款
				showPayButton();
				break;
			default:
				mActivityFreeTravelOrderBottomCl.setVisibility(View.GONE);
				break;
		}
	}

	public int getStatusColor(@FreeTravelOrderDetail.ORDER_STATUS int status) {
		// Colour by status: 0 gives f79326, 1 to 3 share 9b9b9b, and any other value keeps 4a4a4a;
		// for example, 2 gives 9b9b9b and 7 gives 4a4a4a.
		int color = ContextCompat.getColor(this, R.color.color_4a4a4a);
		switch (status) {
			case 1:
			case 2:
			case 3:
				color = ContextCompat.getColor(this, R.color.color_9b9b9b);
				break;
			case 0:
				color = ContextCompat.getColor(this, R.color.color_f79326);
				break;
		}
		return color;
	}

	private void showCancelButton() {
		// The button only opens the confirm dialog; the actual cancel runs from the confirm
		// listener set in initListeners.
		mActivityFreeTravelOrderBottomCl.setLeftButton(getString(R.string.travel_line_cancel), false,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cancelDialog != null) {
							cancelDialog.show(getSupportFragmentManager(), "");
						}
					}
				});
	}

	private void showPayButton() {
		mActivityFreeTravelOrderBottomCl.setRightButton(getString(R.string.travel_line_pay), true,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Starts checkout for the whole order and closes this screen, so going
						// back from checkout does not return here.
						CheckoutActivity.start(FreeTravelOrderDetailActivity.this, orderId);
						finish();
					}
				});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOrderRefreshed(OrderRefreshEvent event) {
		requestOrderDetail();
	}

	/**
	 * Being static, the adapter cannot read the activity's fields, so the parent detail is handed
	 * in through setOrderDetail.
	 */
	private static class OrderListAdapter extends BaseRecyclerAdapter<OrderData> {

		private FreeTravelOrderDetail.OrderDetail orderDetail;

		private Context context;

		OrderListAdapter(RecyclerView recyclerView) {
			super(recyclerView);
			context = recyclerView.getContext();
		}

		public void setOrderDetail(FreeTravelOrderDetail.OrderDetail orderDetail) {
			this.orderDetail = orderDetail;
		}

		@Override
		protected void bindItem(RecyclerViewHolder holder, final OrderData data, int position, int viewType) {
			AppCompatImageView iconImg = (AppCompatImageView) holder.getView(R.id
					.item_order_img);
			TextView firstLineTxt = (TextView) holder.getView(R.id.item_order_first_line);
			TextView secondLineTxt = (TextView) holder.getView(R.id.item_order_second_line);
			TextView thirdLineTxt = (TextView) holder.getView(R.id.item_order_third_line);
			CurrencyTextView priceTxt = (CurrencyTextView) holder.getView(R.id.item_order_price);
			TextView stateTxt = (TextView) holder.getView(R.id.item_order_state);
			TextView itemOrderCheckout = (TextView) holder.getView(R.id.item_order_checkout);
			View dividerView = holder.getView(R.id.item_order_divider);

			// Hides the divider under the last row only; with 3 items, position 2 gets INVISIBLE,
			// which keeps its space.
			dividerView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

			// The goods name is the default first line; the flight case overwrites it with the
			// route.
			firstLineTxt.setText(data.getGoods_name());
			priceTxt.setTextByCurrency(data.getPay_amount_yuan());
			stateTxt.setTextColor(ColorUtils.getOrderStatusColor(context, data.getOrder_status()));
			stateTxt.setText(data.getOrder_status_name());

			// Row details depend on the type string; for any type other than the three below, the
			// icon and the second and third lines are not set here.
			switch (data.getType()) {
				case "flight":
					iconImg.setImageResource(R.drawable.ic_ticket_on);

					OrderFlightInfo orderFlightInfo = data.getFlight_info();
					firstLineTxt.setText(String.format("%s%s-%s%s",
							orderFlightInfo.getDept_city_name(), orderFlightInfo.getDept_airport_name(),
							orderFlightInfo.getArrv_city_name(), orderFlightInfo.getArrv_airport_name()));
					String deptDate = String.format("%s%s %s",
							orderFlightInfo.getDept_date(), orderFlightInfo.getDept_weekday(), orderFlightInfo.getDept_time());
					secondLineTxt.setText(context.getString(R.string.order_flight_dept_date, deptDate));
					thirdLineTxt.setText(context.getString(R.string.order_flight_number, orderFlightInfo.getNums()));

					break;
				case "hotel":
					iconImg.setImageResource(R.drawable.ic_hotel_on);

					OrderHotelInfo orderHotelInfo = data.getHotel_info();
					secondLineTxt.setText(context.getString(R.string.order_hotel_date, orderHotelInfo.getArrv_date(), orderHotelInfo.getDept_date()));
					thirdLineTxt.setText(context.getString(R.string.order_hotel_number, orderHotelInfo.getNums(), orderHotelInfo.getNums_of_night()));
					break;
				case "ticket":
					iconImg.setImageResource(R.drawable.ic_scenic_on);

					OrderTicketInfo orderScenicSpotInfo = data.getTicket_info();
					// A ticket with no arrival date shows the opening time; otherwise it shows the
					// play date.
					if (TextUtils.isEmpty(orderScenicSpotInfo.getArrv_date())) {
						secondLineTxt.setText(context.getString(R.string.trip_scenic_spot_open_time) + " " + orderScenicSpotInfo.getOpen_time());
					} else {
						secondLineTxt.setText(String.format("%s %s", context.getString(R.string.trip_scenic_spot_play_time), orderScenicSpotInfo.getArrv_date()));
					}
					thirdLineTxt.setText(context.getString(R.string.order_scenic_spot_number, orderScenicSpotInfo.getNums()));
					break;
			}

			boolean needCheckout = true;
			// The per-row link is shown only once the parent detail is known and its status is not
			// 0; for example, parent status 0 hides it and status 1 shows it.
			if (orderDetail == null || orderDetail.getOrder_status() == 0) {
				needCheckout = false;
			}
			if (needCheckout) {
				itemOrderCheckout.setVisibility(View.VISIBLE);
				itemOrderCheckout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String orderId = data.getOrder_id();
						// Opens the sub-order's own detail screen chosen by its type, using the
						// sub-order id rather than the parent's.
						switch (data.getType()) {
							case "ticket":
								TicketOrderDetailActivity.start(context, orderId);
								break;
							case "flight":
								AirTicketOrderDetailActivity.start(context, orderId);
								break;
							case "hotel":
								HotelOrderDetailActivity.start(context, orderId);
								break;
						}
					}
				});
			} else {
				itemOrderCheckout.setVisibility(View.GONE);
				// The listener is also cleared, so a recycled holder does not keep the previous
				// row's click target.
				itemOrderCheckout.setOnClickListener(null);
			}
		}

		@Override
		protected int getItemLayoutId(int viewType) {
			// Every row uses the same layout whatever the view type.
			return R.layout.item_order_free_travel_relation_order;
		}
	}

}
