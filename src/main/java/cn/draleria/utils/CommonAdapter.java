/*
 * Adapter for ListView and GridView that reads its count and items from a caller-supplied list and
 * inflates one fixed row layout. It reuses recycled rows when the list view offers them. It leaves
 * filling each row to the subclass through convertView.
 */
package cn.draleria.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的ListView/GridView适配器
 * 持有调用者传入的集合引用：调用者往集合里加数据后notifyDataSetChanged即可刷新
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    private List<T> data;
    private int layoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty view instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // No range or null check here; getCount reporting zero for a null list keeps the list view
        // from asking for items.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the parent only supplies layout params; the list view
            // attaches the row itself.
            convertView = inflater.inflate(layoutId, parent, false);
        }
        // Runs for new and recycled rows alike, so convertView must set every field it uses, or
        // values from an earlier item stay visible.
        convertView(convertView, getItem(position));
        return convertView;
    }

    /**
     * 给每一行的控件赋值，控件用CommonViewHolder.get(item, id)获取
     */
    protected abstract void convertView(View item, T t);
}
