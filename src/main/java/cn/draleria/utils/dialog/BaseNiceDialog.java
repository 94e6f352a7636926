/*
 * DialogFragment base whose subclasses supply a layout id and the code that wires its views. It
 * inflates that layout, passes a ViewHolder for it to convertView, and in onStart styles the
 * window. The window gets a transparent background, full width, content height, the chosen dim and
 * optionally bottom placement with a slide-in animation. The dim and bottom settings go into the
 * saved state and are read back in onCreate, so they survive recreation. The setters return this
 * for chaining and take effect the next time onStart runs.
 */
package cn.draleria.utils.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的DialogFragment基类：可设置背景暗度、是否从底部弹出
 */
public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Bundle keys for the two settings saved across recreation.
     */
    private static final String DIM = "dim_amount";
    private static final String BOTTOM = "show_bottom";

    private float dimAmount = 0.5f; //背景暗度
    private boolean showBottom;     //是否在底部显示

    /**
     * 对话框的布局
     */
    public abstract int intLayoutId();

    /**
     * 给布局里的控件设置监听
     */
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and theme 0 (the default), so only the custom layout is shown.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Restored values replace anything set before recreation; the current fields are the
        // fallback when a key is missing.
        if (savedInstanceState != null) {
            dimAmount = savedInstanceState.getFloat(DIM, dimAmount);
            showBottom = savedInstanceState.getBoolean(BOTTOM, showBottom);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        // Wiring happens once per view creation, before the view is attached.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fragment not shown as a dialog has no dialog, so there is no window to style.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent so the layout's own background and shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim of 0 leaves the content behind untouched; 1 makes it fully dark.
            lp.dimAmount = dimAmount;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = android.R.style.Animation_InputMethod; //从底部滑入
            }
            window.setAttributes(lp);
            // Ensures dimAmount applies even if the theme does not set dimming.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Paired with onCreate, which reads these keys back.
        super.onSaveInstanceState(outState);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(BOTTOM, showBottom);
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The current time is used as the tag, so tags differ between shows.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
