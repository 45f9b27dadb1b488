/*
 * Serializable bean for one claw machine, so it can be put in a Bundle whole. Every field is a
 * String, so the price, status and counts arrive as text.
 */
package com.jalvelix.app.model;

import java.io.Serializable;

/**
 * Claw machine from the getLive list. Travels in the Bundle that opens the play room.
 */
public class Game implements Serializable {
    private String gameId;
    private String gameName;
    private String gameUrl;
    /**
     * Held as text; a reader that does arithmetic on it has to parse it first, and a null or
     * non-numeric value fails at that parse.
     */
    private String gamePrice;
    private String gameStatus;
    private String gamePlayUrl;
    /**
     * Snake-case names such as winning_num and is_flashsale are kept as they stand, with matching
     * getWinning_num and getIs_flashsale accessors.
     */
    private String winning_num;
    private String is_flashsale;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGamePrice() {
        return gamePrice;
    }

    public void setGamePrice(String gamePrice) {
        this.gamePrice = gamePrice;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getGamePlayUrl() {
        return gamePlayUrl;
    }

    public void setGamePlayUrl(String gamePlayUrl) {
        this.gamePlayUrl = gamePlayUrl;
    }

    public String getWinning_num() {
        return winning_num;
    }

    public void setWinning_num(String winning_num) {
        this.winning_num = winning_num;
    }

    public String getIs_flashsale() {
        return is_flashsale;
    }

    public void setIs_flashsale(String is_flashsale) {
        this.is_flashsale = is_flashsale;
    }
}
