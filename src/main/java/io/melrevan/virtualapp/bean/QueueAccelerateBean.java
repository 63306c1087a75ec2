/*
 * Wrapper whose product list holds the queue acceleration options; the getter returns that list
 * itself.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class QueueAccelerateBean {

    List<QueueAccelerateItemBean> product;

    public List<QueueAccelerateItemBean> getProduct() {
        return product;
    }

}
