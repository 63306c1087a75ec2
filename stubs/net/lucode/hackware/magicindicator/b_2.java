// Stand-in for MagicIndicator's FragmentContainerHelper (obfuscated name b_2; hackware1993
// MagicIndicator 1.7; not served). Only h(...) = getImitativePositionData is called.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2;

import java.util.List;

public class b_2 {
    /**
     * The position data of tab {@code index}; for an index before the first or after the last tab
     * a tab of the same width is imitated next to the edge one, so scrolling past the ends has a
     * target.
     */
    public static a_2 h(List<a_2> list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        a_2 edge = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int shift = (index < 0 ? index : index - list.size() + 1) * edge.f();
        a_2 data = new a_2();
        data.a = edge.a + shift;
        data.c = edge.c + shift;
        data.e = edge.e + shift;
        data.g = edge.g + shift;
        return data;
    }
}
