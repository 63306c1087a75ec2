/*
 * Swaps recommended game cards for backup cards from the server, rotating through each game's
 * backups across refreshes. fetchBackUpMap loads a map from a game id to its backup cards and
 * strips filtered games from each list. replaceCards then walks a page of cards and replaces each
 * card whose id is a key in that map. The last backup shown for each game is kept in backUpMap,
 * which is read lazily from the disk cache on the first replacement and written back only when
 * saveBackUpMap is called. Until fetchBackUpMap succeeds, gameCardMap is null and replaceCards
 * returns the cards unchanged.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameBackUpMapBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.http.SignedCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 推荐页备份游戏管理类
 */
public class GameBackUpManager {

    private static volatile GameBackUpManager instance;
    /**
     * Maps a game id to the id of the backup card last shown in its place. It is null until
     * replaceCards first runs with backups loaded.
     */
    private GameBackUpMapBean backUpMap;
    /**
     * Backup cards keyed by the game id they may replace, as returned by the server and then
     * filtered.
     */
    private Map<Integer, List<HomeGameCardBean>> gameCardMap;

    /**
     * Returns the backup after recordChildId in the parent's list, wrapping to the start. For
     * backups [10, 20, 30], a record of 20 gives 30 and a record of 30 gives 10. Returns null when
     * the parent has no list or the recorded id is no longer in it, for example after filtering
     * removed it.
     */
    private HomeGameCardBean findNextCard(int parentId, int recordChildId) {
        List<HomeGameCardBean> cardBeans = gameCardMap.get(parentId);

        if (cardBeans != null) {
            for (int i = 0; i < cardBeans.size(); i++) {
                if (cardBeans.get(i).getGameId() == recordChildId) {
                    if (i >= cardBeans.size() - 1) {
                        return cardBeans.get(0);
                    } else {
                        i++;
                        return cardBeans.get(i);
                    }
                }
            }
        }

        return null;
    }

    public static GameBackUpManager getInstance() {
        if (instance == null) {
            synchronized (GameBackUpManager.class) {
                if (instance == null) {
                    instance = new GameBackUpManager();
                }
            }
        }

        return instance;
    }

    /**
     * Rotates from the recorded backup so successive refreshes show different cards. If there is
     * no record or rotation finds nothing, it picks a random backup instead. Either way the chosen
     * id is recorded, and null is returned only when the game has no backups.
     */
    private HomeGameCardBean pickReplacement(Integer gameId) {
        // 保存的 key为父id， value为子id
        if (backUpMap != null) {
            Map<Integer, Integer> mapList = backUpMap.getMapList();
            if (mapList != null && mapList.size() > 0 && mapList.containsKey(gameId)) {
                Integer childGameId = mapList.get(gameId); // 先找到记录的子id
                HomeGameCardBean homeGameCardBean = findNextCard(gameId, childGameId);
                if (homeGameCardBean != null) {
                    backUpMap.getMapList().put(gameId, homeGameCardBean.getGameId());
                    return homeGameCardBean;
                }
            }
        }

        List<HomeGameCardBean> cardBeans = gameCardMap.get(gameId);
        if (cardBeans != null && cardBeans.size() > 0) {
            HomeGameCardBean homeGameCardBean = cardBeans.get(new Random().nextInt(cardBeans.size()));
            if (backUpMap != null && backUpMap.getMapList() != null) {
                backUpMap.getMapList().put(gameId, homeGameCardBean.getGameId());
            }
            return homeGameCardBean;
        }

        return null;
    }

    /**
     * Returns true only when recordChildId is the last entry of the parent's list, which is the
     * case where the next rotation wraps. Returns false when the id is absent or earlier in the
     * list.
     */
    private boolean hasNextCard(int parentId, int recordChildId) {
        List<HomeGameCardBean> cardBeans = gameCardMap.get(parentId);

        if (cardBeans != null) {
            for (int i = 0; i < cardBeans.size(); i++) {
                if (cardBeans.get(i).getGameId() == recordChildId) {
                    return i >= cardBeans.size() - 1;
                }
            }
        }

        return false;
    }

    /**
     * On every refresh count divisible by five, including zero, the page keeps its own cards. The
     * list is edited in place and the same list is returned.
     */
    public List<HomeGameCardBean> replaceCards(List<HomeGameCardBean> cards) {
        int refreshCount = RecommendReplaceManager.getInstance().getRefreshCount();
        if (gameCardMap != null && gameCardMap.size() != 0 && refreshCount % 5 != 0) {
            if (backUpMap == null) {
                backUpMap = (GameBackUpMapBean)
                        CacheDiskUtils.getInstance().getSerializable("home_game_back_up_map_v_196");
                if (backUpMap == null) {
                    backUpMap = new GameBackUpMapBean(new HashMap<>());
                }
            }

            for (int j = 0; j < cards.size(); j++) {
                HomeGameCardBean item = cards.get(j);

                if (gameCardMap.containsKey(item.getGameId())) {
                    HomeGameCardBean replacement = pickReplacement(item.getGameId());
                    if (replacement != null) {
                        // The replacement is the same bean object held in gameCardMap, so this
                        // rank is also written onto the stored backup.
                        replacement.setRank(item.getRank());
                        cards.set(j, replacement);
                    }
                }
            }
        }

        return cards;
    }

    public void fetchBackUpMap(Context context) {
        Type type = new TypeToken<Map<Integer, List<HomeGameCardBean>>>() {
        }.getType();
        ApiClient.requestWithoutCache(context, ServiceInterface.mainHomeBackup, new HashMap<>(),
                new SignedCallback<Map<Integer, List<HomeGameCardBean>>>(context, type) {
                    @Override
                    public void onSuccess(Map<Integer, List<HomeGameCardBean>> integerListMap, int i) {
                        // The whole map is replaced on success, and failure or no data keeps the
                        // previous map. Filtering only removes anything if GameFilterManager
                        // already holds ids from loadLocationFilter.
                        gameCardMap = integerListMap;
                        // 过滤相关数据
                        for (List<HomeGameCardBean> value : gameCardMap.values()) {
                            GameFilterManager.getInstance()
                                    .removeFilteredItems(value);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onNoData(int i, String s) {

                    }
                });
    }

    /**
     * Nothing is written until replaceCards has created backUpMap.
     */
    public void saveBackUpMap() {
        if (backUpMap != null && backUpMap.getMapList() != null) {
            CacheDiskUtils.getInstance().put("home_game_back_up_map_v_196", backUpMap);
        }
    }
}
