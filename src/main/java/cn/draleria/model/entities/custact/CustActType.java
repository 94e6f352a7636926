/*
 * Custom activity entry kinds, numbered 0 to 7 in declaration order, so getValue always equals
 * ordinal().
 */
package cn.draleria.model.entities.custact;

public enum  CustActType {
    ADDBANDS(0),BANDSPK(1),INTERACTICE(2),ADDADDRESS(3),YCMUSICLIST(4),FCMUSICLIST(5),PKMUSICONE(6),BEAUSEABOUT(7);
    public int getValue() {
        return value;
    }
    private  int value ;
    CustActType(int value) {
        this.value = value;
    }
}
