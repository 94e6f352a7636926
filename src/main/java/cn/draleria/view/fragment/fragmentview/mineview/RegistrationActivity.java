/*
 * Registration screen with two requests to LoginPresenterImpl. senCode sends the phone under
 * Urls.SMCODETYPE to ask for an SMS code. senRegistr sends the phone, password and code under
 * Urls.RESGIRTYPE. The presenter calls back into loginData, which tells the replies apart by that
 * request code. A successful code request starts a countdown on the code button. A successful
 * registration closes this screen and opens LoginActivity. The progress dialog covers only the
 * registration request, because showProgress and hideProgress are empty here.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseActivity;
import cn.draleria.mainview.R;
import cn.draleria.model.bean.user.RegiestUser;
import cn.draleria.parsenler.LoginPresenterImpl;
import cn.draleria.utils.CountDownButtonUtils;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.Urls;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.dialog.CustomProgress;
import cn.draleria.view.loginview.LoginView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册界面
 **/
public class RegistrationActivity extends BaseActivity implements LoginView {

    @BindView(R.id.phone)
    EditText phone_et;//手机
    @BindView(R.id.number)
    EditText number_et;//密码
    @BindView(R.id.validation)
    EditText smCode;//短信验证码
    @BindView(R.id.getvalidation)
    Button codeBut;//获取验证码
    /**
     * Created in initData and replaced each time senCode sends a request.
     */
    LoginPresenterImpl presenter;
    /**
     * Trimmed copies of the three inputs, refreshed by getDataEditetx before each send.
     */
    private String phone,pwd,smcode;
    /**
     * Shown only in senRegistr after the inputs pass, and dismissed in the RESGIRTYPE branch of
     * loginData.
     */
    private CustomProgress proDialog;
    /**
     * The most recently parsed response, for either request.
     */
    private RegiestUser ruser;

    @OnClick(R.id.canl)
    void canl(){
        onBack();
    }

    @OnClick(R.id.getvalidation)
    void senSmCode(){
        senCode();
    }

    @OnClick(R.id.registr_but)
    void registr(){
        senRegistr();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showProgress() {
    }

    /**
     * state is the request code that was passed to loginDate, so each reply is routed to the
     * branch for its request.
     */
    @Override
    public void loginData(String data, int state) {
        switch (state) {
            case Urls.SMCODETYPE://获取短信验证码;
                ruser = GsonToUtils.gsonRegisterUser(data);
                // Any status other than SUCCEED on the code request is reported as the phone
                // already being registered.
                if (ruser.getStatus_code() == SynthesisUtils.SUCCEED){
                    SynthesisUtils.showToast(this,"验证码发送成功");
                    CountDownButtonUtils cdbu = new CountDownButtonUtils(codeBut,"发送验证码",30,1);
                    cdbu.start();

                }else {
                    SynthesisUtils.showToast(this,"该手机号码已经注册过了");
                }

                break;
            case Urls.RESGIRTYPE:
                // A body containing "401 error" is treated as a wrong SMS code and is not parsed.
                if (data.contains("401 error")){
                    SynthesisUtils.showToast(this,"短信验证码不正确");
                }else {
                    ruser = GsonToUtils.gsonRegisterUser(data);
                    if (ruser.getStatus_code() == SynthesisUtils.SUCCEED){
                        SynthesisUtils.showToast(this,"注册成功，前往登录页面");
                        // This screen is closed first, then the login screen is opened.
                        onBack();
                        openActivity(LoginActivity.class);
                    }
                }
                // Runs for every RESGIRTYPE reply, success or not, and closes the dialog opened in
                // senRegistr.
                proDialog.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadFailMsg() {
        SynthesisUtils.showToast(this,"网络连接失败");
    }

    /**
     * Reads all three inputs, even when only the phone is needed.
     */
    public void getDataEditetx(){
        phone = phone_et.getText().toString().trim();
        pwd = number_et.getText().toString().trim();
        smcode = smCode.getText().toString().trim();
    }

    /**
     * Only the phone is checked. If it is invalid, no request is made.
     */
    public void senCode(){
        getDataEditetx();

        if (UserUtils.isUserPhone(phone)) {
            presenter = new LoginPresenterImpl(this);
            List<OkHttpUtils.Param> glist = new ArrayList<OkHttpUtils.Param>();
            glist.add(new OkHttpUtils.Param("mobile",phone));
            presenter.loginDate(glist,Urls.SMCODETYPE);

        } else {
            SynthesisUtils.showToast(this, "手机号码不合格");
        }
    }

    /**
     * All three checks must pass before the dialog is shown and the request is sent. This keeps
     * loginData's dismiss matched to a shown dialog.
     */
    public void senRegistr(){
        getDataEditetx();

        if (UserUtils.isUserPhone(phone)&&UserUtils.isPassword(pwd)&& UserUtils.isSmCode(smcode)) {
            proDialog = CustomProgress.show(this, "正在提交", false, null);
            List<OkHttpUtils.Param> list = new ArrayList<OkHttpUtils.Param>();
            list.add(new OkHttpUtils.Param("mobile",phone));
            list.add(new OkHttpUtils.Param("password",pwd));
            list.add(new OkHttpUtils.Param("smsCode",smcode));
            presenter.loginDate(list,Urls.RESGIRTYPE);

        }else {
            // Logs each check's result so the failing one can be seen. For example, a bad password
            // alone logs "注册：true false  true".
            Log.i("LOGINDATA","注册："
                    +UserUtils.isUserPhone(phone)
                    +" "+UserUtils.isPassword(pwd)
                    +"  "+UserUtils.isSmCode(smcode));
            SynthesisUtils.showToast(this, "输入有误");
        }
    }
}
