// Stand-in for MagicIndicator's abs.IPagerTitleView under its obfuscated name a.d_2 (hackware1993
// MagicIndicator 1.7; not served).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public interface d_2 extends IPagerTitleView {
}
