/*
 * Wraps one section header inside a larger list screen: a title row, a select row, a notice area
 * and an inner RecyclerView whose data, layout and taps are all chosen by a string flag. The
 * constructor looks up the widgets from the given view, stores the caller's raw list in the typed
 * field that matches the flag, sets the title text and layout manager, and attaches click
 * listeners to the title row and the select row. A later call to one of the setRecyclerViewAdapter
 * overloads builds the single HotPushRecyAdapter over that typed list, routes item taps to detail
 * screens (several of them behind a login check) and attaches the adapter. The same flag strings
 * are switched on in four places, so a section behaves fully only when each switch has its case;
 * holds lets a caller reuse this object only for the very list it was built with.
 */
package cn.draleria.model.entities.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.adapter.HotPushRecyAdapter;
import cn.draleria.model.bean.activity.HotNewsMessAge;
import cn.draleria.model.bean.activity.HotSongs;
import cn.draleria.model.bean.activity.HotTeams;
import cn.draleria.model.bean.activity.ZoneBean;
import cn.draleria.model.bean.bands.BandsMembers;
import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.bands.BandsSongs;
import cn.draleria.model.bean.bunner.BunnerBean;
import cn.draleria.model.bean.cust.CustBandsSongBean;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.sites.ZoneSites;
import cn.draleria.utils.SpaceItemDecoration;
import cn.draleria.utils.UserUtils;
import cn.draleria.utils.myview.CustomGridViewLayoutManager;
import cn.draleria.utils.myview.CustomLinearLayoutManager;
import cn.draleria.view.fragment.fragmentview.singingview.AllActActivity;
import cn.draleria.view.fragment.fragmentview.singingview.BandsDetails;
import cn.draleria.view.fragment.fragmentview.singingview.MusicListActivity;
import cn.draleria.view.fragment.fragmentview.singingview.Pkdetails;
import cn.draleria.view.fragment.fragmentview.singingview.RemmendDetailActivity;
import cn.draleria.view.fragment.fragmentview.singingview.ThisBandsActivity;
import cn.draleria.view.fragment.fragmentview.singingview.VeryLineActivity;
import cn.draleria.view.fragment.fragmentview.singingview.ZoneActivity;
import cn.draleria.view.fragment.fragmentview.singingview.ZoneMainActivity;
import cn.draleria.view.fragment.fragmentview.singingview.othersuser.UserOthersActivity;

import java.util.List;

/**
 * A plain object rather than a RecyclerView.ViewHolder subclass; the caller keeps it next to the
 * header view it was built from.
 */
public class RecyHolder {

    private TextView textView;
    private RelativeLayout relaselect;
    private RelativeLayout relativeLayout;
    private ImageView imageView;
    private RecyclerView recyclerView;
    private CustomLinearLayoutManager linearLayoutManager;
    private CustomGridViewLayoutManager gridViewLayoutManager;
    /**
     * Drives every branch in the class: the constructor, both click listeners and the adapter
     * factory all switch on this same string, and a flag with no case in a switch takes that
     * switch's default or no branch.
     */
    private String flag;
    /**
     * Holds the Activity given to the constructor, typed as Context; the item-click code casts it
     * back to Activity for UserUtils, which works because it was never anything else.
     */
    private Context context;
    /**
     * Null until setRecyclerViewAdapter runs; once set, further calls to either overload return
     * without rebuilding.
     */
    private HotPushRecyAdapter recyAdapter;
    private RelativeLayout songRelaLayout;
    /**
     * Lives inside songRelaLayout and gets a flag-specific message only when a song picker flag
     * receives an empty, non-null list.
     */
    TextView text_rele;// 选择乐队暂无原创歌单
    /**
     * Made visible only by the CUSTMUSICLIST and CUSTMUSICLISTFC cases.
     */
    private View vv;

    /**
     * One typed list per section kind. The constructor fills only the field for its flag by an
     * unchecked assignment from the raw list, so a wrong element type shows up as a
     * ClassCastException only when an item is read.
     */
    List<ZoneBean.ErrorsBean.MessageBean> zoneMessAges;
    List<HotTeams> hotTeams;
    List<HotSongs> hotSongses;
    List<String> addImages;
    List<BandsMembers> bandsMemberses;

    List<BandsSongs> bandsSongses;
    /**
     * Filled by VERYLINE, MYSTARTS and ZONEBANDS, which all tap through to BandsDetails by id.
     */
    List<BandsMessAge> bandsMessAges;// 乐队集合
    /**
     * Filled only by BEAUCSPART.
     */
    List<UserMessAge> bandsUsers;// 兴趣人集合
    /**
     * Filled by USERABOUT, BEAUESABOUT and ZONEUSERES.
     */
    List<UserMessAge> userMessAges;
    /**
     * Shared by THISACTIVITY and ZONENEWSACT.
     */
    List<HotNewsMessAge> bandsThisActivities;// 乐队活动
    /**
     * Filled by FCMUSICLIST, CUSTMUSICLIST and CUSTMUSICLISTFC.
     */
    List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> bandsYcSongses;// 用户界面选择的原创歌单
    /**
     * Filled by PKMUSICLIST and CUSTMUSICLISTPK.
     */
    List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics;// pk歌曲


    List<ZoneSites.SitesErrors.SitesMessAge.SitesData.SiteAct> siteActs;//添加地点活动
    List<BunnerBean.BunnerErrors.BunnerMessAge> bunnerMessAges;//圈子推荐

    /**
     * Inside the anonymous listeners below, the final Activity parameter shadows the context
     * field, which is why startActivityForResult can be called there without a cast. The raw list
     * is kept so holds can later compare it by identity.
     */
    public RecyHolder(final Activity context, String flag, View view, List list) {
        this.context = context;
        this.flag = flag;
        this.view = view;
        this.list = list;
        // With a null view nothing is looked up or configured, so every widget field stays null
        // and only flag, context, view and list are set.
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.tv_rm);
            relaselect = (RelativeLayout)view.findViewById(R.id.rela_select);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.ra_r);
            imageView = (ImageView) view.findViewById(R.id.home_back);
            recyclerView = (RecyclerView) view.findViewById(R.id.hot_recy);
            vv = view.findViewById(R.id.vv);
            text_rele = (TextView)view.findViewById(R.id.text_rele);
            songRelaLayout = (RelativeLayout)view.findViewById(R.id.songs_rela);
            // Built for every flag but attached only by the list-style cases; the grid and
            // horizontal cases set their own manager instead.
            linearLayoutManager = new CustomLinearLayoutManager(context);
            linearLayoutManager.setScrollEnabled(false);
            // A String switch throws NullPointerException on a null flag. In the grid cases the
            // first SpaceItemDecoration argument equals the column count given to
            // CustomGridViewLayoutManager, e.g. 2 and 2 here, 3 and 3 for VERYLINE.
            switch (flag) {
                case "HOTPUSH":// 发现界面的热门推送悬浮halder
                    zoneMessAges = list;
                    textView.setText("热门推送");
                    // The extra gxhd view is made visible only for this flag.
                    view.findViewById(R.id.gxhd).setVisibility(View.VISIBLE);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(2, 15, false));
                    gridViewLayoutManager = new CustomGridViewLayoutManager(context, 2);
                    gridViewLayoutManager.setScrollEnabled(false);
                    recyclerView.setLayoutManager(gridViewLayoutManager);
                    break;

                // Three-column grid over bandsMessAges; its adapter and taps are the same as
                // MYSTARTS, which uses two columns.
                case "VERYLINE":// 发现界面的最星上线halder
                    bandsMessAges = list;
                    textView.setText("最星上线");
                    gridViewLayoutManager = new CustomGridViewLayoutManager(context, 3);
                    gridViewLayoutManager.setScrollEnabled(false);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(3, 15, false));
                    recyclerView.setLayoutManager(gridViewLayoutManager);
                    break;
                case "USERABOUT":// 发现界面的用户邀约halder
                    userMessAges = list;
                    textView.setText("用户邀约");
                    imageView.setVisibility(View.GONE);
                    // One span in horizontal orientation lays every item out in a single row that
                    // scrolls sideways; the four user-list flags use this layout.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    break;
                case "BEAUCSPART":// 发现界面的因队而聚halder
                    bandsUsers = list;
                    textView.setText("因队而聚");
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    break;
                // Stores no list and has no case in setRecyclerViewAdapter, so its adapter is
                // built over null by that switch's default branch.
                case "BEAUCSTICKETS":// 发现界面的因票而约halder
                    textView.setText("因票而约");
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    break;

                case "CUSTPKLIST":// 乐队详情PK歌单头部
                    // Accepts a null list; bandsMemberses then stays null and the isBands overload
                    // falls back to a null-list adapter.
                    if (list != null) {
                        bandsMemberses = list;
                    }
                    // With the title row gone, its click listener cannot fire for this flag.
                    relativeLayout.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;
                case "ZONEREMMEND":// 圈子推荐头部
                    bunnerMessAges = list;
                    // A null or empty banner list hides both the title row and the inner list, so
                    // the section takes no visible space.
                    if (bunnerMessAges == null || bunnerMessAges.size() == 0) {
                        relativeLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        textView.setText("推荐");
                        imageView.setVisibility(View.GONE);
                        gridViewLayoutManager = new CustomGridViewLayoutManager(context, 3);
                        gridViewLayoutManager.setScrollEnabled(false);
                        recyclerView.addItemDecoration(new SpaceItemDecoration(3, 15, false));
                        recyclerView.setLayoutManager(gridViewLayoutManager);
                    }
                    break;
                // Same data field and item taps as VERYLINE, and its title row opens the same
                // VeryLineActivity.
                case "MYSTARTS":// 我要约星halder
                    bandsMessAges = list;
                    textView.setText("我要约星");
                    gridViewLayoutManager = new CustomGridViewLayoutManager(context, 2);
                    gridViewLayoutManager.setScrollEnabled(false);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(2, 15, false));
                    recyclerView.setLayoutManager(gridViewLayoutManager);
                    break;
                case "BANDSDETIALSMUSIC":  // 乐队主页歌单halder
                    bandsSongses = list;
                    // size() is called with no null check, so this flag needs a non-null list; 4
                    // songs give the title 歌单(4) and none gives 歌单(暂无).
                    if (bandsSongses.size() == 0) {
                        textView.setText("歌单(暂无)");
                    } else {
                        textView.setText("歌单(" + bandsSongses.size() + ")");
                    }
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;
                case "THISACTIVITY":// 乐队主页活动头部halder
                    bandsThisActivities = list;
                    // Also calls size() first, so a non-null list is required; an empty list hides
                    // the header and inner list like ZONEREMMEND.
                    if (bandsThisActivities.size() <= 0) {
                        relativeLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        textView.setText("此队活动");
                        gridViewLayoutManager = new CustomGridViewLayoutManager(context, 3);
                        gridViewLayoutManager.setScrollEnabled(false);
                        recyclerView.addItemDecoration(new SpaceItemDecoration(3, 15, false));
                        recyclerView.setLayoutManager(gridViewLayoutManager);
                    }
                    break;
                case "ORIGINALITY": // 条目原创歌单头部halder
                    hotSongses = list;
                    // Title counts the list the same way, e.g. 2 entries give 原创歌单(2); hotSongses
                    // is therefore non-null once this case finishes.
                    if (hotSongses.size() == 0) {
                        textView.setText("原创歌单(暂无)");
                    } else {
                        textView.setText("原创歌单(" + hotSongses.size() + ")");
                    }
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;
                // Title row hidden; only the inner linear list is shown.
                case "PKLISTANDTOPIMAGE":  // PK榜与顶部图片halder
                    hotTeams = list;
                    relativeLayout.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;
                // Counts bandsYcSongses for the title; a null list is not allowed here because
                // size() is called directly.
                case "FCMUSICLIST":// 乐队主页翻唱
                    bandsYcSongses = list;
                    if (bandsYcSongses.size() == 0) {
                        textView.setText("翻唱歌单(暂无)");
                    } else {
                        textView.setText("翻唱歌单(" + bandsYcSongses.size() + ")");
                    }
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;
                // Same pattern as FCMUSICLIST over pkMusics, again needing a non-null list.
                case "PKMUSICLIST":// 乐队主页PK
                    pkMusics = list;
                    if (pkMusics.size() == 0) {
                        textView.setText("PK一曲(暂无)");
                    } else {
                        textView.setText("PK一曲(" + pkMusics.size() + ")");
                    }
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    break;

                // Same title text as BEAUCSTICKETS but with a stored list, its own adapter case
                // and taps that open UserOthersActivity.
                case "BEAUESABOUT":// 兴趣人界面因票而约
                    userMessAges = list;
                    textView.setText("因票而约");
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    break;
                // Three-column grid over string entries; no tap handling exists for this flag.
                case "ADDRESSIMG":// 添加/编辑 地点 的图片集合halder
                    addImages = list;
                    textView.setText("场地图片");
                    imageView.setVisibility(View.GONE);
                    gridViewLayoutManager = new CustomGridViewLayoutManager(context, 3);
                    gridViewLayoutManager.setScrollEnabled(false);
                    recyclerView.addItemDecoration(new SpaceItemDecoration(3, 15, false));
                    recyclerView.setLayoutManager(gridViewLayoutManager);
                    break;
                case "ADDACTIVITYS":// 找队员地点活动
                    siteActs = list;
                    // Null or empty hides the section; otherwise a three-column grid like
                    // THISACTIVITY.
                    if (siteActs == null || siteActs.size() <= 0) {
                        relativeLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        textView.setText("场地活动");
                        imageView.setVisibility(View.GONE);
                        gridViewLayoutManager = new CustomGridViewLayoutManager(context, 3);
                        gridViewLayoutManager.setScrollEnabled(false);
                        recyclerView.addItemDecoration(new SpaceItemDecoration(3, 15, false));
                        recyclerView.setLayoutManager(gridViewLayoutManager);
                    }
                    break;
                // Same null-or-empty rule as ADDACTIVITYS but with a two-column grid; it reuses
                // bandsThisActivities, so its taps go to Pkdetails like THISACTIVITY.
                case "ZONENEWSACT":// 地点动态活动
                    bandsThisActivities = list;
                    if (bandsThisActivities == null || bandsThisActivities.size() == 0) {
                        relativeLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        textView.setText("活动");
                        gridViewLayoutManager = new CustomGridViewLayoutManager(context, 2);
                        gridViewLayoutManager.setScrollEnabled(false);
                        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 15, false));
                        recyclerView.setLayoutManager(gridViewLayoutManager);
                    }
                    break;
                // Two-column band grid; a null or empty list hides the whole section.
                case "ZONEBANDS":// 地点动态乐队
                    bandsMessAges = list;
                    if (bandsMessAges == null || bandsMessAges.size() == 0) {
                        relativeLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        textView.setText("乐队");
                        gridViewLayoutManager = new CustomGridViewLayoutManager(context, 2);
                        gridViewLayoutManager.setScrollEnabled(false);
                        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 15, false));
                        recyclerView.setLayoutManager(gridViewLayoutManager);
                    }
                    break;
                // Horizontal user row; unlike the other two zone flags it is never hidden when the
                // list is empty.
                case "ZONEUSERES":// 地点动态用户
                    userMessAges = list;
                    textView.setText("狂热用户");
                    imageView.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    break;
                // Song picker header with three outcomes: a non-empty list shows the select row
                // and the linear list; an empty list shows songRelaLayout with a no-songs message;
                // a null list shows songRelaLayout with whatever text the layout already holds.
                case "CUSTMUSICLIST":// 乐队下创建原创歌单头部

                    vv.setVisibility(View.VISIBLE);
                    textView.setText("原创歌单（选6首）");
                    imageView.setVisibility(View.GONE);
                    if (list != null) {
                        bandsYcSongses = list;
                        if (bandsYcSongses.size() > 0) {
                            relaselect.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(linearLayoutManager);
                        } else {
                            songRelaLayout.setVisibility(View.VISIBLE);
                            text_rele.setText("您选择的乐队暂无原创歌单");
                        }
                    } else {
                        songRelaLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Same three outcomes as CUSTMUSICLIST, differing only in title and empty message,
                // and also storing into bandsYcSongses.
                case "CUSTMUSICLISTFC": // 乐队下创建翻唱歌单头部

                    vv.setVisibility(View.VISIBLE);
                    textView.setText("翻唱歌单（选2首）");
                    imageView.setVisibility(View.GONE);
                    if (list != null) {
                        bandsYcSongses = list;
                        if (bandsYcSongses.size() > 0) {
                            relaselect.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(linearLayoutManager);
                        } else {
                            songRelaLayout.setVisibility(View.VISIBLE);
                            text_rele.setText("您选择的乐队暂无翻唱歌单");
                        }
                    } else {
                        songRelaLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Null and empty are handled alike here, both showing songRelaLayout with the PK
                // message, and vv is left as the layout set it.
                case "CUSTMUSICLISTPK":// 乐队下创建 pk歌曲头部

                    textView.setText("PK一曲（选2首）");
                    imageView.setVisibility(View.GONE);
                    if (list != null && list.size() != 0) {
                        relaselect.setVisibility(View.VISIBLE);
                        pkMusics = list;
                        recyclerView.setLayoutManager(linearLayoutManager);
                    } else {
                        songRelaLayout.setVisibility(View.VISIBLE);
                        text_rele.setText("您选择的乐队暂无PK歌单");
                    }
                    break;
            }
            // A title-row tap opens a list screen for six flags: HOTPUSH, VERYLINE, THISACTIVITY
            // and MYSTARTS first check login and show the login prompt instead when logged out,
            // while ZONENEWSACT and ZONEBANDS open directly. Every other flag ignores the tap.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (flag) {
                        case "HOTPUSH":  // 热门推送显示更多
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils(context).noLoginshow();

                            } else {
                                context.startActivity(new Intent(context, AllActActivity.class));
                            }
                            break;
                        case "VERYLINE": // 最星上线显示更多
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils(context).noLoginshow();

                            } else {
                                context.startActivity(new Intent(context, VeryLineActivity.class));
                            }
                            break;
                        case "THISACTIVITY": // 此队活动显示更多
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils(context).noLoginshow();

                            } else {
                                context.startActivity(new Intent(context, ThisBandsActivity.class));
                            }
                            break;
                        case "MYSTARTS": // 我要约星
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils(context).noLoginshow();

                            } else {
                                context.startActivity(new Intent(context, VeryLineActivity.class));
                            }
                            break;
                        case "ZONENEWSACT":// 地点动态显示更多
                            context.startActivity(new Intent(context, ZoneActivity.class));
                            break;
                        case "ZONEBANDS":// 地点动态显示更多
                            // Reuses VeryLineActivity, telling it through the addType extra
                            // zoneticket which list to show.
                            context.startActivity(new Intent(context, VeryLineActivity.class).putExtra("addType", "zoneticket"));
                            break;
                        default:
                            break;
                    }
                }
            });
            // Attached for every flag, but acts only for the three picker flags, which are also
            // the only ones that make this row visible; for any other flag the intent is built and
            // then dropped.
            relaselect.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The band id comes from the private musicToBandsID preferences under key
                    // bandsId, and is an empty string when nothing is stored there.
                    String bandsId = context.getSharedPreferences("musicToBandsID", Context.MODE_PRIVATE).getString("bandsId", "");
                    Intent intent = new Intent(context,MusicListActivity.class);
                    intent.putExtra("bandsId",bandsId);
                    switch (flag){
                        case "CUSTMUSICLIST":// 乐队下创建原创歌单选中乐队原创歌单
                            intent.putExtra("selectMusic", "yc");
                            // All three picker kinds use request code 4, so the host Activity's
                            // onActivityResult receives each of them under that same code.
                            context.startActivityForResult(intent,4);
                            break;
                        case "CUSTMUSICLISTFC": // 乐队下创建翻唱歌单选中乐队翻唱歌单
                            intent.putExtra("selectMusic", "fc");
                            context.startActivityForResult(intent,4);
                            break;
                        case "CUSTMUSICLISTPK":// 乐队下创建 pk歌曲选中乐队PK歌单
                            intent.putExtra("selectMusic", "pk");
                            context.startActivityForResult(intent,4);
                            break;
                    }
                }
            });
        }

    }

    /**
     * The header view passed to the constructor; may be null, in which case no widgets were set
     * up.
     */
    private View view;
    /**
     * Raw list given to the constructor; holds compares against this reference, not against the
     * typed copy.
     */
    private List list;

    /**
     * Whether this holder was built with that very list. A list row reuses a recycled view only
     * then, because the holder keeps the list and adapter it was built with.
     */
    public boolean holds(List list) {
        return this.list == list;
    }

    /**
     * Builds the adapter at most once: the first call picks the typed list for the flag, registers
     * the item-click listener and attaches the adapter to recyclerView, and later calls return at
     * once. A new list therefore needs a new holder, which is what holds checks for.
     */
    public void setRecyclerViewAdapter() {
        if (recyAdapter == null) {
            switch (flag) {
                case "HOTPUSH":
                    recyAdapter = new HotPushRecyAdapter(context, flag, zoneMessAges);
                    break;
                case "PKLISTANDTOPIMAGE":
                    recyAdapter = new HotPushRecyAdapter(context, flag, hotTeams);
                    break;
                case "VERYLINE":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bandsMessAges);
                    break;
                case "BANDSDETIALSMUSIC":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bandsSongses);
                    break;
                case "ORIGINALITY":
                    // hotSongses is already non-null whenever the constructor's ORIGINALITY case
                    // finished, since it called size() on it, so the adapter is created and the
                    // listener call after the switch has something to use.
                    if (hotSongses != null) {
                        recyAdapter = new HotPushRecyAdapter(context, flag, hotSongses);
                    }
                    break;
                case "FCMUSICLIST":
                    if (bandsYcSongses != null) {
                        recyAdapter = new HotPushRecyAdapter(context, flag, bandsYcSongses);
                    } else {
                        recyAdapter = new HotPushRecyAdapter(context, flag, null);
                    }
                    break;
                case "PKMUSICLIST":
                    if (pkMusics != null) {
                        recyAdapter = new HotPushRecyAdapter(context, flag, pkMusics);
                    } else {
                        recyAdapter = new HotPushRecyAdapter(context, flag, null);
                    }
                    break;
                case "BEAUCSPART":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bandsUsers);
                    break;
                case "THISACTIVITY":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bandsThisActivities);
                    break;
                case "USERABOUT":
                    recyAdapter = new HotPushRecyAdapter(context, flag, userMessAges);
                    break;
                case "MYSTARTS":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bandsMessAges);
                    break;
                case "BEAUESABOUT":
                    recyAdapter = new HotPushRecyAdapter(context, flag, userMessAges);
                    break;
                case "ZONENEWSACT":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bandsThisActivities);
                    break;
                case "ZONEBANDS":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bandsMessAges);
                    break;
                case "ZONEUSERES":
                    recyAdapter = new HotPushRecyAdapter(context, flag, userMessAges);
                    break;
                case "ADDRESSIMG":
                    recyAdapter = new HotPushRecyAdapter(context, flag, addImages);
                    break;
                case "ADDACTIVITYS":
                    recyAdapter = new HotPushRecyAdapter(context, flag, siteActs);
                    break;
                // This overload ignores the isBands string; the overload below is the other way to
                // build the CUSTPKLIST adapter.
                case "CUSTPKLIST":
                    if (bandsMemberses != null) {
                        recyAdapter = new HotPushRecyAdapter(context, flag, bandsMemberses);
                    } else {
                        recyAdapter = new HotPushRecyAdapter(context, flag, null);
                    }
                    break;
                case "CUSTMUSICLIST"://原创
                    if (bandsYcSongses != null) {
                        recyAdapter = new HotPushRecyAdapter(context, flag, bandsYcSongses);
                    } else {
                        recyAdapter = new HotPushRecyAdapter(context, flag, null);
                    }
                    break;
                case "CUSTMUSICLISTFC"://翻唱
                    if (bandsYcSongses != null) {
                        recyAdapter = new HotPushRecyAdapter(context, flag, bandsYcSongses);
                    } else {
                        recyAdapter = new HotPushRecyAdapter(context, flag, null);
                    }
                    break;
                case "CUSTMUSICLISTPK":

                    if (pkMusics != null) {
                        recyAdapter = new HotPushRecyAdapter(context, flag, pkMusics);
                    } else {
                        recyAdapter = new HotPushRecyAdapter(context, flag, null);
                    }
                    break;
                case "ZONEREMMEND":
                    recyAdapter = new HotPushRecyAdapter(context, flag, bunnerMessAges);
                    break;
                // Flags with no case here, BEAUCSTICKETS among the constructor's flags and any
                // unknown string, get an adapter over null.
                default:
                    recyAdapter = new HotPushRecyAdapter(context, flag, null);
                    break;
            }
            // Taps are routed by flag, and position is used directly as an index into that flag's
            // list, so it has to be below the list size. Song, image and PK list flags have no
            // case and their taps do nothing.
            recyAdapter.setOnItemClickLitener(new HotPushRecyAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (flag) {
                        case "HOTPUSH": // 发现界面热门推送条目跳转
                            if (!UserUtils.isLogin(context)) {
                                // The cast back to Activity holds because the field was set from
                                // the constructor's Activity parameter.
                                new UserUtils((Activity) context).noLoginshow();
                            } else {
                                Intent intent = new Intent(context, ZoneMainActivity.class);
                                // Id and name come from the same entry, e.g. tapping position 1
                                // sends the id and name of the second zone in zoneMessAges.
                                intent.putExtra("zoneID", zoneMessAges.get(position).getId());
                                intent.putExtra("zoneName", zoneMessAges.get(position).getName());
                                context.startActivity(intent);
                            }
                            break;
                        case "VERYLINE":// 最星上线条目跳转
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils((Activity) context).noLoginshow();
                            } else {
                                Intent intent = new Intent(context, BandsDetails.class);
                                intent.putExtra("bandsId", bandsMessAges.get(position).getId());
                                context.startActivity(intent);
                            }
                            break;
                        case "MYSTARTS":// 我要约星条目跳转
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils((Activity) context).noLoginshow();
                            } else {
                                Intent intent = new Intent(context, BandsDetails.class);
                                intent.putExtra("bandsId", bandsMessAges.get(position).getId());
                                context.startActivity(intent);
                            }
                            break;
                        case "USERABOUT":   // 用户邀约条目跳转 找到人界面
                            Intent intent = new Intent(context, UserOthersActivity.class);
                            // The whole user object goes into the Intent, so its type has to be
                            // one that putExtra accepts, Serializable or Parcelable.
                            intent.putExtra("UserMessage", userMessAges.get(position));
                            context.startActivity(intent);
                            break;
                        case "ZONEUSERES": // 地点 找到人界面
                            Intent intent2 = new Intent(context, UserOthersActivity.class);
                            intent2.putExtra("UserMessage", userMessAges.get(position));
                            context.startActivity(intent2);
                            break;
                        case "BEAUESABOUT": // 用户因票而约条目跳转  找到人界面
                            Intent intent3 = new Intent(context, UserOthersActivity.class);
                            intent3.putExtra("UserMessage", userMessAges.get(position));
                            context.startActivity(intent3);
                            break;
                        // Reads bandsUsers rather than userMessAges, matching where the
                        // constructor's BEAUCSPART case stored the list.
                        case "BEAUCSPART": // 因队而聚条目跳转
                            Intent intent4 = new Intent(context, UserOthersActivity.class);
                            intent4.putExtra("UserMessage", bandsUsers.get(position));
                            context.startActivity(intent4);
                            break;
                        // THISACTIVITY, ZONENEWSACT and ADDACTIVITYS all open Pkdetails with an
                        // actId; the first two read bandsThisActivities and the last reads
                        // siteActs.
                        case "THISACTIVITY": // 乐队活动跳转
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils((Activity) context).noLoginshow();
                            } else {
                                Intent intentact = new Intent(context, Pkdetails.class);
                                intentact.putExtra("actId", bandsThisActivities.get(position).getId());
                                context.startActivity(intentact);
                            }
                            break;
                        case "ZONENEWSACT": // 地点 活动跳转
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils((Activity) context).noLoginshow();
                            } else {
                                Intent intentact = new Intent(context, Pkdetails.class);
                                intentact.putExtra("actId", bandsThisActivities.get(position).getId());
                                context.startActivity(intentact);
                            }
                            break;
                        // Unlike VERYLINE and MYSTARTS, this band tap opens BandsDetails without a
                        // login check.
                        case "ZONEBANDS": // 地点乐队跳转
                            Intent intent5 = new Intent(context, BandsDetails.class);
                            intent5.putExtra("bandsId", bandsMessAges.get(position).getId());
                            context.startActivity(intent5);
                            break;
                        case "ZONEREMMEND":// 圈子推荐跳转
                            Intent bunner = new Intent(context, RemmendDetailActivity.class);
                            // Opens the banner's url in RemmendDetailActivity with no login check.
                            bunner.putExtra("weburl", bunnerMessAges.get(position).getUrl());
                            context.startActivity(bunner);
                            break;
                        case "ADDACTIVITYS": // 找队员地点活动跳转
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils((Activity) context).noLoginshow();
                            } else {
                                Intent intentact3 = new Intent(context, Pkdetails.class);
                                intentact3.putExtra("actId", siteActs.get(position).getId());
                                context.startActivity(intentact3);
                            }
                            break;
                    }
                }

                // Long presses are accepted and ignored for every flag.
                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            // Runs only on the first build; recyclerView is non-null only when the holder was
            // created with a view.
            recyclerView.setAdapter(recyAdapter);
        }
    }

    /**
     * Variant that passes an extra isBands string: it builds over bandsMemberses, which only
     * CUSTPKLIST fills, whatever the flag, and registers no item-click listener. Whichever
     * overload runs first wins, since both return early once recyAdapter is set.
     */
    public void setRecyclerViewAdapter(String isBands) {
        if (recyAdapter == null) {
            if (bandsMemberses != null) {
                recyAdapter = new HotPushRecyAdapter(context, flag, bandsMemberses, isBands);
            } else {
                // Without members the three-argument adapter constructor is used, so isBands is
                // not passed on.
                recyAdapter = new HotPushRecyAdapter(context, flag, null);
            }
            recyclerView.setAdapter(recyAdapter);
        }
    }


}
