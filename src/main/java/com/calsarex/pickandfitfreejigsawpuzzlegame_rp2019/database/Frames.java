package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database;

/**
 * One row of the frames table. The name is kept under fcname, as DataBase reads and writes it.
 */
public class Frames {
    private int f_id;
    private String fcname;
    private int cost;
    private int uid;

    public Frames() {
    }

    public Frames(int f_id, String fcname, int cost, int uid) {
        this.f_id = f_id;
        this.fcname = fcname;
        this.cost = cost;
        this.uid = uid;
    }

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public String getFcname() {
        return fcname;
    }

    public void setFcname(String fcname) {
        this.fcname = fcname;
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
