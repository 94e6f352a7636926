/*
 * Binds ZoneMainActivity's views. The constructor looks up each required view in source, writes it
 * into the target's field, and wires the back image to bacView. unbind reverses each of these
 * steps and may run only once.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class ZoneMainActivity_ViewBinding<T extends ZoneMainActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image view so unbind can remove its click listener.
   */
  private View view2131558554;

  @UiThread
  public ZoneMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    target.zoneListView = Utils.findRequiredViewAsType(source, R.id.zone_main_listview, "field 'zoneListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap calls bacView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proRela = null;
    target.noDataText = null;
    target.zoneListView = null;

    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
