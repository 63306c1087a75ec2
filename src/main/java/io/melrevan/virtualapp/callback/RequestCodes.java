/*
 * Declares request constants 1000 through 1008. Because it extends the base OnItemClickListener,
 * every implementer is also that listener.
 */
package io.melrevan.virtualapp.callback;

public interface RequestCodes extends com.melrevan.base.listener.OnItemClickListener {
    int REQ_1000 = 1000;
    int REQ_1001 = 1001;
    int REQ_1002 = 1002;
    int REQ_1003 = 1003;
    int REQ_1004 = 1004;
    int REQ_1005 = 1005;
    int REQ_1006 = 1006;
    int REQ_1007 = 1007;
    int REQ_1008 = 1008;
}
