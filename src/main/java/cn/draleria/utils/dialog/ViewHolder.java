/*
 * Finds views inside a dialog's root layout by id and caches each lookup in a SparseArray. It lets
 * callers attach click listeners to those views.
 */
package cn.draleria.utils.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 对话框根布局的控件持有者
 */
public class ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    private View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id is stored as null and searched again next time, since get cannot tell
            // null from absent.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
        View view = getView(viewId);
        // An id not in the layout is ignored instead of throwing.
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }
}
