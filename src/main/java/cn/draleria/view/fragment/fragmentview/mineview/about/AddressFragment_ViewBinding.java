/*
 * Assigns AddressFragment's list and no-data text by id, using the same ids that the activity list
 * fragment uses, and unbind sets both back to null and drops its reference to the fragment.
 */
package cn.draleria.view.fragment.fragmentview.mineview.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

/**
 * Binds only AddressFragment's list and no-data text. There are no click bindings to release.
 */
public class AddressFragment_ViewBinding<T extends AddressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AddressFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if the layout lacks the id or the view found has a different type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.about_act_listview, "field 'listView'", ListView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.noDataText = null;

    // After this the binding holds no reference to the fragment, and that null is what the check
    // above detects.
    this.target = null;
  }
}
