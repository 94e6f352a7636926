/*
 * Binds a VeryLineActivity's grid, empty-state text and progress layer from a source view, and
 * nulls them again on unbind.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;
import cn.draleria.utils.myview.putorefresh.PullToRefreshGridView;

public class VeryLineActivity_ViewBinding<T extends VeryLineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VeryLineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.verygridview, "field 'gridView'", PullToRefreshGridView.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noDataText = null;
    target.gridView = null;
    target.proRela = null;

    this.target = null;
  }
}
