/*
 * Caches child views of a list row by id in a SparseArray kept in the row's tag, so repeated
 * lookups skip findViewById.
 */
package cn.draleria.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用的ViewHolder：行内控件缓存在行View的tag里
 */
public class CommonViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View item, int id) {
        // The row's tag is reserved for this cache; any other object stored there makes this cast
        // throw ClassCastException.
        SparseArray<View> views = (SparseArray<View>) item.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            item.setTag(views);
        }
        View child = views.get(id);
        // An id not found in the row is cached as null, so it is searched again on every call.
        if (child == null) {
            child = item.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
