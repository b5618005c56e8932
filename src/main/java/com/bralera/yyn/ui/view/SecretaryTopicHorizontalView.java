/*
 * Horizontal strip of topic items, inflated from a layout and backed by a SecretaryTopicAdapter
 * inside a RecyclerView. Every constructor ends in init, which inflates the layout and wires the
 * adapter once. setData feeds the adapter and shows or hides the whole view. Item taps go from the
 * adapter's callback to whichever TopicClickListener is registered at tap time.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.secretary.adapter.SecretaryTopicAdapter;
import com.bralera.yyn.feature.secretary.model.SecretaryTopic;

import java.util.List;

public class SecretaryTopicHorizontalView extends RelativeLayout
{
	private Context context;
	private SecretaryTopicAdapter adapter;
	private TopicClickListener topicClickListener;
	
	public interface TopicClickListener 
	{
		public void onTopicClickListener(SecretaryTopic.Scences scences);
	}
	
	/**
	 * A null or empty list clears the adapter and hides the view (GONE, so it takes no space).
	 * Only a non-empty list shows it.
	 */
	public void setData(List<SecretaryTopic.Scences> list) 
	{
		try 
		{
			if(list != null && list.size() > 0) 
			{
				adapter.setData(list);
				setVisibility(View.VISIBLE);
			} 
			else 
			{
				adapter.setData(null);
				setVisibility(View.GONE);
			}
		} 
		catch(Exception e) 
		{
			adapter.setData(null);
			setVisibility(View.GONE);
		}
	}

	public void setOnTopicClickLisener(TopicClickListener topicClickListener) 
	{
		this.topicClickListener = topicClickListener;
	}

	public SecretaryTopicHorizontalView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public SecretaryTopicHorizontalView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public SecretaryTopicHorizontalView(Context context) 
	{
		super(context);
		init(context);
	}

	private void init(Context context) 
	{
		this.context = context;
		setUpRecyclerView();
	}

	private void setUpRecyclerView() 
	{
		// Attaching to this view (true) makes the inflated children part of it, so findViewById on
		// the next line can find the RecyclerView.
		LayoutInflater.from(context).inflate(R.layout.view_secretary_topic_recycler, this, true);
		RecyclerView topicRecyclerView = (RecyclerView) findViewById(R.id.secretary_topic_recyclerview);
		LinearLayoutManager topicLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		topicRecyclerView.setLayoutManager(topicLayoutManager);
		adapter = new SecretaryTopicAdapter(context);
		topicRecyclerView.setAdapter(adapter);
		adapter.setCallback(new SecretaryTopicAdapter.SecretaryTopicAdapterItemClick() 
		{
			@Override
			public void onItemClick(SecretaryTopic.Scences scences) 
			{
				// The listener is read at tap time, so setOnTopicClickLisener can be called before
				// or after setup; taps with no listener are ignored.
				if(topicClickListener != null) 
				{
					topicClickListener.onTopicClickListener(scences);
				}
			}
		});
	}
}
