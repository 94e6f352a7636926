/*
 * Connects CustomizeActivity to its layout: it looks up the list view and the back and submit
 * buttons in the source view and routes their clicks to bacView and setBut. unbind reverses all of
 * these links.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class CustomizeActivity_ViewBinding<T extends CustomizeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131558554;

  private View view2131558564;

  @UiThread
  public CustomizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // in its message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.cust_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_but, "method 'setBut'");
    view2131558564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    view2131558554.setOnClickListener(null);
    view2131558554 = null;
    view2131558564.setOnClickListener(null);
    view2131558564 = null;

    this.target = null;
  }
}
