package cn.draleria.model.bean.user;

import java.io.Serializable;

/**
 * Team summary. Serializable because collected sites carried in extras hold lists of them.
 */
public class MyAboutMessAge implements Serializable {
    private String id;
    private String name;
    private String img_url;
    private String content;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getContent() {
        return content;
    }
}
