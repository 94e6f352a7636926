/*
 * Connects a MineFragment to the views of its layout. The constructor looks up each required view
 * by id, stores eight of them in the fragment's fields, and attaches click listeners that call the
 * fragment's handler methods; unbind undoes all of this. The seven views that carry listeners are
 * also held in this object's own fields, because unbind needs them to detach the listeners after
 * the fragment's fields are cleared. The constructor must run on the UI thread, and unbind may run
 * only once.
 */
package cn.draleria.view.fragment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  private View raMyView;

  private View setImgView;

  private View loginView;

  private View registrView;

  private View myshouCView;

  private View myyueYView;

  private View myguanZView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id, and the quoted text names the
    // field and method that needed it in that error. The same view object then serves as both the
    // field value and the click source.
    view = Utils.findRequiredView(source, R.id.ra_my, "field 'isRaMy' and method 'toSetMine'");
    target.isRaMy = Utils.castView(view, R.id.ra_my, "field 'isRaMy'", RelativeLayout.class);
    raMyView = view;
    // Each listener captures the final target, so the fragment stays reachable for as long as the
    // view holds the listener. ButterKnife's debouncing listener also drops rapid repeat taps
    // before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetMine();
      }
    });
    target.noRaMy = Utils.findRequiredViewAsType(source, R.id.ra_my_no, "field 'noRaMy'", RelativeLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImage'", ImageView.class);
    target.userName_tv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName_tv'", TextView.class);
    target.imageSerch = Utils.findRequiredViewAsType(source, R.id.img_serch, "field 'imageSerch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_img, "field 'imageSet' and method 'toSetting'");
    target.imageSet = Utils.castView(view, R.id.set_img, "field 'imageSet'", ImageView.class);
    setImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
    target.imageKf = Utils.findRequiredViewAsType(source, R.id.kefu_img, "field 'imageKf'", ImageView.class);
    target.imagBac = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'imagBac'", ImageView.class);
    // The login, register and three list-row views only get click handlers. The fragment has no
    // field for them, so they are referenced only here.
    view = Utils.findRequiredView(source, R.id.login, "method 'toLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.registr, "method 'toRegistr'");
    registrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegistr();
      }
    });
    view = Utils.findRequiredView(source, R.id.myshouc_rela, "method 'myshouC'");
    myshouCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myshouC();
      }
    });
    view = Utils.findRequiredView(source, R.id.myyuy_rela, "method 'myyueY'");
    myyueYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myyueY();
      }
    });
    view = Utils.findRequiredView(source, R.id.myguanz_rela, "method 'myguanZ'");
    myguanZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myguanZ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than going on to views this object has already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isRaMy = null;
    target.noRaMy = null;
    target.userImage = null;
    target.userName_tv = null;
    target.imageSerch = null;
    target.imageSet = null;
    target.imageKf = null;
    target.imagBac = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // captured fragment.
    raMyView.setOnClickListener(null);
    raMyView = null;
    setImgView.setOnClickListener(null);
    setImgView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registrView.setOnClickListener(null);
    registrView = null;
    myshouCView.setOnClickListener(null);
    myshouCView = null;
    myyueYView.setOnClickListener(null);
    myyueYView = null;
    myguanZView.setOnClickListener(null);
    myguanZView = null;

    this.target = null;
  }
}
