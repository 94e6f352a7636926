/*
 * Binds AttentionActivity's view fields to views found in the source view and routes taps on
 * back_img to bacView; unbind clears those fields and the listener. Each lookup throws if the id
 * is missing or the view has the wrong type, and the quoted name names the field or method in that
 * error.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class AttentionActivity_ViewBinding<T extends AttentionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on the back_img view.
   */
  private View view2131558554;

  @UiThread
  public AttentionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataText'", TextView.class);
    target.img_serch = Utils.findRequiredViewAsType(source, R.id.img_serch, "field 'img_serch'", ImageView.class);
    target.bz_tv = Utils.findRequiredViewAsType(source, R.id.bz_tv, "field 'bz_tv'", LinearLayout.class);
    target.my_tv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'my_tv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.myattention_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap does not run bacView twice.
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
    // A second unbind call fails here because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proRela = null;
    target.noDataText = null;
    target.img_serch = null;
    target.bz_tv = null;
    target.my_tv = null;
    target.listView = null;

    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
