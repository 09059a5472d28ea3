/*
 * Carries one free-coin reward row as plain fields, filled by the constructor or the setters and
 * read through the getters; is_done is kept as an int rather than a boolean.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database;

/**
 * One row of the free_coins table: a one-time coin reward and whether it is done (1) or not (0).
 */
public class FreeCoins {
    private int fc_id;
    private String fcname;
    /**
     * Nothing here limits this to 0 or 1; any int given to the constructor or setter is stored as
     * is.
     */
    private int is_done;
    private int uid;

    public FreeCoins() {
    }

    public FreeCoins(int fc_id, String fcname, int is_done, int uid) {
        this.fc_id = fc_id;
        this.fcname = fcname;
        this.is_done = is_done;
        this.uid = uid;
    }

    public int getFc_id() {
        return fc_id;
    }

    public void setFc_id(int fc_id) {
        this.fc_id = fc_id;
    }

    public String getFcname() {
        return fcname;
    }

    public void setFcname(String fcname) {
        this.fcname = fcname;
    }

    public int getIs_done() {
        return is_done;
    }

    public void setIs_done(int is_done) {
        this.is_done = is_done;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
