/*
 * Lets the user change their password. The submit button reads the three text fields, and
 * isScannerData checks the old and new passwords with UserUtils.isPassword and that the
 * confirmation matches. Only then is a POST sent with the old and new values and the user's token.
 * A progress dialog shows while the request runs and is dismissed in both callbacks. The response
 * text is matched by substring to pick a toast; on success the userisLogin preferences are
 * cleared, LoginActivity is opened and this screen is closed.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.dialog.CustomProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改密码
 */
public class ChangeUserPwdActivity extends BaseActivity {
    @BindView(R.id.oldpwd)
    EditText old_et;
    @BindView(R.id.newpwd)
    EditText new_et;
    @BindView(R.id.qrnewpwd)
    EditText qr_et;
    @OnClick(R.id.change_pwd_but)
    void setPwd() {
        setUserPwd();
    }

    @OnClick(R.id.back_img)
    void bacView() {
        onBack();
    }
    /**
     * Trimmed copies of the three inputs, refreshed on each submit.
     */
    String oldText,newText,qrText;
    /**
     * A new dialog is created for each valid submit and dismissed by whichever callback runs.
     */
    CustomProgress progress;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_change_user_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void setUserPwd(){
        // Inputs are trimmed, so leading or trailing spaces never reach validation or the server.
        oldText=old_et.getText().toString().trim();
        newText=new_et.getText().toString().trim();
        qrText=qr_et.getText().toString().trim();
            if (isScannerData(oldText,newText,qrText)) {
                progress = CustomProgress.show(this, "正在修改", false, null);
                List<OkHttpUtils.Param> parms = new ArrayList<>();
                // Only the old and new passwords are sent; the confirmation is checked locally.
                parms.add(new OkHttpUtils.Param("oldPass", oldText));
                parms.add(new OkHttpUtils.Param("newPass", newText));
                OkHttpUtils.ResultCallback<String> resetPassCallback = new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(final String response) {
                        progress.dismiss();
                        // The result is read from the raw body text, not a parsed status: 200
                        // success, 401 error and 402 error each map to a message, and anything
                        // else falls through to a generic failure toast.
                        if (response.contains("200 success")) {
                            SynthesisUtils.showToast(ChangeUserPwdActivity.this, "密码修改成功,请重新登录");
                            SharedPreferences sharedPreferences = getSharedPreferences("userisLogin", Context.MODE_PRIVATE);
                            // commit writes synchronously, so every entry in userisLogin is gone
                            // before LoginActivity starts.
                            sharedPreferences.edit().clear().commit();
                            openActivity(LoginActivity.class);
                            onBack();
                        } else if (response.contains("401 error")) {
                            SynthesisUtils.showToast(ChangeUserPwdActivity.this, "旧密码与新密码不能一致");
                        } else if (response.contains("402 error")) {
                            SynthesisUtils.showToast(ChangeUserPwdActivity.this, "旧密码错误");
                        } else {
                            SynthesisUtils.showToast(ChangeUserPwdActivity.this, "修改密码失败");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        progress.dismiss();
                        SynthesisUtils.showToast(ChangeUserPwdActivity.this, "修改密码失败");
                    }
                };
                OkHttpUtils.post("http://203.0.113.10/v1/api/auth/reset_pass", resetPassCallback, parms,
                        "Bearer" + UserUtils.getUserToken(ChangeUserPwdActivity.this));
            }
    }

    /**
     * Returns true only when both the old and new passwords pass UserUtils.isPassword and the
     * confirmation equals the new one; otherwise it shows a toast for the first check that fails
     * and returns false. For example, if the old password fails, the new and confirmation fields
     * are not checked at all.
     */
    public boolean isScannerData(String old,String newtext,String qr){
        if (UserUtils.isPassword(old)){
            if (!UserUtils.isPassword(newtext)){
                SynthesisUtils.showToast(ChangeUserPwdActivity.this, "新密码格式不正确，需要8-16位");
            }else if (newtext.equals(qr)){
                return true;
            }else {
                SynthesisUtils.showToast(ChangeUserPwdActivity.this, "新密码和确认密码不一致");
            }
        }else {
            SynthesisUtils.showToast(ChangeUserPwdActivity.this, "旧密码格式不正确，需要8-16位");
        }
        return false;
    }
}
