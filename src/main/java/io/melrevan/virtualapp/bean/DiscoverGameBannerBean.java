/*
 * Copies four banner fields out of a DiscoverGameStyleBean at construction. Afterwards it does not
 * follow later changes to that bean, and it has only getters.
 */
package io.melrevan.virtualapp.bean;

public class DiscoverGameBannerBean {
    private String banner;
    private int banner_id;
    private int banner_type;
    private String name;

    /**
     * A null styleBean throws NullPointerException at the first getter call here.
     */
    public DiscoverGameBannerBean(DiscoverGameStyleBean styleBean) {
        this.banner = styleBean.getBanner();
        this.banner_id = styleBean.getBanner_id();
        this.banner_type = styleBean.getBanner_type();
        this.name = styleBean.getName();
    }

    public String getBanner() {
        return banner;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public String getName() {
        return name;
    }
}
