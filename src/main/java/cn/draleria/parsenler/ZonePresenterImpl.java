/*
 * Presenter for the zone main screen: it shows progress, passes the caller's URL and type to
 * ZoneModelImpl for the types it accepts, and receives the result as the model's listener.
 * Successful data goes to the view with its type through onSuess, and a failure shows the view's
 * fail message.
 */
package cn.draleria.parsenler;

import cn.draleria.model.zonemainmoder.ZoneModelImpl;
import cn.draleria.utils.Urls;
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
        // Every listed case makes the same call with the caller's URL; the switch only limits
        // which types are sent. Any other type still shows progress but sends no request.
        switch (type){
            case Urls.ZONEACTNESTYTP:
                zoneModel.loadBands(urls,this,type);
                break;
            case Urls.ZONEREMMENDTYPE:
                zoneModel.loadBands(urls,this,type);
                break;
            case Urls.ZONEBANDSTYPE:
                zoneModel.loadBands(urls,this,type);
                break;
            case Urls.ZONEADDRESSTYPE:
                zoneModel.loadBands(urls,this,type);
                break;
            case Urls.ZONEAUSERSTYPE:
                zoneModel.loadBands(urls,this,type);
                break;
        }


    }

    @Override
    public void onSuccess(String data, int type) {
        // The view gets the raw data and its type; no progress call is made here.
        zoneMainView.onSuess(data,type);
    }

    @Override
    public void onFailure(String msg, Exception e) {
        // Only the fail message is shown; msg and the exception are not passed on.
        zoneMainView.showLoadFailMsg();
    }
}
