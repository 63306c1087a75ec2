/*
 * A tab with id, name, type and a check flag. Id and name are fixed once constructed, while type
 * and check can change later. The no-arg constructor leaves name null and every number 0.
 */
package io.melrevan.virtualapp.bean;

public class CategoryTabBean {
    private int id;
    private String name;
    private int type;
    /**
     * Not a constructor argument, so every new tab starts unchecked.
     */
    private boolean check;

    public CategoryTabBean() {
    }

    public CategoryTabBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
