/*
 * Builds a ticket tab as a list of typed sections loaded in a fixed chain, with an image banner as
 * the list header. initData clears the shared item list, starts a separate banner request, and
 * asks the presenter for the address stage. Each successful stage in addTicketsData appends its
 * section and requests the next one: address, then stars, then the final user stage. The adapter
 * holds the same list that the stages fill. The banner pager is started in hideProgress only once
 * the final stage ends and more than one banner entry has arrived, and tapping the error panel
 * reruns initData.
 */
package cn.draleria.view.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draleria.app.BaseFragment;
import cn.draleria.mainview.R;
import cn.draleria.model.adapter.GetTicketsAdapter;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.model.entities.Tickets.TicketsItem;
import cn.draleria.model.entities.Tickets.TicketsType;
import cn.draleria.model.entities.holder.VpHolder;
import cn.draleria.parsenler.TicketsPresenterImpl;
import cn.draleria.utils.GsonToUtils;
import cn.draleria.utils.OkHttpUtils;
import cn.draleria.utils.SynthesisUtils;
import cn.draleria.utils.Urls;
import cn.draleria.view.ticketsview.TicketsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetTicketFragment extends BaseFragment implements TicketsView {
    @BindView(R.id.back_img)
    ImageView bacView;
    @BindView(R.id.ticket_listview)
    ListView listView;
    @BindView(R.id.progress_rela)
    RelativeLayout proRela;
    /**
     * Wraps the inflated banner layout; it receives banner entries from topData and is started
     * from hideProgress.
     */
    private VpHolder holder;
    @BindView(R.id.err_rela)
    RelativeLayout err_rela;
    @BindView(R.id.img_serch)
    ImageView img_serch;
    private TicketsPresenterImpl presenter;
    /**
     * Shared with the adapter set in initData; cleared at the start of each load, so a retry
     * rebuilds the sections from empty.
     */
    private List<TicketsItem> ticketsItemList = new ArrayList<>();
    /**
     * Banner entries from the last successful banner reply; stays null until one arrives, which
     * keeps hideProgress from starting the pager.
     */
    List<BunnerBean.BunnerErrors.BunnerMessAge> data;
    private View vpView;


    @OnClick(R.id.err_rela)
    void refsh() {
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TicketsPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ticket_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        bacView.setVisibility(View.GONE);

        vpView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_vp, null);
        holder = new VpHolder(getActivity(), vpView, "GOODSMAIN");

        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);

    }

    @Override
    public void initData() {
        ticketsItemList.clear();
        topData();

        // Only the first stage is requested here; the others are requested from addTicketsData as
        // each previous one succeeds.
        presenter.loadTickets(Urls.ABOUTADDRESSTYPE);
        listView.setAdapter(new GetTicketsAdapter(getActivity(), ticketsItemList));
    }

    /**
     * Appends a marker section with only its type set, placed right after the address section.
     */
    private void outData() {
        TicketsItem outItem = new TicketsItem();
        outItem.setTicketsType(TicketsType.OUT);
        ticketsItemList.add(outItem);
    }


    public void topData() {
        OkHttpUtils.ResultCallback<BunnerBean> bunnerCallback = new OkHttpUtils.ResultCallback<BunnerBean>() {
            @Override
            public void onSuccess(BunnerBean response) {
                if (response.getStatus_code() == SynthesisUtils.SUCCEED) {
                    data = response.getErrors().getMessage();
                    // A two-entry banner is appended to itself, so the pager gets four entries (A,
                    // B, A, B); other sizes pass through unchanged.
                    if (data.size() == 2) {
                        data.addAll(data);
                    }
                    holder.setViewPager(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.i("ABOOOO", "shibai！");

            }
        };
        OkHttpUtils.get("http://203.0.113.10/v1/api/slides?remark=ticket_banner", bunnerCallback);
    }

    @Override
    public void showProgress() {
        err_rela.setVisibility(View.GONE);
        proRela.setVisibility(View.VISIBLE);
    }

    @Override
    public void addTicketsData(String data, int type) {
        // Each stage appends one section and requests the next, so the list order is address, OUT
        // marker, stars, user; a stage that never reports data ends the chain there.
        switch (type) {
            case Urls.ABOUTADDRESSTYPE:
                List<ZoneSites.SitesErrors.SitesMessAge.SitesData> sitesDatas = GsonToUtils.gsonToActZoneNewsAdd(data);
                TicketsItem addressItem = new TicketsItem();
                addressItem.setTicketsType(TicketsType.ADDRESS);
                addressItem.setImages(sitesDatas);
                ticketsItemList.add(addressItem);
                outData();
                presenter.loadTickets(Urls.MYSTARTSTYPE);
                break;
            case Urls.MYSTARTSTYPE:
                TicketsItem bandsItem = new TicketsItem();
                bandsItem.setTicketsType(TicketsType.SATRTS);
                List<BandsMessAge> bandsMessAges = GsonToUtils.gsonToVeryNewsBands(data);
                // Shuffles the parsed bands in place, so their order differs on each load.
                Collections.shuffle(bandsMessAges);  //乱序
                bandsItem.setBandsMessAges(bandsMessAges);
                ticketsItemList.add(bandsItem);
                presenter.loadTickets(Urls.BEAUCESTYTP);
                break;
            case Urls.BEAUCESTYTP:
                TicketsItem userItem = new TicketsItem();
                userItem.setTicketsType(TicketsType.BEAUCESABOUT);
                List<UserMessAge> userMessAges = GsonToUtils.gsonToNewsUser(data);
                userItem.setUserMessAges(userMessAges);
                ticketsItemList.add(userItem);
                // The banner header is attached only after the last section is in place.
                listView.addHeaderView(vpView);

        }
    }

    @Override
    public void hideProgress(int type) {
        // Completion of earlier stages is ignored, so the progress panel stays visible across the
        // whole chain.
        if (type == Urls.BEAUCESTYTP) {
            proRela.setVisibility(View.GONE);
            if (data != null && data.size() > 1) {
                holder.startVp();
            }
        }
    }

    @Override
    public void showLoadFailMsg() {
        err_rela.setVisibility(View.VISIBLE);
        proRela.setVisibility(View.GONE);
    }
}
