/*
 * Six kinds of discovery home entry, each carrying an int value from 0 to 5 in declaration order.
 */
package cn.draleria.model.entities.zonemain;

/**
 * 发现首页
 */

public enum   ZonteTyoe{

    ZONEACT(0),

    ZONETJ(1),

    /** 本地乐队 */
    ZONEBANDS(2),

    ZONEADDRESS(3),

    ZONEADDVP(4),

    ZONEUSER(5),


    ;

    private int value ;

    public int getValue() {
        return value;
    }

    ZonteTyoe(int value){
        this.value = value;
    }
}
