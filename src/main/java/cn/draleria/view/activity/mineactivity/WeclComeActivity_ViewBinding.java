/*
 * Binds the welcome pager and the start button to a WeclComeActivity. start_hy is looked up once
 * and serves both as the button field and as the click source for start(). unbind clears those
 * fields and the listener, and throws if called again.
 */
package cn.draleria.view.activity.mineactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class WeclComeActivity_ViewBinding<T extends WeclComeActivity> implements Unbinder {
  protected T target;

  private View view2131558693;

  @UiThread
  public WeclComeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.wel_vp, "field 'pager'", ViewPager.class);
    // The single lookup is cast to Button afterwards, so a view with this id that is not a Button
    // fails here.
    view = Utils.findRequiredView(source, R.id.start_hy, "field 'button' and method 'start'");
    target.button = Utils.castView(view, R.id.start_hy, "field 'button'", Button.class);
    view2131558693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.button = null;

    view2131558693.setOnClickListener(null);
    view2131558693 = null;

    this.target = null;
  }
}
