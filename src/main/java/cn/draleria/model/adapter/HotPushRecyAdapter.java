/*
 * Runs many different RecyclerView lists through one adapter, where a string flag given to the
 * constructor decides which data list is kept, how many rows show, which row layout is inflated,
 * which child views the holder looks up and how each row is filled. The constructor stores the
 * list in the field for that flag. getItemCount caps that list's size per flag, onCreateViewHolder
 * inflates the flag's layout, MyViewHolder finds the matching views, and onBindViewHolder fills
 * them, mostly loading images through Glide. The flag is assigned only in the constructors, so one
 * instance serves one kind of list. In CUSTPKLIST mode the given band members are paired with a
 * second band that getOnMember reads back from SharedPreferences.
 */
package cn.draleria.model.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draleria.mainview.R;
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
import cn.draleria.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot推荐view    adapter
 */

public class HotPushRecyAdapter extends RecyclerView.Adapter<HotPushRecyAdapter.MyViewHolder> {
    /**
     * Activity items for HOTPUSH; each item's image and its team list feed one row.
     */
    private List<ZoneBean.ErrorsBean.MessageBean> zoneMessAges;
    /**
     * Band entries filled for VERYLINE, MYSTARTS and ZONEBANDS, which all bind an image URL and a
     * name into the layout_gd_zx tile and differ only in their row cap.
     */
    private List<BandsMessAge> bandsMessAges;
    /**
     * Teams for PKLISTANDTOPIMAGE; index 0 is drawn on the left side of each row and index 1 on
     * the right.
     */
    private List<HotTeams> teamses;
    /**
     * Users filled for USERABOUT, BEAUESABOUT and ZONEUSERES, which all draw an avatar and a name
     * in the layout_gd_yh tile.
     */
    private List<UserMessAge> userMessAges;
    /**
     * Songs for BANDSDETIALSMUSIC; only the numbered name is shown.
     */
    private List<BandsSongs> bandsSongses;
    /**
     * Activities filled for THISACTIVITY and ZONENEWSACT, which bind them into different layouts.
     */
    private List<HotNewsMessAge> bandsThisActivities;
    /**
     * Users for BEAUCSPART, capped at 10 rows.
     */
    private List<UserMessAge> bandsUsers;
    /**
     * Songs filled for FCMUSICLIST, CUSTMUSICLIST and CUSTMUSICLISTFC, each showing name, style
     * and team but with different row caps.
     */
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> bandsYcSongses;
    /**
     * Songs filled for PKMUSICLIST and CUSTMUSICLISTPK.
     */
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics;
    /**
     * Image references for ADDRESSIMG, handed to Glide as they are.
     */
    private List<String> images;
    /**
     * Songs for ORIGINALITY, capped at 10 rows.
     */
    private List<HotSongs> hotSongses;
    /**
     * Site activities for ADDACTIVITYS, capped at 3 rows.
     */
    private List<ZoneSites.SitesErrors.SitesMessAge.SitesData.SiteAct> siteActs;
    /**
     * Banner entries for ZONEREMMEND, shown without a cap.
     */
    private List<BunnerBean.BunnerErrors.BunnerMessAge> bunnerMessAges;
    /**
     * One side of the CUSTPKLIST pairing; set only by the four-argument constructor and left null
     * when that constructor gets a null list.
     */
    private List<BandsMembers> bandsMemberses;
    /**
     * Mode key compared in every switch and if-chain below; a value that none of them name gives
     * zero rows.
     */
    private String flag;
    /**
     * Which side of the CUSTPKLIST pairing bandsMemberses fills: "one" for the left, "two" for the
     * right.
     */
    private String isBands;
    /**
     * Used to inflate rows, as the Glide request context and to open the SharedPreferences read by
     * getOnMember.
     */
    private Context context;
    /**
     * Stays null until setOnItemClickLitener is called; while null, rows are bound without click
     * listeners.
     */
    private OnItemClickLitener mOnItemClickLitener;
    //bands one
    private List<BandsMembers> oNbandsMembersesOne = new ArrayList<>();
    //bands Two
    private List<BandsMembers> oNbandsMembersesTwo = new ArrayList<>();

    /**
     * The raw List is assigned to the typed field without a check, so a list whose elements do not
     * match the flag fails only later, with a ClassCastException, when onBindViewHolder calls a
     * getter. Flags with no case here, such as CUSTPKLIST and BEAUCSTICKETS, store nothing.
     */
    public HotPushRecyAdapter(Context context, String flag, List list) {
        this.flag = flag;
        this.context = context;
        // A switch on a String throws NullPointerException when the value is null, so flag must be
        // non-null.
        switch (flag) {
            case "HOTPUSH":
                zoneMessAges = list;
                break;
            case "PKLISTANDTOPIMAGE":
                teamses = list;
                break;
            case "VERYLINE":
                bandsMessAges = list;
                break;
            case "BANDSDETIALSMUSIC":
                bandsSongses = list;
                break;
            case "ORIGINALITY":
                hotSongses = list;
                break;
            case "FCMUSICLIST":
                bandsYcSongses = list;
                break;
            case "PKMUSICLIST":
                pkMusics = list;
                break;
            case "BEAUCSPART":
                bandsUsers = list;
                break;
            case "THISACTIVITY":
                bandsThisActivities = list;
                break;
            case "USERABOUT":
                userMessAges = list;
                break;
            case "MYSTARTS":
                bandsMessAges = list;
                break;
            case "BEAUESABOUT":
                userMessAges = list;
                break;
            case "ZONENEWSACT":
                bandsThisActivities = list;
                break;
            case "ZONEBANDS":
                bandsMessAges = list;
                break;
            case "ZONEUSERES":
                userMessAges = list;
                break;
            // The list for ADDRESSIMG holds strings rather than beans; each one is passed straight
            // to Glide.load.
            case "ADDRESSIMG":
                images = list;
                break;
            case "ADDACTIVITYS":
                siteActs = list;
                break;
            case "CUSTMUSICLIST":
                bandsYcSongses = list;
                break;
            case "CUSTMUSICLISTFC":
                bandsYcSongses = list;
            case "CUSTMUSICLISTPK":
                pkMusics = list;
            case "ZONEREMMEND":
                bunnerMessAges = list;
                break;
        }
    }

    /**
     * Used for the CUSTPKLIST pairing and skips the flag switch, filling only bandsMemberses;
     * isBands must be "one" or "two" for onBindViewHolder to draw anything.
     */
    public HotPushRecyAdapter(Context context, String flag, List list, String isBands) {
        this.flag = flag;
        this.context = context;
        this.isBands = isBands;
        // A null list leaves bandsMemberses null, and getItemCount and onBindViewHolder both test
        // for that.
        if (list != null)
        bandsMemberses = list;
    }

    /**
     * Both callbacks get the row's itemView and the row's layout position at the moment of the
     * event, not at bind time.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Listeners are attached only while a row is bound, so rows already on screen pick up a
     * listener set here only after they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Picks the row count by flag: most modes return the list size capped at a per-mode maximum,
     * some test for a null list and others assume a list is present.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        // HOTPUSH has no cap; a null list gives 0 rows.
        if (flag.equals("HOTPUSH")) {
            if (zoneMessAges != null) {
                 count = zoneMessAges.size();
            }
        } else if (flag.equals("BEAUCSTICKETS")) {
            // BEAUCSTICKETS has no list: it always shows 10 rows, and since neither MyViewHolder
            // nor onBindViewHolder has a case for it, each row is the inflated layout_gd_yh left
            // as it is.
            count = 10;
        } else if (flag.equals("VERYLINE")) {
            if (bandsMessAges != null) {
                // At most 6 bands show: a list of 9 gives 6 rows, a list of 4 gives 4.
                count = bandsMessAges.size() > 6 ? 6 : bandsMessAges.size();
            }
        } else if (flag.equals("PKLISTANDTOPIMAGE")) {
            // The count comes from the first team only, and teamses must hold at least one team.
            // When two teams are bound, a smaller second team leaves its later rows empty.
            count = teamses.get(0).getMembers().size();
        } else if (flag.equals("ORIGINALITY")) {
            // hotSongses is read with no null check, so ORIGINALITY needs a list; 12 songs give 10
            // rows, 7 give 7.
            count = hotSongses.size() >= 10 ? 10 : hotSongses.size();
        } else if (flag.equals("FCMUSICLIST")) {
            // A null list keeps the count at 0; otherwise at most 6 rows.
            if (bandsYcSongses != null)
                count = bandsYcSongses.size() < 6 ? bandsYcSongses.size() : 6;
        } else if (flag.equals("PKMUSICLIST")) {
            if (pkMusics != null) {
                // At most 4 PK songs: a list of 5 gives 4 rows.
                count = pkMusics.size() >= 4 ? 4 : pkMusics.size();
            }
        } else if (flag.equals("THISACTIVITY")) {
            // Only the size is tested, so THISACTIVITY needs a non-null list; an empty one gives 0
            // rows.
            if (bandsThisActivities.size() > 0) {
                count = bandsThisActivities.size();
            }
        } else if (flag.equals("BANDSDETIALSMUSIC")) {
            // BANDSDETIALSMUSIC, BEAUCSPART, MYSTARTS, BEAUESABOUT and ZONEUSERES read their lists
            // with no null check, so each needs a list; the caps are 6, 10, 4, 10 and 10.
            count = bandsSongses.size() < 6 ? bandsSongses.size() : 6;
        } else if (flag.equals("BEAUCSPART")) {
            count = bandsUsers.size() < 10 ? bandsUsers.size() : 10;
        } else if (flag.equals("USERABOUT")) {
            if (userMessAges != null) {
                count = userMessAges.size() < 10 ? userMessAges.size() : 10;
            }
        } else if (flag.equals("MYSTARTS")) {
            // MYSTARTS shows at most 4 bands from the same field that VERYLINE caps at 6.
            count = bandsMessAges.size() < 4 ? bandsMessAges.size() : 4;
        } else if (flag.equals("BEAUESABOUT")) {
            count = userMessAges.size() < 10 ? userMessAges.size() : 10;
        } else if (flag.equals("ADDRESSIMG")) {
            if (images != null) {
                count = images.size();
            }
        } else if (flag.equals("ADDACTIVITYS")) {
            if (siteActs != null) {
                // At most 3 site activities: 5 give 3 rows, 2 give 2.
                if (siteActs.size() >= 3) {
                    count = 3;
                } else {
                    count = siteActs.size();
                }
            }
        } else if (flag.equals("ZONENEWSACT")) {
            if (bandsThisActivities != null) {
                // At most 6 activities, from the field THISACTIVITY shows in full.
                count = bandsThisActivities.size() < 6 ? bandsThisActivities.size() : 6;
            }
        } else if (flag.equals("ZONEREMMEND")) {
            // No cap and no null check, so ZONEREMMEND needs a list.
            count = bunnerMessAges.size();
        } else if (flag.equals("ZONEBANDS")) {
            if (bandsMessAges != null) {
                count = bandsMessAges.size() < 4 ? bandsMessAges.size() : 4;
            }
        } else if (flag.equals("ZONEUSERES")) {
            count = userMessAges.size() < 10 ? userMessAges.size() : 10;
        } else if (flag.equals("CUSTPKLIST")) {
            // One row per member bound; with no band picked yet the roster keeps 5 empty rows.
            count = bandsMemberses == null ? 5 : bandsMemberses.size();
        } else if (flag.equals("CUSTMUSICLIST")) {
            // A null list only writes a log entry, and the count stays 0.
            if (bandsYcSongses == null) {
                Log.i("SONGS", "执行");
            } else {
                count = bandsYcSongses.size() < 6 ? bandsYcSongses.size() : 6;
            }
        } else if (flag.equals("CUSTMUSICLISTFC")) {
            if (bandsYcSongses != null) {
                // At most 2 songs: 3 give 2 rows, 1 gives 1.
                count = bandsYcSongses.size() >= 2 ? 2 : bandsYcSongses.size();
            }
        } else if (flag.equals("CUSTMUSICLISTPK")) {
            // At most 2 PK songs; a null list gives 0.
            if (pkMusics!=null)
            count = pkMusics.size() < 2 ? pkMusics.size() : 2;
        }
        // A flag matched by no branch keeps the initial 0, so the list shows no rows.
        return count;
    }

    /**
     * Holds the holder most recently built by onCreateViewHolder; onBindViewHolder works on its
     * parameter of the same name, which hides this field.
     */
    private MyViewHolder holder;

    /**
     * viewType is not used: every row of one adapter gets its flag's layout. Several flags share a
     * layout (layout_gd_yh for user tiles, layout_gd_zx for band and image tiles, layout_org_item
     * for song rows, layout_pk_pklist_ite for pairings), and MyViewHolder then picks which ids to
     * look up from the same flag.
     */
    @Override
    public HotPushRecyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (flag) {
            case "HOTPUSH":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_item, parent, false));
                break;
            case "USERABOUT":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_yh, parent, false));
                break;
            case "BEAUCSPART":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_yh, parent, false));
                break;
            case "BEAUCSTICKETS":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_yh, parent, false));
                break;
            case "VERYLINE":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_zx, parent, false));
                break;
            case "PKLISTANDTOPIMAGE":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_pk_pklist_ite, parent, false));
                break;
            case "ORIGINALITY":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_org_item, parent, false));
                break;
            case "FCMUSICLIST":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_org_item, parent, false));
                break;
            case "PKMUSICLIST":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_org_item, parent, false));
                break;
            case "THISACTIVITY":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_bands_parts_item, parent, false));
                break;
            case "BANDSDETIALSMUSIC":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_bands_musiclist_item, parent, false));
                break;
            case "MYSTARTS":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_zx, parent, false));
                break;
            case "BEAUESABOUT":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_yh, parent, false));
                break;
            case "ADDRESSIMG":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_zx, parent, false));
                break;
            case "ADDACTIVITYS":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_bands_parts_item, parent, false));
                break;
            case "ZONENEWSACT":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_item, parent, false));
                break;
            case "ZONEREMMEND":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_zone_remmend_item, parent, false));
                break;
            case "ZONEBANDS":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_zx, parent, false));
                break;
            case "ZONEUSERES":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_gd_yh, parent, false));
                break;
            case "CUSTPKLIST":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_pk_pklist_ite, parent, false));
                break;
            case "CUSTMUSICLIST":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_org_item, parent, false));
            case "CUSTMUSICLISTFC":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_org_item, parent, false));
            case "CUSTMUSICLISTPK":
                holder = new HotPushRecyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_org_item, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Fills the views that MyViewHolder looked up for the same flag, reading the item at position
     * from the flag's list; getItemCount keeps position below each cap, so the lists are indexed
     * without bound checks. Click listeners are attached after the content.
     */
    @Override
    public void onBindViewHolder(final HotPushRecyAdapter.MyViewHolder holder, final int position) {

        switch (flag) {
            case "HOTPUSH":
                // The logding placeholder shows while Glide loads the activity image.
                Glide.with(context).load(zoneMessAges.get(position).getImage()).placeholder(R.mipmap.logding).into(holder.img_Activity);
                // Only the first two teams are named; with one team or none, the two labels are
                // not written.
                if (zoneMessAges.get(position).getActivity_team().size() > 1) {
                    holder.teams_one.setText(zoneMessAges.get(position).getActivity_team().get(0).getName());
                    holder.teams_two.setText(zoneMessAges.get(position).getActivity_team().get(1).getName());
                }
                break;
            case "ORIGINALITY":
                // Each row is numbered from 1, with the style in full-width parentheses and the
                // team on the second label; at position 2, name N and style S, the text is "3.", a
                // tab, then "N（S）".
                holder.musicName.setText((position + 1) + ".\t" + hotSongses.get(position).getName() + "（" + hotSongses.get(position).getStyle() + "）");
                holder.musicBands.setText(hotSongses.get(position).getTeam());
                break;
            case "FCMUSICLIST":
                holder.musicName.setText((position + 1) + ".\t" + bandsYcSongses.get(position).getName() + "（" + bandsYcSongses.get(position).getStyle() + "）");
                holder.musicBands.setText(bandsYcSongses.get(position).getTeam());
                break;
            case "PKMUSICLIST":
                // The holder for PKMUSICLIST finds only music_name, so the team label is not
                // written.
                holder.musicName.setText((position + 1) + ".\t" + pkMusics.get(position).getName() + "（" + pkMusics.get(position).getStyle() + "）");
                break;
            case "PKLISTANDTOPIMAGE":
                // Both sides are drawn only when exactly two teams are present. Each row pairs the
                // member at the same index from team 0 and team 1; team 1 is drawn only where it
                // has a member at this row, so a smaller second team leaves its later rows empty.
                if (teamses.size() == 2) {
                    // The left avatar is circle-cropped through GlideCircleTransform. The left
                    // name ends in " | " while the right name begins with " | ", so both
                    // separators face the middle of the row.
                    Glide.with(context).load(teamses.get(0).getMembers().get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.pk_one_img);
                    holder.pkOneName.setText(teamses.get(0).getMembers().get(position).getName() + " | ");
                    holder.pkOnePosition.setText(teamses.get(0).getMembers().get(position).getPosition());
                    if (teamses.get(1).getMembers().size() > position) {
                        Glide.with(context).load(teamses.get(1).getMembers().get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.pk_two_img);
                        holder.pkTwoName.setText(" | " + teamses.get(1).getMembers().get(position).getName());
                        holder.pkTwoPosition.setText(teamses.get(1).getMembers().get(position).getPosition());
                    }
                }
                break;
            case "VERYLINE":
                // VERYLINE, MYSTARTS and ZONEBANDS bind identically here, image with the logding2
                // placeholder plus name, and differ only in their caps in getItemCount.
                Glide.with(context).load(bandsMessAges.get(position).getImg_url()).placeholder(R.mipmap.logding2).into(holder.img_zx);
                holder.bands_name.setText(bandsMessAges.get(position).getName());
                break;
            case "BANDSDETIALSMUSIC":
                // Only the 1-based number and the song name are shown.
                holder.bandsSongsText.setText((position + 1) + ".\t" + bandsSongses.get(position).getName());
                break;
            case "BEAUCSPART":
                // A null avatar loads the user_no placeholder, so a recycled tile drops the
                // previous user's avatar.
                if (bandsUsers.get(position).getAvatar() != null) {
                    Glide.with(context).load(bandsUsers.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.NewsUserImg);
                } else {
                    Glide.with(context).load(bandsUsers.get(position).getAvatar()).placeholder(R.mipmap.user_no).into(holder.NewsUserImg);
                }
                holder.NewsUserName.setText(bandsUsers.get(position).getName());
                break;
            case "THISACTIVITY":
                // The same size test as in getItemCount; since an empty list yields no rows, this
                // branch is reached only with items.
                if (bandsThisActivities.size() > 0) {
                    Glide.with(context).load(bandsThisActivities.get(position).getImg_url()).placeholder(R.mipmap.logding2).into(holder.bandsAvtImg);
                    holder.bandsAvtCicy.setText(bandsThisActivities.get(position).getName());
                    holder.bandsAvtTimme.setText(bandsThisActivities.get(position).getTime());
                }
                break;
            case "USERABOUT":
                // Same avatar rule as BEAUCSPART with the test written the other way round: a null
                // avatar gets the user_no placeholder, any other value is circle-cropped.
                // BEAUESABOUT and ZONEUSERES repeat it.
                if (userMessAges.get(position).getAvatar() == null) {
                    Glide.with(context).load(userMessAges.get(position).getAvatar()).placeholder(R.mipmap.user_no).into(holder.NewsUserImg);
                } else {
                    Glide.with(context).load(userMessAges.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.NewsUserImg);
                }
                holder.NewsUserName.setText(userMessAges.get(position).getName());
                break;
            case "MYSTARTS":
                Glide.with(context).load(bandsMessAges.get(position).getImg_url()).placeholder(R.mipmap.logding2).into(holder.img_zx);
                holder.bands_name.setText(bandsMessAges.get(position).getName());
                break;
            case "BEAUESABOUT":
                if (userMessAges.get(position).getAvatar() == null) {
                    Glide.with(context).load(userMessAges.get(position).getAvatar()).placeholder(R.mipmap.user_no).into(holder.NewsUserImg);
                } else {
                    Glide.with(context).load(userMessAges.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.NewsUserImg);
                }
                holder.NewsUserName.setText(userMessAges.get(position).getName());
                break;
            case "ADDRESSIMG":
                // The layout_gd_zx tile is reused for picked images: the name label is hidden and
                // add_view is shown over the image.
                holder.bands_name.setVisibility(View.GONE);
                holder.add_view.setVisibility(View.VISIBLE);
                Glide.with(context).load(images.get(position)).placeholder(R.mipmap.logding2).into(holder.img_zx);
                break;
            case "ADDACTIVITYS":
                // The city label is hidden and rrView shown; the time label is reused for the pair
                // "A&B" and written only when the site activity has exactly two teams.
                holder.bandsAvtCicy.setVisibility(View.GONE);
                holder.rrView.setVisibility(View.VISIBLE);
                Glide.with(context).load(siteActs.get(position).getImg_url()).placeholder(R.mipmap.logding2).into(holder.bandsAvtImg);
                if (siteActs.get(position).getTeams().size() == 2) {
                    holder.bandsAvtTimme.setText(siteActs.get(position).getTeams().get(0).getName() + "&" + siteActs.get(position).getTeams().get(1).getName());
                }
                break;
            case "ZONENEWSACT":
                // Uses the HOTPUSH row layout, but reads getImg_url and names the teams only when
                // there are exactly two.
                Glide.with(context).load(bandsThisActivities.get(position).getImg_url()).placeholder(R.mipmap.logding).into(holder.img_Activity);
                if (bandsThisActivities.get(position).getTeams().size() == 2) {
                    holder.teams_one.setText(bandsThisActivities.get(position).getTeams().get(0).getName());
                    holder.teams_two.setText(bandsThisActivities.get(position).getTeams().get(1).getName());
                }
                break;
            case "ZONEREMMEND":
                // Banner image with the logding placeholder, title underneath.
                Glide.with(context).load(bunnerMessAges.get(position).getImage()).placeholder(R.mipmap.logding).into(holder.remm_img);
                holder.remm_title.setText(bunnerMessAges.get(position).getTitle());
                break;
            case "ZONEBANDS":
                Glide.with(context).load(bandsMessAges.get(position).getImg_url()).placeholder(R.mipmap.logding2).into(holder.img_zx);
                holder.bands_name.setText(bandsMessAges.get(position).getName());
                break;
            case "ZONEUSERES":
                if (userMessAges.get(position).getAvatar() == null) {
                    Glide.with(context).load(userMessAges.get(position).getAvatar()).placeholder(R.mipmap.user_no).into(holder.NewsUserImg);
                } else {
                    Glide.with(context).load(userMessAges.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.NewsUserImg);
                }
                holder.NewsUserName.setText(userMessAges.get(position).getName());
                break;
            case "CUSTPKLIST":
                // bandsMemberses is one side of the pair, and the other side is reloaded from
                // SharedPreferences on every bind. The other side is drawn only where it has a
                // member at this row, so a smaller band leaves its later rows empty. An isBands
                // value other than "one" or "two" binds nothing.
                if (bandsMemberses != null) {
                    // With "one", the given members fill the left (pk_one_*) and the right comes
                    // from the isBandsTwo preferences; with "two" the roles swap and the left
                    // comes from isBandsOne.
                    if (isBands.equals("one")) {
                        getOnMember("two");
                        if (oNbandsMembersesTwo.size() > position) {
                            Glide.with(context).load(oNbandsMembersesTwo.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.pk_two_img);
                            holder.pkTwoName.setText(oNbandsMembersesTwo.get(position).getName());
                            // Here the separator follows the right-hand position, unlike
                            // PKLISTANDTOPIMAGE, which puts it before the right-hand name.
                            holder.pkTwoPosition.setText(oNbandsMembersesTwo.get(position).getPosition() + " | ");
                        }
                        // No bound check is needed: in this mode getItemCount returns
                        // bandsMemberses.size(), so position always fits.
                        Glide.with(context).load(bandsMemberses.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.pk_one_img);
                        holder.pkOneName.setText(bandsMemberses.get(position).getName() + " | ");
                        holder.pkOnePosition.setText(bandsMemberses.get(position).getPosition());
                    } else if (isBands.equals("two")) {
                        getOnMember("one");
                        if (oNbandsMembersesOne.size() > position) {
                            Glide.with(context).load(oNbandsMembersesOne.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.pk_one_img);
                            holder.pkOneName.setText(oNbandsMembersesOne.get(position).getName() + " | ");
                            holder.pkOnePosition.setText(oNbandsMembersesOne.get(position).getPosition());
                        }
                        Glide.with(context).load(bandsMemberses.get(position).getAvatar()).transform(new GlideCircleTransform(context)).into(holder.pk_two_img);
                        holder.pkTwoName.setText(bandsMemberses.get(position).getName());
                        holder.pkTwoPosition.setText(bandsMemberses.get(position).getPosition() + " | ");
                    }
                }
                break;
            case "CUSTMUSICLIST":
                // getItemCount already gives 0 rows for a null list, so this test only repeats
                // that guard.
                if (bandsYcSongses != null) {
                    Log.i("TAGGXB", "执行！");
                    // Numbered with ". " instead of the tab used by ORIGINALITY and FCMUSICLIST.
                    holder.musicName.setText((position + 1) + ". " + bandsYcSongses.get(position).getName() + "（" + bandsYcSongses.get(position).getStyle() + "）");
                    holder.musicBands.setText(bandsYcSongses.get(position).getTeam());
                }
                break;
            case "CUSTMUSICLISTFC":
                if (bandsYcSongses != null) {
                    holder.musicName.setText((position + 1) + ". " + bandsYcSongses.get(position).getName() + "（" + bandsYcSongses.get(position).getStyle() + "）");
                    holder.musicBands.setText(bandsYcSongses.get(position).getTeam());
                }
                break;
            case "CUSTMUSICLISTPK":
                if(pkMusics!=null){
                    holder.musicName.setText((position + 1) + ". " + pkMusics.get(position).getName() + "（" + pkMusics.get(position).getStyle() + "）");
                    // The second label shows the singer after a fixed prefix, instead of the team
                    // the other song modes show.
                    holder.musicBands.setText("原唱： " + pkMusics.get(position).getSinger());
                }
                break;

        }
        // Listeners are set again on every bind, replacing any from an earlier item on a recycled
        // itemView.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens rather than using the
                    // captured position, so the reported index follows the row if items have moved
                    // since binding.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so when the finger lifts
                    // the view also delivers a normal click and onItemClick runs as well.
                    return false;
                }
            });
        }

    }

    /**
     * A non-static inner class, so it reads the adapter's flag. Only the views named for that flag
     * are looked up and the rest stay null; binding touches only the same flag's views, and flag
     * is assigned only in the constructors, so the two always agree.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_Activity;
        private ImageView musciView;
        private TextView teams_one, teams_two;
        private TextView musicBands, musicName, bands_name;
        private ImageView img_zx;
        private TextView bandsSongsText;
        private TextView NewsUserName;//user name
        private ImageView NewsUserImg;
        private TextView bandsAvtTimme, bandsAvtCicy;
        private ImageView bandsAvtImg;
        private ImageView myStartsImg;
        private ImageView pk_one_img, pk_two_img;
        private TextView pkOneName, pkTwoName;
        private TextView pkOnePosition, pkTwoPosition;
        private View add_view;
        private View rrView;
        private ImageView remm_img;
        private TextView remm_title;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The ids here match the layout that onCreateViewHolder inflated for the same flag;
            // BEAUCSTICKETS has no case, so all its fields stay null.
            switch (flag) {
                case "ORIGINALITY":
                    musicName = (TextView) itemView.findViewById(R.id.music_name);
                    musicBands = (TextView) itemView.findViewById(R.id.bands_ss);
                    musciView = (ImageView) itemView.findViewById(R.id.v_vv);
                    break;
                case "FCMUSICLIST":
                    musicName = (TextView) itemView.findViewById(R.id.music_name);
                    musicBands = (TextView) itemView.findViewById(R.id.bands_ss);
                    break;
                case "PKMUSICLIST":
                    musicName = (TextView) itemView.findViewById(R.id.music_name);
                    break;
                case "HOTPUSH":
                    img_Activity = (ImageView) itemView.findViewById(R.id.img_activity);
                    teams_one = (TextView) itemView.findViewById(R.id.tv_gd_one);
                    teams_two = (TextView) itemView.findViewById(R.id.tv_gd_two);
                    break;
                case "PKLISTANDTOPIMAGE":
                    pk_one_img = (ImageView) itemView.findViewById(R.id.pk_one_img);
                    pk_two_img = (ImageView) itemView.findViewById(R.id.pk_two_img);
                    pkOneName = (TextView) itemView.findViewById(R.id.pk_one_name);
                    pkTwoName = (TextView) itemView.findViewById(R.id.pk_two_name);
                    pkOnePosition = (TextView) itemView.findViewById(R.id.pk_one_position);
                    pkTwoPosition = (TextView) itemView.findViewById(R.id.pk_two_position);
                    break;
                case "VERYLINE":
                    img_zx = (ImageView) itemView.findViewById(R.id.img_zx);
                    bands_name = (TextView) itemView.findViewById(R.id.bands_name);
                    break;
                case "BANDSDETIALSMUSIC":
                    bandsSongsText = (TextView) itemView.findViewById(R.id.music_list_tv);
                    break;
                case "BEAUCSPART":
                    NewsUserName = (TextView) itemView.findViewById(R.id.newsusername);
                    NewsUserImg = (ImageView) itemView.findViewById(R.id.newsuserimage);
                    break;
                case "THISACTIVITY":
                    bandsAvtTimme = (TextView) itemView.findViewById(R.id.time_parts);
                    bandsAvtCicy = (TextView) itemView.findViewById(R.id.city_parts);
                    bandsAvtImg = (ImageView) itemView.findViewById(R.id.img_parts);
                    break;
                case "USERABOUT":
                    NewsUserName = (TextView) itemView.findViewById(R.id.newsusername);
                    NewsUserImg = (ImageView) itemView.findViewById(R.id.newsuserimage);
                    break;
                case "MYSTARTS":
                    img_zx = (ImageView) itemView.findViewById(R.id.img_zx);
                    bands_name = (TextView) itemView.findViewById(R.id.bands_name);
                    break;
                case "BEAUESABOUT":
                    NewsUserName = (TextView) itemView.findViewById(R.id.newsusername);
                    NewsUserImg = (ImageView) itemView.findViewById(R.id.newsuserimage);
                    break;
                // ADDRESSIMG also finds add_view, which onBindViewHolder makes visible over the
                // image.
                case "ADDRESSIMG":
                    img_zx = (ImageView) itemView.findViewById(R.id.img_zx);
                    bands_name = (TextView) itemView.findViewById(R.id.bands_name);
                    add_view = itemView.findViewById(R.id.add_view);
                    break;
                // ADDACTIVITYS also finds rr_view, which onBindViewHolder makes visible while
                // hiding the city label.
                case "ADDACTIVITYS":
                    bandsAvtCicy = (TextView) itemView.findViewById(R.id.city_parts);
                    bandsAvtTimme = (TextView) itemView.findViewById(R.id.time_parts);
                    bandsAvtImg = (ImageView) itemView.findViewById(R.id.img_parts);
                    rrView = itemView.findViewById(R.id.rr_view);
                    break;
                case "ZONENEWSACT":
                    img_Activity = (ImageView) itemView.findViewById(R.id.img_activity);
                    teams_one = (TextView) itemView.findViewById(R.id.tv_gd_one);
                    teams_two = (TextView) itemView.findViewById(R.id.tv_gd_two);
                    break;
                case "ZONEREMMEND":
                    remm_img = (ImageView) itemView.findViewById(R.id.remm_img);
                    remm_title = (TextView) itemView.findViewById(R.id.remm_title);
                    break;
                case "ZONEBANDS":
                    img_zx = (ImageView) itemView.findViewById(R.id.img_zx);
                    bands_name = (TextView) itemView.findViewById(R.id.bands_name);
                    break;
                case "ZONEUSERES":
                    NewsUserName = (TextView) itemView.findViewById(R.id.newsusername);
                    NewsUserImg = (ImageView) itemView.findViewById(R.id.newsuserimage);
                    break;
                // Same ids as PKLISTANDTOPIMAGE, since both modes inflate layout_pk_pklist_ite.
                case "CUSTPKLIST":
                    pk_one_img = (ImageView) itemView.findViewById(R.id.pk_one_img);
                    pk_two_img = (ImageView) itemView.findViewById(R.id.pk_two_img);
                    pkOneName = (TextView) itemView.findViewById(R.id.pk_one_name);
                    pkTwoName = (TextView) itemView.findViewById(R.id.pk_two_name);
                    pkOnePosition = (TextView) itemView.findViewById(R.id.pk_one_position);
                    pkTwoPosition = (TextView) itemView.findViewById(R.id.pk_two_position);
                    break;
                case "CUSTMUSICLIST":
                    musicName = (TextView) itemView.findViewById(R.id.music_name);
                    musicBands = (TextView) itemView.findViewById(R.id.bands_ss);
                    musciView = (ImageView) itemView.findViewById(R.id.v_vv);
                    break;
                case "CUSTMUSICLISTFC":
                    musicName = (TextView) itemView.findViewById(R.id.music_name);
                    musicBands = (TextView) itemView.findViewById(R.id.bands_ss);
                    musciView = (ImageView) itemView.findViewById(R.id.v_vv);
                    break;
                case "CUSTMUSICLISTPK":
                    musicName = (TextView) itemView.findViewById(R.id.music_name);
                    musicBands = (TextView) itemView.findViewById(R.id.bands_ss);
                    musciView = (ImageView) itemView.findViewById(R.id.v_vv);
                    break;
            }
        }
    }

    /**
     * Rebuilds one side's member list from its preferences file: "one" reads isBandsOne into
     * oNbandsMembersesOne, "two" reads isBandsTwo into oNbandsMembersesTwo, and any other value
     * changes nothing. onBindViewHolder calls it for CUSTPKLIST before drawing the other side.
     */
    public void getOnMember(String type) {
        if (type.equals("one")) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("isBandsOne", Context.MODE_PRIVATE);
            // Clearing first makes each call replace the list instead of appending, which matters
            // because this runs once per bound row.
            oNbandsMembersesOne.clear();
            // A missing memberSize reads as 0, which leaves the list empty and that side of every
            // row undrawn.
            int memberSize = sharedPreferences.getInt("memberSize", 0);
            // With memberSize 3, indices 0 to 2 are read as memberName0, memberImgUrl0,
            // memberPosition0 and so on; a missing key reads as an empty string, so an entry is
            // still added for that index.
            for (int i = 0; i < memberSize; i++) {
                oNbandsMembersesOne.add(new BandsMembers(sharedPreferences.getString("memberName" + i, ""), sharedPreferences.getString("memberImgUrl" + i, ""), sharedPreferences.getString("memberPosition" + i, "")));
            }
        } else if (type.equals("two")) {
            // Mirrors the branch above for the second band's preferences file and list.
            SharedPreferences sharedPreferences = context.getSharedPreferences("isBandsTwo", Context.MODE_PRIVATE);
            oNbandsMembersesTwo.clear();
            int memberSize = sharedPreferences.getInt("memberSize", 0);
            for (int i = 0; i < memberSize; i++) {
                oNbandsMembersesTwo.add(new BandsMembers(sharedPreferences.getString("memberName" + i, ""), sharedPreferences.getString("memberImgUrl" + i, ""), sharedPreferences.getString("memberPosition" + i, "")));
            }
        }
    }
}
