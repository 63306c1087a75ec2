// Stand-in for MagicIndicator's model.PositionData (hackware1993 MagicIndicator 1.7; not served):
// where one tab title lies in the navigator. mLeft/mRight = left/right of the title view,
// mContentLeft/mContentRight = left/right of its content (the text).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }
}
