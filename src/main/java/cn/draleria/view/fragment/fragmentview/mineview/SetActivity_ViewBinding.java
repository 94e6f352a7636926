/*
 * A ButterKnife view binder for SetActivity: the constructor finds the required views in the
 * source hierarchy, fills the activity's three view fields and attaches debounced click listeners
 * that call its six @OnClick methods. It keeps each clicked view in a private field so unbind can
 * detach the listeners later. unbind nulls the activity's fields and listeners and then clears
 * target, so a second call throws.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

/**
 * The type parameter lets the same binder serve SetActivity subclasses, with target typed as the
 * subclass.
 */
public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * These six fields hold the views that got click listeners, so unbind can remove each listener
   * again.
   */
  private View view2131558672;

  private View view2131558669;

  private View view2131558554;

  private View view2131558665;

  private View view2131558668;

  private View view2131558670;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // quoted text names the field in that error.
    target.img_serch = Utils.findRequiredViewAsType(source, R.id.img_serch, "field 'img_serch'", ImageView.class);
    // exit_text is both a field and a click target, so it is looked up once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.exit_text, "field 'exit_text' and method 'exitLogin'");
    target.exit_text = Utils.castView(view, R.id.exit_text, "field 'exit_text'", RelativeLayout.class);
    view2131558672 = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread resets it, so a
    // quick double tap runs exitLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.changepwd_rela, "field 'change_pwd' and method 'changePwd'");
    target.change_pwd = Utils.castView(view, R.id.changepwd_rela, "field 'change_pwd'", RelativeLayout.class);
    view2131558669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePwd();
      }
    });
    // back_img has no field on the activity, only a handler, so just the listener and its stored
    // view are kept.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    view2131558554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bacView();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_rela, "method 'checkVersionCode'");
    view2131558665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersionCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_rela, "method 'clearCatch'");
    view2131558668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.onmin_rela, "method 'withHy'");
    view2131558670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withHy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After unbind, target is null, so a second call fails here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_serch = null;
    target.exit_text = null;
    target.change_pwd = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view2131558672.setOnClickListener(null);
    view2131558672 = null;
    view2131558669.setOnClickListener(null);
    view2131558669 = null;
    view2131558554.setOnClickListener(null);
    view2131558554 = null;
    view2131558665.setOnClickListener(null);
    view2131558665 = null;
    view2131558668.setOnClickListener(null);
    view2131558668 = null;
    view2131558670.setOnClickListener(null);
    view2131558670 = null;

    // Clearing target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
