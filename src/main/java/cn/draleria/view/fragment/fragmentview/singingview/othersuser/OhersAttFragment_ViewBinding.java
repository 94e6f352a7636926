/*
 * Injects OhersAttFragment's list view and empty-state text view from the given source view.
 * unbind nulls both of them and the target, so a later unbind call throws.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class OhersAttFragment_ViewBinding<T extends OhersAttFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OhersAttFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.myattention_listview, "field 'listView'", ListView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.noDataText = null;

    this.target = null;
  }
}
