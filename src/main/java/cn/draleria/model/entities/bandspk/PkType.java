/*
 * Contest entry kinds; getValue yields 0 to 4, each equal to the constant's ordinal.
 */
package cn.draleria.model.entities.bandspk;

public enum PkType {
    PKLIST(0),ORIGINAL(1),TUREND(2),FCMUSIC(3),PKMUSIC(4);
    public int getValue() {
        return value;
    }
    private  int value ;
    PkType(int value) {
        this.value = value;
    }
}
