/*
 * Lists scenic spots for one city in a two-column grid and filters them locally by keyword.
 * onCreate binds the views and takes the current city if it has an id. It then builds the adapter
 * chain, wires the listeners and starts a load, in that order because the listeners use the
 * adapter. The network callbacks store the result in scenicList and post a numbered message to a
 * WeakHandler, which switches the LoadingView state and refreshes the grid. Typing only refilters
 * scenicList, while picking a city clears the keyword, records the new cityId and requests the
 * list again.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.adapter.SecretaryScenicAdapter;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicModel;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicResp;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.ui.destination.DestnationDetailActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.utils.ListUtil;
import com.bralera.yyn.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SecretaryScenicListActivity extends BaseActivity {

  /**
   * 景点列表
   */
  private List<SecretaryScenicModel> scenicList = new ArrayList<>();
  /**
   * 景点列表，过滤后的数据
   */
  private List<SecretaryScenicModel> filteredList = new ArrayList<>();

  /**
   * These view fields are filled by ButterKnife.bind in onCreate from the ids in
   * SecretaryScenicListActivity_ViewBinding, and are null before that call.
   */
  TitleBar mScenicTitleBar;
  RecyclerView mScenicRecyclerview;
  ClearEditText mSearchKeywordET;
  TextView mSearchCity;
  LoadingView mScenicLoadingLv;

  /**
   * Created in initView. initListener and filterList both use it, so both must run after initView.
   */
  private SecretaryScenicAdapter adapter;

  /**
   * 关键字
   */
  private String keyword = "";

  /**
   * 城市id
   */
  private String cityId = "385";

  /**
   * Message codes: 1 data loaded, 2 failed response, 3 empty result, 4 no network, 5 loading
   * started. Messages that arrive once the activity is finishing are ignored and return false.
   */
  private WeakHandler handler = new WeakHandler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (isFinishing()) {
        return false;
      }
      switch (msg.what) {
        case 1:
          // Only a successful load hides the loading view and shows the grid; the other codes
          // change the LoadingView state alone.
          mScenicLoadingLv.setVisibility(View.GONE);//景点列表加载提示框
          mScenicRecyclerview.setVisibility(View.VISIBLE);//景点列表
          filterList();
          break;
        case 2:
          mScenicLoadingLv.showServerException();
          break;
        case 3:
          mScenicLoadingLv.showNoData("暂无数据");
          break;
        case 4:
          mScenicLoadingLv.showServerException();
          break;
        case 5:
          mScenicLoadingLv.showLoading();
          break;
        default:
          break;
      }
      return true;
    }
  });

  /**
   * Rebuilds filteredList from scenicList. An empty keyword copies every item; otherwise only
   * items whose non-empty name contains the keyword, case-sensitively, are kept. For names "A
   * Park", "" and "B Park" with keyword "B", the empty name is skipped and only "B Park" remains.
   */
  private void filterList() {
    filteredList.clear();
    if (StringUtil.isEmpty(keyword)) {
      filteredList.addAll(scenicList);
    } else {
      for (int i = 0; i < scenicList.size(); i++) {
        SecretaryScenicModel model = ListUtil.getItem(scenicList, i);
        if (StringUtil.isEmpty(model.getName()))
          continue;
        if (model.getName().contains(keyword)) {
          filteredList.add(model);
        }
      }
    }
    // The adapter is handed the filtered list and then a full redraw is requested.
    adapter.addDataList(filteredList);
    adapter.notifyDataSetChanged();
  }

  private void initListener() {
    //重新加载
    mScenicLoadingLv.setOnRetryListener(new Runnable() {
      @Override
      public void run() {
        // Retry reruns the whole load, so the loading state shows again before the new request.
        initData();
      }
    });
    //输入关键字变化
    mSearchKeywordET.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        keyword = editable.toString();
        filterList();
      }
    });
    //顶部返回箭头
    mScenicTitleBar.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    //选择城市
    mSearchCity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CitySelectInYunnanActivity.startIntent(SecretaryScenicListActivity.this, 3, 1);
      }
    });
    //点击景点列表，跳转到景点详情
    adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<SecretaryScenicModel>() {
      @Override
      public void onItemClick(View view, SecretaryScenicModel data, int position, int viewType) {
        // Opens the detail screen with the tapped item's id.
        DestnationDetailActivity.startIntent(SecretaryScenicListActivity.this, true, data.getId());
      }
    });
  }

  private void initView() {
    mScenicTitleBar.setTitleText(getString(R.string.secretary_scenic_list));
    // The scenic adapter is wrapped in two HeaderFooterWrapper layers and then a
    // PullToRefreshHeaderFooterWrapper. Only the outermost wrapper is attached to the
    // RecyclerView.
    adapter = new SecretaryScenicAdapter(mScenicRecyclerview);

    HeaderFooterWrapper headerAdapter = new HeaderFooterWrapper(adapter);
    // Lays out two columns per row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    mScenicRecyclerview.setLayoutManager(gridLayoutManager);
    PullToRefreshHeaderFooterWrapper loadMoreAdapter = new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerAdapter), false, true);
    mScenicRecyclerview.setAdapter(loadMoreAdapter);
  }

  private void initData() {
    // The loading state is posted before the request, so it shows while the call is in flight.
    handler.sendEmptyMessage(5);
    requestData();
  }

  /**
   * 请求数据
   */
  private void requestData() {
    // Requests the list for the current cityId. Each callback reports its outcome to the handler
    // by message code instead of touching the views directly.
    ApiClient.getService().getSecretaryScenicList(cityId, "n").enqueue(new ApiCallback<SecretaryScenicResp>() {
      @Override
      protected void onFailureCallback(@NonNull Call<SecretaryScenicResp> call, @Nullable Response<SecretaryScenicResp> response) {
        super.onFailureCallback(call, response);
        handler.sendEmptyMessage(2);
      }

      @Override
      protected void onHandledNoNetWorkCallback(@NonNull Call<SecretaryScenicResp> call, @NonNull Throwable t) {
        super.onHandledNoNetWorkCallback(call, t);
        handler.sendEmptyMessage(4);
      }

      @Override
      protected void onSuccessCallback(@NonNull Call<SecretaryScenicResp> call, @NonNull Response<SecretaryScenicResp> response) {
        super.onSuccessCallback(call, response);
        SecretaryScenicResp resp = response.body();
        // A null body, null data, null list or empty list all count as no data. In that case
        // scenicList is replaced by an empty list and code 3 shows the empty message.
        if (resp == null || resp.getData() == null || resp.getData().getList() == null
            || resp.getData().getList().size() <= 0) {
          scenicList = new ArrayList<>();
          handler.sendEmptyMessage(3);
        } else {
          // The list is replaced rather than merged, so a city change discards the previous city's
          // spots.
          scenicList = resp.getData().getList();
          handler.sendEmptyMessage(1);
        }
      }
    });
  }

  public static void startIntent(Context context) {
    context.startActivity(new Intent(context, SecretaryScenicListActivity.class));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A reload happens only for request code 1 with RESULT_OK and a non-null selected city.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      CommonCity city = data.getParcelableExtra("select_city");
      if (city != null) {
        keyword = "";
        // setText fires the TextWatcher, which refilters the old list with the empty keyword until
        // the new request returns.
        mSearchKeywordET.setText("");
        mSearchCity.setText(city.getName());
        cityId = city.getId();
        initData();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_secretary_scenic_list);
    // Must come before any use of the view fields, because it is the call that fills them.
    ButterKnife.bind(this);

    //默认使用当前已选城市
    CommonCity city = CityManager2.getCurrentCity();
    // A city without a non-empty id leaves the default cityId and the city label unchanged.
    if (city != null && !StringUtil.isEmpty(city.getId())) {
      cityId = city.getId();
      mSearchCity.setText(city.getName());
    }

    // initView must run before initListener, which attaches the item click listener to the adapter
    // created in initView.
    initView();
    initListener();
    initData();
  }
}
