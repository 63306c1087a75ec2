package io.melrevan.virtualapp;

/**
 * AppContext2 的旧名: 静态字段 (如 initDone) 即 AppContext2 的同一字段。
 */
public class AppContext extends AppContext2 {
}
