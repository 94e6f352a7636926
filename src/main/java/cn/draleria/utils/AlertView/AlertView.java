/*
 * Builds a dialog as an overlay on the activity's decor view: a dimmed full-screen frame holding
 * the alert layout at the bottom for ActionSheet or in the centre for Alert. The constructor adds
 * the buttons; show attaches the overlay and animates it, and each button removes it before
 * reporting its position to the listener.
 */
package cn.draleria.utils.AlertView;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draleria.mainview.R;

/**
 * 盖在界面上的提示框：destructive按钮从0起编号，取消为-1
 */
public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final View contentView;
    private final int gravity;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        gravity = style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER;
        // context must be an Activity, since the overlay goes into its window's decor view; any
        // other Context fails this cast.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x99000000);
        // Made clickable so that touches on the dimmed area are consumed instead of reaching the
        // screen underneath.
        rootView.setClickable(true);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_alert_view, rootView, false);
        // Inflating with rootView as parent without attaching gives FrameLayout params from the
        // layout, and their gravity is then set.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = gravity;
        rootView.addView(contentView, params);
        ((TextView) contentView.findViewById(R.id.alert_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.alert_msg)).setText(msg);
        LinearLayout buttons = (LinearLayout) contentView.findViewById(R.id.alert_buttons);
        if (cancel != null) {
            addButton(buttons, cancel, -1);
        }
        int position = 0;
        // Numbering runs across both arrays, e.g. two destructive buttons and one other button get
        // 0, 1 and 2, while cancel keeps -1.
        for (String[] names : new String[][]{destructive, others}) {
            if (names != null) {
                for (String name : names) {
                    addButton(buttons, name, position++);
                }
            }
        }
    }

    private void addButton(LinearLayout buttons, String name, final int position) {
        TextView button = new TextView(buttons.getContext());
        button.setText(name);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(position == -1 ? 0xFF888888 : 0xFFE0483E);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before the listener runs, so the listener can show
                // another alert.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void show() {
        // The parent check makes repeated show calls add and animate the overlay only once.
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            contentView.startAnimation(AnimationUtils.loadAnimation(rootView.getContext(),
                    AlertAnimateUtil.getAnimationResource(gravity, true)));
        }
    }

    public void dismiss() {
        // Removing a view that is not attached has no effect, so dismiss may be called more than
        // once.
        decorView.removeView(rootView);
    }
}
