/*
 * Declares five int event constants in two runs: 289–290 and 768–770.
 */
package io.melrevan.virtualapp.callback;

public interface EventCodes {
    int EVT_289 = 289;
    int EVT_290 = 290;
    int EVT_768 = 768;
    int EVT_769 = 769;
    int EVT_770 = 770;
}
