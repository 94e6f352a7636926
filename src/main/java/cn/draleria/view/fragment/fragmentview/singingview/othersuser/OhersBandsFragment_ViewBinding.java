/*
 * Assigns OhersBandsFragment's list by id from its view, and unbind sets the list back to null and
 * drops the fragment.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

/**
 * Binds only OhersBandsFragment's list. There are no click bindings to release.
 */
public class OhersBandsFragment_ViewBinding<T extends OhersBandsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OhersBandsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if bands_user_listview is missing or is not a ListView.
    target.BandsListView = Utils.findRequiredViewAsType(source, R.id.bands_user_listview, "field 'BandsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once target is cleared, a second unbind throws.
    target.BandsListView = null;

    this.target = null;
  }
}
