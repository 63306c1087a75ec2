/*
 * Declares five negative int error constants, from -1 to -5.
 */
package io.melrevan.virtualapp.callback;

public interface ErrorCodes {
    int ERROR_1 = -1;
    int ERROR_2 = -2;
    int ERROR_3 = -3;
    int ERROR_4 = -4;
    int ERROR_5 = -5;
}
