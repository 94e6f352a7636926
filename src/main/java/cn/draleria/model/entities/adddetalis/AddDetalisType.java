/*
 * Add-details entry kinds; each int matches the constant's ordinal, from 0 to 2.
 */
package cn.draleria.model.entities.adddetalis;

public enum AddDetalisType {
    ADDCONT(0),ADDIMG(1),ADDACTIVITY(2);
    public int getValue() {
        return value;
    }
    private  int value ;
    AddDetalisType(int value) {
        this.value = value;
    }
}
