/*
 * Declares eight negative result constants from -1 to -8. The first five share their values with
 * ErrorCodes.
 */
package io.melrevan.virtualapp.callback;

public interface ResultCodes {
    int RESULT_1 = -1;
    int RESULT_2 = -2;
    int RESULT_3 = -3;
    int RESULT_4 = -4;
    int RESULT_5 = -5;
    int RESULT_6 = -6;
    int RESULT_7 = -7;
    int RESULT_8 = -8;
}
