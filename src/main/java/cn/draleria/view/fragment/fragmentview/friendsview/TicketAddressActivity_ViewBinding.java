/*
 * Binds TicketAddressActivity to its layout. Four required views are stored in the activity's
 * fields, and the back image gets a click listener that calls bacView. Only that one view is kept
 * here, so unbind can detach its listener after clearing the activity's fields.
 */
package cn.draleria.view.fragment.fragmentview.friendsview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class TicketAddressActivity_ViewBinding<T extends TicketAddressActivity> implements Unbinder {
  protected T target;

  private View backImgView;

  @UiThread
  public TicketAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.addlist_grid, "field 'gridView'", GridView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.addlist_listview, "field 'listView'", ListView.class);
    // The back image has no field on the activity, yet the lookup still fails if the layout lacks
    // this id.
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
    // Calling unbind a second time throws, since the first call nulled target and the stored view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proRela = null;
    target.noDataText = null;
    target.gridView = null;
    target.listView = null;

    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
