package io.melrevan.virtualapp.ui.me;

import io.melrevan.virtualapp.ui.BaseLogicFragment;

/**
 * FunctionActivity type 34, "多开设置". It has no layout of its own and nothing opens type 34, so
 * it shows an empty page under the title.
 */
public class MoreOpenSettingFragment extends BaseLogicFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
