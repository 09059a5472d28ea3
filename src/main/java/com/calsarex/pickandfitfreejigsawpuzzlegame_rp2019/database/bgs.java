/*
 * Carries one background row as four plain fields, set through the constructor or the setters and
 * read through the getters.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database;

/**
 * One row of the bgs table: a background, and its cost in coins (0 once bought).
 */
public class bgs {
    private int b_id;
    private String bgname;
    /**
     * No range is enforced: a negative cost is stored as given.
     */
    private int cost;
    private int uid;

    public bgs() {
    }

    public bgs(int b_id, String bgname, int cost, int uid) {
        this.b_id = b_id;
        this.bgname = bgname;
        this.cost = cost;
        this.uid = uid;
    }

    public int getB_id() {
        return b_id;
    }

    public void setB_id(int b_id) {
        this.b_id = b_id;
    }

    public String getBgname() {
        return bgname;
    }

    public void setBgname(String bgname) {
        this.bgname = bgname;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
