package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView over a data list whose items can be selected while the view is in selection
 * mode; the listener hears of every change of the selection.
 */
public abstract class SelectionView<T> extends RecyclerView {
    protected Context mContext;
    protected List<T> mDataList = new ArrayList<T>();
    protected List<T> mSelectList = new ArrayList<T>();
    protected SelectionListener mListener;
    private boolean selectionMode;

    public SelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /** Items no longer in the list leave the selection. */
    public void setDataList(List<T> list) {
        mDataList = new ArrayList<T>(list);
        mSelectList.retainAll(mDataList);
        if (selectionMode && mListener != null) {
            mListener.onSelectionChange(mSelectList.size(), mDataList.size());
        }
    }

    public void selectAll() {
        mSelectList.clear();
        mSelectList.addAll(mDataList);
        if (mListener != null) {
            mListener.onSelectionChange(mSelectList.size(), mDataList.size());
        }
    }

    public void deselectAll() {
        mSelectList.clear();
        if (mListener != null) {
            mListener.onSelectionChange(0, mDataList.size());
        }
    }

    /** Adds the item to the selection or takes it out; returns whether it is selected now. */
    public boolean toggleSelected(T item) {
        boolean selected = !mSelectList.remove(item);
        if (selected) {
            mSelectList.add(item);
        }
        if (mListener != null) {
            mListener.onSelectionChange(mSelectList.size(), mDataList.size());
        }
        return selected;
    }

    public void enterSelectionMode() {
        selectionMode = true;
        if (mListener != null) {
            mListener.onSelectionModeChange(1);
        }
    }

    /** Leaving selection mode drops the selection. */
    public void leaveSelectionMode() {
        selectionMode = false;
        mSelectList.clear();
        if (mListener != null) {
            mListener.onSelectionModeChange(0);
        }
    }

    public boolean inSelectionMode() {
        return selectionMode;
    }

    public boolean isSelected(T item) {
        return mSelectList.contains(item);
    }

    public boolean isSelectedAll() {
        return !mDataList.isEmpty() && mSelectList.size() == mDataList.size();
    }

    /** A copy: the selection may change while a task works through the list. */
    public List<T> getSelectedList() {
        return new ArrayList<T>(mSelectList);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        mListener = selectionListener;
    }

    /** Tells the listener of a long press (the start of selection mode for most screens). */
    public void notifyLongClick() {
        if (mListener != null) {
            mListener.onLongClick();
        }
    }

    public interface SelectionListener {
        void onSelectionChange(int selectCount, int totalCount);

        void onSelectionModeChange(int mode);

        void onOneItemChange();

        void onPermissionDeny();

        void onLongClick();
    }
}
