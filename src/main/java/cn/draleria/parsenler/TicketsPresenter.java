/*
 * Contract for starting a load chosen by a type constant.
 */
package cn.draleria.parsenler;

public interface TicketsPresenter {
    void loadTickets(int type);
}
