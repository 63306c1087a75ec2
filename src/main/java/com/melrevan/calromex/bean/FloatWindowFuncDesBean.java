package com.melrevan.calromex.bean;

/**
 * Descriptions of the game float window's functions (floatwindowfuncDes endpoint). The app only
 * keeps the response and passes it on as JSON; none of its fields is read here.
 */
public class FloatWindowFuncDesBean {
}
