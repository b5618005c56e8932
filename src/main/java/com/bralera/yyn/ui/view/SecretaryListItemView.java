/*
 * A section view that shows a vertical list of secretary articles and an optional "see all" link.
 * It starts hidden. bindData shows it for non-null data, decides whether the list and the more
 * button appear, and installs a new adapter; setupListeners then sends a tap on the more button or
 * on an article to SchemeRouter.openUrl. When the first article carries flight info, the more tap
 * first rewrites the button model's url into an air ticket list link built from that article's
 * cities and timestamp. articles, moreButtonModel and adapter are shared between bindData and the
 * click handlers, which read them at tap time.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.adapter.SecretaryListItemAdapter;
import com.bralera.yyn.feature.secretary.model.SecretaryArticleModel;
import com.bralera.yyn.feature.secretary.model.SecretaryExtModel;
import com.bralera.yyn.feature.secretary.model.SecretaryModel;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.model.CommonCity;

import debug.log.ErrorLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Properties;

public class SecretaryListItemView extends RelativeLayout {

    RecyclerView mRecycleView;

    TextView mSecretaryAll;

    private Context context;
    private List<SecretaryArticleModel> articles;
    private SecretaryExtModel.ButtonMoreModel moreButtonModel;
    private SecretaryListItemAdapter adapter;

    public SecretaryListItemView(Context context) {
        this(context,null);
    }

    public SecretaryListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews(context);
        // Hidden until bindData receives data.
        setVisibility(GONE);
    }

    private void setupViews(Context context) {
        //初始化布局并绑定
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.item_secretary_sub_list, this, true);
        ButterKnife.bind(layout,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycleView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list does not scroll on its own inside an outer scrolling
        // parent.
        mRecycleView.setNestedScrollingEnabled(false); //禁止嵌套滚动
        mRecycleView.setHasFixedSize(true);
    }

    public void bindData(SecretaryModel data, SecretaryExtModel ext) {

        if (data != null) {
            setVisibility(VISIBLE);
            // getList must return non-null, since isEmpty is called on it below.
            articles = data.getList();
        } else {
            setVisibility(GONE);
            // The listeners are still wired for null data, and an earlier adapter and more button
            // model stay in place.
            setupListeners();
            return;
        }
        if (articles.isEmpty()) {
            mSecretaryAll.setVisibility(GONE);
            mRecycleView.setVisibility(GONE);
        } else {
            mRecycleView.setVisibility(VISIBLE);
            // The more button needs at least two articles and a btn_more in ext: one article hides
            // it, and three articles with null ext hide it too.
            if (articles.size() >= 2) {
                mSecretaryAll.setVisibility(VISIBLE);
                if (ext != null && ext.getBtn_more() != null) {
                    mSecretaryAll.setText(ext.getBtn_more().getText());
                    mSecretaryAll.setVisibility(VISIBLE);
                    // moreButtonModel is only ever assigned here, so a value from an earlier bind
                    // stays when this bind takes another branch.
                    moreButtonModel = ext.getBtn_more();
                } else {
                    mSecretaryAll.setVisibility(GONE);
                }
            } else {
                mSecretaryAll.setVisibility(GONE);
            }

            adapter = new SecretaryListItemAdapter(context, data);
            // swapAdapter keeps the existing view pool, so holders of matching view types can be
            // reused by the new adapter.
            mRecycleView.swapAdapter(adapter, false);
        }
        setupListeners();
    }

    private void setupListeners() {
        // The listener is replaced on every bind.
        mSecretaryAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moreButtonModel!=null){
                    try {
                        //如果是飞机信息，添加飞机机票查询结果跳转链接
                        if(articles.get(0).getFlight_info()!=null){
                            Gson gson = new Gson();
                            CommonCity startCity = CityManager.findCityById(articles.get(0).getOrig_city_id());
                            CommonCity endCity = CityManager.findCityById(articles.get(0).getDest_city_id());
                            StringBuilder flightUrl = new StringBuilder();
                            flightUrl.append("yyn://air_ticket_list").append("?");
                            try {
                                // Each city is serialized to JSON and then URL-encoded, so each
                                // one stays a single query value.
                                flightUrl.append("start_city=").append(URLEncoder.encode(gson.toJson(startCity), "utf-8")).append("&");
                                flightUrl.append("end_city=").append(URLEncoder.encode(gson.toJson(endCity), "utf-8")).append("&");
                                // The timestamp is multiplied by 1000, so 1500000000 becomes
                                // 1500000000000.
                                flightUrl.append("time=").append(articles.get(0).getTimestamp()*1000);
                                // The shared model is changed in place, so its url stays rewritten
                                // after this tap.
                                moreButtonModel.setUrl(flightUrl.toString());
                            } catch (UnsupportedEncodingException e) {
                                ErrorLogger.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                    SchemeRouter.openUrl(context,moreButtonModel.getUrl());
                }
            }
        });
        // The adapter only exists once a non-empty list has been bound
        if (adapter != null) {
            // Only views tagged with a SecretaryArticleModel are handled, and other taps are
            // ignored.
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof SecretaryArticleModel) {
                        SecretaryArticleModel articleModel = (SecretaryArticleModel) v.getTag();
                        String url = articleModel.getUrl();
                        // Hotel detail links also send an analytics event with the article title
                        // and a fixed source label before the url is opened.
                        if (articleModel.getUrl().contains("yyn://hotel_detail")) {
                            Properties properties = new Properties();
                            properties.setProperty("title", articleModel.getTitle());
                            properties.setProperty("source", "\u6211\u7684\u5c0f\u4e91\u5ba2\u670d");
                            AnalyticsManager.trackEvent("yyn_hotel_detail_source_click", properties);
                        }
                        ErrorLogger.logMessage("url " + url);
                        SchemeRouter.openUrl(context, url);
                    }
                }
            });
        }
    }
}
