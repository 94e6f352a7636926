/*
 * Password reset screen. senCode sends the phone under Urls.SMCODETYPEONFIND to request an SMS
 * code. getFindpwd sends the phone, new password and code under Urls.fINDPWDTYPE. Both go through
 * the presenter built in initData, which answers in loginData, routed by request code. A
 * successful code request starts a countdown on the code button, and a successful reset closes the
 * screen. The progress dialog is opened by getFindpwd itself, because showProgress and
 * hideProgress are empty.
 */
package cn.draleria.view.fragment.fragmentview.mineview;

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
 * 忘记密码界面
 */
public class RorgetActivity extends BaseActivity implements LoginView {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.number)
    EditText pwd;
    @BindView(R.id.validation)
    EditText vln;
    @BindView(R.id.getvalidation)
    Button getVlv;
    @BindView(R.id.find_but)
    Button but;
    /**
     * Read by senCode only, apart from the phoneText that getFindpwd uses.
     */
    private String userPhone;
    /**
     * Trimmed inputs, refreshed by getDataEditetx at the start of each getFindpwd call.
     */
    private String phoneText,pwdText,smcode;
    /**
     * Shown at the start of getFindpwd. It is dismissed there on invalid input, or in loginData's
     * fINDPWDTYPE branch.
     */
    private CustomProgress proDialog;
    /**
     * Created in initData, so senCode and getFindpwd rely on initData having run.
     */
    private LoginPresenterImpl presenter;

    @OnClick(R.id.canl)
    void canle(){
        onBack();
    }

    @OnClick(R.id.getvalidation)
    void getSm(){
        senCode();
    }

    @OnClick(R.id.find_but)
    void setFind(){getFindpwd();}

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_rorget);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void initListener() {

    }
    /**
     * Reads only the phone field. No dialog is shown for the code request.
     */
    public void senCode() {
        userPhone = phone.getText().toString().trim();

        if (UserUtils.isUserPhone(userPhone)) {
            List<OkHttpUtils.Param> glist = new ArrayList<OkHttpUtils.Param>();
            glist.add(new OkHttpUtils.Param("mobile",userPhone));
            presenter.loginDate(glist,Urls.SMCODETYPEONFIND);
        } else {
            SynthesisUtils.showToast(this, "手机号码不合格");
        }
    }

    /**
     * The dialog appears before validation. Phone, password and code must all pass, or the dialog
     * is dismissed at once and "输入有误" is shown.
     */
    public void getFindpwd(){
        proDialog = CustomProgress.show(this, "正在提交", false, null);
        getDataEditetx();
        if (UserUtils.isUserPhone(phoneText)&&UserUtils.isPassword(pwdText)&& UserUtils.isSmCode(smcode)) {
            List<OkHttpUtils.Param> list = new ArrayList<OkHttpUtils.Param>();
            list.add(new OkHttpUtils.Param("mobile",phoneText));
            list.add(new OkHttpUtils.Param("password",pwdText));
            list.add(new OkHttpUtils.Param("smsCode",smcode));
            presenter.loginDate(list,Urls.fINDPWDTYPE);
        }else {
            proDialog.dismiss();
            SynthesisUtils.showToast(this, "输入有误");
        }
    }

    @Override
    public void showProgress() {

    }

    /**
     * requestCode is the code passed to loginDate and selects the branch for that reply.
     */
    @Override
    public void loginData(String data, int requestCode) {
        switch (requestCode) {
            case Urls.SMCODETYPEONFIND://获得手机验证码接口
                RegiestUser ruser = GsonToUtils.gsonRegisterUser(data);

                // Any status other than SUCCEED is reported as a failed code send.
                if(ruser.getStatus_code()==SynthesisUtils.SUCCEED){
                    SynthesisUtils.showToast(this,"验证码发送成功");
                    CountDownButtonUtils cdbu = new CountDownButtonUtils(getVlv,"发送验证码",30,1);
                    cdbu.start();
                }else{
                    SynthesisUtils.showToast(this,"验证码发送失败");
                }

                break;
            case Urls.fINDPWDTYPE://找回密码接口
                // A body containing "401 error" is treated as a wrong SMS code and is not parsed.
                if (data.contains("401 error")){
                    SynthesisUtils.showToast(this,"短信验证码不正确");
                }else {
                    RegiestUser rusers = GsonToUtils.gsonRegisterUser(data);
                    if (rusers.getStatus_code() == SynthesisUtils.SUCCEED){
                        SynthesisUtils.showToast(this,"密码设置成功");
                        // On success the screen only closes, with no other screen opened.
                        onBack();
                    }
                }
                // Runs for every fINDPWDTYPE reply and closes the dialog from getFindpwd.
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

    }
    /**
     * Copies the trimmed phone, password and code texts into the fields that getFindpwd validates
     * and sends.
     */
    public void getDataEditetx(){
        phoneText = phone.getText().toString().trim();
        pwdText = pwd.getText().toString().trim();
        smcode = vln.getText().toString().trim();
    }
}
