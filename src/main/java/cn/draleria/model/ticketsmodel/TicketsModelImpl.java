/*
 * Issues a GET through OkHttpUtils and forwards the outcome to an OnTicketsListener. The caller's
 * type is echoed back on both paths, so one listener can serve several requests and tell them
 * apart. On failure the exception is dropped and only the type reaches the listener.
 */
package cn.draleria.model.ticketsmodel;

import cn.draleria.utils.OkHttpUtils;

public class TicketsModelImpl implements TicketsModel {
    /**
     * Callback contract for callers of loadBands; type is the value the caller passed in, returned
     * unchanged.
     */
    public interface OnTicketsListener{
        void onSuccess(String data,int type);
        void onFailure(int type);
    }

    @Override
    public void loadBands(String url, final OnTicketsListener listener, final int type) {
        OkHttpUtils.ResultCallback<String> loadTicketsCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response,type);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(type);
            }
        };
        OkHttpUtils.get(url,loadTicketsCallback);
    }
}
