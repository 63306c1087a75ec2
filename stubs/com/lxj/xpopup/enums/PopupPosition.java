// Stand-in for XPopup's enums.PopupPosition (li-xiaojun XPopup 2.x; not served): the side of the
// anchor view an attached popup opens on (only the side the callers use).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left
}
