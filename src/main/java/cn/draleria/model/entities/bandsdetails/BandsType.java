/*
 * Band details entry kinds; getValue returns 0 to 3, equal to ordinal().
 */
package cn.draleria.model.entities.bandsdetails;

public enum  BandsType {
    PROFILE(0),MUSICLIST(1),ACTIVITY(2),PARTYLIST(3);
    public int getValue() {
        return value;
    }
    private  int value ;
    BandsType(int value) {
        this.value = value;
    }
}
