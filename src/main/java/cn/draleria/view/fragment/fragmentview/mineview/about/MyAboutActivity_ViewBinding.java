/*
 * Connects MyAboutActivity's view fields and click handlers to the views under a root view, and
 * undoes both on unbind. Each field is filled by id and fails if a required view is missing or has
 * the wrong type. Five views get a DebouncingOnClickListener that forwards clicks to the matching
 * activity method. The view2131558596-style fields keep those clicked views, so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package cn.draleria.view.fragment.fragmentview.mineview.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class MyAboutActivity_ViewBinding<T extends MyAboutActivity> implements Unbinder {
  protected T target;

  private View view2131558596;

  private View view2131558597;

  private View view2131558646;

  private View view2131558648;

  private View view2131558554;

  @UiThread
  public MyAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.aboutVp = Utils.findRequiredViewAsType(source, R.id.about_vp, "field 'aboutVp'", ViewPager.class);
    View view;
    // The bands title is both a field and a click target, so it is found once with
    // findRequiredView and then cast, rather than looked up with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.about_bands_tv, "field 'bands_tv' and method 'bandsOnclick'");
    target.bands_tv = Utils.castView(view, R.id.about_bands_tv, "field 'bands_tv'", TextView.class);
    view2131558596 = view;
    // The listener passes the click to doClick, which calls bandsOnclick and so moves the pager to
    // page 0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bandsOnclick();
      }
    });
    target.avt_tv = Utils.findRequiredViewAsType(source, R.id.about_act_tv, "field 'avt_tv'", TextView.class);
    target.add_tv = Utils.findRequiredViewAsType(source, R.id.about_add_tv, "field 'add_tv'", TextView.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'linView'", ImageView.class);
    target.bz_tv = Utils.findRequiredViewAsType(source, R.id.bz_tv, "field 'bz_tv'", LinearLayout.class);
    target.my_tv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'my_tv'", TextView.class);
    target.cust_tv = Utils.findRequiredViewAsType(source, R.id.about_cust_tv, "field 'cust_tv'", TextView.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    // The activity, address, custom and back views are bound for clicks only; no activity field
    // holds them, so only the view fields here keep them.
    view = Utils.findRequiredView(source, R.id.about_act_rela, "method 'actOnclick'");
    view2131558597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_add_rela, "method 'addOnclick'");
    view2131558646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_add_cust, "method 'custOnclick'");
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.custOnclick();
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
  @CallSuper public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutVp = null;
    target.bands_tv = null;
    target.avt_tv = null;
    target.add_tv = null;
    target.linView = null;
    target.bz_tv = null;
    target.my_tv = null;
    target.cust_tv = null;
    target.proRela = null;

    // Removing each listener drops the view's reference back to the target; the view field is then
    // cleared as well.
    view2131558596.setOnClickListener(null);
    view2131558596 = null;
    view2131558597.setOnClickListener(null);
    view2131558597 = null;
    view2131558646.setOnClickListener(null);
    view2131558646 = null;
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558554.setOnClickListener(null);
    view2131558554 = null;

    this.target = null;
  }
}
