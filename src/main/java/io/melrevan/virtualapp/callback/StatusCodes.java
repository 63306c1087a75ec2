/*
 * Declares status constants: -1 for none, plus 291 and 292.
 */
package io.melrevan.virtualapp.callback;

public interface StatusCodes {
    int CODE_NONE = -1;
    int CODE_291 = 291;
    int CODE_292 = 292;
}
