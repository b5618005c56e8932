/*
 * Shows a two-column grid of scenic spots for one city, with a keyword box that narrows the list
 * locally and a city picker that reloads it. onCreate binds views, takes the starting city from
 * CityManager2's default, then builds the adapter, attaches listeners and starts a request;
 * listeners come after the adapter because they use it. The Retrofit callback only replaces mAll
 * and sends a status code to mHandler, whose callback changes the views and runs filterList.
 * Typing refilters mAll without a network call, while choosing a city clears the keyword and
 * requests again.
 */
package com.bralera.yyn.feature.secretary.activity;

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
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.feature.secretary.adapter.SecretaryScenicAdapter;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicModel;
import com.bralera.yyn.feature.secretary.model.SecretaryScenicResp;
import com.bralera.yyn.manager.CityManager2;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CitySelectInYunnanActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SecretaryScenicListActivity extends BaseActivity {

  /**
   * Passed to the city picker and checked in onActivityResult to recognise that picker's result.
   */
  private static final int CITY_REQUEST_CODE = 1;
  TitleBar mScenicTitleBar;
  RecyclerView mScenicRecyclerview;
  ClearEditText mSearchKeywordET;
  TextView mSearchCity;
  LoadingView mScenicLoadingLv;

  private SecretaryScenicAdapter mSecretaryScenicAdapter;

  /**
   * Full list from the last response; each response replaces it with a new list rather than
   * editing it.
   */
  private List<SecretaryScenicModel> mAll = new ArrayList<>();
  /**
   * Reused list that filterList refills and hands to the adapter on every filter pass.
   */
  private List<SecretaryScenicModel> mFilterList = new ArrayList<>();
  /**
   * Current keyword; an empty value means no filtering.
   */
  private String mFilterStr = "";
  /**
   * City id used when the default city is missing or has no id; replaced from the default city in
   * onCreate and from the picker's result.
   */
  private String mCityId = "385";

  // 1: data loaded, 2/4: error, 3: empty result, 5: loading
  private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      // Messages that arrive after the activity starts finishing are dropped, so a late response
      // does not touch its views.
      if (isFinishing()) {
        return false;
      }
      switch (msg.what) {
        case 1:
          mScenicLoadingLv.setVisibility(View.GONE);
          mScenicRecyclerview.setVisibility(View.VISIBLE);
          filterList();
          break;
        case 2:
          mScenicLoadingLv.showNetworkError();
          break;

        case 3:
          mScenicLoadingLv.showNoData("暂无数据");
          break;

        // Code 4 comes from the no-network callback and shows the same error view as code 2.
        case 4:
          mScenicLoadingLv.showNetworkError();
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
   * Rebuilds the visible list from mAll with a case-sensitive substring match on the name. For
   * example, with mFilterStr "Lake", "Green Lake" is kept while "green lake" and an item with no
   * name are left out. With an empty keyword every item is kept, unnamed ones included.
   */
  private void filterList() {
    mFilterList.clear();
    if (FormatUtils.isEmpty(mFilterStr)) {
      mFilterList.addAll(mAll);
    } else {
      SecretaryScenicModel secretaryScenicModel;
      for (int i = 0; i < mAll.size(); i++) {
        secretaryScenicModel = ListUtils.get(mAll, i);
        if (!FormatUtils.isEmpty(secretaryScenicModel.getName()) && secretaryScenicModel.getName().contains(mFilterStr)) {
          mFilterList.add(secretaryScenicModel);
        }
      }
    }
    // The same mFilterList object goes to the adapter each time, followed by a full redraw.
    mSecretaryScenicAdapter.addDataList(mFilterList);
    mSecretaryScenicAdapter.notifyDataSetChanged();
  }


  /**
   * Starts the screen without extras, so the city always comes from the default city or the
   * fallback id.
   */
  public static void startIntent(@NonNull Context context) {
    Intent intent = new Intent(context, SecretaryScenicListActivity.class);
    context.startActivity(intent);
  }

  private void initData() {
    // Code 5 shows the loading state before the request is sent; retry from the loading view
    // repeats both steps.
    mHandler.sendEmptyMessage(5);
    requestData();
  }

  private void initListener() {
    mScenicLoadingLv.setOnRetryListener(new Runnable() {
      @Override
      public void run() {
        initData();
      }
    });
    mSearchKeywordET.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit refilters the already loaded mAll; no request is made.
        mFilterStr = s.toString();
        filterList();
      }
    });
    mScenicTitleBar.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mSearchCity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The picker's result comes back through onActivityResult with CITY_REQUEST_CODE.
        CitySelectInYunnanActivity.startIntent(SecretaryScenicListActivity.this,
            3, CITY_REQUEST_CODE);
      }
    });

    mSecretaryScenicAdapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<SecretaryScenicModel>() {
      @Override
      public void onItemClick(View view, SecretaryScenicModel o, int position, int itemType) {
        // Opens the detail screen for the tapped item by its id, with the "scenic" type string.
        DestnationDetailActivity.startIntent(SecretaryScenicListActivity.this, "scenic", o.getId());
      }
    });

  }

  private void initView() {
    mScenicTitleBar.setTitleText(getString(R.string.secretary_scenic_list));
    mSecretaryScenicAdapter = new SecretaryScenicAdapter(mScenicRecyclerview);
    HeaderFooterWrapper headerWrapper = new HeaderFooterWrapper(mSecretaryScenicAdapter);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    mScenicRecyclerview.setLayoutManager(gridLayoutManager);
    mScenicRecyclerview.setAdapter(new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerWrapper), false, true));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_secretary_scenic_list);
    // Binding must come before any view field is used below.
    ButterKnife.bind(this);
    CommonCity sc = CityManager2.getDefaultCity();
    // The default city is used only if it exists and has a non-empty id; otherwise the fallback id
    // and the layout's city text stay.
    if (sc != null && !FormatUtils.isEmpty(sc.getId())) {
      mCityId = sc.getId();
      mSearchCity.setText(sc.getName());
    }
    initView();
    initListener();
    initData();

  }

  private void requestData() {
    ApiServices.getApiService().getSecretaryScenicList(mCityId, "n").enqueue(new NetCallback<SecretaryScenicResp>() {
      @Override
      protected void onFailureCallback(@NonNull Call<SecretaryScenicResp> call, @Nullable Response<SecretaryScenicResp> response) {
        // A failed response empties mAll so a later keyword change shows nothing from the previous
        // city.
        super.onFailureCallback(call, response);
        mAll = new ArrayList<>();
        mHandler.sendEmptyMessage(2);
      }

      @Override
      protected void onHandledNoNetWorkCallback(@NonNull Call<SecretaryScenicResp> call, @NonNull Throwable t) {
        super.onHandledNoNetWorkCallback(call, t);
        // Unlike the failure path, this leaves mAll as it was.
        mHandler.sendEmptyMessage(4);
      }

      @Override
      protected void onSuccessCallback(@NonNull Call<SecretaryScenicResp> call, @NonNull Response<SecretaryScenicResp> response) {
        super.onSuccessCallback(call, response);
        SecretaryScenicResp secretaryScenicResp = response.body();
        // A null body, null data, null list or empty list all show "no data", and mAll is emptied.
        if (secretaryScenicResp == null || secretaryScenicResp.getData() == null || secretaryScenicResp.getData().getList() == null
                || secretaryScenicResp.getData().getList().size() <= 0) {
          mAll = new ArrayList<>();
          mHandler.sendEmptyMessage(3);
        } else {
          mAll = secretaryScenicResp.getData().getList();
          mHandler.sendEmptyMessage(1);

        }
      }
    });
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CITY_REQUEST_CODE && resultCode == RESULT_OK) {
      CommonCity city = data.getParcelableExtra("select_city");
      if (city != null) {
        // The keyword is cleared before the new request; setting the box to empty also fires the
        // text watcher, which refilters the old mAll until the new response arrives.
        mFilterStr = "";
        mSearchKeywordET.setText("");
        mSearchCity.setText(city.getName());
        mCityId = city.getId();
        initData();
      }
    }
  }

}
