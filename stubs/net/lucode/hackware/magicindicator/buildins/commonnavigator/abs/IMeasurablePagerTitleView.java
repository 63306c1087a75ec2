// Stand-in for MagicIndicator's abs.IMeasurablePagerTitleView (hackware1993 MagicIndicator 1.7; not
// served): a title that tells where its content lies, for indicators that follow the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
