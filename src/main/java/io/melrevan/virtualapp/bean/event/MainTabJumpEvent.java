/*
 * Event that names a main tab to jump to, with an optional second page or an id and name pair.
 * page is final and is set by every constructor. The other fields can also be changed later
 * through their setters.
 */
package io.melrevan.virtualapp.bean.event;

public class MainTabJumpEvent {
    /**
     * The three tab codes are 291 to 293. No constructor checks that page matches one of them.
     */
    public static final int TAB_CATEGORY = 292;
    public static final int TAB_GAMELIBS = 291;
    public static final int TAB_MAIN = 293;
    private int id;
    private String name;
    private final int page;
    /**
     * Stays 0 unless the two-argument constructor or setSecondPage supplies it.
     */
    private int secondPage;

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getPage() {
        return this.page;
    }

    public int getSecondPage() {
        return this.secondPage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondPage(int secondPage) {
        this.secondPage = secondPage;
    }

    public MainTabJumpEvent(int page) {
        this.page = page;
    }

    /**
     * Leaves id at 0 and name at null.
     */
    public MainTabJumpEvent(int page, int secondPage) {
        this.page = page;
        this.secondPage = secondPage;
    }

    /**
     * Leaves secondPage at 0. A receiver cannot tell an explicit 0 from an unset value.
     */
    public MainTabJumpEvent(int page, int id, String name) {
        this.page = page;
        this.id = id;
        this.name = name;
    }
}
