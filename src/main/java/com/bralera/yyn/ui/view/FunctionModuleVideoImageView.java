/*
 * Shows a titled two-column grid of video and image articles backed by a
 * VideoAndPictureGridAdapter. Binding follows the long-item view: a null item or empty list hides
 * the view, otherwise the title bar is set and its look-all click goes to the module listener.
 * Articles are added to the adapter, and image-type articles are also turned into Image entries
 * numbered from the count of images the adapter already holds, with each number written back into
 * the article.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.VideoAndPictureGridAdapter;
import com.bralera.yyn.model.Article;
import com.bralera.yyn.model.ArticleItem;
import com.bralera.yyn.model.Image;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionModuleVideoImageView extends RelativeLayout {
    private VideoAndPictureGridAdapter adapter;
    /**
     * Only the title bar's look-all callback uses it in this class; grid item clicks are not
     * routed to it here.
     */
    private FunctionModuleView.OnModuleViewClickListener<Article> articleClickListener;

    FunctionModuleTitleBar mFunctionModuleTitleBar;
    PullRefreshRecyclerView mRecyclerView;

    public FunctionModuleVideoImageView(Context context) {
        this(context, null);
    }

    public void setOnModuleViewClickListener(FunctionModuleView.OnModuleViewClickListener<Article> listener) {
        articleClickListener = listener;
    }

    public FunctionModuleVideoImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_function_module_video_image_item, this, true);
        ButterKnife.bind(this);

        //网格布局
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);//设置Item稳定性
        mRecyclerView.setNestedScrollingEnabled(false);//手势NestedScrollView中滚动，只交给父View处理
        adapter = new VideoAndPictureGridAdapter(false);
        mRecyclerView.setAdapter(adapter);
    }

    public FunctionModuleVideoImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bindItem(ArticleItem articleItem, boolean showMoreArrow, FunctionModuleView.OnModuleViewClickListener<Article> listener) {
        if (articleItem == null) {
            setVisibility(GONE);
            return;
        }
        setOnModuleViewClickListener(listener);
        bindTitleAndArticles(articleItem.getTitle(), articleItem.getArticleList(), showMoreArrow);
    }

    public void bindTitleAndArticles(String title, List<Article> articles, boolean showMoreArrow) {
        if (ListUtils.size(articles) < 1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mFunctionModuleTitleBar.setTitleAndArrow(title, showMoreArrow);
        mFunctionModuleTitleBar.setOnLookAllClickerListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleClickListener != null) {
                    articleClickListener.onLookAllClick();
                }
            }
        });

        // collectImages runs before setImages, so the start index it reads counts only images from
        // earlier binds; notifyDataSetChanged then refreshes after both lists are updated.
        adapter.addDataList(articles);
        adapter.setImages(collectImages(articles));
        adapter.notifyDataSetChanged();
    }

    private List<Image> collectImages(List<Article> articles) {
        List<Image> imageList = new ArrayList<>();
        if (articles == null) {
            return imageList;
        }

        // Example: with 3 images already in the adapter and new articles [image, video, image],
        // the two image articles get positions 3 and 4 and the video is skipped.
        int startIndex = adapter.getImages().size();//已有图片数即起始下标
        Article article;
        for (int i = 0; i < articles.size(); ++i) {
            article = articles.get(i);
            // Null entries and any item type other than "image" are skipped without using up an
            // index.
            if (article == null || !article.getItemType().equals("image")) {
                continue;
            }
            // The position is written into the Article object itself, so the caller's list items
            // are changed.
            article.setImage_position(startIndex);
            imageList.add(new Image(article.getId(), article.getPic()));
            startIndex++;
        }
        return imageList;
    }
}
