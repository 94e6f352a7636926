/*
 * Home entry kinds with getValue returning 0, 1 or 2, matching ordinal().
 */
package cn.draleria.model.entities.gsonbean;

public enum ItemType {
    Rm(0),AD(1),GD(2);
    public int getValue() {
        return value;
    }
    private  int value ;
    ItemType(int value) {
        this.value = value;
    }
}
