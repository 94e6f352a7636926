/*
 * Contract for fetching a URL and reporting the result through a listener, tagged by type.
 */
package cn.draleria.model.ticketsmodel;

public interface TicketsModel {
   void  loadBands(String url, TicketsModelImpl.OnTicketsListener listener, int type);
}
