/*
 * Binds the result screen's five views and attaches click handlers to the confirm button and back
 * arrow. Those buttons call reBut and bacView on the activity. Each clickable view is kept in a
 * field so unbind can detach its listener later. After unbind the activity's view fields are null,
 * and a second unbind throws.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class AboutReponseActivity_ViewBinding<T extends AboutReponseActivity> implements Unbinder {
  protected T target;

  private View view2131558550;

  private View view2131558554;

  @UiThread
  public AboutReponseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bz_tv = Utils.findRequiredViewAsType(source, R.id.bz_tv, "field 'bz_tv'", LinearLayout.class);
    target.my_tv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'my_tv'", TextView.class);
    target.bandName = Utils.findRequiredViewAsType(source, R.id.bands_name, "field 'bandName'", TextView.class);
    target.sitename = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'sitename'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.about_resp_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.qr_but, "method 'reBut'");
    view2131558550 = view;
    // Clicks go through a debouncing listener, so a rapid burst of taps does not call reBut
    // several times over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reBut();
      }
    });
    // The same view variable is reused. The stored field keeps the back arrow reachable for unbind
    // after the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bz_tv = null;
    target.my_tv = null;
    target.bandName = null;
    target.sitename = null;
    target.listView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity. The view fields must still be non-null at this point, which a
    // single bind guarantees.
    view2131558550.setOnClickListener(null);
    view2131558550 = null;
    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
