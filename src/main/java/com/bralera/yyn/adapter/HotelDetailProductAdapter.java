/*
 * Binds the room rows of a hotel detail page: each RoomBean shows its name, description, lowest
 * price, image count and cover, plus a nested FakeRecyclerView of its rate plans with order
 * buttons. Taps go out through ProductClickListener and OrderListener, which are set after
 * construction; while one is unset, its tap does nothing. Whether a room's plan list is open is
 * stored on the RoomBean through setExtend, so it survives row recycling. In the free-travel
 * customize picker, the plan that matches the given room id and rate plan id shows as selected and
 * opens its room.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.ui.ImageDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.HotelDetailOrderView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description:民宿 酒店 product适配器
 */


public class HotelDetailProductAdapter extends BaseItemAdapter<HotelDetail.RoomBean> {

    /**
     * Called when an in-stock rate plan row is tapped, with the room that plan belongs to.
     */
    public interface ProductClickListener {
        /**
         * 一个房型下面的套餐列表点击的回调
         */
        void onProductClick(HotelDetail.RoomBean room, HotelDetail.Product product);
    }


    /**
     * Called when the order button of an in-stock rate plan is tapped, with the owning room's id
     * and name.
     */
    public interface OrderListener {
        /**
         * 预定事件回调
         * @param roomId roomId
         * @param roomName roomName
         * @param product product
         */
        void onOrderClick(String roomId, String roomName, HotelDetail.Product product);

    }

    /**
     * Both listeners are read when a tap happens, not when a row is bound, so setting them after
     * binding still takes effect.
     */
    private ProductClickListener clickListener;
    private Context context;
    private OrderListener orderListener;

    private String sourceFrom;//来自自由行定制的选房间页
    /**
     * Together with selectedRatePlanId, this names the plan to mark as selected; an empty id means
     * there is no selection, so no room is closed because of it.
     */
    private String selectedRoomId;
    private int selectedRatePlanId;

    /**
     * The three selection arguments are stored unchanged and matter only when fromSource equals
     * the customize tag checked in the plan binding.
     */
    public HotelDetailProductAdapter(RecyclerView recyclerView, String fromSource, String selectedRoomId, int selectedRatePlanId) {
        super(recyclerView);
        this.context = recyclerView.getContext();

        this.sourceFrom = fromSource;
        this.selectedRoomId = selectedRoomId;
        this.selectedRatePlanId = selectedRatePlanId;
    }

    public void setClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemClickListener(OrderListener listener) {
        this.orderListener = listener;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_hotel_detail_product;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final HotelDetail.RoomBean room, int position, int screenTop) {
        if (room != null) {
            TextView tvTitle = holder.findView(R.id.item_hotel_detail_product_title, TextView.class);
            TextView tvPrice = holder.findView(R.id.item_hotel_detail_product_price, TextView.class);
            TextView tvDescription = holder.findView(R.id.item_hotel_detail_product_description, TextView.class);
            TextView tvFull = holder.findView(R.id.item_hotel_detail_product_full, TextView.class);

            CardView cvImagePager = holder.findView(R.id.item_hotel_detail_product_image_count_root, CardView.class);
            TextView tvImagePager = holder.findView(R.id.item_hotel_detail_product_image_count, TextView.class);

            boolean hasRoomsLeft = false;
            // A room counts as available only when its inventory count is above zero; otherwise
            // the title, price and description turn grey and the full label is shown.
            if (room.getHasinv_num() > 0) {
                hasRoomsLeft = true;
            }

            if (hasRoomsLeft) {
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_ff5858));
                tvTitle.setTextColor(context.getResources().getColor(R.color.common_text_color));
                tvDescription.setTextColor(context.getResources().getColor(R.color.color_777777));
                tvFull.setVisibility(View.GONE);
            } else {
                tvPrice.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                tvDescription.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                tvFull.setVisibility(View.VISIBLE);
            }

            tvTitle.setText(room.getRoom_name());
            tvDescription.setText(room.getDescription());

            tvPrice.setText(room.getLow_price() + " ");

            HotelDetail.ImageItem[] imageItems = room.getImages();
            // The badge shows the number of image items, counted before any item is checked for a
            // usable URL.
            if (imageItems != null && imageItems.length > 0) {
                cvImagePager.setVisibility(View.VISIBLE);
                tvImagePager.setText("" + imageItems.length);
            } else {
                cvImagePager.setVisibility(View.GONE);
            }

            holder.findView(R.id.item_hotel_detail_product_cover, AsyncImageView.class)
                    .setUrl(room.getImage_url());

            // 跳转封面大图
            holder.findView(R.id.item_hotel_detail_product_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Image> images = new ArrayList<>();
                    HotelDetail.ImageItem[] imageItems = room.getImages();
                    // Without an image array, the tap opens nothing.
                    if (imageItems == null) {
                        return;
                    }
                    for (HotelDetail.ImageItem item : imageItems) {
                        HotelDetail.ImageBean[] imgs = item.getLocation();
                        // Only items whose location array holds exactly four entries are added,
                        // using the fourth entry's URL; other items add nothing.
                        if(imgs.length==4){
                            images.add(new Image(imgs[3].getUrl())); // 默认大图
                        }
                    }

                    // The viewer opens at index 0 and is given the full length of the image array.
                    ImageDetailActivity.startIntent(context, images, 0, room.getImages().length);
                }
            });

            // The nested list binds one row per rate plan with layout_hotel_detail_product, and
            // its callback uses the room captured from this bind.
            final FakeRecyclerView moreRecyclerView = (FakeRecyclerView) holder.findView(R.id.item_hotel_detail_product_more_recyclerview);
            List<HotelDetail.Product> products = new ArrayList<>();
            // The rate plans are copied into a new list for the nested view.
            products.addAll(Arrays.asList(room.getRate_plans()));

            moreRecyclerView.setData(products, 1, R.layout.layout_hotel_detail_product, new FakeRecyclerView.OnItemBindListener<HotelDetail.Product>() {
                @Override
                public void onBindItem(View itemView, final HotelDetail.Product product, int position) {
                    boolean isInvStatus = product.isInv_status();
                    TextView tvProductName = itemView.findViewById(R.id.layout_hotel_detail_product_name);
                    TextView tvProductPrice = itemView.findViewById(R.id.layout_hotel_detail_product_price);
                    TextView tvCancelRule = itemView.findViewById(R.id.layout_hotel_detail_product_cancel_rule);
                    HotelDetailOrderView viewOrder = itemView.findViewById(R.id.layout_hotel_detail_product_book_iv);

                    // Defaults for normal booking: the standard order label, status 0 when the
                    // plan is in stock and 1 when it is not.
                    int order = R.string.hotel_detail_order;
                    int orderType = 0;
                    int unavailableType = 1;
                    if ("from_free_travel_customize".equals(sourceFrom)) {
                        // Example: selectedRoomId "r1" and plan id 5 mark only plan 5 of room r1
                        // as selected; both statuses become 2, so that plan shows the same status
                        // whether or not it is in stock.
                        if (room.getRoom_id().equals(selectedRoomId)
                                && product.getRate_plan_id() == selectedRatePlanId) {
                            order = R.string.free_travel_journey_item_selected;
                            orderType = 2;
                            unavailableType = 2;
                            // Each bound plan writes the room's expand flag. The selected plan
                            // sets it true, and while a selection exists, any plan of another
                            // room sets it false.
                            room.setExtend(true);
                        } else {
                            // Plans in the selected room other than the chosen one leave the
                            // expand flag untouched, and with no selected room id no room is
                            // closed here.
                            order = R.string.free_travel_journey_item_select;
                            if (!TextUtils.isEmpty(selectedRoomId) && !room.getRoom_id().equals(selectedRoomId)) {
                                room.setExtend(false);
                            }
                        }
                    }

                    if (isInvStatus) {
                        tvProductName.setTextColor(context.getResources().getColor(R.color.common_text_color));
                        tvProductPrice.setTextColor(context.getResources().getColor(R.color.color_ff5858));
                        tvCancelRule.setTextColor(context.getResources().getColor(R.color.color_777777));

                        // Payment type 1 picks the online order-type string and 2 picks the store
                        // one; any other id leaves the order view's name, type and status unset in
                        // this branch.
                        if (product.getPayment_type_id() == 1) {
                            viewOrder.setOrderName(order);
                            viewOrder.setOrderType(R.string.hotel_detail_order_type_online);
                            viewOrder.setStatus(orderType);
                        } else if (product.getPayment_type_id() == 2) {
                            viewOrder.setOrderName(order);
                            viewOrder.setOrderType(R.string.hotel_detail_order_type_store);
                            viewOrder.setStatus(orderType);
                        }
                    } else {
                        // Out-of-stock plans reuse the same label but show the unavailable status,
                        // which is 1 normally or 2 for the selected plan.
                        tvProductName.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                        tvProductPrice.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                        tvCancelRule.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));

                        if (product.getPayment_type_id() == 1) {
                            viewOrder.setOrderName(order);
                            viewOrder.setOrderType(R.string.hotel_detail_order_type_online);
                            viewOrder.setStatus(unavailableType);
                        } else if (product.getPayment_type_id() == 2) {
                            viewOrder.setOrderName(order);
                            viewOrder.setOrderType(R.string.hotel_detail_order_type_store);
                            viewOrder.setStatus(unavailableType);
                        }
                    }

                    tvProductName.setText(product.getRate_plan_name());
                    tvProductPrice.setText(product.getAverage_rate());
                    tvCancelRule.setText(product.getPrepay_rule_tag());

                    itemView.findViewById(R.id.layout_hotel_detail_product_face_tag)
                            .setVisibility(product.getIs_face_recog() == 1 ? View.VISIBLE : View.GONE);

                    // Click handlers are attached only to in-stock plans; an out-of-stock plan row
                    // gets none from this bind.
                    if (isInvStatus) {
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickListener != null) {
                                    clickListener.onProductClick(room, product);
                                }
                            }
                        });

                        viewOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (orderListener != null) {
                                    orderListener.onOrderClick(room.getRoom_id(), room.getRoom_name(), product);
                                }
                            }
                        });
                    }
                }
            });

            // The arrow points up while the plan list is open and down while it is closed, with
            // grey variants for rooms without inventory.
            final ImageView moreIcon = holder.findView(R.id.item_hotel_detail_product_more, ImageView.class);

            // This check runs after setData, so any expand flag the plan binding wrote during
            // setData is already reflected here.
            if (room.isExtend()) {
                if (hasRoomsLeft) {
                    moreIcon.setBackgroundResource(R.drawable.ic_hotel_up_arrow);
                } else {
                    moreIcon.setBackgroundResource(R.drawable.ic_hotel_up_arrow_gray);
                }

                moreRecyclerView.setVisibility(View.VISIBLE);
            } else {
                if (hasRoomsLeft) {
                    moreIcon.setBackgroundResource(R.drawable.ic_hotel_down_arrow);
                } else {
                    moreIcon.setBackgroundResource(R.drawable.ic_hotel_down_arrow_gray);
                }
                moreRecyclerView.setVisibility(View.GONE);
            }
            // Copied into a final local because hasRoomsLeft is reassigned and so cannot be
            // captured by the anonymous listener.
            final boolean finalHasRoomsLeft = hasRoomsLeft;
            holder.findView(R.id.item_hotel_detail_room).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the room header flips the stored flag and updates the arrow and the
                    // list in place without a rebind; in customize mode, the next bind of the
                    // plans may overwrite the flag again.
                    if (room.isExtend()) {
                        moreRecyclerView.setVisibility(View.GONE);
                        room.setExtend(false);

                        if (finalHasRoomsLeft) {
                            moreIcon.setBackgroundResource(R.drawable.ic_hotel_down_arrow);
                        } else {
                            moreIcon.setBackgroundResource(R.drawable.ic_hotel_down_arrow_gray);
                        }

                    } else {
                        room.setExtend(true);
                        if (finalHasRoomsLeft) {
                            moreIcon.setBackgroundResource(R.drawable.ic_hotel_up_arrow);
                        } else {
                            moreIcon.setBackgroundResource(R.drawable.ic_hotel_up_arrow_gray);
                        }
                        moreRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }
}
