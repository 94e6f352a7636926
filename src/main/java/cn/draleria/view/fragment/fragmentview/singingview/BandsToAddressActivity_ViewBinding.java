/*
 * Binds BandsToAddressActivity to its layout. It fills listView, noDataText and proRela, and sends
 * back_img clicks, debounced, to bacView. unbind clears these and throws if it is repeated. The
 * list's item clicks are set up by the activity itself, not here.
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

public class BandsToAddressActivity_ViewBinding<T extends BandsToAddressActivity> implements Unbinder {
  protected T target;

  private View backImgView;

  @UiThread
  public BandsToAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.address_listview, "field 'listView'", ListView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    // back_img has no target field; it is kept only so unbind can remove its listener.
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
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.noDataText = null;
    target.proRela = null;

    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
