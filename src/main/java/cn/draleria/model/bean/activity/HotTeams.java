package cn.draleria.model.bean.activity;

import cn.draleria.model.bean.bands.BandsMembers;

import java.io.Serializable;
import java.util.List;

/**
 * A team taking part in an activity, with its members. Serializable because it is reached from
 * serializable activity and site entries.
 */
public class HotTeams implements Serializable {
    private String name;
    private List<BandsMembers> members;

    public String getName() {
        return name;
    }

    public List<BandsMembers> getMembers() {
        return members;
    }
}
