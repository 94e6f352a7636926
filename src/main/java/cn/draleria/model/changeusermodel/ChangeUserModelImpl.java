/*
 * Posts parameters and a header to a URL through OkHttpUtils and relays the outcome to the
 * caller's listener: the raw response string on success, or a fixed message plus the exception on
 * failure.
 */
package cn.draleria.model.changeusermodel;

import cn.draleria.utils.OkHttpUtils;

import java.util.List;

public class ChangeUserModelImpl implements ChangeUserModel {


    public interface OnLoadChangeListListener {
        void onSuccess(String response);

        void onFailure(String msg, Exception e);
    }

    @Override
    public void loadBands(String url, final OnLoadChangeListListener listener, List<OkHttpUtils.Param> pars, String header) {
        // A fresh adapter per call binds only this listener, which must be non-null because both
        // callbacks invoke it directly.
        OkHttpUtils.ResultCallback<String> changeUserCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("load news list failure.", e);
            }
        };
        OkHttpUtils.post(url, changeUserCallback, pars, header);
    }

}
