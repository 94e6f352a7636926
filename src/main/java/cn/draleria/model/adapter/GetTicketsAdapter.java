/*
 * Builds the rows of a ticket list whose items come in four kinds, chosen by each item's ticket
 * type value from 0 to 3. Kind 0 shows three images and a clickable view, and each opens another
 * screen only for a logged-in user. Kind 1 inflates a layout and binds no item data. Kinds 2 and 3
 * wrap a RecyHolder around the item's band or user list. getItemViewType reports the same value,
 * so the list recycles a row only into a row of the same kind, and the tag casts in getView rely
 * on this.
 */
package cn.draleria.model.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.draleria.mainview.R;
import cn.draleria.model.entities.Tickets.TicketsItem;
import cn.draleria.model.entities.holder.RecyHolder;
import cn.draleria.utils.UserUtils;
import cn.draleria.view.fragment.fragmentview.friendsview.TicketAddressActivity;
import cn.draleria.view.fragment.fragmentview.singingview.AddDetailsActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class GetTicketsAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount and getView read it without a check.
     */
    private List<TicketsItem> ticketsList;
    private Activity context;
    /**
     * Shared by the kind-2 and kind-3 rows; each getView call reassigns it before use, so it
     * refers to the row being bound.
     */
    private RecyHolder holder;
    public GetTicketsAdapter(Activity context, List<TicketsItem> ticketsList) {
        this.context = context;
        this.ticketsList=ticketsList;
    }

    @Override
    public int getCount() {
        return ticketsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView( int positon, View convertView, ViewGroup viewGroup) {
        // The type value picks the layout; a value outside 0 to 3 matches no case, and convertView
        // is returned as it was given.
        final TicketsItem ticketsItem = ticketsList.get(positon);
        LayoutInflater inflater = LayoutInflater.from(context);
        int type = ticketsItem.getTicketsType().getValue();
        switch (type) {
            case 0://附近认筹
                // The click on this view is attached only when the row is inflated, because it
                // opens the same address screen whatever item the row shows.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_fjrc_item, null);
                    convertView.findViewById(R.id.ra_r).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A user who is not logged in gets the login prompt instead of the
                            // address screen.
                            if (!UserUtils.isLogin(context)) {
                                new UserUtils(context).noLoginshow();
                            } else {
                                context.startActivity(new Intent(context, TicketAddressActivity.class));
                            }
                        }
                    });
                }
                // The three image fields are looked up in this call's row, so a recycled type-0 row
                // gets this item's images and clicks, not the last inflated row.
                OneImg = (ImageView) convertView.findViewById(R.id.one_img);
                TwoImg = (ImageView) convertView.findViewById(R.id.two_img);
                ThreeImg = (ImageView) convertView.findViewById(R.id.three_img);
                    // With a null image list nothing is loaded, so a recycled row keeps the images
                    // it showed before.
                    if (ticketsItem.getImages() != null) {
                        // Images load only when there are at least three entries.
                        if (ticketsItem.getImages().size() >= 3) {
                            // Image 0 uses one placeholder and images 1 and 2 another while their
                            // URLs load.
                            Glide.with(context).load(ticketsItem.getImages().get(0).getImg_url()).placeholder(R.mipmap.logding).into(OneImg);
                            Glide.with(context).load(ticketsItem.getImages().get(1).getImg_url()).placeholder(R.mipmap.logding2).into(TwoImg);
                            Glide.with(context).load(ticketsItem.getImages().get(2).getImg_url()).placeholder(R.mipmap.logding2).into(ThreeImg);
                        }
                    }
                // Bound again on every call so each click uses this call's ticketsItem. The click
                // sends the id of image 0, 1 or 2 and the entry tag "ticket"; like the images, it
                // needs at least three entries, and with fewer a tap opens nothing.
                OneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserUtils.isLogin(context)) {
                            new UserUtils(context).noLoginshow();
                        } else if (ticketsItem.getImages() != null && ticketsItem.getImages().size() >= 3) {
                            Intent intent = new Intent(context, AddDetailsActivity.class);
                            intent.putExtra("addressID", ticketsItem.getImages().get(0).getId());
                            intent.putExtra("addType", "ticket");//从什么地方进入的
                            context.startActivity(intent);
                        }
                    }
                });
                TwoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserUtils.isLogin(context)) {
                            new UserUtils(context).noLoginshow();
                        } else if (ticketsItem.getImages() != null && ticketsItem.getImages().size() >= 3) {
                            Intent intent = new Intent(context, AddDetailsActivity.class);
                            intent.putExtra("addressID", ticketsItem.getImages().get(1).getId());
                            intent.putExtra("addType", "ticket");//从什么地方进入的
                            context.startActivity(intent);
                        }
                    }
                });
                ThreeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!UserUtils.isLogin(context)) {
                            new UserUtils(context).noLoginshow();
                        } else if (ticketsItem.getImages() != null && ticketsItem.getImages().size() >= 3) {
                            Intent intent = new Intent(context, AddDetailsActivity.class);
                            intent.putExtra("addressID", ticketsItem.getImages().get(2).getId());
                            intent.putExtra("addType", "ticket");//从什么地方进入的
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case 1://我抢票的
                if (convertView == null) {
                    // No item data is bound here, so a recycled kind-1 row is returned as it is.
                    convertView = inflater.inflate(R.layout.layout_wqp_item, null);
                }
                break;
            case 2:
                // getTag holds a RecyHolder here, because only kind-2 rows are recycled into this
                // case and each was tagged when it was inflated.
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(ticketsItem.getBandsMessAges())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    // The holder receives its list only when it is created, so a recycled row is
                    // reused only for the list it was built with. The "MYSTARTS" key selects how
                    // the holder shows it.
                    holder = new RecyHolder(context, "MYSTARTS", convertView, ticketsItem.getBandsMessAges());
                    convertView.setTag(holder);
                } else {
                    holder = (RecyHolder) convertView.getTag();
                }
                // Called on every bind, whether the holder is new or reused.
                holder.setRecyclerViewAdapter();
                break;
            case 3:
                if (convertView == null || !((RecyHolder) convertView.getTag()).holds(ticketsItem.getUserMessAges())) {
                    convertView = inflater.inflate(R.layout.layout_hotoush_item, null);
                    // Same steps as kind 2, but with the item's user list and the "BEAUESABOUT"
                    // key.
                    holder = new RecyHolder(context, "BEAUESABOUT", convertView, ticketsItem.getUserMessAges());
                    convertView.setTag(holder);
                } else {
                    holder = (RecyHolder) convertView.getTag();
                }
                holder.setRecyclerViewAdapter();
                break;
        }
        return convertView;
    }


    /**
     * 重写方法，以便GridView可以分行分列展示
     * <p>
     * getViewTypeCount和getItemViewType这两个方法，
     * 一般只有是多布局的时候才需要重写。比如GridView分列，listView分行展示数据等。
     */
    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest type value, 3, because the list uses each type as an
        // index into its recycle bins.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past its end falls back to the base class's type.
        if (ticketsList != null && position < ticketsList.size()) {
            return ticketsList.get(position).getTicketsType().getValue();
        }
        return super.getItemViewType(position);
    }
    /**
     * The image views of the kind-0 row bound last; getView sets all three before each use.
     */
    ImageView OneImg;
    private ImageView TwoImg;
    private ImageView ThreeImg;
}
