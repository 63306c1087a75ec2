/*
 * A game-list button whose label follows the game's state. The setGameInfo overloads pass fields
 * from different beans to bind, which stores them and sets a first label. setText then picks the
 * background and selected state from that label. While attached to a window the button is
 * registered on the default EventBus, so install notices for its own package change the label.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.CorrelativeTopBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.event.LocalAppInstalledNoticeEvent;
import io.melrevan.virtualapp.bean.event.ReservationUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwGameListBtn extends StrokeTextView {
    private String packageName;
    private int gameId;
    private int gameType;
    private int appStart;
    private int bookingGame;
    private int classType;
    private long versionCode;

    public SwGameListBtn(Context context) {
        this(context, null);
    }

    public SwGameListBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwGameListBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The label is chosen in order: isStayTuned 1 gives 查看; otherwise a game that is not booking,
     * with classType 300, gives 启动; in every other case the current text stays.
     */
    public void bind(String packageName, int gameId, int appStart, int gameType, int bookingGame, int classType, String versionCode, int isStayTuned) {
        this.packageName = packageName;
        this.gameType = gameType;
        this.appStart = appStart;
        this.bookingGame = bookingGame;
        this.gameId = gameId;
        this.classType = classType;
        // An empty or null version string becomes 0; a non-numeric one makes parseLong throw
        // NumberFormatException.
        this.versionCode = TextUtils.isEmpty(versionCode) ? 0 : Long.parseLong(versionCode);
        if (isStayTuned == 1) {
            setText("查看");
        } else {
            if (bookingGame != 1 && classType == 300) {
                setText("启动");
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits events to while the view is on
        // screen. Because the install subscription is sticky, the last such event is delivered as
        // soon as the view registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 本地app安装完成的监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshInstalledAppState(LocalAppInstalledNoticeEvent event) {
        // Acts only for appStart 2 and the button's own package; packageName must already be set
        // through bind, as equals is called on it.
        if (appStart == 2 && packageName.equals(event.getPackageName())) {

            // The label follows whether the app is installed on the device at delivery time, not
            // any state carried in the event.
            if (com.blankj.utilcode.util.AppUtils.isAppInstalled(event.getPackageName())) {
                setText("打开");
            } else {
                setText("下载");
            }
        }


    }

    /**
     * 预约状态更新的监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReservationData(ReservationUpdateEvent event) {
        if (event.getGameId() != gameId) {
            return;
        }
    }

    public void setGameInfo(HomeGameCardBean homeGameCardBean) {
        // The card's LlClassId is passed as classType, which bind compares with 300.
        bind(homeGameCardBean.getApkName(),
                homeGameCardBean.getGameId(),
                homeGameCardBean.getAppStart(),
                homeGameCardBean.getGameType(),
                homeGameCardBean.getBookingGame(),
                homeGameCardBean.getLlClassId(),
                String.valueOf(homeGameCardBean.getVersionCode()),
                homeGameCardBean.getIs_stay_tuned());
    }

    public void setGameInfo(CorrelativeTopBean item) {
        bind(item.getApkName(),
                item.getId(),
                item.getAppStart(),
                item.getGameType(),
                item.getBookingGame(),
                item.getLlClassId(),
                item.getVersionCode(),
                item.getIsStayTuned());
    }

    public void setGameInfo(GameDetailBean item) {

    }

    public void setGameInfo(HomeGameBean item) {
        bind(item.getApkName(),
                item.getId(),
                item.getAppStart(),
                item.getGameType(),
                item.getBookingGame(),
                item.getClassType(),
                item.getVersionCode(),
                item.getIsStayTuned());
    }

    /**
     * Every label change, including those from bind and the event handler, passes through here.
     * The selected state is reset first and set only for 已预约; a label not listed keeps whatever
     * background the view already had.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setSelected(false);
        if ("更新".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_list_btn_update);
        } else if ("启动".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_start_reservation_btn);
        } else if ("预约".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_list_btn_update);
        } else if ("已预约".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_start_reservation_btn);
            setSelected(true);

        } else if ("打开".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_start_reservation_btn);
        } else if ("下载".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_start_reservation_btn);
        } else if ("云玩".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_start_reservation_btn);
        } else if ("查看".equals(text)) {
            setBackgroundResource(R.drawable.bg_game_start_reservation_btn);
        }
    }
}
