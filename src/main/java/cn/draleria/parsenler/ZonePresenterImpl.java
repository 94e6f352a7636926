package cn.draleria.parsenler;

import cn.draleria.model.zonemainmoder.ZoneModelImpl;
import cn.draleria.view.zoneviews.ZoneMainView;

public class ZonePresenterImpl implements ZonePresenter, ZoneModelImpl.OnLoadZonesListListener{
    private ZoneMainView zoneMainView;
   private ZoneModelImpl zoneModel;

    public ZonePresenterImpl(ZoneMainView zoneMainView) {
        this.zoneMainView = zoneMainView;
        zoneModel=new ZoneModelImpl();
    }

    @Override
    public void loadZones(int type, String urls) {
        zoneMainView.showProgress();
        switch (type){
            case 1:
                zoneModel.loadBands(urls,this,type);
                break;
            case 2:
                zoneModel.loadBands(urls,this,type);
                break;
            case 3:
                zoneModel.loadBands(urls,this,type);
                break;
            case 4:
                zoneModel.loadBands(urls,this,type);
                break;
            case 5:
                zoneModel.loadBands(urls,this,type);
                break;
        }


    }

    @Override
    public void onSuccess(String data, int type) {
        zoneMainView.onSuess(data,type);
    }

    @Override
    public void onFailure(String msg, Exception e) {
        zoneMainView.showLoadFailMsg();
    }
}
