/*
 * Shows the account tab, switching between a logged-in panel and a logged-out panel. On each start
 * it checks the login state and, when logged in, fetches the current user with the stored token.
 * The fetch caches name, phone, gender, avatar and city in fields and draws the avatar as a
 * circle. If that fetch fails or its reply cannot be parsed, the tab switches to the logged-out
 * panel and the stored login preferences are wiped. The login screen is opened for a result with
 * request code 1, and its name and phone extras update the cached fields; the avatar tap passes
 * the cached fields on to the profile editor.
 */
package cn.draleria.view.fragment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseFragment;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.user.CurrentMessAge;
import cn.draleria.utils.GlideCircleTransform;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.fragment.fragmentview.mineview.AttentionActivity;
import cn.draleria.view.fragment.fragmentview.mineview.ChangeUserActivity;
import cn.draleria.view.fragment.fragmentview.mineview.CollectionActivity;
import cn.draleria.view.fragment.fragmentview.mineview.LoginActivity;
import cn.draleria.view.fragment.fragmentview.mineview.RegistrationActivity;
import cn.draleria.view.fragment.fragmentview.mineview.SetActivity;
import cn.draleria.view.fragment.fragmentview.mineview.about.MyAboutActivity;

import com.bumptech.glide.Glide;

public class MineFragment extends BaseFragment {
    @BindView(R.id.user_img)
    ImageView userImage;
    @BindView(R.id.ra_my)
    RelativeLayout isRaMy;
    @BindView(R.id.ra_my_no)
    RelativeLayout noRaMy;
    @BindView(R.id.user_name)
    TextView userName_tv;
    Activity activity;
    /**
     * Cached profile values, filled by getCurrentUserData or the login result; they stay null
     * until one of those runs.
     */
    String userName;
    String phone;
    CurrentMessAge currentMessAge;
    String imgeUrl;
    String city;
    String gender;
    @BindView(R.id.back_img)
    ImageView imagBac;
    @BindView(R.id.kefu_img)
    ImageView imageKf;
    @BindView(R.id.set_img)
    ImageView imageSet;
    @BindView(R.id.img_serch)
    ImageView imageSerch;



    @OnClick(R.id.login_iv)
    public void toLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Request code 1 is what onActivityResult matches to read the returned name and phone.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.regrist_tv)
    public void toRegistr() {
        openActivity(RegistrationActivity.class);
    }

    @OnClick(R.id.set_img)
    public void toSetting() {
        openActivity(SetActivity.class);
    }

    @OnClick(R.id.user_img)
    public void toSetMine() {
        setUserData();
    }

    @OnClick(R.id.mine_shou)
    void myshouC() {
        // Each of these three entries opens its screen only when logged in; otherwise isLogin
        // shows the not-logged-in prompt.
        if (isLogin()) {
            openActivity(CollectionActivity.class);
        }
    }

    @OnClick(R.id.mine_yue)
    void myyueY() {
        if (isLogin()) {
            openActivity(MyAboutActivity.class);
       }
    }

    @OnClick(R.id.mine_guan)
    void myguanZ() {
        if (isLogin()) {
            openActivity(AttentionActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        activity = getActivity();
        userName_tv = (TextView) view.findViewById(R.id.user_name);

        imageSerch.setVisibility(View.GONE);
        imageSet.setVisibility(View.VISIBLE);
        imageKf.setVisibility(View.GONE);
        imagBac.setVisibility(View.GONE);
        if (UserUtils.isLogin(activity)) {
            changeUiLayout(true);
            getCurrentUserData(activity);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the login state, and shows the not-logged-in prompt as a side effect when it is
     * false.
     */
    public boolean isLogin() {
        if (!UserUtils.isLogin(activity)) {
            new UserUtils(activity).noLoginshow();
            return false;
        } else {
            return true;
        }
    }

    public void setUserData() {
        Bundle bundle = new Bundle();
        // Any field not yet filled goes into the bundle as null; the editor receives whatever was
        // last cached.
        bundle.putSerializable("user", new CurrentMessAge(userName, phone, gender, imgeUrl, city));
        openActivity(ChangeUserActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent leaves the tab unchanged; resultCode is not checked, only the
        // login state.
        if (requestCode == 1 && data != null) {
            if (UserUtils.isLogin(getActivity())) {
                changeUiLayout(true);
                userName = data.getStringExtra("userName");
                phone = data.getStringExtra("userPhone");
                // Only name and phone come back here; avatar, city and gender keep their earlier
                // values until the next fetch.
                userName_tv.setText(userName);
            }

        }
    }

    public void changeUiLayout(boolean islogin) {
        if (islogin) {
            isRaMy.setVisibility(View.VISIBLE);
            noRaMy.setVisibility(View.GONE);
        } else {
            isRaMy.setVisibility(View.GONE);
            noRaMy.setVisibility(View.VISIBLE);

        }
    }


    public void getCurrentUserData(Context context) {
        OkHttpUtils.ResultCallback<String> currentUserCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The tab may be gone by the time the reply comes back: nothing left to fill.
                if (getActivity() == null) {
                    return;
                }
                currentMessAge = GsonToUtils.gsonToCurrentUser(response);
                // A null parse result is handled like a failed request, plus a toast: logged-out
                // panel and wiped preferences.
                if (currentMessAge != null) {
                    imgeUrl = currentMessAge.getAvatar();
                    city = currentMessAge.getCity();
                    phone = currentMessAge.getMobile();
                    gender = currentMessAge.getGender();
                    userName = currentMessAge.getName();
                    // The avatar loads only when a URL is present; otherwise the image view keeps
                    // what it showed before.
                    if (imgeUrl != null) {
                        Glide.with(getActivity()).load(imgeUrl).transform(new GlideCircleTransform(getActivity())).into(userImage);
                    }
                    userName_tv.setText(userName);
                } else {
                    SynthesisUtils.showToast(getActivity(), "获取当前用户信息失败");

                    changeUiLayout(false);
                    // Clears all entries of the userisLogin preferences file, not a single key.
                    SharedPreferences preferences = getActivity().getSharedPreferences("userisLogin", getActivity().MODE_PRIVATE);
                    preferences.edit().clear().commit();

                }


            }

            @Override
            public void onFailure(Exception e) {
                // Same guard as in onSuccess, since the fragment may be detached when the error
                // arrives.
                if (getActivity() == null) {
                    return;
                }
                changeUiLayout(false);
                SharedPreferences preferences = getActivity().getSharedPreferences("userisLogin", getActivity().MODE_PRIVATE);
                preferences.edit().clear().commit();

            }
        };
        // The second argument combines the Bearer prefix with the stored token.
        OkHttpUtils.get("http://203.0.113.10/v1/api/users/me", "Bearer" + UserUtils.getUserToken(context), currentUserCallback);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Re-checks on every start, so a login or logout made on another screen is reflected when
        // the tab returns.
        if (!UserUtils.isLogin(getActivity())) {
            changeUiLayout(false);
        } else {
            changeUiLayout(true);
            getCurrentUserData(getActivity());
        }

    }
}
