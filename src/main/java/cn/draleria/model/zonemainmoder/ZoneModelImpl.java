package cn.draleria.model.zonemainmoder;

import cn.draleria.utils.OkHttpUtils;

/**
 * Loads zone data from a URL. The caller's type value is handed back with the result.
 */
public class ZoneModelImpl implements ZoneModel {

    @Override
    public void loadBands(String url, final OnLoadZonesListListener listener, final int type) {
        OkHttpUtils.ResultCallback<String> loadZonesCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response, type);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure("load zone list failure.", e);
            }
        };
        OkHttpUtils.get(url, loadZonesCallback);
    }

    /**
     * Gets the raw response text with the type given to loadBands, or a message and the cause.
     */
    public interface OnLoadZonesListListener {
        void onSuccess(String data, int type);

        void onFailure(String msg, Exception e);
    }
}
