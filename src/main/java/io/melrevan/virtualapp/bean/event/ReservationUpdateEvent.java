/*
 * Immutable event: the game id is fixed at construction and has no setter.
 */
package io.melrevan.virtualapp.bean.event;

/**
 * A game's reservation state changed.
 */
public class ReservationUpdateEvent {
    private final int gameId;

    public ReservationUpdateEvent(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }
}
