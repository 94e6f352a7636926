/*
 * Callback that passes the click source and the chosen position; UserUtils compares the source to
 * tell its dialogs apart.
 */
package cn.draleria.utils.AlertView;

/**
 * 监听数据返回的数据
 */
public interface OnItemClickListener {
    void onItemClick(Object o,int position);
}
