/*
 * Holds one ticket-related entry: a TicketsType tag plus three independent lists of users, site
 * data and bands. Each setter stores the given reference as is and each getter returns it, with no
 * copying, validation or defaults, so a list stays null until it is set.
 */
package cn.draleria.model.entities.Tickets;

import cn.draleria.model.bean.bands.BandsMessAge;
import cn.draleria.model.bean.newsuser.UserMessAge;
import cn.draleria.model.bean.sites.ZoneSites;

import java.util.List;

public class TicketsItem {
    private List<UserMessAge> userMessAges;
    private List<ZoneSites.SitesErrors.SitesMessAge.SitesData>images;
    private List<BandsMessAge> bandsMessAges;

    public void setImages(List<ZoneSites.SitesErrors.SitesMessAge.SitesData> images) {
        this.images = images;
    }

    public List<ZoneSites.SitesErrors.SitesMessAge.SitesData> getImages() {
        return images;
    }

    public List<UserMessAge> getUserMessAges() {
        return userMessAges;
    }

    public void setUserMessAges(List<UserMessAge> userMessAges) {
        this.userMessAges = userMessAges;
    }

    public void setTicketsType(TicketsType ticketsType) {
        this.ticketsType = ticketsType;
    }

    public void setBandsMessAges(List<BandsMessAge> bandsMessAges) {
        this.bandsMessAges = bandsMessAges;
    }

    public TicketsType getTicketsType() {
        return ticketsType;
    }

    public List<BandsMessAge> getBandsMessAges() {
        return bandsMessAges;
    }

    /**
     * Declared after the accessors but used by setTicketsType and getTicketsType above; it is null
     * until set.
     */
    private TicketsType ticketsType;

}
