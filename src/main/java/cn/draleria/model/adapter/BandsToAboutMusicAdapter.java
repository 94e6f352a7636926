/*
 * Shows a band's songs as a checklist, each row giving its number, name and style and whether the
 * song is the band's own or a cover. Each row's checked state lives in the song's type flag, so it
 * survives view recycling. Songs checked through the UI are also gathered in musicId, which the
 * caller reads through getMusicId.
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
import cn.draleria.model.bean.bands.BandsSongs;

import java.util.ArrayList;
import java.util.List;

public class BandsToAboutMusicAdapter extends BaseAdapter{

    private Context context;
    private List<BandsSongs> songsList;
    /**
     * Holds songs checked through the UI, in the order checked; unchecking removes the first equal
     * entry. Songs whose flag was already set when bound are not added until they are toggled.
     */
    private List<BandsSongs> musicId = new ArrayList<>();
    private String teamName;

    public BandsToAboutMusicAdapter(Context context, List<BandsSongs> songsList,String teamName) {
        this.context = context;
        this.songsList = songsList;
        this.teamName = teamName;
    }

    @Override
    public int getCount() {
        return songsList == null?0:songsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_bands_about_music_item,null);
            holder.name = (TextView) convertView.findViewById(R.id.musicbyteam);//音乐作者
            holder.box = (CheckBox) convertView.findViewById(R.id.music_ck);//音乐名称
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // position + 1 is added as numbers before the strings are joined, so position 0 with name
        // A and style Rock reads "1. A（Rock）".
        holder.box.setText(position + 1 + ". " + songsList.get(position).getName()+"（"+songsList.get(position).getStyle()+"）");

        // getOriginated must not be null. "1" shows the team name as author; anything else shows
        // "翻唱".
        if (songsList.get(position).getOriginated().equals("1"))
        {
            holder.name.setText(teamName);
        }
        else {
            holder.name.setText("翻唱");
        }

        // The listener is taken off while the state is restored, so restoring it changes
        // neither the row's earlier item nor this one (which would add it to musicId again).
        holder.box.setOnCheckedChangeListener(null);
        if (songsList.get(position).getType())
        {
            holder.box.setChecked(true);
        }
        else
        {
            holder.box.setChecked(false);
        }

        // A new listener is made on each bind and captures this position, so a toggle writes to
        // the song now shown in the row.
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    songsList.get(position).setType(true);
                    musicId.add(songsList.get(position));
                }
                else
                {
                    songsList.get(position).setType(false);
                    musicId.remove(songsList.get(position));
                }
            }
        });

        return convertView;
    }
    /**
     * Caches the two views found on inflation and is kept in the row's tag.
     */
    class ViewHolder
    {
        CheckBox box;
        TextView name;
    }

    /**
     * Returns the same list the listener edits, so later toggles show up in it.
     */
    public List<BandsSongs> getMusicId() {
        return musicId;
    }
}
