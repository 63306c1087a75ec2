// Stand-in for EasyFloat's enums.ShowPattern (princekin-f EasyFloat 2.0; not served): when a float
// shows; ALL_TIME = above every app, in a system overlay window (the only pattern the callers use).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME
}
