/*
 * Keeps an in-memory cache of the signed-in user's passengers in one enum instance and checks
 * passenger input. init() registers listeners with UserManager: a login success or a refresh
 * triggers initRequest, which fetches the first page of up to 50 passengers and replaces the
 * cache, and a logout empties the cache and clears isInit. Callers can read the cache, replace it
 * wholesale, merge or delete single entries, and read passengers returned by the picker screen
 * through onActivityResultCallback. init must be called before login events arrive for the cache
 * to fill on its own.
 */
package com.bralera.yyn.manager;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;

import com.bralera.yyn.manager.login.LoginCallback;
import com.bralera.yyn.manager.login.LoginException;
import com.bralera.yyn.manager.login.LoginListener;
import com.bralera.yyn.manager.login.LoginStateListener;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 出行人管理
 */
public enum PassengerManager {
	INSTANCE;

	/**
	 * Changed in place and never reassigned, so a list obtained from getCache reflects later
	 * refreshes and deletions.
	 */
	private List<Passenger> mPassengerList = new ArrayList<Passenger>();
	/**
	 * True after a successful fetch or a full refreshCache(List), and false again after logout.
	 */
	private boolean isInit;

	public void init()
	{
		UserManager.getInstance().addLoginListener(new LoginListener()
		{
			@Override
			public void onLoginSuccess(TravelUser user)
			{
				initRequest();
			}

			@Override
			public void onLoginFailure(LoginException e)
			{
			}

			@Override
			public void onLoginCancel()
			{
			}
		});

		UserManager.getInstance().addLogoutListener(new LoginCallback()
		{
			@Override
			public void onLoginFinished()
			{
				// Clearing both makes isInit report false until the next fetch succeeds.
				mPassengerList.clear();
				isInit = false;
			}
		});

		UserManager.getInstance().addRefreshListener(new LoginStateListener()
		{
			@Override
			public void onStateChanged()
			{
				initRequest();
			}
		});
	}

	private void initRequest()
	{
		// 默认获取前50个
		request(new BaseCallback<PassengerList>()
		{
			@Override
			protected void onSuccess(@NonNull Call<PassengerList> call,
			                         @NonNull Response<PassengerList> response)
			{
				super.onSuccess(call, response);
				// Clearing before addAll makes a repeated refresh replace entries instead of
				// duplicating them.
				mPassengerList.clear();
				mPassengerList.addAll(response.body().getData().getList());
				isInit = true;
			}
		});
	}

	public void request(BaseCallback<PassengerList> callback)
	{
		// Asks for page 1 with 50 entries, so later passengers are never loaded here; the cache
		// changes only through the callback that initRequest passes in.
		ApiClient.getService().getPassengerList(1, 50).enqueue(callback);
	}

	public void requestForHotel(BaseCallback<PassengerList> callback)
	{
		// Same page and size on a separate endpoint with an extra argument of 1; nothing here
		// writes this result to the cache.
		ApiClient.getService().getPassengerListWithOneCard(1, 50, 1).enqueue(callback);
	}

	public boolean isInit()
	{
		return isInit;
	}

	public List<Passenger> getCache()
	{
		return mPassengerList;
	}

	public void refreshCache(List<Passenger> passengers)
	{
		mPassengerList.clear();
		mPassengerList.addAll(passengers);
		isInit = true;
	}

	/**
	 * Merges by id: a matching entry is replaced at its position, and a new one goes to the front.
	 * With cache [X] and new passengers A then B, the result is [A, X] and then [B, A, X]. Each
	 * passenger needs a non-null id, and isInit is left unchanged.
	 */
	public void refreshCache(Passenger... passengers)
	{
		int identityIndex;
		for (Passenger passenger : passengers)
		{
			identityIndex = -1;
			String id = passenger.getId();
			for (int i = 0; i < mPassengerList.size(); i++)
			{
				if (id.equals(mPassengerList.get(i).getId()))
				{
					identityIndex = i;
					break;
				}
			}

			if (identityIndex != -1) {
				mPassengerList.set(identityIndex, passenger);
			} else {
				// 如果没有找到，则将出行人加入列表
				mPassengerList.add(0, passenger);
			}
		}
	}

	public void deletePassengerFromCache(Passenger... passengers)
	{
		for (Passenger passenger : passengers)
		{
			// List.remove(Object) drops only the first element equal to each argument.
			getCache().remove(passenger);
		}
	}

	/**
	 * 中文2-6位
	 */
	public boolean isValidName(String name)
	{
		return Pattern.matches("^[\u4e00-\u9fa5]{2,6}$", name);
	}

	/**
	 * A name as airlines take it: 2 to 15 Chinese characters, optionally followed by Latin letters,
	 * or Latin letters as SURNAME/GIVEN NAMES.
	 */
	public boolean isOtaValidName(String name)
	{
		// A null name returns false. The second form needs letters before the slash and letters or
		// spaces after it, e.g. "LI/XIAO MING".
		return name != null && (Pattern.matches("^[\u4e00-\u9fa5]{2,15}[a-zA-Z]*$", name)
				|| Pattern.matches("^[a-zA-Z]+/[a-zA-Z ]+$", name));
	}

	public boolean isValidMobile(String phone)
	{
		// String.matches needs the whole input to match: a 1 followed by exactly ten digits, 11 in
		// all.
		return phone.matches("^1[\\d]{10}");
	}

	/**
	 * Intent extra key under which the picker returns an ArrayList of Passenger.
	 */
	public static final String PARAM_SELECT_OR_ADD = "param_select_or_add";

	public static final int REQUEST_CODE = 10010;

	/**
	 * Acts only on REQUEST_CODE with RESULT_OK; when the extra is absent the callback is not
	 * called.
	 */
	public static void onActivityResultCallback(int requestCode, int resultCode, @NonNull Intent data,
			@NonNull PassengerSelectCallback callback)
	{
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			ArrayList<Passenger> passengers = data.getParcelableArrayListExtra(PARAM_SELECT_OR_ADD);
			if (passengers != null) {
				callback.onPassengersSelected(passengers);
			}
		}
	}

	public interface PassengerSelectCallback
	{
		void onPassengersSelected(@NonNull ArrayList<Passenger> selectedPassengers);
	}

	/**
	 * The same callback as the passenger pickers name it.
	 */
	public interface PassengerSelectListener extends PassengerSelectCallback
	{
	}
}
