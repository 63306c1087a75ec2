/*
 * Has no fields or methods; an instance holds no data.
 */
package io.melrevan.virtualapp.bean;

public class GameDetailStrategySearchBean {
}
