/*
 * Generic RecyclerView holder base that stores the bound item, its checked state, position, list,
 * activity and owning adapter for subclasses to use. Subclasses implement bindPosition; the
 * bindItem methods only record values and draw nothing themselves.
 */
package com.obtezo.gamecenter.base;

import app.download.DownloadActionListener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.gamecenter.network.request.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;
    public FragmentActivity activity = null;
    public boolean visible = true;
    public boolean checked;
    public WeakReference<DownloadActionListener> listenerRef;
    public int position;
    public List dataList;
    /**
     * Filled only by the constructor that takes scene info, which copies it; otherwise it stays
     * empty.
     */
    public ArrayList<SceneInfo> sceneInfos = new ArrayList<>();
    public BaseRecyclerAdapter adapter;

    public BaseViewHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public BaseViewHolder(FragmentActivity activity, View itemView, BaseRecyclerAdapter adapter) {
        super(itemView);
        this.activity = activity;
        this.adapter = adapter;
    }

    public BaseViewHolder(FragmentActivity activity, View itemView, ArrayList<SceneInfo> sceneInfo, BaseRecyclerAdapter adapter) {
        super(itemView);
        this.activity = activity;
        if (sceneInfo != null) {
            sceneInfos.addAll(sceneInfo);
        }
        this.adapter = adapter;
    }

    public abstract void bindPosition(int position);

    /**
     * isLastPosition is accepted but not stored here; only the item and checked state are kept.
     */
    public void bindItem(T t, boolean checked, boolean isLastPosition) {
        this.data = t;
        this.checked = checked;
    }

    /**
     * Same as bindItem plus the list, kept by reference, and the position.
     */
    public void bindItemWithPosition(List list, T t, boolean checked, boolean isLastPosition, int position) {
        dataList = list;
        this.data = t;
        this.checked = checked;
        this.position = position;
    }

    /**
     * Keeps the caller's WeakReference itself, so its get() returns null once the listener has
     * been collected.
     */
    public void setListener(WeakReference<DownloadActionListener> listenerRef) {
        this.listenerRef = listenerRef;
    }
}
