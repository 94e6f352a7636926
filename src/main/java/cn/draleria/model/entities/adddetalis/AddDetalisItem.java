/*
 * Carries one entry for an add-details list: an AddDetalisType tag, text content, image strings
 * and site activities. Fields are set and read only through plain accessors that store and return
 * references unchanged, so unset fields read as null.
 */
package cn.draleria.model.entities.adddetalis;

import cn.draleria.model.bean.sites.ZoneSites;

import java.util.List;

public class AddDetalisItem {
    private  List<String> addImage;
    private  String addCont;

    public String getAddCont() {
        return addCont;
    }

    public List<String> getAddImage() {
        return addImage;
    }

    private List<ZoneSites.SitesErrors.SitesMessAge.SitesData.SiteAct> siteActs;

    public void setAddCont(String addCont) {
        this.addCont = addCont;
    }

    public void setAddImage(List<String> addImage) {
        this.addImage = addImage;
    }

    public void setSiteActs(List<ZoneSites.SitesErrors.SitesMessAge.SitesData.SiteAct> siteActs) {
        this.siteActs = siteActs;
    }

    public void setDetalisType(AddDetalisType detalisType) {
        this.detalisType = detalisType;
    }

    public AddDetalisType getDetalisType() {
        return detalisType;
    }

    public List<ZoneSites.SitesErrors.SitesMessAge.SitesData.SiteAct> getSiteActs() {
        return siteActs;
    }

    /**
     * Tag read through getDetalisType; it stays null until setDetalisType is called.
     */
    private AddDetalisType detalisType;
}
