/*
 * Presenter for the auth screens: a type constant from Urls picks one fixed endpoint, the request
 * goes through LoginModelImpl with the caller's params, and the presenter receives the reply as
 * the model's listener. The view gets the raw response together with the type, so a single
 * loginData method can tell which request answered. Progress is shown before every request and
 * hidden on both success and failure.
 */
package cn.draleria.parsenler;

import cn.draleria.model.loginmodel.LoginModelImpl;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.Urls;
import cn.draleria.view.loginview.LoginView;

import java.util.List;

public class LoginPresenterImpl implements LoginPresenter, LoginModelImpl.OnLoadLoginsListListener{
    private LoginView loginView;
    private LoginModelImpl loginModel;
    public  LoginPresenterImpl(LoginView loginView){
        this.loginView=loginView;
        loginModel=new LoginModelImpl();
    }
    @Override
    public void loginDate(List<OkHttpUtils.Param> params, int type) {
        // Progress is shown before the type is matched, for every call.
        loginView.showProgress();
        // Each Urls constant selects one fixed endpoint; params and type go to the model
        // unchanged, and the same type comes back in onSuccess.
        switch (type){
            case Urls.LOGINTYPE:
                loginModel.loadBands("http://203.0.113.1/v1/api/auth/login",this,params,type);
                break;
            case Urls.RESGIRTYPE:
                loginModel.loadBands("http://203.0.113.1/v1/api/auth/register",this,params,type);
                break;
            case Urls.fINDPWDTYPE:
                loginModel.loadBands("http://203.0.113.1/v1/api/auth/backpass",this,params,type);
                break;
            case Urls.SMCODETYPE:
                loginModel.loadBands("http://203.0.113.1/v1/api/auth/sms",this,params,type);
                break;
            case Urls.SMCODETYPEONFIND:
                loginModel.loadBands("http://203.0.113.1/v1/api/auth/back",this,params,type);
                break;
        }


    }

    @Override
    public void onSuccess(String data,int type) {
        // The view receives the raw data and type before progress is hidden.
        loginView.loginData(data,type);
        loginView.hideProgress();
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // The view shows a generic failure message; msg and the exception are not forwarded.
        loginView.showLoadFailMsg();
        loginView.hideProgress();
    }
}
