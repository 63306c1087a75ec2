package io.melrevan.virtualapp.bean;

/**
 * A home card shown in its own layout style; HomeGameCardBean copies its fields into it.
 */
public class MainHomeTodayVideoBean extends HomeGameCardBean {
}
