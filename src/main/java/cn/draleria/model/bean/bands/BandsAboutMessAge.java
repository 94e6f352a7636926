/*
 * Holds a list of BandsSites, stored and returned by reference without copying.
 */
package cn.draleria.model.bean.bands;

import java.util.List;

public class BandsAboutMessAge {
    private List<BandsSites> sites;

    public void setSites(List<BandsSites> sites) {
        this.sites = sites;
    }

    public List<BandsSites> getSites() {
        return sites;
    }
}
