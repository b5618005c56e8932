/*
 * Shows a hotel's photos grouped by category in swipeable tabs. onCreate binds the views, sets up
 * the pager and tab strip, then reads the hotel id and requests the image list. Each network
 * outcome is posted as a numbered message to a handler, which switches the loading view between
 * its states or, on success, prepends a combined category holding every photo and hands the
 * category list to the pager adapter. The adapter creates one HotelPhotoAlbumFragment per category
 * and passes the category as a parcelable argument. Each fragment turns its images into grid
 * thumbnail URLs plus parallel full-size Image entries, and opens the image viewer when a photo is
 * tapped.
 */
package com.bralera.yyn.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseLazyFragment;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.network.model.HotelImageList;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.ImageDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SlidingTabLayout;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HotelPhotoAlbumActivity extends BaseActivity {

    @BindView(R.id.activity_hotel_photo_album_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_hotel_photo_album_tab_stb)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.activity_hotel_photo_album_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.activity_hotel_photo_album_loading_view)
    LoadingView mLoadingView;

    /**
     * Created in initView. It keeps its own copy of the category list, so after imageTypes changes
     * it needs setImageTypes and notifyDataSetChanged again.
     */
    private AlbumPagerAdapter pagerAdapter;
    /**
     * Replaced by the parsed response list in the success callback. The success message then
     * inserts the combined category at index 0, so tab 0 is the all-photos tab once data is shown.
     */
    private List<HotelImageList.TypeImageItem> imageTypes = new ArrayList<>();

    /**
     * Read from the "hotel_id" extra in loadData, and null if the activity was started without
     * that extra.
     */
    private String hotelId;

    private void initListener() {
        mTitleBar.setBackClickListener(this);
    }

    private void initView() {
        pagerAdapter = new AlbumPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current tab, so moving to a neighbouring category
        // does not re-create its fragment.
        mViewPager.setOffscreenPageLimit(2);
        mSlidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.common_app_main_color));
        mSlidingTabLayout.setTabViewIds(R.layout.layout_hotel_photo_sliding_tab_view, R.id.layout_hotel_photo_sliding_tab_view_tv);
        mSlidingTabLayout.setType(1);
    }

    public static void startIntent(Context context, String hotelId) {
        // A null context makes this a no-op. The id travels as the "hotel_id" extra that loadData
        // reads back.
        if (context != null) {
            Intent intent = new Intent(context, HotelPhotoAlbumActivity.class);
            intent.putExtra("hotel_id", hotelId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_photo_album);
        // Binding must come before initView, which uses the bound views. loadData runs last so the
        // pager adapter exists before any response is handled.
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
    }

    /**
     * Message codes: 5 shows the spinner, 1 renders the loaded categories, 2 shows a response
     * error with msg.obj as the Response, 3 shows the no-data text, and 4 shows the network error.
     * Every view change after the request goes through these codes.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    mLoadingView.setVisibility(View.GONE);
                    //添加全部
                    List<HotelDetail.ImageItem> imageItems = new ArrayList<>();
                    for (int i = 0; i < imageTypes.size(); i++) {
                        imageItems.addAll(imageTypes.get(i).getImages());
                    }
                    HotelImageList.TypeImageItem typeImageItem = new HotelImageList.TypeImageItem();
                    typeImageItem.setImage_type("全部");
                    typeImageItem.setImages(imageItems);
                    // Case 1 must run once per fresh list, because each run prepends another
                    // combined entry at position 0.
                    imageTypes.add(0, typeImageItem);
                    //设置适配器
                    pagerAdapter.setImageTypes(imageTypes);
                    pagerAdapter.notifyDataSetChanged();
                    // Attached only after the adapter holds the final category list.
                    mSlidingTabLayout.setViewPager(mViewPager);
                    break;
                }
                case 2: {
                    // Null when the message came from the success callback's empty-body branch,
                    // which sends code 2 without an object.
                    Response<HotelImageList> response = (Response<HotelImageList>) msg.obj;
                    mLoadingView.showResponseError(response);
                    break;
                }
                case 3: {
                    mLoadingView.showNoData("暂无数据");
                    break;
                }
                case 4: {
                    mLoadingView.showNetworkError();
                    break;
                }
                case 5: {
                    mLoadingView.showLoading();
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    });

    private void requestImages() {
        ApiServices.getApiService().getHotelImages(hotelId).enqueue(new NetCallback<HotelImageList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<HotelImageList> call, @Nullable Response<HotelImageList> response) {
                Message message = new Message();
                message.what = 2;
                // May be null, as the @Nullable parameter allows; showResponseError receives it
                // unchanged.
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<HotelImageList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<HotelImageList> call, @NonNull Response<HotelImageList> response) {
                // A missing body or missing data counts as a response error, not as empty data.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    handler.sendEmptyMessage(2);
                    return;
                }

                // Overwrites the activity's list reference, which the handler reads when code 1
                // arrives.
                imageTypes = response.body().getData().getImage_list();

                // An empty list shows the no-data state and leaves the pager without pages.
                if (imageTypes.size() == 0) {
                    handler.sendEmptyMessage(3);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void loadData() {
        hotelId = getIntent().getStringExtra("hotel_id");
        // Code 5 is queued before the request so the loading state appears first.
        handler.sendEmptyMessage(5);
        requestImages();
    }


    /**
     * Being a state pager adapter, it can destroy fragments of distant tabs and re-create them
     * from their argument bundles.
     */
    public static class AlbumPagerAdapter extends FragmentStatePagerAdapter {
        private List<HotelImageList.TypeImageItem> imageTypes = new ArrayList<>();
        private Context context;

        public AlbumPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        public void setImageTypes(List<HotelImageList.TypeImageItem> list) {
            // Copies into its own list, so a null argument leaves the adapter empty and later
            // edits to the caller's list go unseen.
            imageTypes.clear();
            if (list != null) {
                imageTypes.addAll(list);
            }
        }

        @Override
        public int getCount() {
            if (imageTypes != null) {
                return imageTypes.size();
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // An out-of-range position yields a fragment with no category argument, which shows an
            // empty grid because its initData returns early.
            if (imageTypes != null && imageTypes.size() > 0 && position < imageTypes.size()) {
                bundle.putParcelable("hotel_photo_album", imageTypes.get(position));
            }
            // Fragment.instantiate needs the public no-argument constructor that the fragment
            // class declares.
            Fragment fragment = Fragment.instantiate(context, HotelPhotoAlbumFragment.class.getName(), bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Gives the category name as the tab title, with an empty title for any out-of-range
            // position.
            if (imageTypes != null && position < imageTypes.size()) {
                return imageTypes.get(position).getImage_type();
            }

            return "";
        }

    }


    public static class HotelPhotoAlbumFragment extends BaseLazyFragment<HotelPhotoAlbumActivity> {
        @BindView(R.id.fragment_hotel_photo_album_recycler_view)
        PullToRefreshRecyclerView mPullToRefreshRecyclerView;
        private Unbinder unbinder;

        private HotelImageList.TypeImageItem imageType;
        /**
         * initData fills imageUrls and images in step, so index i in the grid and index i in the
         * viewer list are the same photo.
         */
        private List<String> imageUrls = new ArrayList<>();
        private List<Image> images = new ArrayList<>();
        private PhotoGridAdapter photoAdapter;

        public HotelPhotoAlbumFragment() {
        }

        @Override
        @Nullable
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hotel_photo_album, container, false);
            // Kept so onDestroyView can clear the bound view field.
            unbinder = ButterKnife.bind(this, view);
            // Order matters: initView creates photoAdapter, initListener attaches to it, and
            // initData fills it.
            initView();
            initListener();
            initData();
            return view;
        }

        private void initView() {
            // Two columns; GridSpacingItemDecoration assumes this span count when it works out row
            // and column from the position.
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
            mPullToRefreshRecyclerView.setLayoutManager(layoutManager);

            int verticalSpacing = (int) DisplayUtil.dpToPixelsFloat(7.5f);
            int horizontalSpacing = (int) DisplayUtil.dpToPixelsFloat(20.f);
            mPullToRefreshRecyclerView.addItemDecoration(new GridSpacingItemDecoration(verticalSpacing, horizontalSpacing));
            photoAdapter = new PhotoGridAdapter(mPullToRefreshRecyclerView);
            mPullToRefreshRecyclerView.setAdapter(new PullToRefreshHeaderFooterWrapper(photoAdapter, false, false));
        }

        private void initListener() {
            photoAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, String data, int position, int viewType) {
                    // The tapped position indexes images directly, and the count passed is the
                    // shared size of both parallel lists.
                    if (imageUrls != null) {
                        int imgCount = imageUrls.size();

                        //查看大图
                        ImageDetailActivity.startIntent(mActivity, (ArrayList<Image>) images, position, imgCount);
                    }
                }
            });
        }

        private void initData() {

            // Absent arguments or an absent category leave imageType null and the grid empty.
            imageType = (HotelImageList.TypeImageItem) BundleExtraUtils.getParcelable(getArguments(), "hotel_photo_album");

            if (imageType == null || imageType.getImages().size() <= 0) {
                return;
            }


            for (HotelDetail.ImageItem imageItem : imageType.getImages()) {
                HotelDetail.ImageBean[] locations = imageItem.getLocation();
                // Items without locations are skipped completely, so they appear in neither list
                // and the indexes stay aligned.
                if (locations == null || locations.length <= 0) {
                    continue;
                }
                String url = "";
                String imgUrl = "";

                //查找大图
                for (int i = 0; i < locations.length; i++) {
                    // Every location is scanned and the last match of each size_type wins. For
                    // example, types [3:A, 1:B, 7:C] give url B and imgUrl C, while [3:A] alone
                    // gives A for both through the fallbacks below.
                    if (locations[i] != null && locations[i].getSize_type() == 1) {
                        url = locations[i].getUrl();
                    }

                    if (locations[i] != null && locations[i].getSize_type() == 7) {
                        imgUrl = locations[i].getUrl();
                    }
                }

                // Falls back to the first location when no size_type 1 or 7 entry has a non-empty
                // URL, so each kept item adds exactly one entry to each list.
                if (TextUtils.isEmpty(url)) {
                    url = locations[0].getUrl();
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = locations[0].getUrl();
                }

                imageUrls.add(url);
                images.add(new Image(imgUrl));
            }

            photoAdapter.addDataList(imageUrls);
            photoAdapter.notifyDataSetChanged();
        }


        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // unbinder is null if onCreateView never ran; unbind nulls mPullToRefreshRecyclerView.
            if (unbinder != null) {
                unbinder.unbind();
            }
        }


    }


    /**
     * Binds each URL string into the item's AsyncImageView. Every row uses the single
     * item_hotel_photo layout, whatever the view type.
     */
    public static class PhotoGridAdapter extends BaseListAdapter<String> {

        public PhotoGridAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, String data, int position, int listItemViewType) {
            AsyncImageView imageView = holder.getView(R.id.item_hotel_photo_iv, AsyncImageView.class);
            imageView.setUrl(data);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_hotel_photo;
        }

    }


    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacingVertical;
        private int spacingHorizontal;

        public GridSpacingItemDecoration(int vertical, int horizontal) {
            this.spacingVertical = vertical;
            this.spacingHorizontal = horizontal;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view without an adapter position gives -1, which the checks below treat as the
            // first row's right column.
            int pos = parent.getChildAdapterPosition(view);
            // Positions 0 and 1 form the first row of the two-column grid. They get double top
            // spacing to match the gap between later rows, which is one bottom plus one top.
            if (pos < 2) {
                outRect.top = spacingVertical * 2;
            } else {
                outRect.top = spacingVertical;
            }
            //0 左边
            if (pos % 2 == 0) {
                // Even positions are the left column and odd ones the right. The outer edge gets
                // the horizontal spacing and the inner edge gets the vertical spacing, so
                // neighbouring cells sit two vertical units apart. With vertical 15 and horizontal
                // 40, position 0 gets top 30, left 40, right 15; position 3 gets top 15, left 15,
                // right 40; both get bottom 15.
                outRect.left = spacingHorizontal;
                outRect.right = spacingVertical;
            }
            //1 右边
            else {
                outRect.left = spacingVertical;
                outRect.right = spacingHorizontal;
            }
            outRect.bottom = spacingVertical;
        }
    }


}
