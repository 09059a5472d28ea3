/*
 * Holds one image record as plain mutable state: an id, a name, a path, a uid, and, for each of
 * fifteen suffix sizes from 4 to 1600, a stars int, a time int and a status String. These per-size
 * values are kept twice, once plain and once under a rotate_ prefix. Nothing is computed: values
 * enter through one of three constructors or the setters and leave through the getters unchanged.
 * The 94-argument constructor fills every field in a fixed positional order, while the
 * three-argument and no-argument constructors leave the per-size fields at their initializers of 0
 * and "". The uid accessors, setImage_id and the no-argument constructor are package-private, so
 * code outside this package can set the id and uid only through a constructor, and can never read
 * the uid.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database;

public class Images {
    /**
     * Set by either public constructor or by the package-private setImage_id; it is 0 after the
     * no-argument constructor, because an int field with no initializer defaults to 0.
     */
    private int image_id;
    /**
     * Null after the no-argument constructor, since a String field without an initializer defaults
     * to null; setName is public, so any caller can replace it later.
     */
    private String name;

    /**
     * Only the 94-argument constructor and setImage_path ever assign this, and both store whatever
     * they are given, null included.
     */
    private String image_path;

    /**
     * Takes 94 positional arguments: image_id, name and image_path, then 45 plain values, then 45
     * rotate values, then uid. Within each block, sizes run 4, 9, 16, 25, 36, 64, 81, 100, 144,
     * 225, 324, 400, 625, 1024, 1600, each as stars, time, status. Adjacent stars and time are
     * both int, so swapping them still compiles and quietly stores them in the wrong fields. For
     * example, new Images(1, "a", "p", 3, 42, "x", ...) sets stars_4 = 3, time_4 = 42 and status_4
     * = "x". Nothing is range-checked.
     */
    public Images(int image_id, String name, String image_path, int stars_4, int time_4, String status_4, int stars_9, int time_9, String status_9, int stars_16, int time_16, String status_16, int stars_25, int time_25, String status_25, int stars_36, int time_36, String status_36, int stars_64, int time_64, String status_64, int stars_81, int time_81, String status_81, int stars_100, int time_100, String status_100, int stars_144, int time_144, String status_144, int stars_225, int time_225, String status_225, int stars_324, int time_324, String status_324, int stars_400, int time_400, String status_400, int stars_625, int time_625, String status_625, int stars_1024, int time_1024, String status_1024, int stars_1600, int time_1600, String status_1600, int rotate_stars_4, int rotate_time_4, String rotate_status_4, int rotate_stars_9, int rotate_time_9, String rotate_status_9, int rotate_stars_16, int rotate_time_16, String rotate_status_16, int rotate_stars_25, int rotate_time_25, String rotate_status_25, int rotate_stars_36, int rotate_time_36, String rotate_status_36, int rotate_stars_64, int rotate_time_64, String rotate_status_64, int rotate_stars_81, int rotate_time_81, String rotate_status_81, int rotate_stars_100, int rotate_time_100, String rotate_status_100, int rotate_stars_144, int rotate_time_144, String rotate_status_144, int rotate_stars_225, int rotate_time_225, String rotate_status_225, int rotate_stars_324, int rotate_time_324, String rotate_status_324, int rotate_stars_400, int rotate_time_400, String rotate_status_400, int rotate_stars_625, int rotate_time_625, String rotate_status_625, int rotate_stars_1024, int rotate_time_1024, String rotate_status_1024, int rotate_stars_1600, int rotate_time_1600, String rotate_status_1600,int uid) {
        // uid is the last parameter but is assigned first; the order of these assignments has no
        // effect, since each writes its own field and none reads another.
        this.uid = uid;
        this.image_id = image_id;
        this.name = name;
        this.image_path = image_path;
        // The 45 plain assignments follow parameter order, three per size. They replace the field
        // initializers, which have already run before this body, so a null status argument leaves
        // that status null rather than "".
        this.stars_4 = stars_4;
        this.time_4 = time_4;
        this.status_4 = status_4;
        this.stars_9 = stars_9;
        this.time_9 = time_9;
        this.status_9 = status_9;
        this.stars_16 = stars_16;
        this.time_16 = time_16;
        this.status_16 = status_16;
        this.stars_25 = stars_25;
        this.time_25 = time_25;
        this.status_25 = status_25;
        this.stars_36 = stars_36;
        this.time_36 = time_36;
        this.status_36 = status_36;
        this.stars_64 = stars_64;
        this.time_64 = time_64;
        this.status_64 = status_64;
        this.stars_81 = stars_81;
        this.time_81 = time_81;
        this.status_81 = status_81;
        this.stars_100 = stars_100;
        this.time_100 = time_100;
        this.status_100 = status_100;
        this.stars_144 = stars_144;
        this.time_144 = time_144;
        this.status_144 = status_144;
        this.stars_225 = stars_225;
        this.time_225 = time_225;
        this.status_225 = status_225;
        this.stars_324 = stars_324;
        this.time_324 = time_324;
        this.status_324 = status_324;
        this.stars_400 = stars_400;
        this.time_400 = time_400;
        this.status_400 = status_400;
        this.stars_625 = stars_625;
        this.time_625 = time_625;
        this.status_625 = status_625;
        this.stars_1024 = stars_1024;
        this.time_1024 = time_1024;
        this.status_1024 = status_1024;
        this.stars_1600 = stars_1600;
        this.time_1600 = time_1600;
        this.status_1600 = status_1600;
        // The rotate block mirrors the plain block, size for size. A value given for
        // rotate_stars_4 lands only in rotate_stars_4 and never touches stars_4.
        this.rotate_stars_4 = rotate_stars_4;
        this.rotate_time_4 = rotate_time_4;
        this.rotate_status_4 = rotate_status_4;
        this.rotate_stars_9 = rotate_stars_9;
        this.rotate_time_9 = rotate_time_9;
        this.rotate_status_9 = rotate_status_9;
        this.rotate_stars_16 = rotate_stars_16;
        this.rotate_time_16 = rotate_time_16;
        this.rotate_status_16 = rotate_status_16;
        this.rotate_stars_25 = rotate_stars_25;
        this.rotate_time_25 = rotate_time_25;
        this.rotate_status_25 = rotate_status_25;
        this.rotate_stars_36 = rotate_stars_36;
        this.rotate_time_36 = rotate_time_36;
        this.rotate_status_36 = rotate_status_36;
        this.rotate_stars_64 = rotate_stars_64;
        this.rotate_time_64 = rotate_time_64;
        this.rotate_status_64 = rotate_status_64;
        this.rotate_stars_81 = rotate_stars_81;
        this.rotate_time_81 = rotate_time_81;
        this.rotate_status_81 = rotate_status_81;
        this.rotate_stars_100 = rotate_stars_100;
        this.rotate_time_100 = rotate_time_100;
        this.rotate_status_100 = rotate_status_100;
        this.rotate_stars_144 = rotate_stars_144;
        this.rotate_time_144 = rotate_time_144;
        this.rotate_status_144 = rotate_status_144;
        this.rotate_stars_225 = rotate_stars_225;
        this.rotate_time_225 = rotate_time_225;
        this.rotate_status_225 = rotate_status_225;
        this.rotate_stars_324 = rotate_stars_324;
        this.rotate_time_324 = rotate_time_324;
        this.rotate_status_324 = rotate_status_324;
        this.rotate_stars_400 = rotate_stars_400;
        this.rotate_time_400 = rotate_time_400;
        this.rotate_status_400 = rotate_status_400;
        this.rotate_stars_625 = rotate_stars_625;
        this.rotate_time_625 = rotate_time_625;
        this.rotate_status_625 = rotate_status_625;
        this.rotate_stars_1024 = rotate_stars_1024;
        this.rotate_time_1024 = rotate_time_1024;
        this.rotate_status_1024 = rotate_status_1024;
        this.rotate_stars_1600 = rotate_stars_1600;
        this.rotate_time_1600 = rotate_time_1600;
        this.rotate_status_1600 = rotate_status_1600;
    }

    /**
     * Sets only id, name and uid, the last taken from the argument as in the full constructor.
     * image_path stays null. Every stars and time value stays 0 and every status stays "" from the
     * field initializers. So getImage_path() returns null on an object built this way.
     */
    public Images(int image_id, String name ,int uid) {
        this.image_id = image_id;
        this.name = name;
        // uid is the third argument here but the last in the full constructor, so a call switched
        // from one constructor to the other must move it.
        this.uid = uid;
    }

    /**
     * Package-private with an empty body: only field initializers apply, so image_id and uid are
     * 0, name and image_path are null, and every per-size field is 0 or "". Only code in this
     * package can use it, presumably to fill the fields afterwards through setters.
     */
    Images() {

    }

    /**
     * Package-private, so outside this package the uid, once set through a public constructor,
     * cannot be read back.
     */
    int getUid() {
        return uid;
    }

    /**
     * Package-private like getUid; a new value simply replaces the old one, with no check against
     * other objects.
     */
    void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Declared after the constructors, which Java permits. It has no initializer, so it is 0 until
     * a constructor body or setUid assigns it.
     */
    private int uid;
    /**
     * These initializers run before any constructor body. The three-argument and no-argument
     * constructors keep them; the full constructor overwrites every one. The explicit 0 matches
     * the int default.
     */
    private int stars_4=0;
    private int time_4=0;
    /**
     * Statuses start as "" rather than null, so getters return a non-null value unless a
     * constructor argument or setter has stored null.
     */
    private String status_4="";

    private int stars_9=0;
    private int time_9=0;
    private String status_9="";
    private int stars_16=0;
    private int time_16=0;
    private String status_16="";
    private int stars_25=0;
    private int time_25=0;
    private String status_25="";
    private int stars_36=0;
    private int time_36=0;
    private String status_36="";
    private int stars_64=0;
    private int time_64=0;
    private String status_64="";
    private int stars_81=0;
    private int time_81=0;
    private String status_81="";
    private int stars_100=0;
    private int time_100=0;
    private String status_100="";
    private int stars_144=0;
    private int time_144=0;
    private String status_144="";
    private int stars_225=0;
    private int time_225=0;
    private String status_225="";
    private int stars_324=0;
    private int time_324=0;
    private String status_324="";
    private int stars_400=0;
    private int time_400=0;
    private String status_400="";
    private int stars_625=0;
    private int time_625=0;
    private String status_625="";
    private int stars_1024=0;
    private int time_1024=0;
    private String status_1024="";
    private int stars_1600=0;
    private int time_1600=0;
    private String status_1600="";


    /**
     * The rotate_ set duplicates the plain set field for field, with the same 0 and "" starting
     * values. No code here copies or compares the two sets.
     */
    private int rotate_stars_4=0;
    private int rotate_time_4=0;
    private String rotate_status_4="";

    private int rotate_stars_9=0;
    private int rotate_time_9=0;
    private String rotate_status_9="";
    private int rotate_stars_16=0;
    private int rotate_time_16=0;
    private String rotate_status_16="";
    private int rotate_stars_25=0;
    private int rotate_time_25=0;
    private String rotate_status_25="";
    private int rotate_stars_36=0;
    private int rotate_time_36=0;
    private String rotate_status_36="";
    private int rotate_stars_64=0;
    private int rotate_time_64=0;
    private String rotate_status_64="";
    private int rotate_stars_81=0;
    private int rotate_time_81=0;
    private String rotate_status_81="";
    private int rotate_stars_100=0;
    private int rotate_time_100=0;
    private String rotate_status_100="";
    private int rotate_stars_144=0;
    private int rotate_time_144=0;
    private String rotate_status_144="";
    private int rotate_stars_225=0;
    private int rotate_time_225=0;
    private String rotate_status_225="";
    private int rotate_stars_324=0;
    private int rotate_time_324=0;
    private String rotate_status_324="";
    private int rotate_stars_400=0;
    private int rotate_time_400=0;
    private String rotate_status_400="";
    private int rotate_stars_625=0;
    private int rotate_time_625=0;
    private String rotate_status_625="";
    private int rotate_stars_1024=0;
    private int rotate_time_1024=0;
    private String rotate_status_1024="";
    private int rotate_stars_1600=0;
    private int rotate_time_1600=0;
    private String rotate_status_1600="";



    /**
     * Public while setImage_id is package-private, so callers outside this package can read the id
     * but cannot change it after construction.
     */
    public int getImage_id() {
        return image_id;
    }

    void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Public, unlike setImage_id and setUid; it replaces the name with no check, so null is
     * accepted.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Also returns null after the no-argument constructor, until setImage_path or the full
     * constructor has stored a path.
     */
    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    /**
     * Plain stars and time accessors start here and run by ascending size, a getter and setter for
     * stars and then for time. Each touches exactly one field. Setters store any int, negative
     * values included.
     */
    public int getStars_4() {
        return stars_4;
    }

    public void setStars_4(int stars_4) {
        this.stars_4 = stars_4;
    }

    public int getTime_4() {
        return time_4;
    }

    public void setTime_4(int time_4) {
        this.time_4 = time_4;
    }

    /**
     * Sizes are independent: setStars_9(2) changes only stars_9, and stars_4 and stars_16 keep
     * their values.
     */
    public int getStars_9() {
        return stars_9;
    }

    public void setStars_9(int stars_9) {
        this.stars_9 = stars_9;
    }

    public int getTime_9() {
        return time_9;
    }

    public void setTime_9(int time_9) {
        this.time_9 = time_9;
    }

    public int getStars_16() {
        return stars_16;
    }

    public void setStars_16(int stars_16) {
        this.stars_16 = stars_16;
    }

    public int getTime_16() {
        return time_16;
    }

    public void setTime_16(int time_16) {
        this.time_16 = time_16;
    }

    public int getStars_25() {
        return stars_25;
    }

    public void setStars_25(int stars_25) {
        this.stars_25 = stars_25;
    }

    public int getTime_25() {
        return time_25;
    }

    public void setTime_25(int time_25) {
        this.time_25 = time_25;
    }

    public int getStars_36() {
        return stars_36;
    }

    public void setStars_36(int stars_36) {
        this.stars_36 = stars_36;
    }

    public int getTime_36() {
        return time_36;
    }

    public void setTime_36(int time_36) {
        this.time_36 = time_36;
    }

    public int getStars_64() {
        return stars_64;
    }

    public void setStars_64(int stars_64) {
        this.stars_64 = stars_64;
    }

    public int getTime_64() {
        return time_64;
    }

    public void setTime_64(int time_64) {
        this.time_64 = time_64;
    }

    public int getStars_81() {
        return stars_81;
    }

    public void setStars_81(int stars_81) {
        this.stars_81 = stars_81;
    }

    public int getTime_81() {
        return time_81;
    }

    public void setTime_81(int time_81) {
        this.time_81 = time_81;
    }

    /**
     * The stars, time and status of one size are separate fields, so setting stars_100 does not
     * change time_100 or status_100. A caller that wants them in step must set all three.
     */
    public int getStars_100() {
        return stars_100;
    }

    public void setStars_100(int stars_100) {
        this.stars_100 = stars_100;
    }

    public int getTime_100() {
        return time_100;
    }

    public void setTime_100(int time_100) {
        this.time_100 = time_100;
    }

    public int getStars_144() {
        return stars_144;
    }

    public void setStars_144(int stars_144) {
        this.stars_144 = stars_144;
    }

    public int getTime_144() {
        return time_144;
    }

    public void setTime_144(int time_144) {
        this.time_144 = time_144;
    }

    public int getStars_225() {
        return stars_225;
    }

    public void setStars_225(int stars_225) {
        this.stars_225 = stars_225;
    }

    public int getTime_225() {
        return time_225;
    }

    public void setTime_225(int time_225) {
        this.time_225 = time_225;
    }

    public int getStars_324() {
        return stars_324;
    }

    public void setStars_324(int stars_324) {
        this.stars_324 = stars_324;
    }

    public int getTime_324() {
        return time_324;
    }

    public void setTime_324(int time_324) {
        this.time_324 = time_324;
    }

    public int getStars_400() {
        return stars_400;
    }

    public void setStars_400(int stars_400) {
        this.stars_400 = stars_400;
    }

    public int getTime_400() {
        return time_400;
    }

    public void setTime_400(int time_400) {
        this.time_400 = time_400;
    }

    public int getStars_625() {
        return stars_625;
    }

    public void setStars_625(int stars_625) {
        this.stars_625 = stars_625;
    }

    public int getTime_625() {
        return time_625;
    }

    public void setTime_625(int time_625) {
        this.time_625 = time_625;
    }

    public int getStars_1024() {
        return stars_1024;
    }

    public void setStars_1024(int stars_1024) {
        this.stars_1024 = stars_1024;
    }

    public int getTime_1024() {
        return time_1024;
    }

    public void setTime_1024(int time_1024) {
        this.time_1024 = time_1024;
    }

    /**
     * Last plain stars and time pair, for size 1600; the rotate accessors that follow use the same
     * order.
     */
    public int getStars_1600() {
        return stars_1600;
    }

    public void setStars_1600(int stars_1600) {
        this.stars_1600 = stars_1600;
    }

    public int getTime_1600() {
        return time_1600;
    }

    public void setTime_1600(int time_1600) {
        this.time_1600 = time_1600;
    }

    /**
     * Rotate accessors read and write only rotate_ fields. After setRotate_stars_4(3),
     * getRotate_stars_4() returns 3 while getStars_4() still returns whatever it held, for example
     * 0 from the initializer.
     */
    public int getRotate_stars_4() {
        return rotate_stars_4;
    }

    public void setRotate_stars_4(int rotate_stars_4) {
        this.rotate_stars_4 = rotate_stars_4;
    }

    public int getRotate_time_4() {
        return rotate_time_4;
    }

    public void setRotate_time_4(int rotate_time_4) {
        this.rotate_time_4 = rotate_time_4;
    }

    public int getRotate_stars_9() {
        return rotate_stars_9;
    }

    public void setRotate_stars_9(int rotate_stars_9) {
        this.rotate_stars_9 = rotate_stars_9;
    }

    public int getRotate_time_9() {
        return rotate_time_9;
    }

    public void setRotate_time_9(int rotate_time_9) {
        this.rotate_time_9 = rotate_time_9;
    }

    public int getRotate_stars_16() {
        return rotate_stars_16;
    }

    public void setRotate_stars_16(int rotate_stars_16) {
        this.rotate_stars_16 = rotate_stars_16;
    }

    public int getRotate_time_16() {
        return rotate_time_16;
    }

    public void setRotate_time_16(int rotate_time_16) {
        this.rotate_time_16 = rotate_time_16;
    }

    public int getRotate_stars_25() {
        return rotate_stars_25;
    }

    public void setRotate_stars_25(int rotate_stars_25) {
        this.rotate_stars_25 = rotate_stars_25;
    }

    public int getRotate_time_25() {
        return rotate_time_25;
    }

    public void setRotate_time_25(int rotate_time_25) {
        this.rotate_time_25 = rotate_time_25;
    }

    public int getRotate_stars_36() {
        return rotate_stars_36;
    }

    public void setRotate_stars_36(int rotate_stars_36) {
        this.rotate_stars_36 = rotate_stars_36;
    }

    public int getRotate_time_36() {
        return rotate_time_36;
    }

    public void setRotate_time_36(int rotate_time_36) {
        this.rotate_time_36 = rotate_time_36;
    }

    public int getRotate_stars_64() {
        return rotate_stars_64;
    }

    public void setRotate_stars_64(int rotate_stars_64) {
        this.rotate_stars_64 = rotate_stars_64;
    }

    public int getRotate_time_64() {
        return rotate_time_64;
    }

    public void setRotate_time_64(int rotate_time_64) {
        this.rotate_time_64 = rotate_time_64;
    }

    public int getRotate_stars_81() {
        return rotate_stars_81;
    }

    public void setRotate_stars_81(int rotate_stars_81) {
        this.rotate_stars_81 = rotate_stars_81;
    }

    public int getRotate_time_81() {
        return rotate_time_81;
    }

    public void setRotate_time_81(int rotate_time_81) {
        this.rotate_time_81 = rotate_time_81;
    }

    /**
     * As in the plain set, each rotate setter overwrites a single field and does not touch the
     * matching rotate time or status.
     */
    public int getRotate_stars_100() {
        return rotate_stars_100;
    }

    public void setRotate_stars_100(int rotate_stars_100) {
        this.rotate_stars_100 = rotate_stars_100;
    }

    public int getRotate_time_100() {
        return rotate_time_100;
    }

    public void setRotate_time_100(int rotate_time_100) {
        this.rotate_time_100 = rotate_time_100;
    }

    public int getRotate_stars_144() {
        return rotate_stars_144;
    }

    public void setRotate_stars_144(int rotate_stars_144) {
        this.rotate_stars_144 = rotate_stars_144;
    }

    public int getRotate_time_144() {
        return rotate_time_144;
    }

    public void setRotate_time_144(int rotate_time_144) {
        this.rotate_time_144 = rotate_time_144;
    }

    public int getRotate_stars_225() {
        return rotate_stars_225;
    }

    public void setRotate_stars_225(int rotate_stars_225) {
        this.rotate_stars_225 = rotate_stars_225;
    }

    public int getRotate_time_225() {
        return rotate_time_225;
    }

    public void setRotate_time_225(int rotate_time_225) {
        this.rotate_time_225 = rotate_time_225;
    }

    public int getRotate_stars_324() {
        return rotate_stars_324;
    }

    public void setRotate_stars_324(int rotate_stars_324) {
        this.rotate_stars_324 = rotate_stars_324;
    }

    public int getRotate_time_324() {
        return rotate_time_324;
    }

    public void setRotate_time_324(int rotate_time_324) {
        this.rotate_time_324 = rotate_time_324;
    }

    public int getRotate_stars_400() {
        return rotate_stars_400;
    }

    public void setRotate_stars_400(int rotate_stars_400) {
        this.rotate_stars_400 = rotate_stars_400;
    }

    public int getRotate_time_400() {
        return rotate_time_400;
    }

    public void setRotate_time_400(int rotate_time_400) {
        this.rotate_time_400 = rotate_time_400;
    }

    public int getRotate_stars_625() {
        return rotate_stars_625;
    }

    public void setRotate_stars_625(int rotate_stars_625) {
        this.rotate_stars_625 = rotate_stars_625;
    }

    public int getRotate_time_625() {
        return rotate_time_625;
    }

    public void setRotate_time_625(int rotate_time_625) {
        this.rotate_time_625 = rotate_time_625;
    }

    public int getRotate_stars_1024() {
        return rotate_stars_1024;
    }

    public void setRotate_stars_1024(int rotate_stars_1024) {
        this.rotate_stars_1024 = rotate_stars_1024;
    }

    public int getRotate_time_1024() {
        return rotate_time_1024;
    }

    public void setRotate_time_1024(int rotate_time_1024) {
        this.rotate_time_1024 = rotate_time_1024;
    }

    /**
     * Last rotate stars and time pair, for size 1600; the status accessors follow as a separate
     * group.
     */
    public int getRotate_stars_1600() {
        return rotate_stars_1600;
    }

    public void setRotate_stars_1600(int rotate_stars_1600) {
        this.rotate_stars_1600 = rotate_stars_1600;
    }

    public int getRotate_time_1600() {
        return rotate_time_1600;
    }

    public void setRotate_time_1600(int rotate_time_1600) {
        this.rotate_time_1600 = rotate_time_1600;
    }

    /**
     * Status accessors sit apart from the stars and time of the same size but pair with them by
     * suffix, so status_4 goes with stars_4 and time_4. The getter returns the stored String
     * reference, which is "" until set.
     */
    public String getStatus_4() {
        return status_4;
    }

    /**
     * Stores the argument as given, null included; after setStatus_4(null), getStatus_4() returns
     * null instead of the initial "".
     */
    public void setStatus_4(String status_4) {
        this.status_4 = status_4;
    }

    public String getStatus_9() {
        return status_9;
    }

    public void setStatus_9(String status_9) {
        this.status_9 = status_9;
    }

    public String getStatus_16() {
        return status_16;
    }

    public void setStatus_16(String status_16) {
        this.status_16 = status_16;
    }

    public String getStatus_25() {
        return status_25;
    }

    public void setStatus_25(String status_25) {
        this.status_25 = status_25;
    }

    public String getStatus_36() {
        return status_36;
    }

    public void setStatus_36(String status_36) {
        this.status_36 = status_36;
    }

    public String getStatus_64() {
        return status_64;
    }

    public void setStatus_64(String status_64) {
        this.status_64 = status_64;
    }

    public String getStatus_81() {
        return status_81;
    }

    public void setStatus_81(String status_81) {
        this.status_81 = status_81;
    }

    public String getStatus_100() {
        return status_100;
    }

    public void setStatus_100(String status_100) {
        this.status_100 = status_100;
    }

    public String getStatus_144() {
        return status_144;
    }

    public void setStatus_144(String status_144) {
        this.status_144 = status_144;
    }

    public String getStatus_225() {
        return status_225;
    }

    public void setStatus_225(String status_225) {
        this.status_225 = status_225;
    }

    public String getStatus_324() {
        return status_324;
    }

    public void setStatus_324(String status_324) {
        this.status_324 = status_324;
    }

    public String getStatus_400() {
        return status_400;
    }

    public void setStatus_400(String status_400) {
        this.status_400 = status_400;
    }

    public String getStatus_625() {
        return status_625;
    }

    public void setStatus_625(String status_625) {
        this.status_625 = status_625;
    }

    public String getStatus_1024() {
        return status_1024;
    }

    public void setStatus_1024(String status_1024) {
        this.status_1024 = status_1024;
    }

    /**
     * Last plain status pair; the rotate statuses below follow the same ascending sizes from 4.
     */
    public String getStatus_1600() {
        return status_1600;
    }

    public void setStatus_1600(String status_1600) {
        this.status_1600 = status_1600;
    }

    /**
     * Rotate status accessors mirror the plain ones: each reads or writes only its own
     * rotate_status_ field, starting from "".
     */
    public String getRotate_status_4() {
        return rotate_status_4;
    }

    public void setRotate_status_4(String rotate_status_4) {
        this.rotate_status_4 = rotate_status_4;
    }

    public String getRotate_status_9() {
        return rotate_status_9;
    }

    public void setRotate_status_9(String rotate_status_9) {
        this.rotate_status_9 = rotate_status_9;
    }

    public String getRotate_status_16() {
        return rotate_status_16;
    }

    public void setRotate_status_16(String rotate_status_16) {
        this.rotate_status_16 = rotate_status_16;
    }

    public String getRotate_status_25() {
        return rotate_status_25;
    }

    public void setRotate_status_25(String rotate_status_25) {
        this.rotate_status_25 = rotate_status_25;
    }

    public String getRotate_status_36() {
        return rotate_status_36;
    }

    public void setRotate_status_36(String rotate_status_36) {
        this.rotate_status_36 = rotate_status_36;
    }

    public String getRotate_status_64() {
        return rotate_status_64;
    }

    public void setRotate_status_64(String rotate_status_64) {
        this.rotate_status_64 = rotate_status_64;
    }

    public String getRotate_status_81() {
        return rotate_status_81;
    }

    public void setRotate_status_81(String rotate_status_81) {
        this.rotate_status_81 = rotate_status_81;
    }

    /**
     * Like every status setter, this one accepts any String, so a value written here is not
     * matched against the plain status_100.
     */
    public String getRotate_status_100() {
        return rotate_status_100;
    }

    public void setRotate_status_100(String rotate_status_100) {
        this.rotate_status_100 = rotate_status_100;
    }

    public String getRotate_status_144() {
        return rotate_status_144;
    }

    public void setRotate_status_144(String rotate_status_144) {
        this.rotate_status_144 = rotate_status_144;
    }

    public String getRotate_status_225() {
        return rotate_status_225;
    }

    public void setRotate_status_225(String rotate_status_225) {
        this.rotate_status_225 = rotate_status_225;
    }

    public String getRotate_status_324() {
        return rotate_status_324;
    }

    public void setRotate_status_324(String rotate_status_324) {
        this.rotate_status_324 = rotate_status_324;
    }

    public String getRotate_status_400() {
        return rotate_status_400;
    }

    public void setRotate_status_400(String rotate_status_400) {
        this.rotate_status_400 = rotate_status_400;
    }

    public String getRotate_status_625() {
        return rotate_status_625;
    }

    public void setRotate_status_625(String rotate_status_625) {
        this.rotate_status_625 = rotate_status_625;
    }

    public String getRotate_status_1024() {
        return rotate_status_1024;
    }

    public void setRotate_status_1024(String rotate_status_1024) {
        this.rotate_status_1024 = rotate_status_1024;
    }

    /**
     * Last accessor. Each of the 90 per-size fields, 15 sizes times stars, time and status in both
     * sets, has a public getter and a public setter.
     */
    public String getRotate_status_1600() {
        return rotate_status_1600;
    }

    public void setRotate_status_1600(String rotate_status_1600) {
        this.rotate_status_1600 = rotate_status_1600;
    }
}
