/*
 * Shows one song list as numbered rows, each with a checkbox, and records which songs the user
 * ticks. The constructor's flag, "yc", "fc" or "pk", picks which of three list fields holds the
 * data, and each later method branches on that flag to read it. Ticking a row sets the song's type
 * to true and appends the song to newmusicList. Unticking clears the type and removes the song, so
 * getNewMusic gives the ticked songs in tick order.
 */
package cn.draleria.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.cust.CustBandsSongBean;

import java.util.ArrayList;
import java.util.List;

public class CustMusicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Set only when flag is "yc"; of the three list fields, only the one matching the flag is
     * assigned and the others stay null.
     */
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> musicList;
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.YcMusic> fcsicList;
    /**
     * Shared by all rows and starts empty; getNewMusic hands out this same list, so a caller sees
     * later ticks and unticks.
     */
    private List newmusicList = new ArrayList();
    private List<CustBandsSongBean.SongsErrors.SongsMessAge.PkMusic> pkMusics;
    /**
     * Must be non-null, since every method calls flag.equals; a value other than the three handled
     * ones leaves every list null and getCount at 0.
     */
    private String flag;

    /**
     * The raw list is assigned with an unchecked conversion, so its elements must match the flag
     * (YcMusic for "yc" and "fc", PkMusic for "pk"); a mismatch only shows as a ClassCastException
     * when a row is bound.
     */
    public CustMusicAdapter(List musicList,Context context,String flag){
        this.context=context;
        this.flag=flag;
        if (flag.equals("yc")){
            this.musicList=musicList;
        }else if (flag.equals("fc")){
            this.fcsicList=musicList;
        }else if (flag.equals("pk")){
            this.pkMusics=musicList;
        }
    }
    @Override
    public int getCount() {
        if (flag.equals("yc")){
            return musicList==null?
                    0:
                    musicList.size();
        }else if (flag.equals("fc")){
            return fcsicList==null?
                    0:
                    fcsicList.size();
        }else if (flag.equals("pk")){
            return pkMusics==null?
                    0:
                    pkMusics.size();
        }
        return 0 ;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Each row is inflated once and its three widgets are cached in a ViewHolder tag; a
        // recycled row only has its text and checkbox rebound.
        if (view==null){
            holder=new ViewHolder();
            view=View.inflate(context, R.layout.layout_cust_music_item,null);
            holder.name=(TextView) view.findViewById(R.id.music_name);
            holder.teames=(TextView) view.findViewById(R.id.bands_ss);
            holder.box=(CheckBox) view.findViewById(R.id.cust_ck);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        if (flag.equals("yc")){
            // Rows are numbered from 1: position 0 with name "A" and style "B" reads "1. A（B）",
            // with full-width brackets.
            holder.name.setText(position+1 + ". " + musicList.get(position).getName() + "（" + musicList.get(position).getStyle() + "）");
            holder.teames.setText(musicList.get(position).getTeam());
        }else if (flag.equals("fc")){
            holder.name.setText(position+1 + ". " + fcsicList.get(position).getName() + "（" + fcsicList.get(position).getStyle() + "）");
            holder.teames.setText(fcsicList.get(position).getTeam());
        }else if (flag.equals("pk")){
            holder.name.setText(position+1 + ". " + pkMusics.get(position).getName() + "（" + pkMusics.get(position).getStyle() + "）");
            // PK songs show the singer on the second line, where the other lists show the team.
            holder.teames.setText(pkMusics.get(position).getSinger());
        }
        // The listener is taken off while the checked state is restored, so restoring it
        // changes neither the row's earlier item nor this one (which would append it again).
        holder.box.setOnCheckedChangeListener(null);
        // The checkbox mirrors the song's type, so the ticked state survives scrolling and row
        // reuse.
        if (flag.equals("yc")){
            if (musicList.get(position).getType()){
                holder.box.setChecked(true);
            }else{
                holder.box.setChecked(false);
            }
        }else if (flag.equals("fc")){
            if (fcsicList.get(position).getType()){
                holder.box.setChecked(true);
            }else{
                holder.box.setChecked(false);
            }
        }else if (flag.equals("pk")){
            if (pkMusics.get(position).getType()){
                holder.box.setChecked(true);
            }else{
                holder.box.setChecked(false);
            }
        }

        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // position is captured from this getView call and the listener is replaced on each
                // bind, so a click changes the item the row shows now.
                if (isChecked){
                    if (flag.equals("yc")){
                        musicList.get(position).setType(true);
                        newmusicList.add(musicList.get(position));
                    }else if (flag.equals("fc")){
                        fcsicList.get(position).setType(true);
                        newmusicList.add(fcsicList.get(position));
                    }else if (flag.equals("pk")){
                        pkMusics.get(position).setType(true);
                        newmusicList.add(pkMusics.get(position));
                    }
                }else {
                    if (flag.equals("yc")){
                        musicList.get(position).setType(false);
                        // remove drops the first entry equal to the song; a song whose type was
                        // already true on arrival was never added, so unticking it leaves the list
                        // unchanged.
                        newmusicList.remove(musicList.get(position));
                    }else if (flag.equals("fc")){
                        fcsicList.get(position).setType(false);
                        newmusicList.remove(fcsicList.get(position));
                    }else if (flag.equals("pk")){
                        pkMusics.get(position).setType(false);
                        newmusicList.remove(pkMusics.get(position));
                    }
                }
            }
        });

        return view;
    }
    public List getNewMusic(){
        return newmusicList;
    }
    class ViewHolder{
        TextView name;
        TextView teames;
        CheckBox box;
    }
}
