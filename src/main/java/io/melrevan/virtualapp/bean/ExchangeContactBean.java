/*
 * Once built, the contact cannot change: the constructor takes all seven strings in a fixed order
 * (name, phone, province, city, area, street, address), and only getters follow.
 */
package io.melrevan.virtualapp.bean;

/**
 * Delivery contact entered in the exchange shop's address dialog. The region parts hold the
 * names picked in the address selector.
 */
public class ExchangeContactBean {
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String street;
    /**
     * Kept apart from the region parts; nothing here joins them into one line.
     */
    private String address;

    /**
     * The arguments are positional and all Strings, so swapping two of them still compiles and the
     * call must follow the parameter order. No value is checked, so nulls are stored as given.
     */
    public ExchangeContactBean(String name, String phone, String province, String city, String area, String street, String address) {
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.city = city;
        this.area = area;
        this.street = street;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }
}
