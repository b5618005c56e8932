/*
 * Binds each hotel room as a card whose header shows name, description, lowest price, tags, image
 * count and a smart-hotel tag. The card body is a collapsible list of the room's rate plans drawn
 * by a FakeRecyclerView. Stock drives the colors: a room with zero inventory, or a plan whose
 * inv_status is false, is painted grey. The expand state lives on the RoomBean through setExtend,
 * so every bind reads it back. It changes when the room header is tapped and, in the free-travel
 * customize flow, when the preselected room and plan are matched. Taps on an in-stock plan or its
 * book button go to the two listener interfaces.
 */
package com.bralera.yyn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.ui.ImageDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.HotelDetailOrderView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelDetailRoomAdapter extends BaseListAdapter<HotelDetail.RoomBean> {
    /**
     * Taken from the RecyclerView in the constructor and used for colors, strings and starting the
     * image viewer.
     */
    private android.content.Context context;
    private ProductClickListener productClickListener;
    private BookClickListener bookListener;
    /**
     * Only the value "from_free_travel_customize" changes behavior. Any other source, null
     * included, keeps the plain book label and ignores the selected room and plan.
     */
    private String source;
    /**
     * Together with selectedRatePlanId, this names the plan shown as already chosen in the
     * customize flow. An empty room id also stops other rooms from being collapsed.
     */
    private String selectedRoomId;
    private int selectedRatePlanId;

    public HotelDetailRoomAdapter(RecyclerView recyclerView, String source, String selectedRoomId,
                                  int selectedRatePlanId) {
        super(recyclerView);
        context = recyclerView.getContext();
        this.source = source;
        this.selectedRoomId = selectedRoomId;
        this.selectedRatePlanId = selectedRatePlanId;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, final HotelDetail.RoomBean room, int position,
                                       int viewType) {
        if (room == null) {
            return;
        }

        TextView title = holder.getView(R.id.item_hotel_detail_product_title, TextView.class);
        TextView price = holder.getView(R.id.item_hotel_detail_product_price, TextView.class);
        TextView description = holder.getView(R.id.item_hotel_detail_product_description, TextView.class);
        TextView full = holder.getView(R.id.item_hotel_detail_product_full, TextView.class);
        CardView imageCountRoot = holder.getView(R.id.item_hotel_detail_product_image_count_root, CardView.class);
        TextView imageCount = holder.getView(R.id.item_hotel_detail_product_image_count, TextView.class);

        TextView tags = holder.getView(R.id.item_hotel_detail_product_tags, TextView.class);

        // The tag view is hidden rather than left blank, so an empty tag string takes no space.
        if (FormatUtils.isEmpty(room.getTags())) {
            tags.setVisibility(View.GONE);
        } else {
            tags.setText(room.getTags());
            tags.setVisibility(View.VISIBLE);
        }

        // A room counts as in stock only when its inventory count is above zero. The flag picks
        // the text colors, the full marker and, further down, green or grey expand icons.
        boolean hasInventory = room.getHasinv_num() > 0 ? true : false;
        if (hasInventory) {
            price.setTextColor(context.getResources().getColor(R.color.color_ff8c19));
            title.setTextColor(context.getResources().getColor(R.color.common_text_color));
            description.setTextColor(context.getResources().getColor(R.color.color_777777));
            full.setVisibility(View.GONE);
        } else {
            price.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            title.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            description.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            full.setVisibility(View.VISIBLE);
        }

        title.setText(room.getRoom_name());
        description.setText(room.getDescription());
        price.setText(room.getLow_price() + " ");

        // The badge shows the raw length of the images array, so three image items show "3". It is
        // hidden when the array is null or empty.
        if (room.getImages() != null && room.getImages().length > 0) {
            imageCountRoot.setVisibility(View.VISIBLE);
            imageCount.setText("" + room.getImages().length);
        } else {
            imageCountRoot.setVisibility(View.GONE);
        }

        TextView smartTag = holder.getView(R.id.item_hotel_detail_product_smart_tag, TextView.class);
        // Only the value 1 shows the smart hotel tag; every other value hides it.
        if (room.getIs_smart_hotel() == 1) {
            smartTag.setVisibility(View.VISIBLE);
        } else {
            smartTag.setVisibility(View.GONE);
        }

        holder.getView(R.id.item_hotel_detail_product_cover, AsyncImageView.class).setUrl(room.getImage_url());
        // The image list is built at click time from the room's current images.
        holder.getView(R.id.item_hotel_detail_product_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<Image> images = new ArrayList<>();

                HotelDetail.ImageItem[] imageItems = room.getImages();
                if (imageItems == null) {
                    return;
                }
                for (HotelDetail.ImageItem imageItem : imageItems) {
                    HotelDetail.ImageBean[] beans = imageItem.getLocation();
                    // Only image items whose location array has exactly four entries add an image,
                    // and the URL comes from the fourth entry.
                    if (beans.length == 4) {
                        images.add(new Image(beans[3].getUrl()));
                    }
                }

                // The viewer starts at index 0 of the collected list.
                ImageDetailActivity.startIntent(context, images, 0, room.getImages().length);
            }
        });

        final FakeRecyclerView productViews =
                (FakeRecyclerView) holder.getView(R.id.item_hotel_detail_product_more_recyclerview);
        List<HotelDetail.Product> rates = new ArrayList<>();
        // getRate_plans must return a non-null array here, because Arrays.asList throws on a null
        // array.
        rates.addAll(Arrays.asList(room.getRate_plans()));

        // The bind callback below can call room.setExtend. The expand block further down reads
        // room.isExtend after setData returns.
        productViews.setData(rates, 1, R.layout.layout_hotel_detail_product,
                new FakeRecyclerView.OnItemBindListener<HotelDetail.Product>() {
                    @Override
                    public void onBindItem(View view, final HotelDetail.Product item, int position) {
                        boolean invStatus = item.isInv_status();
                        TextView nameTv = (TextView) view.findViewById(R.id.layout_hotel_detail_product_name);
                        TextView priceTv = (TextView) view.findViewById(R.id.layout_hotel_detail_product_price);
                        TextView cancelRule =
                                (TextView) view.findViewById(R.id.layout_hotel_detail_product_cancel_rule);
                        HotelDetailOrderView bookBt =
                                (HotelDetailOrderView) view.findViewById(R.id.layout_hotel_detail_product_book_iv);
                        TextView supplierTv =
                                (TextView) view.findViewById(R.id.layout_hotel_detail_product_supplier);
                        supplierTv.setText(item.getSupplier());
                        TextView smartTag =
                                (TextView) view.findViewById(R.id.item_hotel_detail_product_smart_inside_tag);
                        if (item.getIs_smart_hotel() == 1) {
                            smartTag.setVisibility(View.VISIBLE);
                        } else {
                            smartTag.setVisibility(View.GONE);
                        }

                        // Defaults for a normal hotel page: the plain book label, status 0 for an
                        // available plan and 1 for an unavailable one.
                        int bookText = R.string.hotel_detail_order;
                        int status = 0;
                        int unavailableStatus = 1;
                        // In the customize flow the button reads select or selected instead of
                        // book. With selectedRoomId "A" and selectedRatePlanId 7, only plan 7 of
                        // room A is selected and expands room A. Plan 8 of room A reads select and
                        // leaves the expand state alone. Any plan of room B reads select and
                        // collapses room B.
                        if ("from_free_travel_customize".equals(source)) {
                            boolean selected = room.getRoom_id().equals(selectedRoomId)
                                    && item.getRate_plan_id() == selectedRatePlanId;
                            bookText = selected ? R.string.free_travel_journey_item_selected
                                    : R.string.free_travel_journey_item_select;
                            if (selected) {
                                // the selected plan shows the same status whether or not it is available
                                status = 2;
                                unavailableStatus = 2;
                                // A matching plan expands the room. A plan of any other room
                                // collapses it when a room id was given.
                                room.setExtend(true);
                            } else if (!TextUtils.isEmpty(selectedRoomId)
                                    && !room.getRoom_id().equals(selectedRoomId)) {
                                room.setExtend(false);
                            }
                        }

                        // An available plan gets normal colors and an orange price. Its button is
                        // set up for online payment when payment_type_id is 1 and for in-store
                        // payment when it is 2; no other id touches the button.
                        if (invStatus) {
                            nameTv.setTextColor(context.getResources().getColor(R.color.common_text_color));
                            cancelRule.setTextColor(context.getResources().getColor(R.color.color_777777));
                            smartTag.setTextColor(context.getResources().getColor(R.color.color_777777));

                            if (item.getPayment_type_id() == 1) {
                                bookBt.setOrderName(bookText);
                                bookBt.setOrderType(R.string.hotel_detail_order_type_online);
                                bookBt.setStatus(status);
                            } else if (item.getPayment_type_id() == 2) {
                                bookBt.setOrderName(bookText);
                                bookBt.setOrderType(R.string.hotel_detail_order_type_store);
                                bookBt.setStatus(status);
                            }

                            priceTv.setText(SpannableTextUtils.hotelProductPriceSpan(context, item.getAverage_rate(),
                                    ContextCompat.getColor(context, R.color.color_ff8c19)));
                        } else {
                            // An unavailable plan gets the same button setup in grey, but with
                            // unavailableStatus, which is 2 for the selected plan and 1 otherwise.
                            nameTv.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                            cancelRule.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                            smartTag.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));

                            if (item.getPayment_type_id() == 1) {
                                bookBt.setOrderName(bookText);
                                bookBt.setOrderType(R.string.hotel_detail_order_type_online);
                                bookBt.setStatus(unavailableStatus);
                            } else if (item.getPayment_type_id() == 2) {
                                bookBt.setOrderName(bookText);
                                bookBt.setOrderType(R.string.hotel_detail_order_type_store);
                                bookBt.setStatus(unavailableStatus);
                            }
                            priceTv.setText(SpannableTextUtils.hotelProductPriceSpan(context, item.getAverage_rate(),
                                    ContextCompat.getColor(context, R.color.color_9b9b9b)));
                        }
                        nameTv.setText(item.getRate_plan_name());
                        cancelRule.setText(item.getPrepay_rule_tag());
                        View faceTag =view.findViewById(R.id.layout_hotel_detail_product_face_tag);
                        // Only is_face_recog equal to 1 shows the face tag.
                        faceTag.setVisibility(item.getIs_face_recog() == 1 ? View.VISIBLE : View.GONE);

                        // Row and book-button listeners are attached only for plans in stock. Each
                        // handler reads its listener field at tap time and ignores the tap while
                        // that field is null.
                        if (invStatus) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (productClickListener != null) {
                                        productClickListener.onProductClick(room, item);
                                    }
                                }
                            });
                            bookBt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (bookListener != null) {
                                        bookListener.onBookClick(room.getRoom_id(),
                                                room.getRoom_name(), item);
                                    }
                                }
                            });
                        }
                    }
                });

        // The icon depends on both the extend flag and stock. A room in stock shows green stop or
        // open icons, any other room shows grey up or down arrows, and the plan list is visible
        // only while the room is extended.
        final ImageView openIcon = holder.getView(R.id.item_hotel_detail_product_more, ImageView.class);
        if (room.isExtend()) {
            if (hasInventory) {
                openIcon.setBackgroundResource(R.drawable.ic_stop_small_green);
            } else {
                openIcon.setBackgroundResource(R.drawable.ic_hotel_up_arrow_gray);
            }
            productViews.setVisibility(View.VISIBLE);
        } else {
            if (hasInventory) {
                openIcon.setBackgroundResource(R.drawable.ic_open_small_green);
            } else {
                openIcon.setBackgroundResource(R.drawable.ic_hotel_down_arrow_gray);
            }
            productViews.setVisibility(View.GONE);
        }
        final boolean finalHasInventory = hasInventory;
        // Tapping the room header flips the flag on the bean and updates the icon and plan list
        // directly, without a rebind. The next bind of the same bean reads that flag, so the state
        // holds after scrolling.
        holder.getView(R.id.item_hotel_detail_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (room.isExtend()) {
                    productViews.setVisibility(View.GONE);
                    room.setExtend(false);
                    if (finalHasInventory) {
                        openIcon.setBackgroundResource(R.drawable.ic_open_small_green);
                    } else {
                        openIcon.setBackgroundResource(R.drawable.ic_hotel_down_arrow_gray);
                    }
                } else {
                    room.setExtend(true);
                    if (finalHasInventory) {
                        openIcon.setBackgroundResource(R.drawable.ic_stop_small_green);
                    } else {
                        openIcon.setBackgroundResource(R.drawable.ic_hotel_up_arrow_gray);
                    }
                    productViews.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_hotel_detail_product;
    }

    /**
     * Either listener may stay unset; the click handlers then drop the tap.
     */
    public void setProductClickListener(ProductClickListener onProductClickListener) {
        this.productClickListener = onProductClickListener;
    }

    public void setBookClickListener(BookClickListener bookClickListener) {
        this.bookListener = bookClickListener;
    }

    /**
     * Receives the room together with the tapped rate plan when an in-stock plan row is tapped.
     */
    public interface ProductClickListener {
        void onProductClick(HotelDetail.RoomBean item, HotelDetail.Product product);
    }

    /**
     * Receives the room id, room name and rate plan when the book button of an in-stock plan is
     * tapped.
     */
    public interface BookClickListener {
        void onBookClick(String roomId, String roomName, HotelDetail.Product item);
    }
}
