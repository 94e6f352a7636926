/*
 * Login screen. toLogin checks the password and phone inputs, then sends them through a
 * LoginPresenterImpl with request code Urls.LOGINTYPE. The presenter answers through the LoginView
 * methods, mainly loginData. On success, loginData sets a login flag in shared preferences and
 * stores the token. It then returns the user's name and phone to the caller with result code 1 and
 * closes the screen. The registration and forgot-password links only start those activities.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.user.UserLoginBean;
import cn.draleria.model.bean.user.UserLoginMessAge;
import cn.draleria.parsenler.LoginPresenterImpl;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.Urls;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.dialog.CustomProgress;
import cn.draleria.view.loginview.LoginView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements LoginView{
    /**
     * The phone and pwd fields are filled by ButterKnife.bind in initUI and are null before it
     * runs.
     */
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pwd)
    EditText pwd;
    /**
     * Created in showProgress and dismissed in hideProgress, so hideProgress relies on
     * showProgress having run first.
     */
    private CustomProgress proDialog;

    /**
     * User details taken from a successful login response.
     */
    UserLoginMessAge userLoginMessAge;
    /**
     * The "userisLogin" preferences file, where the islogin flag is written after a successful
     * login.
     */
    SharedPreferences userisLogin;


    @OnClick(R.id.registr)
    void registr(){
        Intent intent = new Intent(this, RegistrationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.forget)
    void forget(){
        Intent intent = new Intent(this, RorgetActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    void back(){
        onBack();
    }

    @OnClick(R.id.login)
    void login(){
        toLogin();
    }

    /**
     * setContentView must come before bind, because bind looks the annotated ids up in the
     * inflated layout.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void showProgress() {
        proDialog = CustomProgress.show(this, "正在登录", false, null);
    }

    /**
     * result is the raw response text, and code is not read. The error cases are found by
     * substring before any JSON parsing, so error bodies never reach Gson. "402 error" is tested
     * before "401 error".
     */
    @Override
    public void loginData(String result, int code) {
        //密码错误
        if (result.contains("402 error")){
            SynthesisUtils.showToast(this,"用户名或密码错误");
        //用户不存在
        }else if (result.contains("401 error")){
            SynthesisUtils.showToast(this,"该用户不存在");
        //登录成功
        }else {
            // Any other body is parsed as a UserLoginBean. A status other than
            // SynthesisUtils.SUCCEED falls through with no message.
            UserLoginBean loginContent = new Gson().fromJson(result, UserLoginBean.class);
            if (loginContent.getStatus_code() == SynthesisUtils.SUCCEED) {
                // The user data lives under getErrors().getMessage() in the parsed bean.
                userLoginMessAge = loginContent.getErrors().getMessage();
                userisLogin = getSharedPreferences("userisLogin", Context.MODE_PRIVATE);
                // commit writes the flag synchronously, before the token is saved and the screen
                // closes.
                userisLogin.edit().putBoolean("islogin",true).commit();
                UserUtils.setUserToken(this,userLoginMessAge.getToken());
                Intent intent = new Intent();
                intent.putExtra("userName",userLoginMessAge.getName());
                intent.putExtra("userPhone",userLoginMessAge.getMobile());
                // Result code 1 with the userName and userPhone extras lets the launching screen
                // read the logged-in user.
                setResult(1,intent);
                onBack();
                SynthesisUtils.showToast(this,"登录成功");
            }

        }
    }

    @Override
    public void hideProgress() {
        proDialog.dismiss();
    }

    @Override
    public void showLoadFailMsg() {
        SynthesisUtils.showToast(this,"网络连接失败");
    }

    /**
     * The password is checked before the phone, so when both are invalid only the password message
     * appears. A fresh presenter is built on each valid attempt, and the trimmed texts are sent as
     * "mobile" and "password".
     */
    public void toLogin(){
        if(!UserUtils.isPassword(pwd.getText().toString().trim())){
            SynthesisUtils.showToast(this,"输入错误");
        }else if (!UserUtils.isUserPhone(phone.getText().toString().trim())){
            SynthesisUtils.showToast(this,"手机号码不正确");
        }else{
            LoginPresenterImpl loginPresenter = new LoginPresenterImpl(this);
            List<OkHttpUtils.Param> list = new ArrayList<OkHttpUtils.Param>();
            list.add(new OkHttpUtils.Param("mobile", phone.getText().toString().trim()));
            list.add(new OkHttpUtils.Param("password", pwd.getText().toString().trim()));
            loginPresenter.loginDate(list,Urls.LOGINTYPE);
        }


    }
}
