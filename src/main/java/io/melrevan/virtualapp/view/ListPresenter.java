package io.melrevan.virtualapp.view;

import io.reactivex.Observable;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;

import java.util.List;

/**
 * Supplies 1-based page requests and the adapter that renders the list.
 */
public interface ListPresenter<D> {

    /**
     * A presenter implements this or createPageObservable, the other name for the same request.
     */
    default Observable<List<?>> requestPage(int page) {
        return createPageObservable(page);
    }

    default Observable<List<?>> createPageObservable(int page) {
        return requestPage(page);
    }

    GeneralTypeAdapter createAdapter(List<?> dataList);

}
