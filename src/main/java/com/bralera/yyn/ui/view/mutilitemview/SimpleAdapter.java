package com.bralera.yyn.ui.view.mutilitemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over items of several types. Each item is bound by the first registered
 * {@link ItemViewProvider} whose model class holds the item and whose accept() takes it; the
 * provider's index is the row's view type.
 */
public class SimpleAdapter extends PullToRefreshAdapter<SimpleViewHolder> {

    protected final Context mContext;
    protected final RecyclerView mRecyclerView;
    private Items mItems;
    private final List<ItemViewProvider> mProviders = new ArrayList<>();
    private final List<Class<?>> mModelClasses = new ArrayList<>();
    /** Header and footer rows a wrapper adds around this adapter; getItemCount never includes them. */
    private int headCount = 0;
    private int footCount = 0;

    public SimpleAdapter(Context context, RecyclerView recyclerView) {
        this(context, new Items(), recyclerView);
    }

    public SimpleAdapter(Context context, Items items, RecyclerView recyclerView) {
        mContext = context;
        mItems = items == null ? new Items() : items;
        mRecyclerView = recyclerView;
        // Callers that show the rows as they are leave the adapter here; those that wrap it set
        // the wrapper afterwards.
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
        }
    }

    /** Registers the provider for the items of its type argument; returns its view type. */
    public int register(ItemViewProvider<?> provider) {
        return register(provider, modelClassOf(provider));
    }

    /** Registers the provider for the items of modelClass; returns its view type. */
    public int register(ItemViewProvider<?> provider, Class<?> modelClass) {
        registerWithModelClass(provider, modelClass);
        return mProviders.size() - 1;
    }

    public void registerWithModelClass(ItemViewProvider<?> provider, Class<?> modelClass) {
        provider.mSimpleAdapter = this;
        mProviders.add(provider);
        mModelClasses.add(modelClass);
    }

    public Items getItems() {
        return mItems;
    }

    /** Replaces the list without notifying; callers notify. */
    public void setItems(Items items) {
        mItems = items == null ? new Items() : items;
    }

    /** Appends the items and notifies the inserted range. */
    public void addItems(Collection<?> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Replaces every item and redraws the list. */
    public void replaceItems(Collection<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void insertItem(int position, Object item) {
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void updateItem(int position, Object item) {
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    /** Removes the item; the rows after it are bound again to their new positions. */
    public void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mItems.size() - position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        for (int i = 0; i < mProviders.size(); i++) {
            if (mModelClasses.get(i).isInstance(item) && mProviders.get(i).accept(item, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No provider registered for " + item.getClass().getName() + " at " + position);
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mProviders.get(viewType).onCreateViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        mProviders.get(holder.getItemViewType()).onBindViewHolder(holder, mItems.get(position), position);
    }

    /** The type argument T of the provider's ItemViewProvider&lt;T&gt; superclass, or Object. */
    private static Class<?> modelClassOf(ItemViewProvider<?> provider) {
        Class<?> type = provider.getClass();
        while (type != null && type != ItemViewProvider.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == ItemViewProvider.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                return argument instanceof Class ? (Class<?>) argument : Object.class;
            }
            type = type.getSuperclass();
        }
        return Object.class;
    }

    @Override
    protected PullToRefreshAdapter getBaseAdapter() {
        return this;
    }

    @Override
    protected void addHeadCount() {
        headCount++;
    }

    @Override
    protected void addFootCount() {
        footCount++;
    }

    @Override
    protected void subHeadCount() {
        headCount--;
    }

    @Override
    protected void subFootCount() {
        footCount--;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
