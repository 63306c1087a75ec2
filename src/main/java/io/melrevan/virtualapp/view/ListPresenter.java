/*
 * Supplies a paged list: an Observable that yields one page's items, and the adapter that displays
 * the list.
 */
package io.melrevan.virtualapp.view;

import io.reactivex.Observable;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;

import java.util.List;

public interface ListPresenter<D> {

    Observable<List<?>> requestPage(int page);

    GeneralTypeAdapter createAdapter(List<?> dataList);

}
