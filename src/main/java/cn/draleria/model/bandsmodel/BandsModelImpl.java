/*
 * Fetches a URL through OkHttpUtils.get and forwards the outcome to an OnLoadBandsListListener,
 * passing the caller's type value back unchanged on success and on failure.
 */
package cn.draleria.model.bandsmodel;

import cn.draleria.utils.OkHttpUtils;

public class BandsModelImpl implements BandsModel {

    @Override
    public void loadBands(String url, final OnLoadBandsListListener listener, final int type) {
        // Both callbacks echo the captured type, so one listener can tell several requests apart.
        OkHttpUtils.ResultCallback<String> loadBandsCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response, type);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(type);
            }
        };
        OkHttpUtils.get(url, loadBandsCallback);
    }

    public interface OnLoadBandsListListener {
        void onSuccess(String response, int type);

        void onFailure(int type);
    }
}
