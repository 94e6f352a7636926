package cn.draleria.model.bean.activity;

import java.io.Serializable;

/**
 * An original song of an activity. Serializable because HotNewsMessAge holds a list of them.
 */
public class HotSongs implements Serializable {
    private String name;
    private String style;
    private String team;

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public String getTeam() {
        return team;
    }
}
