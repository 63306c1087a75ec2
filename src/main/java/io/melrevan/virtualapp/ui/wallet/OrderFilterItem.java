/*
 * Holds one order filter choice: a numeric type code and its display label, both fixed at
 * construction.
 */
package io.melrevan.virtualapp.ui.wallet;

public class OrderFilterItem {

    String name;

    int type;

    public OrderFilterItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
