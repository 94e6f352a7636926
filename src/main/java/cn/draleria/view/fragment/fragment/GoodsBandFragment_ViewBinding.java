/*
 * Binds GoodsBandFragment's view fields, including its custom list view, from an inflated layout
 * and connects the error panel's click to refsh; unbind clears every bound field and the listener.
 * Required-view lookups make a missing id fail while binding instead of leaving a field null.
 */
package cn.draleria.view.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;
import cn.draleria.utils.MyListView;

public class GoodsBandFragment_ViewBinding<T extends GoodsBandFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the error panel's click listener.
   */
  private View view2131558810;

  @UiThread
  public GoodsBandFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.err_rela, "field 'err_rela' and method 'refsh'");
    target.err_rela = Utils.castView(view, R.id.err_rela, "field 'err_rela'", RelativeLayout.class);
    view2131558810 = view;
    // Debouncing drops repeat clicks that arrive before its reset runs, so a quick double tap
    // reloads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refsh();
      }
    });
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    target.img_serch = Utils.findRequiredViewAsType(source, R.id.img_serch, "field 'img_serch'", ImageView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_min, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.proRela = null;
    target.err_rela = null;
    target.noDataText = null;
    target.img_serch = null;
    target.back_img = null;
    target.listView = null;

    // Detaching the listener keeps the released panel from calling refsh on a fragment whose
    // fields are now null.
    view2131558810.setOnClickListener(null);
    view2131558810 = null;

    this.target = null;
  }
}
