/*
 * Adds -9 through -12 to the -1 to -8 constants inherited from ResultCodes.
 */
package io.melrevan.virtualapp.callback;

public interface ExtendedResultCodes extends io.melrevan.virtualapp.callback.ResultCodes {
    int RESULT_9 = -9;
    int RESULT_10 = -10;
    int RESULT_11 = -11;
    int RESULT_12 = -12;
}
