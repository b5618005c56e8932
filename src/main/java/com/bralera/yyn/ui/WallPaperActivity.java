/*
 * Shows wallpapers as a horizontally paging carousel that seems endless, and lets the user save
 * the centred wallpaper to the pictures folder. The list is read as JSON from preferences, with a
 * bundled asset used when the preference is empty. refreshWallPaperData rewrites that preference
 * from the network so later openings see fresh data. Scrolling feeds updateTip, which reads the
 * tagged paper of the fully visible page into currentPaper. The save button starts a
 * storage-permission flow; its success callback offers that paper's image sizes and hands the
 * chosen URL to saveWallPaper.
 */
package com.bralera.yyn.ui;

import com.bralera.yyn.prefs.PrefsUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.WallPaperResponse;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CommonListDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.BitmapUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.PermissionUtil;

import debug.log.ErrorLogger;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Call;

public class WallPaperActivity extends BaseActivity {

    /**
     * These four views are filled in by WallPaperActivity_ViewBinding during ButterKnife.bind in
     * onCreate and cleared again by its unbind.
     */
    ConstraintLayout mActivityWallpaperContainer;
    RecyclerView mActivityWallpaperRecyclerView;
    TextView mActivityWallpaperTip;
    TextView mActivityWallpaperTip0;

    /**
     * Created only inside the runnable posted by initView, so it stays null until the first layout
     * pass. updateTip reaches it only after an item has been bound, and binding needs the adapter.
     */
    private WallPaperAdapter adapter;
    /**
     * Set to 80% of the measured width of the activity_wallpaper_top view.
     */
    private int itemWidth;
    /**
     * Paper last read from a fully visible page. The save flow reads it and does nothing while it
     * is null.
     */
    private WallPaperResponse.WallPaper currentPaper;

    @Override
    protected ImmersionBar immersionConfig(ImmersionBar bar) {
        return super.immersionConfig(bar).statusBarColor(R.color.color_f8f8f8);
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on together with permissionCallback, so the permission flow started by
        // the save button can end in success or failure.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initListener() {
        mActivityWallpaperRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reads the position at once and again 200 ms later, when the pager snap may have
                // finished settling, so the tip follows the page the list comes to rest on.
                updateTip();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTip();
                    }
                }, 200);
            }
        });
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mActivityWallpaperRecyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling stop with one page centred.
        new PagerSnapHelper().attachToRecyclerView(mActivityWallpaperRecyclerView);
        // Posted so it runs after layout; before that, the widths read below would be zero.
        mActivityWallpaperRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                itemWidth = (int) (findViewById(R.id.activity_wallpaper_top).getWidth() * 0.8);
                adapter = new WallPaperAdapter();
                adapter.setItemWidth(itemWidth);
                // This offset centres a page. For example, a container and top view 1000 px wide
                // give itemWidth 800 and an offset of (1000 - 800) / 2 = 100.
                int scrollOffset = (mActivityWallpaperContainer.getWidth() - itemWidth) / 2;
                // The list stored by refreshWallPaperData is preferred; an empty or absent value
                // falls back to the bundled asset.
                String json = PrefsUtil.getString("sp_common_system", "key_wall_paper_data", "");
                if (TextUtils.isEmpty(json)) {
                    InputStream is = null;
                    BufferedSource source = null;
                    try {
                        is = TravelApplication.getInstance().getResources().getAssets().open("config/wall_paper_list.cache");
                        source = Okio.buffer(Okio.source(is));
                        json = source.readUtf8();
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                        // With no JSON available, the adapter is never attached and the list stays
                        // empty.
                        return;
                    } finally {
                        CodeUtil.closeQuietly(source);
                        CodeUtil.closeQuietly(is);
                    }
                }
                try {
                    List<WallPaperResponse.WallPaper> data = new Gson().fromJson(json, new TypeToken<List<WallPaperResponse.WallPaper>>() {
                    }.getType());
                    adapter.addDataList(data);
                    mActivityWallpaperRecyclerView.setAdapter(adapter);
                    ((LinearLayoutManager) mActivityWallpaperRecyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getData().size() * 2000, scrollOffset);
                    adapter.notifyDataSetChanged();
                    mActivityWallpaperRecyclerView.setVisibility(View.VISIBLE);
                    // Posted so the tip is read once the scroll above has been laid out.
                    mActivityWallpaperRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            updateTip();
                        }
                    });
                } catch (Exception e) {
                    // A parse failure is logged and leaves the list unattached.
                    ErrorLogger.error(e);
                }
            }
        });
    }

    /**
     * Repeats its list endlessly by folding each position into the data with a modulo. Each item
     * view is a single AsyncImageView tagged with its paper.
     */
    private class WallPaperAdapter extends RecyclerView.Adapter {

        private List<WallPaperResponse.WallPaper> data = new ArrayList<>();
        /**
         * Stays WRAP_CONTENT until setItemWidth is called; initView sets it before the adapter is
         * attached.
         */
        private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
        }

        public final void addDataList(List<WallPaperResponse.WallPaper> paperList) {
            // Replaces the contents rather than appending. A null list leaves the adapter empty,
            // and the caller must notify the RecyclerView.
            data.clear();
            if (paperList != null) {
                data.addAll(paperList);
            }
        }

        List<WallPaperResponse.WallPaper> getData() {
            return data;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder.itemView instanceof AsyncImageView) {
                // getItemCount is zero for an empty list, so this modulo never divides by zero.
                WallPaperResponse.WallPaper item = data.get(i % data.size());
                // Only the first image serves as the preview. A paper with no images binds no URL
                // but is still tagged.
                if (item.getImages().size() > 0) {
                    String url = item.getImages().get(0).getUrl();
                    ((AsyncImageView) viewHolder.itemView).setUrl(url);
                }
                // The tag is how updateTip maps a visible view back to its paper.
                viewHolder.itemView.setTag(item);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            final AsyncImageView view = new AsyncImageView(viewGroup.getContext());
            // Gives each page a fixed width and full height; the centring offset in initView
            // assumes this same width.
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public int getItemCount() {
            // endless paging over the list; nothing to show when it is empty
            return data.isEmpty() ? 0 : Integer.MAX_VALUE;
        }
    }

    private void updateTip() {
        RecyclerView.LayoutManager manager = mActivityWallpaperRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // When no page is fully visible the position is -1, so no view is found and the tip
            // keeps its last value.
            int position = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
            View itemView = manager.findViewByPosition(position);
            if (itemView != null && itemView.getTag() instanceof WallPaperResponse.WallPaper) {
                currentPaper = (WallPaperResponse.WallPaper) itemView.getTag();
                mActivityWallpaperTip.setText(currentPaper.getCity());
                ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a));
                ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_9a9a9a));
                // The index is 1-based within the real list, not the endless adapter position.
                int index = adapter.getData().indexOf(currentPaper) + 1;
                int total = adapter.getData().size();
                String tipText = String.format(Locale.CHINA, "%d / %d", index, total);
                SpannableString ssb = new SpannableString(tipText);
                // Example: index 3 of 12 gives "3 / 12". size is 1, so the darker span covers "3"
                // and the lighter one covers " / 12".
                int size = String.valueOf(index).length();
                ssb.setSpan(span1, 0, size, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.setSpan(span2, size, tipText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mActivityWallpaperTip0.setText(ssb);
            }
        }
    }

    /**
     * Run by the permission flow. success builds one label per image in the same order as
     * getImages(), so the selected dialog position indexes that list directly.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void success() {
            if (currentPaper == null) {
                return;
            }
            List<WallPaperResponse.WallPaperImage> imageList = currentPaper.getImages();
            ArrayList<String> selectItems = new ArrayList<>();
            for (WallPaperResponse.WallPaperImage item : imageList) {
                selectItems.add(String.format("%s(%s)", item.getRatio(), item.getSize()));
            }
            CommonListDialog commonListDialog = CommonListDialog.createWithData(selectItems);
            commonListDialog.setItemListener(new CommonListDialog.ItemClickListener() {
                @Override
                public void onItemSelected(int position, String itemName) {
                    saveWallPaper(currentPaper.getImages().get(position).getUrl());
                }
            });
            commonListDialog.show(getSupportFragmentManager(), "");
        }

        @Override
        public void failure() {

        }
    };

    /**
     * Click handler that the binding class attaches to the back and save views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_wallpaper_title_bar_back:
                finish();
                break;
            case R.id.activity_wallpaper_save:
                // Saving first asks for permission to write external storage; the size dialog
                // appears only from permissionCallback.success.
                PermissionActivity.startIntent(this, permissionCallback,
                        PermissionUtil.buildPermissionModels(getString(R.string.wallpaper_download),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                break;

        }
    }

    /**
     * Fetches the image through BitmapUtils and writes it as a JPEG named by the MD5 hex of the
     * URL. Saving the same image size twice therefore writes the same file.
     */
    private void saveWallPaper(String url) {
        BitmapUtils.fetchBitmapReference(url, new BitmapUtils.ImageCallback() {
            @Override
            public void onResponse(CloseableReference<CloseableImage> bitmapRef) {
                // Only a decoded bitmap can be written; a null reference or any other image kind
                // ends here.
                if (bitmapRef == null || !(bitmapRef.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap)) {
                    return;
                }
                Bitmap bitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) bitmapRef.get()).getUnderlyingBitmap();
                // The target folder is a DCIM subfolder inside the public Pictures directory.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/DCIM/");
                String name = FormatUtils.md5Hex(url) + ".jpg";
                try {
                    if (BitmapUtils.saveBitmap(bitmap, new File(file, name).getAbsolutePath())) {
                        TipsToast.INSTANCE.show(R.string.save_success);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bitmap belongs to the Fresco reference, so the reference is closed only
                // after saveBitmap has finished. An exception from saving is caught first, so this
                // line still runs.
                bitmapRef.close();
            }

            @Override
            public void onError() {

            }
        });
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, WallPaperActivity.class));
    }

    /**
     * Used by the scroll listener for the delayed tip update.
     */
    private WeakHandler handler = new WeakHandler();

    /**
     * Static, so it can run without this screen open. On the task queue it calls the list API
     * synchronously. When the body's code is 0, it stores the list as JSON under the key initView
     * reads, and the new list takes effect the next time the screen is built.
     */
    public static void refreshWallPaperData() {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                Call<WallPaperResponse> wallPaperResponseCall = ApiServices.getApiService().getWallpaperList();
                try {
                    WallPaperResponse wallPaperResponse = wallPaperResponseCall.execute().body();
                    if (wallPaperResponse != null && wallPaperResponse.getCode() == 0) {
                        PrefsUtil.putString("sp_common_system", "key_wall_paper_data", new Gson().toJson(wallPaperResponse.getData().getList()));
                    } else {
                        ErrorLogger.error("app/wallpaper/api/list is Error!");
                    }
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
            }

            @NonNull
            @Override
            public String name() {
                // Label under which the task queue identifies this job.
                return "壁纸数据下载";
            }
        });
    }
}
