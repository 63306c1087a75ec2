/*
 * getRecommendList is the entry point. It replaces cards only after fetchHomeMoreData has
 * succeeded, and only for MainRecommendFragment; otherwise it returns the server list sorted, with
 * pages other than 1 first passed through GameBackUpManager. Page 1 returns the cached cards
 * unchanged. Other pages load the pending queue from the backup list once; mergeWithNetList then
 * reconciles the cached cards with the server list, removes cards, refills them from the queue
 * through refillCards, and writes the result to the disk cache when it changed. The refresh count
 * stored by increaseRefreshCount decides between the partial and the full replacement pass, and an
 * exception disables replacement and erases the saved state.
 */
package io.melrevan.virtualapp.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.view.AbsFragment;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.home.MainRecommendFragment;
import io.melrevan.virtualapp.utils.HomeGameSortUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton that keeps the home "today" recommendation cards for MainRecommendFragment across
 * refreshes. Locked cards (isLock == 1) follow the server. Unlocked cards are dropped when
 * com.blankj.utilcode.util.AppUtils.isAppInstalled(apkName) holds or the game is in cooldown, and the gaps are filled from a remote backup
 * list. The cursor, refresh count and cooldowns are saved in PreferenceHelper and reset when a
 * three-day window passes.
 */
public class RecommendReplaceManager {

    private static final String LOG_TAG = RecommendReplaceManager.class.getSimpleName();

    // 缺省间隔天数，1天
    private long intervalDays = 1;

    // 缺省模块id
    private String moduleId = "1";

    // 缺省关闭
    private boolean replaceEnabled = false;

    // 待推荐列表
    private List<HomeGameCardBean> pendingList = new ArrayList<>();

    // 完整的远程备用列表，待推荐列表用完时从这里重新取
    private final List<HomeGameCardBean> allCards = new ArrayList<>();

    // 最近一次推荐列表
    private List<HomeGameCardBean> resultList = new ArrayList<>();

    // 远程配置列表
    private List<HomeGameCardBean> remoteList = new ArrayList<>();

    private final List<Integer> recordedIds = new ArrayList<>();

    // 未操作游戏的过期时间
    private Map<Integer, Long> unOperatorRecords = new HashMap<>();

    // 用来保存列表推荐游标
    private int backupListIndex = PreferenceHelper.getInstance().getInt("home_today_backup_list_index");

    // 刷新次数
    private int refreshCount;

    // 远程列表只初始化一次
    private boolean listLoaded;

    /**
     * Gson type for the gameId-to-expiry map, reused for every read and write of the persisted
     * cooldowns.
     */
    private final Type recordType;

    /**
     * Backed by a holder class, so the instance is created on the first call, and with it the
     * constructor's preference and disk reads run.
     */
    public static RecommendReplaceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public RecommendReplaceManager() {
        // An empty module id from the config falls back to "1", which fetchHomeMoreData sends as
        // module_id.
        moduleId = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.HOME_MID);
        if (TextUtils.isEmpty(moduleId)) {
            moduleId = "1";
        }
        try {
            StaticConfigManager.getInstance().getConfigString(StaticConfigManager.HOME_REFRESH_DAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recordType = new TypeToken<Map<Integer, Long>>() {
        }.getType();

        // Restores cooldowns saved by earlier runs. An unreadable value is deleted and the
        // in-memory map stays empty.
        try {
            unOperatorRecords = PreferenceHelper.getInstance().getMap("home_today_recommend_un_operator_record", recordType);
        } catch (Exception e) {
            e.printStackTrace();
            PreferenceHelper.getInstance().removeKeys("home_today_recommend_un_operator_record");
        }

        long threeDayTimestamp = PreferenceHelper.getInstance().getLong("home_today_recommend_three_day_timestamp");
        // A stored 0 is treated as having no window yet, so a new one ending at the start of the
        // day three days ahead is saved.
        if (threeDayTimestamp == 0) {
            PreferenceHelper.getInstance().putLong("home_today_recommend_three_day_timestamp", getThreeDayTimestamp());
        } else {
            threeDayTimestamp = PreferenceHelper.getInstance().getLong("home_today_recommend_three_day_timestamp");
            // Once the window has passed, the cursor, refresh count and cached cards are reset and
            // a new window is started. Only cooldowns that are already over are dropped; unexpired
            // ones carry over. Example: a window saved on Monday ends Thursday at 00:00, so a
            // start on Thursday morning resets.
            if (System.currentTimeMillis() > threeDayTimestamp) {
                backupListIndex = 0;
                refreshCount = 0;
                PreferenceHelper.getInstance().putInt("home_today_backup_list_index", backupListIndex);
                CacheDiskUtils.getInstance().remove("home_today_recommend_game_current_list");
                PreferenceHelper.getInstance().putLong("home_today_recommend_three_day_timestamp", getThreeDayTimestamp());
                PreferenceHelper.getInstance().putInt("HOME_TODAY_REFRESH_COUNT", 0);
                for (Iterator<Map.Entry<Integer, Long>> iterator = unOperatorRecords.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<Integer, Long> recordEntry = iterator.next();
                    Integer recordKey = recordEntry.getKey();
                    Long recordTimestamp = recordEntry.getValue();
                    if (System.currentTimeMillis() > recordTimestamp) {
                        iterator.remove();
                    }
                }
                try {
                    PreferenceHelper.getInstance().putMap("home_today_recommend_un_operator_record", unOperatorRecords, recordType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Reloads the cards shown last time from the disk cache, so page 1 of getRecommendList can
        // return them before any merge. Bad JSON leaves the list empty.
        String cachedJson = CacheDiskUtils.getInstance().getString("home_today_recommend_game_current_list");
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                List<HomeGameCardBean> cachedList = new Gson().fromJson(cachedJson, new TypeToken<List<HomeGameCardBean>>() {
                }.getType());
                if (cachedList != null) {
                    resultList = new ArrayList<>(cachedList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Locked cards are always kept. Unlocked cards are removed if com.blankj.utilcode.util.AppUtils.isAppInstalled(apkName) holds or they are
     * still in cooldown.
     */
    private void filterPendingList() {
        for (Iterator<HomeGameCardBean> iterator = pendingList.iterator(); iterator.hasNext(); ) {
            HomeGameCardBean cardBean = iterator.next();
            if (cardBean.isLock() == 1) {
                continue;
            }
            if (com.blankj.utilcode.util.AppUtils.isAppInstalled(cardBean.getApkName())) {
                iterator.remove();
                continue;
            }
            // isInCooldown also deletes an expired cooldown and saves the map, so filtering has
            // that side effect.
            if (isInCooldown(cardBean.getGameId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Erases the persisted cursor, refresh count, cooldowns, window and cached cards; the
     * in-memory fields keep their values.
     */
    private void clearRecords() {
        PreferenceHelper.getInstance().removeKeys("home_today_recommend_three_day_timestamp",
                "home_today_backup_list_index",
                "HOME_TODAY_REFRESH_COUNT",
                "home_today_recommend_un_operator_record");
        CacheDiskUtils.getInstance().remove("home_today_recommend_game_current_list");
    }

    /**
     * Relies on HomeGameCardBean's equals and hashCode. The HashSet drops insertion order, and the
     * rank sort applied afterwards sets the final order.
     */
    private void removeDuplicates() {
        HashSet<HomeGameCardBean> hashSet = new HashSet<>(resultList);
        resultList = new ArrayList<>(hashSet);
    }

    private List<HomeGameCardBean> filterForRefresh(List<HomeGameCardBean> originalList, int page) {
        // Page 1 goes through unchanged; later pages let GameBackUpManager swap cards.
        if (page != 1) {
            originalList = GameBackUpManager.getInstance().replaceCards(originalList);
        }
        return originalList;
    }

    // 直接取待推荐列表的下一批补位，不够时从完整列表重新开始
    private void refillCards(int offset) {
        // Takes cards from the head of the queue and advances the persisted cursor by the same
        // count. If the queue is too short, it is rebuilt from every backup card and filtered
        // again; when even that cannot supply offset cards, nothing is added. Example: with 10
        // queued, offset 3 adds 3 and leaves 7. With 2 queued, offset 3 and 15 usable backups, it
        // adds 3, sets the cursor to 3 and leaves 12.
        if (offset <= pendingList.size()) {
            List<HomeGameCardBean> addList = pendingList.subList(0, offset);
            resultList.addAll(addList);
        } else {
            backupListIndex = 0;
            pendingList.clear();
            pendingList.addAll(allCards);
            filterPendingList();
            if (offset <= pendingList.size()) {
                resultList.addAll(pendingList.subList(0, offset));
            }
        }
        if (offset <= pendingList.size()) {
            backupListIndex += offset;
            List<HomeGameCardBean> sublist = pendingList.subList(offset, pendingList.size());
            pendingList = new ArrayList<>(sublist);
            PreferenceHelper.getInstance().putInt("home_today_backup_list_index", backupListIndex);
        }
    }

    /**
     * Start of today plus 72 hours, used as the end of the reset window; the 3L turns the product
     * into long arithmetic.
     */
    private long getThreeDayTimestamp() {
        long todayTimestamp = getTodayStartMillis();
        long threeDaysTimestampMillis = todayTimestamp + 1000 * 60 * 60 * 24 * 3L;
        return threeDaysTimestampMillis;
    }

    private long getExpiryTimestamp() {
        long todayTimestamp = getTodayStartMillis();
        // intervalDays is a long, so the product is computed as a long; with the value 1, a
        // cooldown ends at the next local midnight.
        long threeDaysTimestampMillis = todayTimestamp + 1000 * 60 * 60 * 24 * intervalDays;
        return threeDaysTimestampMillis;
    }

    /**
     * Local midnight of the current day in the default time zone.
     */
    private long getTodayStartMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long todayTimestamp = cal.getTimeInMillis();
        return todayTimestamp;
    }

    private boolean isInCooldown(int gameId) {
        if (unOperatorRecords.containsKey(gameId)) {
            // A cooldown holds strictly before its expiry time. At or after that time the entry is
            // removed and the map is persisted at once.
            if (System.currentTimeMillis() < unOperatorRecords.get(gameId)) {
                return true;
            } else {
                unOperatorRecords.remove(gameId);
                PreferenceHelper.getInstance().putMap("home_today_recommend_un_operator_record", unOperatorRecords, recordType);
                return false;
            }
        }
        return false;
    }

    private List<HomeGameCardBean> mergeWithNetList(AbsFragment fragment, List<HomeGameCardBean> netCallbackList, int page) {
        // Tracks whether resultList changed and must be written back to the disk cache.
        boolean needRecord = false;
        if (resultList.size() > 0) {
            for (HomeGameCardBean item : resultList) {
                // contains and indexOf use HomeGameCardBean.equals; the gameId check then confirms
                // the match before the lock flag is synced.
                boolean contains = netCallbackList.contains(item);
                if (contains) {
                    HomeGameCardBean netBean = netCallbackList.get(netCallbackList.indexOf(item));
                    if (netBean != null && netBean.getGameId() == item.getGameId()) {
                        if (netBean.isLock() != item.isLock()) {
                            needRecord = true;
                            item.setIs_lock(netBean.isLock());
                        }
                        // Locked cards take their fields from the server copy through
                        // copyBeanFields; unlocked ones keep their cached fields.
                        if (item.isLock() == 1) {
                            copyBeanFields(netBean, item);
                        }
                    }
                } else {
                    // A locked card that the server no longer returns is unlocked, so the removal
                    // passes below may drop it.
                    if (item.isLock() == 1) {
                        item.setIs_lock(0);
                        if (!needRecord) {
                            needRecord = true;
                        }
                    }
                }
            }
            // New server cards are added only when locked; unlocked new ones are ignored while a
            // cached list exists.
            for (HomeGameCardBean netItem : netCallbackList) {
                boolean contains = resultList.contains(netItem);
                if (!contains) {
                    if (netItem.isLock() == 1 ) {
                        resultList.add(netItem);
                        if (!needRecord) {
                            needRecord = true;
                        }
                    }
                }
            }
        } else {
            // With no cached cards, the whole server list is taken. If the queue is longer, its
            // first netSize cards are skipped and the cursor is set (not increased) to netSize;
            // e.g. 8 server cards and 30 queued leave 22 queued and a cursor of 8.
            resultList.addAll(netCallbackList);
            if (netCallbackList.size() < pendingList.size()) {
                backupListIndex = netCallbackList.size();
                pendingList = new ArrayList<>(pendingList.subList(netCallbackList.size(), pendingList.size()));
                PreferenceHelper.getInstance().putInt("home_today_backup_list_index", backupListIndex);
            }
            needRecord = true;
        }
        // 每5次刷新（首次除外）移除所有未锁定卡片并重新补位
        // 其他情况只移除不可用的卡片并补位
        boolean orderedRemove = refreshCount == 1 || refreshCount % 5 != 1;
        if (orderedRemove) {
            // Partial pass: only unlocked cards that are installed or in cooldown are removed, and
            // exactly that many are requested from the queue.
            int removeCount = 0;
            for (Iterator<HomeGameCardBean> iterator = resultList.iterator(); iterator.hasNext(); ) {
                HomeGameCardBean cardBean = iterator.next();
                if (cardBean.isLock() == 1) {
                    continue;
                }
                if (com.blankj.utilcode.util.AppUtils.isAppInstalled(cardBean.getApkName())) {
                    removeCount++;
                    iterator.remove();
                    continue;
                }
                if (isInCooldown(cardBean.getGameId())) {
                    removeCount++;
                    iterator.remove();
                }
            }

            if (removeCount > 0) {
                refillCards(removeCount);
                needRecord = true;
            }

        } else {
            // Full pass: every unlocked card is removed and the list is refilled up to the size of
            // the server list.
            int netSize = netCallbackList.size();
            for (Iterator<HomeGameCardBean> iterator = resultList.iterator(); iterator.hasNext(); ) {
                HomeGameCardBean cardBean = iterator.next();
                boolean locked = cardBean.isLock() == 1;
                if (!locked) {
                    iterator.remove();
                }
            }
            // E.g. 10 server cards with 3 locked cards left gives 7 refills; if the locked cards
            // already reach the server count, nothing is added.
            int fillLen = netSize - resultList.size();
            if (fillLen > 0) {
                refillCards(fillLen);
            }
            needRecord = true;
        }

        // Duplicates are removed only when something changed. The cached JSON is what the
        // constructor restores on the next start.
        if (needRecord) {
            removeDuplicates();
            Gson gson = new Gson();
            CacheDiskUtils.getInstance().put("home_today_recommend_game_current_list", gson.toJson(resultList));
        }
        List<HomeGameCardBean> sortedList = HomeGameSortUtils.sortCardsByRank(resultList);
        return sortedList;
    }

    public List<HomeGameCardBean> getRecommendList(AbsFragment fragment, List<HomeGameCardBean> netCallbackList, int page) {
        if (!replaceEnabled || !(fragment instanceof MainRecommendFragment)) {
            List<HomeGameCardBean> list = filterForRefresh(netCallbackList, page);
            return HomeGameSortUtils.sortCardsByRank(list);
        }
        // 以resultList为准
        if (page == 1) {
            // Neither the queue nor the cursor is touched here; with no cached cards, the server
            // list is returned.
            if (resultList.size() > 0) {
                return HomeGameSortUtils.sortCardsByRank(resultList);
            }
            return HomeGameSortUtils.sortCardsByRank(netCallbackList);
        }

        try {
            // Runs once per instance; later successful fetches replace remoteList but do not
            // rebuild allCards or the queue.
            if (!listLoaded) {
                listLoaded = true;
                GameFilterManager.getInstance().removeFilteredItemsLite(remoteList);
                allCards.addAll(remoteList);
                // Resumes at the saved cursor when it falls inside the remote list: cursor 12 with
                // 40 remote cards queues positions 12 to 39. A cursor of 0, or one at or past the
                // end, queues the whole list.
                if (backupListIndex > 0 && backupListIndex < remoteList.size()) {
                    pendingList.addAll(remoteList.subList(backupListIndex, remoteList.size()));
                } else {
                    pendingList = remoteList;
                }
                filterPendingList();
            }
            List<HomeGameCardBean> mergeList = mergeWithNetList(fragment, netCallbackList, page);
            // An empty merge result turns replacement off until a later fetch succeeds, and this
            // call returns the server list instead.
            if (mergeList.size() == 0) {
                replaceEnabled = false;
                mergeList = HomeGameSortUtils.sortCardsByRank(netCallbackList);
            }
            return mergeList;
        } catch (Exception e) {
            e.printStackTrace();
            replaceEnabled = false;
            clearRecords();
            return HomeGameSortUtils.sortCardsByRank(netCallbackList);
        }
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    /**
     * Only non-operator calls record a cooldown, and only for a game that is an unlocked card in
     * the current list. An existing expiry for that game is overwritten.
     */
    public void recordGameExpiry(int gameId, boolean isOperator) {
        if (isOperator) {
            return;
        }
        for (Iterator<HomeGameCardBean> iterator = resultList.iterator(); iterator.hasNext(); ) {
            HomeGameCardBean cardBean = iterator.next();
            if (cardBean.getGameId() == gameId && cardBean.isLock() == 0) {
                unOperatorRecords.put(gameId, getExpiryTimestamp());
                PreferenceHelper.getInstance().putMap("home_today_recommend_un_operator_record", unOperatorRecords, recordType);
                break;
            }
        }
    }

    // 从远程拉取一份备用推荐列表
    public void fetchHomeMoreData() {
        // Requests the first page, of up to 100 backup cards, for the configured module.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 1);
        params.put("list_rows", 100);
        params.put("module_id", moduleId);

        Type type = new TypeToken<ArrayList<HomeGameCardBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.mainHomeMoreData, params, new SignedCallback<ArrayList<HomeGameCardBean>>(AppContext2.getApplication(), type) {

            @Override
            public void onFailure(int id, String message) {
                // Failure or error switches replacement off, so getRecommendList passes server
                // cards through.
                replaceEnabled = false;
            }

            @Override
            public void onError(int s, String message) {
                replaceEnabled = false;
            }

            @Override
            public void onSuccess(ArrayList<HomeGameCardBean> data, int id) {
                // Success only swaps the remoteList reference; the queue is built from it on the
                // first call for a page other than 1.
                replaceEnabled = true;
                remoteList = data;
            }
        });
    }

    /**
     * 下拉刷新推荐页时重新拉取备用推荐列表。
     */
    public void refresh() {
        fetchHomeMoreData();
    }

    public void increaseRefreshCount() {
        // Starts from the persisted count, so the count survives restarts until the three-day
        // window resets it.
        refreshCount = PreferenceHelper.getInstance().getIntOrDefault("HOME_TODAY_REFRESH_COUNT", 0);
        refreshCount++;
        PreferenceHelper.getInstance().putInt("HOME_TODAY_REFRESH_COUNT", refreshCount);
    }

    private static class SingletonHolder {
        private static final RecommendReplaceManager INSTANCE = new RecommendReplaceManager();
    }

    /**
     * Copies the listed fields from the server bean onto the kept card; fields not listed keep
     * their cached values.
     */
    private void copyBeanFields(HomeGameCardBean srcBean, HomeGameCardBean destBean) {
        destBean.setApkName(srcBean.getApkName());
        destBean.setGameId(srcBean.getGameId());
        destBean.setIs_app_start(srcBean.getAppStart());
        destBean.setGame_type(srcBean.getGameType());
        destBean.setBookingGame(srcBean.getBookingGame());
        destBean.setLl_class_id(srcBean.getLlClassId());
        destBean.setVersionCode(srcBean.getVersionCode());
        destBean.setIs_stay_tuned(srcBean.getIs_stay_tuned());
        // ... 后续新增字段需要在这里增加
    }
}
