package cn.draleria.model.bean.bands;

import java.io.Serializable;

/**
 * A band's song. originated is "1" for an original song. type is not server data: it is
 * the tick flag of the song list, false until set. Serializable because song lists travel in
 * extras.
 */
public class BandsSongs implements Serializable {
    private String id;
    private String name;
    private String style;
    private String originated;
    private boolean type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public String getOriginated() {
        return originated;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
