/*
 * Immutable event pairing a game id with a queueing status code. Both values are fixed when the
 * event is constructed.
 */
package io.melrevan.virtualapp.bean.event;

public class CloudGameQueueingEvent {
    /**
     * The non-default codes run consecutively from 291 to 296. The constructor does not check that
     * type is one of them.
     */
    public static final int TYPE_CANCLE = 294;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FAILED = 292;
    public static final int TYPE_GIVEUP = 295;
    public static final int TYPE_PLAY = 296;
    public static final int TYPE_QUEUEING = 293;
    public static final int TYPE_SUCCESS = 291;
    private final int gameId;
    private final int type;

    public CloudGameQueueingEvent(int gameId, int type) {
        this.gameId = gameId;
        this.type = type;
    }

    public int getGameId() {
        return this.gameId;
    }

    public int getType() {
        return this.type;
    }
}
