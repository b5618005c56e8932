/*
 * Lets the user pick an airport city, either from an alphabetical list with history and hot-city
 * header grids and a letter sidebar, or from a live keyword search. City data is read on a
 * TaskManager background task and flattened into allCities, letters and letterPositions. The
 * results then reach the views only through CityMessageHandler messages, which run on the main
 * thread. Typing switches to the search list and queries the API, and clearing the text switches
 * back. A selection saves the city to history, returns it as the activity result, posts a
 * CityPositionEvent and closes. onCreate must run initView, then initListener, then initData,
 * because listeners need the views and header grids to exist.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.adapter.CityListAdapter;
import com.bralera.yyn.adapter.SearchCityAdapter;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.event.CityPositionEvent;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.ArgumentCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.CommonCityList;
import com.bralera.yyn.network.model.SearchCityList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.AverageGridLayout;
import com.bralera.yyn.ui.view.BladeView;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AirCitySelectActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/**
	 * Which of the two lists is shown. The handler reads it so that list and search updates only
	 * show in their own mode.
	 */
	private static final class ViewState {
		static final int LIST = 1;
		static final int SEARCH = 2;
	}

	/**
	 * Codes for the messages that CityMessageHandler turns into view updates.
	 */
	private static final class MessageType {
		static final int UPDATE_CITY_LIST = 1;
		static final int NO_DATA = 3;
		static final int LOADING = 5;
		static final int REFRESH_SEARCH_LIST = 101;
	}

	protected TextView mCancelButton;
	protected ClearEditText mEditText;
	protected TextView mSignDialog;

	protected ListView mListView;
	protected BladeView mLetterView;
	protected ListView mHintListView;
	protected LoadingView mLoadingView;

	private CommonCityList.DataBean cityData;
	/**
	 * Sidebar labels in display order: the history tag and hot tag when present, then each
	 * non-empty letter group.
	 */
	private List<String> letters = new ArrayList<>();

	protected LinearLayout searchLayout;
	private View historyView;
	private AverageGridLayout historyGrid;
	private View hotView;
	private AverageGridLayout hotGrid;

	private CityListAdapter cityAdapter;
	private SearchCityAdapter searchAdapter;
	protected ArrayList<CommonCity> historyCities = new ArrayList<>();
	protected ArrayList<CommonCity> hotCities = new ArrayList<>();
	protected ArrayList<CommonCity> allCities = new ArrayList<>();

	private String historyTag;
	private String hotTag;
	/**
	 * Maps each sidebar label to its row in mListView, headers included. With both headers
	 * present, history maps to 0 and hot to 1; if group A holds 3 cities, A maps to 2 and the next
	 * group to 5.
	 */
	private HashMap<String, Integer> letterPositions = new HashMap<>();

	private String keyword;
	private List<CommonCity> searchResults = new ArrayList<>();

	private int viewState = ViewState.LIST;

	/**
	 * Created during field initialisation on the UI thread, so it posts to the main looper. This
	 * lets the background loader and the network callback hand work to the views.
	 */
	private Handler handler = new Handler(new CityMessageHandler());

	public static void startIntent(Activity activity) {
		if (activity != null) {
			activity.startActivity(new Intent(activity, AirCitySelectActivity.class));
		}
	}

	public static void startIntent(Activity activity, int requestCode) {
		if (activity != null) {
			activity.startActivityForResult(new Intent(activity, AirCitySelectActivity.class),
					requestCode);
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.anim_none, R.anim.push_out_to_bottom);
	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	protected boolean isSlidingGesture() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		overridePendingTransition(R.anim.push_in_from_bottom, R.anim.anim_none);

		initView();
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Drops pending messages so that no handler callback touches views after the activity is
		// destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows in the main list include the header views, so the header count is subtracted to
		// index into allCities. The count shrinks when fillGrid removes an empty header.
		// selectCity ignores a null result.
		if (mListView == parent) {
			int headerViewsCount = mListView.getHeaderViewsCount();
			selectCity(ListUtils.get(allCities, position - headerViewsCount));
		} else {
			selectCity(ListUtils.get(searchResults, position));
		}
	}

	private void initData() {
		mLetterView.setDialog(mSignDialog);
		loadCityData();
	}

	private void initListener() {
		mCancelButton.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mHintListView.setOnItemClickListener(this);
		hotGrid.setOnAverageItemClickListener(new AverageGridLayout.OnAverageItemClickListener() {
			@Override
			public void onItemClick(View view, int pos) {
				selectCity(ListUtils.get(hotCities, pos));
			}
		});
		historyGrid.setOnAverageItemClickListener(new AverageGridLayout.OnAverageItemClickListener() {
			@Override
			public void onItemClick(View view, int pos) {
				selectCity(ListUtils.get(historyCities, pos));
			}
		});
		mLoadingView.setOnRetryListener(new Runnable() {
			@Override
			public void run() {
				loadCityData();
			}
		});
		mLetterView.setOnItemClickListener(new BladeView.OnLetterSelectedListener() {
			@Override
			public void onLetterSelected(String letter) {
				// Jumps only after data is loaded and when the label has a recorded position. The
				// floating letter hint is shown for letter groups but hidden for the history and
				// hot tags.
				if (cityData.getList() != null && cityData.getList().size() > 0
						&& letterPositions.get(letter) != null
						&& letterPositions.get(letter) >= 0) {
					mListView.setSelectionFromTop(letterPositions.get(letter), 0);
					if (letter.equals(historyTag) || letter.equals(hotTag)) {
						mSignDialog.setVisibility(View.GONE);
					} else {
						mSignDialog.setVisibility(View.VISIBLE);
						mSignDialog.setText(letter);
					}
				}
			}
		});
		mEditText.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change clears earlier results. A non-empty trimmed keyword switches to
				// search mode and starts a request; an empty one sends an empty-list refresh and
				// returns to list mode.
				keyword = s.toString().trim();
				searchResults.clear();
				if (!TextUtils.isEmpty(keyword)) {
					switchViewState(ViewState.SEARCH);
					searchCities();
				} else {
					searchResults.clear();
					handler.sendEmptyMessage(MessageType.REFRESH_SEARCH_LIST);
					switchViewState(ViewState.LIST);
				}
			}

			@Override
			public void onFocusChange(View view, boolean hasFocus) {

			}
		});
	}

	private void initView() {
		// Binding must happen first, because the headers below are inflated with mListView as
		// their parent.
		ButterKnife.bind(this);

		historyView = LayoutInflater.from(this).inflate(
				R.layout.layout_city_select_history,
				mListView,
				false);
		historyGrid = historyView.findViewById(
				R.id.select_city_history_agl);
		// The history header is added before the hot header, which makes their rows 0 and 1,
		// matching the indices that applyCityData assigns.
		mListView.addHeaderView(historyView);

		hotView = LayoutInflater.from(this).inflate(R.layout.layout_city_select_hot,
				mListView,
				false);
		hotGrid = hotView.findViewById(R.id.select_city_hot_agl);
		mListView.addHeaderView(hotView);

		cityAdapter = new CityListAdapter(this);
		mListView.setAdapter(cityAdapter);

		searchAdapter = new SearchCityAdapter(this);
		mHintListView.setAdapter(searchAdapter);

		hotTag = getString(R.string.city_hot_tag);
		historyTag = getString(R.string.city_history_tag);
	}

	/**
	 * Called on the background task thread. It only fills the lists and maps and then posts
	 * UPDATE_CITY_LIST, so the views are changed on the main thread. index counts list rows in
	 * display order: one for each header present, then one for each non-null city, so positions
	 * stay aligned with allCities.
	 */
	private void applyCityData(CommonCityList.DataBean data) {
		if (data != null && data.getList().size() > 0) {
			allCities.clear();
			cityData = data;
			int index = 0;
			// add history
			historyCities.clear();
			// Read under the same key that selectCity saves to, so past choices appear in the
			// history grid.
			ArrayList<CommonCity> historyList = AppConfigStore.getCityHistory("air_ticket_city");
			if (historyList != null && historyList.size() > 0) {
				historyCities.addAll(historyList);
				letters.add(historyTag);
				letterPositions.put(historyTag, index);
				index += 1;
			}
			if (cityData.getAir_hot().size() > 0) {
				List<CommonCity> hotList = cityData.getAir_hot();
				if (hotList != null && hotList.size() > 0) {
					letters.add(hotTag);
					letterPositions.put(hotTag, index);
					hotCities.addAll(hotList);
					index += 1;
				}
			}
			Set<Map.Entry<String, ArrayList<CommonCity>>> values = cityData.getList().entrySet();
			Iterator<Map.Entry<String, ArrayList<CommonCity>>> itr = values.iterator();
			while (itr.hasNext()) {
				Map.Entry<String, ArrayList<CommonCity>> entry = itr.next();
				String letter = entry.getKey();
				List<CommonCity> list = entry.getValue();
				if (list != null && list.size() > 0) {
					letters.add(letter);
					letterPositions.put(letter, index);
					for (CommonCity vo : list) {
						if (vo == null) {
							continue;
						}
						allCities.add(vo);
						index += 1;
					}
				}
			}
			handler.sendEmptyMessage(MessageType.UPDATE_CITY_LIST);
		} else {
			handler.sendEmptyMessage(MessageType.NO_DATA);
		}
	}

	/**
	 * Shows the loading state, then reads the data on the TaskManager queue. An exception or empty
	 * data ends in NO_DATA, and the loading view's retry listener calls this method again.
	 */
	private void loadCityData() {
		handler.sendEmptyMessage(MessageType.LOADING);
		NameRunnable loadTask = new NameRunnable() {
			@Override
			public void execute() {
				try {
					// Shows the data read before cacheAirCities is called.
					CommonCityList.DataBean data = CityManager.getYunnanCitiesAir();
					CityManager.cacheAirCities();
					if (data != null && data.getList().size() > 0) {
						applyCityData(data);
					} else {
						handler.sendEmptyMessage(MessageType.NO_DATA);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MessageType.NO_DATA);
				}
			}

			@Override
			public String name() {
				return "init data";
			}
		};
		TaskManager.INSTANCE.enqueueRunnable(loadTask);
	}

	/**
	 * A null city is ignored. Otherwise the city is saved to history, set as the RESULT_OK extra
	 * "select_city", posted as a CityPositionEvent with type 5, and the screen closes.
	 */
	private void selectCity(CommonCity city) {
		if (city != null) {
			AppConfigStore.saveCityHistory(city, "air_ticket_city");

			Intent intent = new Intent();
			intent.putExtra("select_city", city);
			setResult(RESULT_OK, intent);
			EventBus.getDefault().post(new CityPositionEvent(city, 5));
			finish();
		}
	}

	private void searchCities() {
		// The keyword at request time is stored as the callback argument. On reply, cities are
		// kept only if the current keyword still equals it, so a slow reply for an older keyword
		// produces an empty list. Only airport cities are kept.
		ApiServices.getApiService()
				.searchCity(null, "2,3", keyword)
				.enqueue(new ArgumentCallback<SearchCityList>(keyword) {
					@Override
					protected void onSuccessCallback(
							@NonNull Call<SearchCityList> call,
							@NonNull Response<SearchCityList> response
					) {
						SearchCityList body = response.body();
						ArrayList<CommonCity> cities = body.getData();
						searchResults.clear();
						if (!TextUtils.isEmpty(keyword) && keyword.equals(getArgument())
								&& cities != null && cities.size() > 0) {
							for (CommonCity city : cities) {
								if (city != null && city.isAirportCity()) {
									searchResults.add(city);
								}
							}
						}
						handler.sendEmptyMessage(MessageType.REFRESH_SEARCH_LIST);
					}
				});
	}

	/**
	 * Records the state and then swaps visibility: list mode shows the main list and sidebar, and
	 * search mode shows only the hint list. The loading view is hidden in both modes.
	 */
	private void switchViewState(int state) {
		viewState = state;
		switch (viewState) {
			case ViewState.LIST:
				mLoadingView.setVisibility(View.GONE);
				mHintListView.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mLetterView.setVisibility(View.VISIBLE);
				break;
			case ViewState.SEARCH:
				mLoadingView.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				mHintListView.setVisibility(View.VISIBLE);
				mLetterView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * Runs on the main thread and is the only place where loaded or searched data is applied to
	 * the views.
	 */
	private class CityMessageHandler implements Handler.Callback {
		/**
		 * fillGrid for historyView and hot cities view.
		 */
		private void fillGrid(View layoutView, ArrayList<CommonCity> cities, AverageGridLayout
				GridLayout) {
			if (GridLayout == null || layoutView == null) {
				return;
			}
			// An empty list removes the whole header from mListView, so later rows move up. This
			// matches applyCityData, which gives no index to a missing history or hot section.
			if (cities == null || cities.size() < 1) {
				mListView.removeHeaderView(layoutView);
			} else {
				GridLayout.removeAllViews();
				// One params instance, wrap-content wide and 30dp tall, is shared by every cell in
				// the grid.
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup
						.LayoutParams.WRAP_CONTENT, (int) (DisplayUtil.dpToPixelsFloat(30)));
				for (CommonCity city : cities) {
					if (city == null) {
						continue;
					}
					TextView text = new TextView(AirCitySelectActivity.this);
					text.setText(city.getName());
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					text.setSingleLine();
					text.setLayoutParams(params);
					text.setGravity(Gravity.CENTER);
					text.setEllipsize(TextUtils.TruncateAt.END);
					text.setTextColor(getResources().getColor(R.color.common_text_color));
					text.setBackgroundResource(R.drawable.bg_gray_corner_selector);
					GridLayout.addView(text);
				}
			}
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MessageType.UPDATE_CITY_LIST:
					// The letter index is made visible only in list mode; the data is filled either way.
					if (viewState == ViewState.LIST) {
						mLetterView.setVisibility(View.VISIBLE);
					}
					// Hides the loading state whether or not list mode is showing, because the
					// list data below is applied in either mode.
					mLoadingView.hide();
					mLetterView.setLetters(letters);
					// Refresh起来
					mLetterView.invalidate();

					fillGrid(historyView, historyCities, historyGrid);
					fillGrid(hotView, hotCities, hotGrid);

					cityAdapter.setCities(allCities);
					cityAdapter.notifyDataSetChanged();
					break;
				case MessageType.NO_DATA:
					mLoadingView.showNoData(getString(R.string.no_data));
					break;
				case MessageType.LOADING:
					mLoadingView.showLoading();
					break;
				case MessageType.REFRESH_SEARCH_LIST:
					// Results are applied only while search mode is showing, so a reply that
					// arrives after returning to list mode leaves the adapter unchanged.
					if (viewState == ViewState.SEARCH) {
						mLoadingView.hide();
						searchAdapter.setCities(searchResults);
						searchAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
			// Returning true marks every message as handled, including unknown codes.
			return true;
		}
	}
}
