/*
 * Binds an AllActActivity's title layout, invite button, pull-to-refresh grid and progress layout
 * to a root view, and wires the debounced invite and back clicks to setBut and bacView. unbind
 * nulls the four fields, detaches both listeners and clears the target, so it works once per
 * binding.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;
import cn.draleria.utils.myview.putorefresh.PullToRefreshGridView;

public class AllActActivity_ViewBinding<T extends AllActActivity> implements Unbinder {
  protected T target;

  private View inviteButView;

  private View backImgView;

  @UiThread
  public AllActActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids makes binding fail.
    target.layout = Utils.findRequiredViewAsType(source, R.id.ra_r, "field 'layout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.invite_but, "field 'button' and method 'setBut'");
    target.button = Utils.castView(view, R.id.invite_but, "field 'button'", Button.class);
    // The invite view is kept so unbind can detach its listener once the button field is cleared.
    inviteButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBut();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.verygridview, "field 'gridView'", PullToRefreshGridView.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    // The back image only triggers bacView, so it gets no target field, only a kept view
    // reference.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.button = null;
    target.gridView = null;
    target.proRela = null;

    inviteButView.setOnClickListener(null);
    inviteButView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
