/*
 * Connects a UserOthersActivity to its layout: the constructor looks up each required view by id
 * in the source view, casts it and assigns it to the matching activity field. It also attaches
 * debouncing click listeners that forward taps to the activity's tab and back handlers. It keeps
 * the clicked views so that unbind can later detach their listeners, null the activity's fields
 * and drop the target.
 */
package cn.draleria.view.fragment.fragmentview.singingview.othersuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.draleria.mainview.R;

public class UserOthersActivity_ViewBinding<T extends UserOthersActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View viewBands;

  private View viewAct;

  private View viewAdd;

  private View viewAtt;

  private View viewBack;

  @UiThread
  public UserOthersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it to the given class; the quoted
    // field name is used to describe the view if that lookup fails.
    target.otherUserImg = Utils.findRequiredViewAsType(source, R.id.other_user_img, "field 'otherUserImg'", ImageView.class);
    target.otherUserName = Utils.findRequiredViewAsType(source, R.id.other_user_name, "field 'otherUserName'", TextView.class);
    target.otherUserCity = Utils.findRequiredViewAsType(source, R.id.other_user_city, "field 'otherUserCity'", TextView.class);
    target.usersBandsTv = Utils.findRequiredViewAsType(source, R.id.users_bands_tv, "field 'usersBandsTv'", TextView.class);
    target.usersActTv = Utils.findRequiredViewAsType(source, R.id.users_act_tv, "field 'usersActTv'", TextView.class);
    target.usersAddTv = Utils.findRequiredViewAsType(source, R.id.users_add_tv, "field 'usersAddTv'", TextView.class);
    target.usersAttTv = Utils.findRequiredViewAsType(source, R.id.users_att_att, "field 'usersAttTv'", TextView.class);
    target.UserVp = Utils.findRequiredViewAsType(source, R.id.user_data_vp, "field 'UserVp'", ViewPager.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'linView'", ImageView.class);
    target.proRela = Utils.findRequiredViewAsType(source, R.id.progress_rela, "field 'proRela'", RelativeLayout.class);
    // One local variable is reused for each clickable view, and each view is also saved to its own
    // field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.users_bands_rela, "method 'bandsOnclick'");
    viewBands = view;
    // DebouncingOnClickListener forwards the tap to the activity's handler through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bandsOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.users_act_rela, "method 'actOnclick'");
    viewAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.users_add_rela, "method 'addOnclick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.users_att_rela, "method 'attOnclick'");
    viewAtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attOnclick();
      }
    });
    // The back image forwards to bacView, which calls the base activity's onBack.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'bacView'");
    viewBack = view;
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
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.otherUserImg = null;
    target.otherUserName = null;
    target.otherUserCity = null;
    target.usersBandsTv = null;
    target.usersActTv = null;
    target.usersAddTv = null;
    target.usersAttTv = null;
    target.UserVp = null;
    target.linView = null;
    target.proRela = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    viewBands.setOnClickListener(null);
    viewBands = null;
    viewAct.setOnClickListener(null);
    viewAct = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewAtt.setOnClickListener(null);
    viewAtt = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
