/*
 * Binds GetTicketFragment's view fields from an inflated layout and wires the error panel's click
 * to refsh; unbind reverses this. Each lookup uses the required-view helpers, so a missing id
 * fails during construction rather than leaving a null field.
 */
package cn.draleria.view.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class GetTicketFragment_ViewBinding<T extends GetTicketFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the error panel.
   */
  private View view2131558810;

  @UiThread
  public GetTicketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bacView = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'bacView'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.ticket_listview, "field 'listView'", ListView.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.err_rela, "field 'err_rela' and method 'refsh'");
    target.err_rela = Utils.castView(view, R.id.err_rela, "field 'err_rela'", RelativeLayout.class);
    view2131558810 = view;
    // The debouncing listener drops a second click that arrives before its reset runs, so a quick
    // burst of taps triggers one refsh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refsh();
      }
    });
    target.img_serch = Utils.findRequiredViewAsType(source, R.id.img_serch, "field 'img_serch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.bacView = null;
    target.listView = null;
    target.proRela = null;
    target.err_rela = null;
    target.img_serch = null;

    view2131558810.setOnClickListener(null);
    view2131558810 = null;

    this.target = null;
  }
}
