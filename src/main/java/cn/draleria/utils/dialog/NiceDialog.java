/*
 * Concrete dialog configured by chaining. init creates it, setLayoutId gives the layout, and
 * setConvertListener gives the code that wires its views. The layout id is saved and restored
 * across recreation, but the listener is not, so a recreated instance has no listener.
 */
package cn.draleria.utils.dialog;

import android.os.Bundle;

/**
 * 通过布局id和ViewConvertListener使用的对话框
 */
public class NiceDialog extends BaseNiceDialog {
    private static final String LAYOUT = "layout_id";

    private int layoutId;
    // 监听里持有Activity，不放进保存的状态
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after the base class restores dim and bottom; onCreateView later inflates this
            // id.
            layoutId = savedInstanceState.getInt(LAYOUT, layoutId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 重建后没有监听，按钮不起作用，直接关掉
        if (convertListener == null) {
            // The state-loss variant avoids the exception a plain dismiss throws once state has
            // been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LAYOUT, layoutId);
    }

    @Override
    public int intLayoutId() {
        // With no id restored or set, 0 is passed to inflate.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With no listener the layout is shown with nothing wired.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
