/*
 * Binds SeclectBandsActivity's four required views by id into the target's fields and makes the
 * back image call bacView through a debouncing listener. unbind clears those fields, detaches the
 * back listener and drops the target, so it can run only once.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class SeclectBandsActivity_ViewBinding<T extends SeclectBandsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image view so unbind can remove its click listener.
   */
  private View view2131558554;

  @UiThread
  public SeclectBandsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.bandslist_listview, "field 'listView'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.srcch_bands, "field 'editText'", EditText.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    // The debouncing listener ignores repeat taps until it re-enables itself, so a fast double tap
    // calls bacView once.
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
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.editText = null;
    target.proRela = null;
    target.noDataText = null;

    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
