/*
 * Lets the user pick up to a maximum number of JPEG or PNG images from the device media store and
 * hands them back to the caller as a parcelable list. A caller starts it through one of the
 * startIntent overloads with request code 257. onCreate reads the extras, builds a four-column
 * grid, then asks PermissionActivity for storage access, and only on success does initData query
 * the images into the adapter. The adapter's photos list holds the selection: grid taps add or
 * remove entries, the confirm button and the preview result read or replace it, and the static
 * onActivityResult unpacks the returned list for callers.
 */
package com.bralera.yyn.ui;

import android.Manifest;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.PhotoSelectPreviewEvent;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PhotoSelectActivity extends BaseActivity {

    /**
     * Extra keys shared by the launchers, onCreate and the result intents; the preview result's
     * action is compared with PARAM_KEY_SELECT_PHOTO_PREVIEW_SUBMIT to decide between finishing
     * and resetting the selection.
     */
    public static final String PARAM_TAG = "tag";
    public static final String PARAM_TYPE = "type";
    public static final String PRAMA_MAX_COUNT = "max_count";
    public static final String PARAM_KEY_SELECT_PHOTO = "param_key_select_photo";
    public static final String PARAM_IS_PREVIEW = "param_is_preview";
    public static final String PARAM_KEY_SELECT_PHOTO_PREVIEW_SUBMIT = "param_key_select_photo_preview_submit";
    TitleBar mActivityPhotoSelectTitleBar;
    RecyclerView mActivityPhotoSelectRecyclerView;
    Button mActivityPhotoSelectConfirm;

    private PhotoAdapter adapter;
    /**
     * Stops quick repeated taps from starting the preview screen twice; set when the preview is
     * launched and cleared in onActivityResult whenever a result with request code 257 arrives.
     */
    private boolean previewOpened = false;

    /**
     * Failure closes the screen without calling setResult; success starts the image query. The
     * same instance is passed to PermissionActivity.onActivityResultCallback so the permission
     * screen's result can reach it.
     */
    private PermissionActivity.PermissionCallback permissionCallback = new PermissionActivity.PermissionCallback() {
        @Override
        public void failure() {
            finish();
        }

        @Override
        public void success() {
            initData();
        }
    };

    private String tag;
    private int maxCount;
    /**
     * 0 makes a tap anywhere on a cell toggle its selection; any other value splits the cell so
     * the image opens the preview and the operating area toggles.
     */
    private int isPreview = 0;

    /**
     * Starts loader 0 over the external images table; onLoadFinished then turns the cursor rows
     * that point to existing files into Photo objects for the adapter.
     */
    private void initData() {
        getLoaderManager().initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Three MIME strings are matched and rows are sorted by DATE_ADDED descending, so
                // the most recently added images come first in the grid.
                String[] args_jpeg = {"image/jpeg", "image/png", "image/jpg"};
                return new CursorLoader(PhotoSelectActivity.this, contentUri, null, "mime_type = ? or mime_type =? or mime_type = ?", args_jpeg, MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // A null or empty cursor leaves the grid unchanged.
                if (data == null || data.getCount() <= 0) {
                    return;
                }
                String path = "";
                List<Photo> photos = new ArrayList<>();
                while (data.moveToNext()) {
                    // Rows whose DATA path is null, empty or names a file no longer on disk are
                    // skipped; a null path becomes an empty string only so the File constructor is
                    // not handed null.
                    path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(path == null ? "" : path);
                    if (TextUtils.isEmpty(path) || !file.exists()) {
                        continue;
                    }
                    // Size and dimensions are kept as the raw column strings without parsing.
                    String size = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                    String width = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
                    String height = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));

                    photos.add(new Photo(path, size, width, height));
                }
                // The whole filtered batch goes to the adapter at once, followed by a single full
                // redraw.
                adapter.addDataList(photos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    private void initListener() {
        mActivityPhotoSelectTitleBar.setBackClickListener(this);
        mActivityPhotoSelectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the adapter's current selection plus the tag received at launch with
                // RESULT_OK, then closes the screen.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(PARAM_KEY_SELECT_PHOTO, adapter.getPhotos());
                intent.putExtra(PARAM_TAG, tag);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        // Four columns with 2dp gaps and no outer spacing; the adapter sizes thumbnails as screen
        // width divided by the same 4.
        mActivityPhotoSelectRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mActivityPhotoSelectRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int) DisplayUtil.dpToPixelsFloat(2), false));
        adapter = new PhotoAdapter(mActivityPhotoSelectRecyclerView);
        mActivityPhotoSelectRecyclerView.setAdapter(adapter);
    }

    /**
     * Helper for callers: only request code 257 with RESULT_OK and non-null data reaches the
     * callback, which gets the selected list, or null if the extra is absent; the tag is not
     * passed on.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, @NonNull OnResultCallback callback) {
        if (requestCode == 257 && resultCode == Activity.RESULT_OK && data != null) {
            callback.callback(data.getParcelableArrayListExtra(PARAM_KEY_SELECT_PHOTO));
        }
    }

    public static void startIntent(Activity activity, int maxCount) {
        // Launches with an empty tag.
        startIntent(activity, maxCount, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        ButterKnife.bind(this);

        // Defaults when extras are absent: up to 9 selections, a null tag, and grid mode 0.
        maxCount = getIntent().getIntExtra(PRAMA_MAX_COUNT, 9);
        tag = getIntent().getStringExtra(PARAM_TAG);
        isPreview = getIntent().getIntExtra(PARAM_IS_PREVIEW, 0);

        initView();
        initListener();

        // The permission request comes after initView because permissionCallback.success calls
        // initData, whose loader result feeds the adapter that initView creates.
        PermissionActivity.startIntent(this, permissionCallback, PermissionUtil.buildPermissionModels("相册-选择图片", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * All launchers use request code 257, the value both onActivityResult methods test for.
     */
    public static void startIntent(Activity activity, int maxCount, String tag) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(PRAMA_MAX_COUNT, maxCount);
        intent.putExtra(PARAM_TAG, tag);
        activity.startActivityForResult(intent, 257);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both the permission helper and the preview helper.
        PermissionActivity.onActivityResultCallback(requestCode, resultCode, data, permissionCallback);
        PhotoSelectPreviewActivity.onActivityResult(requestCode, resultCode, data, new PhotoSelectPreviewActivity.Callback() {
            @Override
            public void onResult(ArrayList<Photo> photos, String action) {
                // A submit action finishes this screen with the preview's list as the final
                // selection; any other action replaces the grid's selection with the list edited
                // in the preview.
                if (action.equals(PARAM_KEY_SELECT_PHOTO_PREVIEW_SUBMIT)) { // 完成
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(PARAM_KEY_SELECT_PHOTO, photos);
                    intent.putExtra(PARAM_TAG, tag);
                    setResult(RESULT_OK, intent);
                    finish();
                } else { // 重置选中的图片
                    adapter.setPhotos(photos);
                }
            }
        });

        // Allows the preview to be opened again after returning.
        if (requestCode == 257) {
            previewOpened = false;
        }
    }

    /**
     * Fragment variant: the result is delivered to the fragment's onActivityResult rather than the
     * activity's.
     */
    public static void startIntent(Fragment fragment, int maxCount, String tag) {
        Intent intent = new Intent(fragment.getContext(), PhotoSelectActivity.class);
        intent.putExtra(PRAMA_MAX_COUNT, maxCount);
        intent.putExtra(PARAM_TAG, tag);
        fragment.startActivityForResult(intent, 257);
    }

    /**
     * Only this overload sets PARAM_IS_PREVIEW; the other launchers leave it at the default 0.
     */
    public static void startIntent(Activity activity, int maxCount, String tag, int isPreview) {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra(PRAMA_MAX_COUNT, maxCount);
        intent.putExtra(PARAM_TAG, tag);
        intent.putExtra(PARAM_IS_PREVIEW, isPreview);
        activity.startActivityForResult(intent, 257);
    }

    /**
     * Keeps the selection in its own photos list, separate from the base adapter's data list; the
     * order in photos is the pick order and supplies the number shown on each selected cell.
     */
    private class PhotoAdapter extends BaseListAdapter<Photo> {

        private ArrayList<Photo> photos;

        PhotoAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            // Thumbnails are decoded at a quarter of the screen width, e.g. 270x270 on a
            // 1080px-wide screen; a reported width of 0 or less falls back to 200dp.
            itemSize = PhoneInfoManager.INSTANCE.getScreenWidthPx() /
                  4; if (itemSize <= 0) {
                itemSize = (int) DisplayUtil.dpToPixelsFloat(200);
            }
            photos = new ArrayList<>();
        }

        /**
         * Returns the live list, so the confirm intent carries whatever is selected when it is
         * tapped.
         */
        ArrayList<Photo> getPhotos() {
            return photos;
        }

        /**
         * Copies into the existing list instead of swapping the reference, then redraws and
         * updates the confirm button: disabled with the plain label when empty, otherwise the
         * label followed by the count, e.g. "(3)" for three picks.
         */
        void setPhotos(ArrayList<Photo> photos) {
            this.photos.clear();
            this.photos.addAll(photos);
            adapter.notifyDataSetChanged();
            if (this.photos.isEmpty()) {
                mActivityPhotoSelectConfirm.setEnabled(false);
                mActivityPhotoSelectConfirm.setText(R.string.confirm);
            } else {
                mActivityPhotoSelectConfirm.setEnabled(true);
                // Locale.US keeps the count in ASCII digits whatever the device locale.
                String text = String.format(Locale.US, "%s(%d)", CodeUtil.getStringResource(R.string.confirm), this.photos.size());
                mActivityPhotoSelectConfirm.setText(text);
            }
        }

        private int itemSize;

        @Override
        protected int getLayoutResId(int type) {
            return R.layout.item_photo_select;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final Photo photo, int position, int viewType) {
            AsyncImageView img = holder.getView(R.id.item_photo_select_img, AsyncImageView.class);
            // The file URI is built from the absolute path and requested at the itemSize square.
            img.loadUriThumbnail(Uri.parse("file://" + photo.path), itemSize, itemSize);
            final ImageView add = ((AppCompatImageView) holder.getView(R.id.item_photo_select_off));
            final TextView on = ((TextView) holder.getView(R.id.item_photo_select_on));

            // Membership goes through PhotoSelectPreviewActivity.listContains and listIndexOf
            // rather than List.contains. A selected photo is removed; an unselected one is
            // appended unless maxCount is reached, when only a tip appears, e.g. with maxCount 9
            // and nine picked, a tenth tap changes nothing.
            if (isPreview == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PhotoSelectPreviewActivity.listContains(photos, photo)) {
                            photos.remove(PhotoSelectPreviewActivity.listIndexOf(photos, photo));
                        } else {
                            if (photos.size() >= maxCount) {
                                TipsToast.INSTANCE.show(getString(R.string.photo_select_max_count_tip, maxCount));
                                return;
                            }
                            photos.add(photo);
                        }
                        // The full grid is redrawn because removing a pick shifts the numbers
                        // shown on every later pick.
                        notifyDataSetChanged();
                        if (photos.isEmpty()) {
                            mActivityPhotoSelectConfirm.setEnabled(false);
                            mActivityPhotoSelectConfirm.setText(R.string.confirm);
                        } else {
                            mActivityPhotoSelectConfirm.setEnabled(true);
                            String text = String.format(Locale.US, "%s(%d)", CodeUtil.getStringResource(R.string.confirm), photos.size());
                            mActivityPhotoSelectConfirm.setText(text);
                        }
                    }
                });
            } else {
                // In preview mode the image opens the preview instead of toggling: the adapter's
                // whole data list is posted as a sticky EventBus event, which stays available to
                // subscribers that register later, then the preview starts with the selection and
                // the tapped photo.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!previewOpened) {
                            previewOpened = true;
                            EventBus.getDefault().postSticky(new PhotoSelectPreviewEvent(adapter.getData()));
                            PhotoSelectPreviewActivity.startIntent(PhotoSelectActivity.this, maxCount, tag, photos, photo);
                        }
                    }
                });

                ConstraintLayout operating = (ConstraintLayout) holder.getView(R.id.item_photo_select_operating);
                // The operating area applies the same toggle rules and button update as grid mode.
                operating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PhotoSelectPreviewActivity.listContains(photos, photo)) {
                            photos.remove(PhotoSelectPreviewActivity.listIndexOf(photos, photo));
                        } else {
                            if (photos.size() >= maxCount) {
                                TipsToast.INSTANCE.show(getString(R.string.photo_select_max_count_tip, maxCount));
                                return;
                            }
                            photos.add(photo);
                        }
                        notifyDataSetChanged();
                        if (photos.isEmpty()) {
                            mActivityPhotoSelectConfirm.setEnabled(false);
                            mActivityPhotoSelectConfirm.setText(R.string.confirm);
                        } else {
                            mActivityPhotoSelectConfirm.setEnabled(true);
                            String text = String.format(Locale.US, "%s(%d)", CodeUtil.getStringResource(R.string.confirm), photos.size());
                            mActivityPhotoSelectConfirm.setText(text);
                        }
                    }
                });
            }

            // Selected cells hide the add icon and show their 1-based pick position, e.g. the
            // third photo picked shows 3.
            if (PhotoSelectPreviewActivity.listContains(photos, photo)) {
                add.setVisibility(View.GONE);
                on.setVisibility(View.VISIBLE);
                on.setText(String.valueOf(PhotoSelectPreviewActivity.listIndexOf(photos, photo) + 1));
            } else {
                add.setVisibility(View.VISIBLE);
                on.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Spreads spacing across columns so neighbouring cells are always spacing apart. With spacing
     * 8 and 4 columns, no edges: columns get left/right of 0/6, 2/4, 4/2 and 6/0, so each cell
     * loses 6 and every gap is 8. Without edges, rows after the first get spacing on top; with
     * edges, outer sides and every bottom are padded too.
     */
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int columnCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int columnCount, int spacing, boolean includeEdge) {
            this.columnCount = columnCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % columnCount;
            if (includeEdge) {
                outRect.left = spacing - column * spacing / columnCount;
                outRect.right = (column + 1) * spacing / columnCount;

                if (position < columnCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / columnCount;
                outRect.right = spacing - (column + 1) * spacing / columnCount;
                if (position >= columnCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Receives the list unpacked by the static onActivityResult.
     */
    public interface OnResultCallback {
        void callback(ArrayList<Photo> photos);
    }

    /**
     * Parcelable so the selection can travel in intent extras between this screen, its caller and
     * the preview.
     */
    public static class Photo implements Parcelable {

        public String path;
        public String size, width, height;

        Photo(String path, String size, String width, String height) {
            this.path = path;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in Photo(Parcel): path, size, width, height.
            dest.writeString(this.path);
            dest.writeString(this.size);
            dest.writeString(this.width);
            dest.writeString(this.height);
        }

        Photo(Parcel in) {
            this.path = in.readString();
            this.size = in.readString();
            this.width = in.readString();
            this.height = in.readString();
        }

        /**
         * Android finds CREATOR by name to rebuild Photo objects when an ArrayList extra is read
         * back.
         */
        public static final Creator<Photo> CREATOR = new Creator<Photo>() {
            @Override
            public Photo createFromParcel(Parcel source) {
                return new Photo(source);
            }

            @Override
            public Photo[] newArray(int size) {
                return new Photo[size];
            }
        };
    }
}
