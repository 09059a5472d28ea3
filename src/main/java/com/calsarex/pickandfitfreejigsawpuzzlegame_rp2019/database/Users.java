/*
 * Holds one player row as plain fields covering the name and password, the coin and xp totals,
 * progress counts, hints and three on/off settings, each read and written through its own getter
 * and setter with no checks.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database;

/**
 * One row of the user table. vibrate, sound and music are 1 for on and 0 for off; a
 * negative hints count means unlimited hints.
 */
public class Users {
    private int u_id;
    private String uname;
    /**
     * The tests set the balance through setCoins and then updateUser before opening a shop screen,
     * and read it back after each purchase or reward.
     */
    private int coins;
    private int xp;
    private String password;
    private int adverts;
    private int stars;
    private int pieces;
    /**
     * GameActivityTest shows the rule: using a hint at 1 leaves 0 in storage, while at -6 the
     * count is left at -6.
     */
    private int hints;
    private int vibrate;
    private int sound;
    private int music;

    /**
     * The empty constructor leaves every int at 0 and both strings null.
     */
    public Users() {
    }

    /**
     * The arguments follow the field order, and nine of them are ints, so two swapped arguments
     * still compile; match each argument to its column when calling.
     */
    public Users(int u_id, String uname, int coins, int xp, String password, int adverts, int stars, int pieces, int hints, int vibrate, int sound, int music) {
        this.u_id = u_id;
        this.uname = uname;
        this.coins = coins;
        this.xp = xp;
        this.password = password;
        this.adverts = adverts;
        this.stars = stars;
        this.pieces = pieces;
        this.hints = hints;
        this.vibrate = vibrate;
        this.sound = sound;
        this.music = music;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getXp() {
        return xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAdverts() {
        return adverts;
    }

    public void setAdverts(int adverts) {
        this.adverts = adverts;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getPieces() {
        return pieces;
    }

    public void setPieces(int pieces) {
        this.pieces = pieces;
    }

    public int getHints() {
        return hints;
    }

    public void setHints(int hints) {
        this.hints = hints;
    }

    public int getVibrate() {
        return vibrate;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public int getMusic() {
        return music;
    }

    public void setMusic(int music) {
        this.music = music;
    }
}
