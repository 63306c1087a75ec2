// Stand-in for MagicIndicator's abs.IPagerIndicator under its obfuscated name a.c_2 (hackware1993
// MagicIndicator 1.7; not served): a(list) = onPositionDataProvide(list).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface c_2 extends IPagerIndicator {
    void a(List<PositionData> dataList);

    @Override
    default void onPositionDataProvide(List<PositionData> dataList) {
        a(dataList);
    }
}
