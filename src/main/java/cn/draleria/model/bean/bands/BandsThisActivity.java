package cn.draleria.model.bean.bands;

/**
 * One activity of a band. The JSON key site holds the address, read through getAddress.
 */
public class BandsThisActivity {
    private String id;
    private String img_url;
    private String name;
    private String time;
    private String site;

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return site;
    }
}
