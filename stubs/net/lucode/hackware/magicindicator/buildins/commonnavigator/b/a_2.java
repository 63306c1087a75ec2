// Stand-in for MagicIndicator's model.PositionData (obfuscated b.a_2; hackware1993 MagicIndicator 1.7;
// not served): where one tab title lies in the navigator. a/c = left/right of the title view,
// e/g = left/right of its content (the text); f() = width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.b;

public class a_2 {
    public int a;
    public int c;
    public int e;
    public int g;

    public int f() {
        return c - a;
    }
}
