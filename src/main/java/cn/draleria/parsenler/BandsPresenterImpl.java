/*
 * Presenter that maps a type constant from Urls to a fixed endpoint, fetches it through its own
 * BandsModelImpl and pushes the raw response or a failure into BandsView. It registers itself as
 * the model's listener, so each result returns through onSuccess or onFailure carrying the type it
 * was requested with.
 */
package cn.draleria.parsenler;

import cn.draleria.model.bandsmodel.BandsModelImpl;
import cn.draleria.utils.Urls;
import cn.draleria.view.dataview.BandsView;

public class BandsPresenterImpl implements BandsPresenter, BandsModelImpl.OnLoadBandsListListener {
    private BandsView bandsView;
    private BandsModelImpl bandsModel;

    public BandsPresenterImpl(BandsView bandsView) {
        this.bandsView = bandsView;
        this.bandsModel = new BandsModelImpl();
    }

    @Override
    public void loadBands(int type) {
        // Only the GETZONETYPE case shows the progress indicator. A type matching no case sends no
        // request and leaves the view untouched.
        switch (type){
            case Urls.GETZONETYPE:
                bandsView.showProgress();
                bandsModel.loadBands("http://203.0.113.1/v1/api/zones",this,type);
                break;
            case Urls.VERNEWSTEAMSTYPE:
                bandsModel.loadBands("http://203.0.113.1/v1/api/teams/recent",this,type);
                break;
            case Urls.VERNEWUSERTYPE:
                bandsModel.loadBands("http://203.0.113.1/v1/api/users/recent",this,type);
                break;
        }
    }

    @Override
    public void onSuccess(String data,int type) {
        // Data is handed to the view before hideProgress, which gets the type so the view can tell
        // which load finished.
        bandsView.addSucessData(data,type);
        bandsView.hideProgress(type);
    }

    @Override
    public void onFailure(int type) {
        // The progress indicator is hidden before the failure message is shown.
        bandsView.hideProgress(type);
        bandsView.showLoadFailMsg();
    }
}
