package io.melrevan.virtualapp.ui.msgcenter;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterCollectMenuDelegate;
import io.melrevan.virtualapp.bean.MsgCenterCollectMenuBean;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The "游戏单" tab of MsgCenterGoodCollectListActivity: who liked or collected the user's game lists,
 * listed and paged as the archive tab lists its rows. Tapping a row opens that game list.
 */
public class MsgCenterCollectMenuListFragment extends MsgCenterGoodArchiveListFragment {

    @Override
    protected void registerRows(GeneralTypeAdapter generalTypeAdapter) {
        generalTypeAdapter.register(MsgCenterCollectMenuBean.class, new MsgCenterCollectMenuDelegate(
                (bean, position) -> GameMenuDetailActivity.start(activity, bean.getCid())));
    }

    @Override
    protected ServiceInterface listService() {
        return ServiceInterface.messagebox_gmmg;
    }

    @Override
    protected Type listType() {
        return new TypeToken<List<MsgCenterCollectMenuBean>>() {
        }.getType();
    }
}
