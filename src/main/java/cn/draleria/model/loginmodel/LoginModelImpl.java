package cn.draleria.model.loginmodel;

import cn.draleria.utils.OkHttpUtils;

import java.util.List;

/**
 * Posts the login, register, sms, back and backpass forms. No token is sent.
 */
public class LoginModelImpl implements LoginModel {

    @Override
    public void loadBands(String url, final OnLoadLoginsListListener listener, List<OkHttpUtils.Param> params, final int type) {
        OkHttpUtils.ResultCallback<String> loadLoginCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Error bodies such as "401 error" also arrive here; the caller reads them.
                listener.onSuccess(response, type);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("load login failure.", e);
            }
        };
        OkHttpUtils.post(url, loadLoginCallback, params, null);
    }

    /**
     * Gets the raw response text with the type given to loadBands, or a message and the cause.
     */
    public interface OnLoadLoginsListListener {
        void onSuccess(String data, int type);

        void onFailure(String msg, Exception e);
    }
}
