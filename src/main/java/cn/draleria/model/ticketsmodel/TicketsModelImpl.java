package cn.draleria.model.ticketsmodel;

import cn.draleria.utils.OkHttpUtils;

public class TicketsModelImpl implements TicketsModel {
    public interface OnTicketsListener{
        void onSuccess(String data,int type);
        void onFailure(int type);
    }

    @Override
    public void loadBands(String url, final OnTicketsListener onBandsListListener, final int type) {
        OkHttpUtils.ResultCallback<String> loadNewsCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                onBandsListListener.onSuccess(response,type);
            }

            @Override
            public void onFailure(Exception e) {
                onBandsListListener.onFailure(type);
            }
        };
        OkHttpUtils.get(url,loadNewsCallback);
    }
}
