// Stand-in for EasyFloat's enums.SidePattern (princekin-f EasyFloat 2.0; not served): how a dragged
// float settles. LEFT keeps it at the left edge; RESULT_RIGHT moves it to the right edge when the
// drag ends.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    LEFT,
    RESULT_RIGHT
}
