/*
 * Ticket entry kinds, each paired with an int equal to its declaration position.
 */
package cn.draleria.model.entities.Tickets;

public enum  TicketsType {
    ADDRESS(0),OUT(1),SATRTS(2),BEAUCESABOUT(3);
    public int getValue() {
        return value;
    }
    private  int value ;
    TicketsType(int value) {
        this.value = value;
    }
}
