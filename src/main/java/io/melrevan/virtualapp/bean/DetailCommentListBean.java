/*
 * Getter-only wrapper of one list of base comments, named normal.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class DetailCommentListBean {
    private List<DetailBaseCommentBean> normal;

    public List<DetailBaseCommentBean> getNormal() {
        return normal;
    }
}
