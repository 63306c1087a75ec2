// Stand-in for MagicIndicator's badge.BadgeAnchor (hackware1993 MagicIndicator 1.7; not served):
// the title edge a badge is placed against (only the anchors the callers use).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_TOP,
    CONTENT_RIGHT
}
