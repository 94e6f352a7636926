/*
 * Connects a MainActivity's views and click handlers. The constructor looks up each required view
 * in source, stores it in the activity's fields and wires the three tab areas to goodsBands,
 * aboutTickets and myData. The clicked views are also kept here so unbind can detach their
 * listeners. After unbind the activity's view fields are null and this binding cannot be used
 * again.
 */
package cn.draleria.view.activity.mineactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131558635;

  private View view2131558638;

  private View view2131558641;

  /**
   * Each findRequired lookup fails at once if the id is missing from source or the view has the
   * wrong type, so a layout mismatch shows up at bind time rather than later.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sing_img = Utils.findRequiredViewAsType(source, R.id.img_sing, "field 'sing_img'", ImageView.class);
    target.frinds_img = Utils.findRequiredViewAsType(source, R.id.img_frinds, "field 'frinds_img'", ImageView.class);
    target.img_my = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'img_my'", ImageView.class);
    target.tv_sing = Utils.findRequiredViewAsType(source, R.id.tv_sing, "field 'tv_sing'", TextView.class);
    target.tv_frinds = Utils.findRequiredViewAsType(source, R.id.tv_frinds, "field 'tv_frinds'", TextView.class);
    target.tv_my = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tv_my'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sing_rela, "method 'goodsBands'");
    view2131558635 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goodsBands();
      }
    });
    view = Utils.findRequiredView(source, R.id.frinds_rela, "method 'aboutTickets'");
    view2131558638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutTickets();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_real, "method 'myData'");
    view2131558641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sing_img = null;
    target.frinds_img = null;
    target.img_my = null;
    target.tv_sing = null;
    target.tv_frinds = null;
    target.tv_my = null;
    target.vp = null;

    view2131558635.setOnClickListener(null);
    view2131558635 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;
    view2131558641.setOnClickListener(null);
    view2131558641 = null;

    this.target = null;
  }
}
