/*
 * The settings screen offers back, logout, version check, a cache-clear toast, a change-password
 * screen and a web detail page, each wired to a row through ButterKnife @OnClick methods. initUI
 * inflates and binds the layout, then hides the logout and change-password rows when no user is
 * logged in, and onRestart repeats that check. The version check is gated by a runtime permission:
 * without CALL_PHONE it requests a permission list under request code 1, and
 * onRequestPermissionsResult resumes with checkVersion when the first result is granted.
 * checkVersion turns each update status from UpdateVersionUtil into an update dialog or a toast.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.version.UpdateStatus;
import cn.draleria.utils.version.UpdateVersionUtil;
import cn.draleria.utils.version.VersionInfo;
import cn.draleria.view.fragment.fragmentview.singingview.RemmendDetailActivity;

public class SetActivity  extends BaseActivity {

    @BindView(R.id.img_serch)
    ImageView img_serch;
    @BindView(R.id.exit_text)
    RelativeLayout exit_text;
    @BindView(R.id.changepwd_rela)
    RelativeLayout change_pwd;

    @OnClick(R.id.back_img) void bacView() {
        onBack();
    }
    /**
     * 退出登录
     */
    @OnClick(R.id.exit_text) void exitLogin() {
        new UserUtils(this).exitLoginshow();
    }
    /**
     * 检查更新
     */
    @OnClick(R.id.check_rela) void checkVersionCode() {
        // Only CALL_PHONE is tested here, so once it is granted checkVersion runs at once and the
        // other permissions in the list are not checked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS, Manifest.permission.CAMERA};
            //申请权限
            ActivityCompat.requestPermissions(this, mPermissionList, 1);
        } else {
            checkVersion();
        }
    }
    private void checkVersion() {

        // The result arrives through the listener instead of a return value, so checkVersion
        // itself returns before the outcome is known.
        UpdateVersionUtil.checkVersion(this, new UpdateVersionUtil.UpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, VersionInfo.VersionErrors.VersionMessAge versionInfo) {
                // Statuses other than the four UpdateStatus constants fall to default and show
                // nothing.
                switch (updateStatus) {
                    case UpdateStatus.YES:
                        // SetActivity.this is needed because plain this inside the anonymous
                        // listener is the listener, not the activity the dialog needs.
                        UpdateVersionUtil.showDialog(SetActivity.this, versionInfo);
                        break;
                    case UpdateStatus.NO:

                        // The toast messages read: already the latest version, connection timed
                        // out so check the network, and check failed so try again later.
                        SynthesisUtils.showToast(getApplicationContext(), "已经是最新版本了!");
                        break;
                    case UpdateStatus.TIMEOUT:
                        SynthesisUtils.showToast(getApplicationContext(), "链接超时，请检查网络设置!");
                        break;
                    case UpdateStatus.ERROR:
                        SynthesisUtils.showToast(getApplicationContext(), "检测失败，请稍后重试！");
                        break;
                    default:
                        break;
                }
            }

        });
    }
    /**
     *清除缓存
     */
    @OnClick(R.id.clear_rela) void clearCatch() {
        SynthesisUtils.showToast(this,"已清除缓存");
    }
    /**
     * 修改密码
     */
    @OnClick(R.id.changepwd_rela) void changePwd() {
        openActivity(ChangeUserPwdActivity.class);
    }
    /**
     *打开网页详情
     */
    @OnClick(R.id.onmin_rela) void withHy() {
        Intent intent=new Intent(this,RemmendDetailActivity.class);
        // The page address travels under the extra key "weburl".
        intent.putExtra("weburl","http://h5.example/pages/detail.html");
        startActivity(intent);
    }

    @Override
    protected void initUI() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the inflated hierarchy and fails if they are absent.
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        // The search icon from the shared header is hidden on this screen.
        img_serch.setVisibility(View.GONE);
        //判断是否登录
        if (!UserUtils.isLogin(this)) {
            // Only hidden here, never shown again, so a visible state comes only from the layout's
            // own defaults.
            exit_text.setVisibility(View.GONE);
            change_pwd.setVisibility(View.GONE);
        }

    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back after being stopped, so a logout done meanwhile also
        // hides these rows; it does not re-show them after a login.
        if (!UserUtils.isLogin(this)) {
            exit_text.setVisibility(View.GONE);
            change_pwd.setVisibility(View.GONE);
        }
    }
    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only grantResults[0] is read, which matches the first requested permission,
            // WRITE_EXTERNAL_STORAGE; an empty array from a cancelled request counts as a denial
            // and shows the storage-permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkVersion();
            } else {
                Toast.makeText(this, "您未开启储存相关权限，请在系统设置中开启", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes are left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
