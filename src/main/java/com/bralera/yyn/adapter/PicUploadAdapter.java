/*
 * Binds picture-upload grid items of three kinds chosen by PicItem type: 0 is the add button, 1 a
 * local file shown as a 70dp thumbnail with a delete button, and 2 a remote URL shown read-only.
 * Tapping the add button opens the source dialog. When a picker dialog was given and the list
 * holds only that one item, the first tap opens the picker dialog instead. Deleting a local
 * picture removes it from the adapter's data. If the list was full of pictures, a new add-button
 * item is appended so more can be picked.
 */
package com.bralera.yyn.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.CommonComplaintDialog;
import com.bralera.yyn.ui.view.PhotoPickDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DisplayUtil;

import java.util.List;

/**
 * 上传图片列表适配器
 */
public class PicUploadAdapter extends BaseListAdapter<PicUploadAdapter.PicItem> {
    /**
     * Thumbnail decode size in pixels, 70dp on each side.
     */
    private int thumbSize = (int) DisplayUtil.dpToPixelsFloat(70);

    private PhotoPickDialog sourceDialog;
    private CommonComplaintDialog pickerDialog;

    private BaseActivity activity;
    /**
     * Compared with the list size on delete to decide whether to restore the add button. The
     * one-argument constructor passes -1.
     */
    private int maxCount;

    /**
     * Cleared once the picker dialog has been shown, so later taps on the add button go straight
     * to the source dialog.
     */
    private boolean hintPending = true;

    public PicUploadAdapter(RecyclerView recyclerView) {
        // With no activity, tapping the add button returns at once and opens nothing.
        this(recyclerView, null, null, -1);
    }

    public PicUploadAdapter(RecyclerView recyclerView, PhotoPickDialog sourceDialog, BaseActivity activity, int maxSize) {
        super(recyclerView);
        this.sourceDialog = sourceDialog;
        this.activity = activity;
        maxCount = maxSize;
    }

    public PicUploadAdapter(RecyclerView recyclerView, PhotoPickDialog sourceDialog, CommonComplaintDialog pickerDialog,
                            BaseActivity activity, int maxSize) {
        super(recyclerView);
        this.sourceDialog = sourceDialog;
        this.pickerDialog = pickerDialog;
        this.activity = activity;
        maxCount = maxSize;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, final PicItem item, int position, int viewType) {
        final ImageView deleteIv = (AppCompatImageView) holder.getView(R.id.item_pic_delete);

        // Items with a type outside 0 to 2 get only this visibility change. The branches below
        // also reset listeners and images, because holders are recycled across item types.
        deleteIv.setVisibility(item.getType() == 0 ? View.INVISIBLE : View.VISIBLE);

        final FrameLayout containerFl = (FrameLayout) holder.getView(R.id.item_pic_container);

        final AsyncImageView asyncImageView = (AsyncImageView) holder.getView(R.id.item_pic_async_image_view);

        if (item.getType() == 0) {
            deleteIv.setVisibility(View.INVISIBLE);

            deleteIv.setOnClickListener(null);
            containerFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity == null) {
                        return;
                    }

                    // A maxCount of 0 or less blocks picking and shows the max-count tip, which
                    // includes the -1 set by the short constructor.
                    if (maxCount <= 0) {
                        TipsToast.INSTANCE.show(R.string.photo_select_max_tip);
                        return;
                    }

                    // Without a picker dialog the source dialog is used. With neither dialog,
                    // nothing opens.
                    if (pickerDialog == null && sourceDialog != null) {
                        sourceDialog.show(activity.getSupportFragmentManager(), "");
                    }

                    if (pickerDialog != null && sourceDialog != null) {
                        // Example: with data [add button] and hintPending true, the tap shows the
                        // picker dialog and clears the flag. The next tap, or any tap once a
                        // picture is present, shows the source dialog.
                        if (mData != null && mData.size() == 1 && hintPending) {
                            hintPending = false;
                            pickerDialog.show(activity.getSupportFragmentManager(), "");
                        } else {
                            sourceDialog.show(activity.getSupportFragmentManager(), "");
                        }
                    }

                }
            });
            asyncImageView.loadImageResource("", R.drawable.ic_complaint_upload_layer);

        } else if (item.getType() == 1) {
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<PicItem> result = getData();
                    // Example: with maxCount 3 and data [p1, p2, p3], the list is full and holds
                    // no add button, so one is appended before p1 is removed, giving [p2, p3,
                    // add]. With [p1, add] nothing is appended.
                    if (result.size() == maxCount && result.get(result.size() - 1).getType() != 0) {
                        result.add(new PicItem());
                    }
                    // PicItem does not override equals, so this removes exactly this instance.
                    getData().remove(item);

                    // A full refresh is used because positions shift and an add button may have
                    // been appended.
                    notifyDataSetChanged();
                }
            });
            containerFl.setOnClickListener(null);

            // path holds a plain filesystem path. The file scheme is put in front of it to form
            // the URI used for the thumbnail.
            Uri uri = Uri.parse("file://" + item.path);
            asyncImageView.loadUriThumbnail(uri, thumbSize, thumbSize);
            asyncImageView.setVisibility(View.VISIBLE);

        } else if (item.getType() == 2){
            deleteIv.setVisibility(View.INVISIBLE);
            deleteIv.setOnClickListener(null);
            containerFl.setOnClickListener(null);

            asyncImageView.loadImageResource(item.getUrl(), 0);
            asyncImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_pic_upload;
    }

    public static class PicItem {
        private String path; // 文件路径
        private String url; // 图片的地址
        private int type; // 0 添加按钮 1 本地图片 2 网络图片

        /**
         * Only code in this package can choose the type directly; other callers use the public
         * constructors or setType.
         */
        PicItem(int type, String path, String url) {
            this.path = path;
            this.url = url;
            this.type = type;
        }

        /**
         * Add-button item, with an empty path and URL.
         */
        public PicItem() {
            this(0, "", "");
        }

        /**
         * Remote-image item, type 2.
         */
        public PicItem(String url) {
            this(2, "", url);
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
