/*
 * Read-only list of songs, one text row each, using the view holder pattern: a new row is inflated
 * and tagged with its holder once, and recycled rows reuse the tag.
 */
package cn.draleria.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.draleria.mainview.R;
import cn.draleria.model.bean.bands.BandsSongs;

import java.util.List;

/**
 * des:预约结果与场地详情的歌曲列表（只读）
 */
public class SiteToAboutMusicAdapter extends BaseAdapter {

    private Context context;
    private List<BandsSongs> songs;

    public SiteToAboutMusicAdapter(Context context, List<BandsSongs> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        // A null song list shows as empty.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions below getCount index songs directly.
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the layout's root are not
            // applied.
            convertView = View.inflate(context, R.layout.layout_site_music_item, null);
            holder.music = (TextView) convertView.findViewById(R.id.music_item_tv);
            // The tag stores the holder so that the else branch can fetch it without a lookup.
            convertView.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag holds a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        // One-based numbering, e.g. position 0, name A and style B give "1. A（B）".
        BandsSongs song = songs.get(position);
        holder.music.setText((position + 1) + ". " + song.getName() + "（" + song.getStyle() + "）");
        return convertView;
    }

    /**
     * Caches the view lookups so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView music;
    }
}
