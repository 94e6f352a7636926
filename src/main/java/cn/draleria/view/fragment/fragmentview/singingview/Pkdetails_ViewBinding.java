/*
 * Connects a Pkdetails instance to its layout: required views are looked up by id and stored in
 * the activity's fields. The favourite image, invite button and back image get debounced click
 * listeners that call scGet, setBut and bacView. The three clicked views are kept in fields so
 * that unbind can detach their listeners and then set every bound field of the activity to null.
 */
package cn.draleria.view.fragment.fragmentview.singingview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class Pkdetails_ViewBinding<T extends Pkdetails> implements Unbinder {
  protected T target;

  private View view2131558651;

  private View view2131558564;

  private View view2131558554;

  @UiThread
  public Pkdetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.bands_listview, "field 'listView'", ListView.class);
    // sc_img and invite_but are both a field and a click target, so each is found once as a plain
    // View and then cast, and the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.sc_img, "field 'scImg' and method 'scGet'");
    target.scImg = Utils.castView(view, R.id.sc_img, "field 'scImg'", ImageView.class);
    view2131558651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scGet();
      }
    });
    // Pkdetails.initUI later looks up the same id again and stores the result in this field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.bands, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.invite_but, "field 'button' and method 'setBut'");
    target.button = Utils.castView(view, R.id.invite_but, "field 'button'", Button.class);
    view2131558564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBut();
      }
    });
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
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proRela = null;
    target.listView = null;
    target.scImg = null;
    target.layout = null;
    target.button = null;

    view2131558651.setOnClickListener(null);
    view2131558651 = null;
    view2131558564.setOnClickListener(null);
    view2131558564 = null;
    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
