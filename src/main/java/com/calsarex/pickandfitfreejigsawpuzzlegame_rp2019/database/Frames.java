/*
 * Holds one frame row as four plain fields, filled by the four-argument constructor or the setters
 * and read back through the getters, with no checks on any value.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database;

/**
 * One row of the frames table.
 */
public class Frames {
    private int f_id;
    private String fname;
    private int cost;
    private int uid;

    /**
     * The empty constructor leaves the three ints at 0 and fname null until the setters run.
     */
    public Frames() {
    }

    public Frames(int f_id, String fname, int cost, int uid) {
        this.f_id = f_id;
        this.fname = fname;
        this.cost = cost;
        this.uid = uid;
    }

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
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
