/*
 * Presenter that maps a type constant from Urls to a fixed endpoint, fetches it through its own
 * TicketsModelImpl and delivers the raw response or a failure to TicketsView. It acts as the
 * model's listener, so each result returns through onSuccess or onFailure tagged with the type it
 * was requested with, which the view uses to route data and hide the matching progress.
 */
package cn.draleria.parsenler;

import cn.draleria.model.ticketsmodel.TicketsModelImpl;
import cn.draleria.utils.Urls;
import cn.draleria.view.ticketsview.TicketsView;

public class TicketsPresenterImpl implements TicketsPresenter, TicketsModelImpl.OnTicketsListener {
    private TicketsView ticketsView;
    private TicketsModelImpl ticketsModel;

    public TicketsPresenterImpl(TicketsView ticketsView) {
        this.ticketsView = ticketsView;
        this.ticketsModel = new TicketsModelImpl();
    }


    @Override
    public void loadTickets(int type) {
        // Only the ABOUTADDRESSTYPE case shows the progress indicator. An unmatched type sends
        // nothing and leaves the view unchanged.
        switch (type){
            case Urls.ABOUTADDRESSTYPE:
                ticketsView.showProgress();
                ticketsModel.loadBands("http://203.0.113.1/v1/api/sites",this,type);
                break;
            case Urls.MYSTARTSTYPE:
                ticketsModel.loadBands("http://203.0.113.1/v1/api/teams/recent",this,type);
                break;
            case Urls.BEAUCESTYTP:
                ticketsModel.loadBands("http://203.0.113.1/v1/api/users/recent",this,type);
                break;
        }
    }

    @Override
    public void onSuccess(String data, int type) {
        // Data is added before hideProgress; both calls carry the type so the view can pick the
        // right list and indicator.
        ticketsView.addTicketsData(data,type);
        ticketsView.hideProgress(type);
    }

    @Override
    public void onFailure(int type) {
        // Progress for that type is hidden before the failure message is shown.
        ticketsView.hideProgress(type);
        ticketsView.showLoadFailMsg();
    }
}
