/*
 * Holds one player's puzzle data in memory and gives activities the lookups they need. The
 * constructors load the player and image rows from DataBase, inserting a default player row when
 * none exists. sortImages and sortUserImages turn the cached image list into ordered lists, with
 * stars and times arrays aligned index for index; the sorted getters and decideNextImage read
 * those lists. The per-size lookups map a row count n to the getter for n*n pieces, with separate
 * fields for rotating pieces. Static helpers keep single settings in SharedPreferences and build
 * intents for sharing, rating and contact, while frame and background arrays are indexed by the
 * stored selection.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.DataBase;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Frames;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.FreeCoins;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Images;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.bgs;

import java.util.ArrayList;
import java.util.Random;

/**
 * An instance keeps its own copies of the player row and image list. Changes written here reach
 * another instance only through DataBase or SharedPreferences, so another instance must call
 * refreshImages or refreshUser, or be rebuilt, to see them.
 */
public class BasicFunctions {
    /**
     * Player id passed to every DataBase read and write and stored in each new row, so one device
     * can hold separate data for several ids.
     */
    private int uid;
    private Users user;
    /**
     * Every image row for this player, built-in and user-added, in DataBase order. The other lists
     * below hold references to these same objects, so a setter called on an entry here is also
     * seen through them.
     */
    private ArrayList<Images> images;
    /**
     * Built-in images only (names not starting with "JS_"), in the order sortImages produces. It
     * stays null until sortImages has run.
     */
    private ArrayList<Images> sortedImages;
    /**
     * Images whose name starts with "JS_", filtered from images by setUserImages, plus any image
     * added by registerImage(name, path).
     */
    private ArrayList<Images> userImages;
    /**
     * userImages in the order sortUserImages produces. It stays null until sortUserImages has run,
     * either directly or through sortImages.
     */
    private ArrayList<Images> userSortedImages;
    /**
     * stars[i] and time[i] belong to sortedImages.get(i) for the size and rotation of the last
     * sort. They are package-visible, so other classes in the package can read them as well as
     * through the getters.
     */
    int[] stars;
    int[] time;
    /**
     * userStars[i] and userTime[i] belong to userSortedImages.get(i), rebuilt by each
     * sortUserImages call.
     */
    int[] userStars;
    int[] userTime;
    /**
     * -1 means the highest id has not been read from images yet. After the first registerImage
     * call it holds the last id handed out, and later calls only increment it.
     */
    private int maxId = -1;
    private DataBase db;
    private Vibrator vibrator;
    /**
     * Each of these strings is used both as the SharedPreferences file name and as the single key
     * inside that file, so every setting lives in its own file. Changing a string makes the
     * matching getter return its default, because the value saved under the old name is no longer
     * read.
     */
    private static String firstTime = "RP19_Jigsaw_Puzzle_fst_4563";
    private static String Current_PieceMode = "RP19_Jigsaw_Puzzle_Crrent_MP_098";
    private static String pauseMusic = "RP19_Jigsaw_Puzzle_music_4452";
    private static String DBID = "RP19_Jigsaw_Puzzle_DIBD_x490";
    private static String Current_PieceRotation = "RP19_Jigsaw_Puzzle_PR_902";
    private static String dailyRew = "RP19_Jigsaw_Puzzle_dr_1528";
    private static String weight = "RP19_Jigsaw_Puzzle_hpld_78";
    private static String resPur = "RP19_Jigsaw_Puzzle_rpd_78";
    /**
     * Frame and background selections use instance fields rather than statics, so only the
     * instance methods can read or write them.
     */
    private final String Current_frame = "RP19_Jigsaw_Puzzle_Crrent_fmp_12007";
    private final String Current_bg = "RP19_Jigsaw_Puzzle_Crrent_gb_545";

    private Context context;
    /**
     * Must equal the length of colors, because getColor draws random indices below this value.
     * setColors sets both together.
     */
    private int noOfColors = 10;
    private int[] colors;
    /**
     * Index of the color getColor returned last, whether it was requested or chosen at random.
     */
    int cCode = 0;

    /**
     * This constructor does not sort, so sortedImages and userSortedImages stay null. Call
     * sortImages before any sorted getter, the status percent arrays or decideNextImage. The star
     * and time arrays start zero-filled and sized to every image, user images included.
     */
    BasicFunctions(Context context, int uid) {
        this.context = context;
        this.uid = uid;
        db = new DataBase(context);
        this.user = db.getUser(uid);

        // The first construction for a new uid creates the player row. registerUser both inserts
        // it and returns it, so the rest of the constructor always has a non-null user.
        if (user == null) {
            user = registerUser();
        }

        images = db.getAllImages(uid);
        // Has to follow the load of images because it filters that list; running it first would
        // find images null.
        setUserImages();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Placeholders only. Each sortImages or sortUserImages call replaces these arrays with
        // ones sized to the sorted lists.
        stars = new int[images.size()];
        time = new int[images.size()];

        userStars = new int[images.size()];
        userTime = new int[images.size()];

        setColors();
    }

    /**
     * noRowPieces is the number of pieces along one side, for example 3 for a 9-piece puzzle.
     * Because this constructor sorts, the sorted getters can be called as soon as it returns.
     */
    BasicFunctions(Context context, int uid, int noRowPieces, boolean rotatePieces) {
        this.context = context;
        this.uid = uid;
        db = new DataBase(context);
        this.user = db.getUser(uid);

        if (user == null) {
            user = registerUser();
        }
        images = db.getAllImages(uid);

        setUserImages();
        stars = new int[images.size()];
        time = new int[images.size()];

        userStars = new int[images.size()];
        userTime = new int[images.size()];

        // Replaces the four arrays allocated just above with arrays sized to the sorted built-in
        // and user lists, and fills them for this size and rotation mode.
        sortImages(noRowPieces, rotatePieces);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        setColors();
    }

    /**
     * Returns DataBase's frame rows for this player. The list comes straight from DataBase and is
     * not cached here.
     */
    ArrayList<Frames> getAllFrames() {
        return db.getAllFrames(uid);
    }

    /**
     * Same as getAllFrames, for background rows.
     */
    ArrayList<bgs> getAllBGS() {
        return db.getAllBGS(uid);
    }

    /**
     * Fills a fixed palette for getColor. Indices 0, 2, 5, 8 and 9 all hold the same white, so a
     * random pick lands on white 5 times in 10.
     */
    private void setColors() {
        noOfColors = 10;
        colors = new int[noOfColors];

        colors[0] = context.getResources().getColor(R.color.white_99);
        colors[1] = context.getResources().getColor(R.color.ps_yellow_grad1);
        colors[2] = context.getResources().getColor(R.color.white_99);
        colors[3] = context.getResources().getColor(R.color.ps_lightest_pink_grad1);
        colors[4] = context.getResources().getColor(R.color.ps_orange_grad1);
        colors[5] = context.getResources().getColor(R.color.white_99);
        colors[6] = context.getResources().getColor(R.color.ps_teal_grad1);
        colors[7] = context.getResources().getColor(R.color.ps_blue_grad1);
        colors[8] = context.getResources().getColor(R.color.white_99);
        colors[9] = context.getResources().getColor(R.color.white_99);
    }

    /**
     * Buzzes for 50 milliseconds, but only when the player's vibrate setting is nonzero.
     */
    void vibrate() {
        if (getVibrate())
            vibrator.vibrate(50);
    }

    /**
     * Builds a player with the default name "player" plus the id, so uid 7 becomes "player7". The
     * other arguments are positional defaults for the Users constructor. The row is saved before
     * the object is returned.
     */
    private Users registerUser() {
        Users user = new Users(uid, "player" + uid, 0, 0, "", 1, 0, 0, 0, 1, 1, 0);
        db.insertUser(user);
        return user;
    }

    /**
     * Stores one free-coin row for this player with the given amount and hours text. The third
     * constructor argument is fixed at 0.
     */
    void registerFreeCoin(int free_coin, String hours) {
        FreeCoins fc = new FreeCoins(free_coin, hours, 0, uid);
        db.insertFreeCoinOption(fc);
    }

    /**
     * Stores a frame row. frame_id should equal the frame's position in getFrameNames, because
     * getFrameCosts looks rows up by position.
     */
    void registerFrame(int frame_id, String fimg, int cost) {
        Frames frame = new Frames(frame_id, fimg, cost, uid);
        db.insertFrame(frame);
    }

    /**
     * Stores a background row. bg_id should equal the position in getBgNames, because getBgCosts
     * looks rows up by position.
     */
    void registerBg(int bg_id, String bgimg, int cost) {
        bgs bg = new bgs(bg_id, bgimg, cost, uid);
        db.insertBgs(bg);
    }

    /**
     * Looks up a free-coin row by its id, limited to this player.
     */
    FreeCoins getFC(int fcid) {
        return db.getFC(fcid, uid);
    }

    bgs getBgs(int bgid) {
        return db.getBgs(bgid, uid);
    }

    Frames getFrame(int fid) {
        return db.getFrames(fid, uid);
    }

    /**
     * Passes the object to DataBase as it is. Nothing cached here changes, because free-coin,
     * frame and background rows are not held in memory.
     */
    void updateFreeCoin(FreeCoins fc) {
        db.updateFC(fc);
    }

    void updateFrame(Frames fr) {
        db.updateFrames(fr);
    }

    void updateBgs(bgs bg) {
        db.updateBgs(bg);
    }

    /**
     * Frame names in id order. Position i here matches position i in getFrameImageIds,
     * getFrameImageIdsBig and getFrameCosts, 31 entries each, so a new frame has to be appended to
     * all three arrays and given a DataBase row with the same index.
     */
    String[] getFrameNames() {
        return new String[]{"default", "blues", "abstract", "alunminium", "black", "blue", "blue_black", "blue_green",
                "blue_white", "wood", "tropical_colors", "tropical", "steel", "red", "rainbow_light", "rainbow",
                "purples", "pink", "orange", "multicolor", "metallic", "light", "dark_green_flat", "green", "deep_sea", "dark_green", "dark_blue",
                "cream", "cold_steel", "cari_blues", "brown"};
    }

    /**
     * Small frame drawables for pickers, read by getCurrentFrameImageIDSmall with the stored frame
     * index.
     */
    int[] getFrameImageIds() {
        return new int[]{
                R.drawable.puzzle_frame_small,
                R.drawable.puzzle_frame_blues_small,
                R.drawable.puzzle_frame_abstract_small,
                R.drawable.puzzle_frame_aluminium_small,
                R.drawable.puzzle_frame_black_small,
                R.drawable.puzzle_frame_blue_small,
                R.drawable.puzzle_frame_blue_black_small,
                R.drawable.puzzle_frame_blue_green_small,
                R.drawable.puzzle_frame_blue_white_small,
                R.drawable.puzzle_frame_wood_small,
                R.drawable.puzzle_frame_tropical_colors_small,
                R.drawable.puzzle_frame_tropical_small,
                R.drawable.puzzle_frame_steel_small,
                R.drawable.puzzle_frame_red_small,
                R.drawable.puzzle_frame_rainbow_light_small,
                R.drawable.puzzle_frame_rainbow_small,
                R.drawable.puzzle_frame_purples_small,
                R.drawable.puzzle_frame_pink_small,
                R.drawable.puzzle_frame_orange_small,
                R.drawable.puzzle_frame_multicolor_small,
                R.drawable.puzzle_frame_metallic_small,
                R.drawable.puzzle_frame_light_small,
                R.drawable.puzzle_frame_dark_green_small,
                R.drawable.puzzle_frame_green_small,
                R.drawable.puzzle_frame_deep_sea_small,
                R.drawable.puzzle_frame_dark_green_small,
                R.drawable.puzzle_frame_dark_blue_small,
                R.drawable.puzzle_frame_cream_small,
                R.drawable.puzzle_frame_cold_steel_small,
                R.drawable.puzzle_frame_cari_blues_small,
                R.drawable.puzzle_frame_brown_small
        };
    }

    /**
     * Full-size frame drawables at the same positions as the small ones, read by
     * getCurrentFrameImageID.
     */
    int[] getFrameImageIdsBig() {
        return new int[]{
                R.drawable.puzzle_frame,
                R.drawable.puzzle_frame_blues,
                R.drawable.puzzle_frame_abstract,
                R.drawable.puzzle_frame_aluminium,
                R.drawable.puzzle_frame_black,
                R.drawable.puzzle_frame_blue,
                R.drawable.puzzle_frame_blue_black,
                R.drawable.puzzle_frame_blue_green,
                R.drawable.puzzle_frame_blue_white,
                R.drawable.puzzle_frame_wood,
                R.drawable.puzzle_frame_tropical_colors,
                R.drawable.puzzle_frame_tropical,
                R.drawable.puzzle_frame_steel,
                R.drawable.puzzle_frame_red,
                R.drawable.puzzle_frame_rainbow_light,
                R.drawable.puzzle_frame_rainbow,
                R.drawable.puzzle_frame_purples,
                R.drawable.puzzle_frame_pink,
                R.drawable.puzzle_frame_orange,
                R.drawable.puzzle_frame_multicolor,
                R.drawable.puzzle_frame_metallic,
                R.drawable.puzzle_frame_light,
                R.drawable.puzzle_frame_dark_green,
                R.drawable.puzzle_frame_green,
                R.drawable.puzzle_frame_deep_sea,
                R.drawable.puzzle_frame_dark_green,
                R.drawable.puzzle_frame_dark_blue,
                R.drawable.puzzle_frame_cream,
                R.drawable.puzzle_frame_cold_steel,
                R.drawable.puzzle_frame_cari_blues,
                R.drawable.puzzle_frame_brown
        };
    }

    /**
     * Background names in id order, parallel to getBgImageIds, getBgTopBarImageIds and getBgCosts,
     * 22 entries each.
     */
    String[] getBgNames() {
        return new String[]{"default", "steel", "wooden", "spiral", "check_big",
                "blue_check", "red_check", "grid_blue", "grid_color",
                "aluminium", "pattern_pink", "pattern_blue", "pattern_purple", "pattern_red",
                "pattern_red_blue", "maze", "flame", "green_blue", "amber_teal",
                "light_amber", "green_pink", "red_blue"};
    }

    /**
     * Background drawables indexed by the background id stored with setCurrentBg.
     */
    int[] getBgImageIds() {
        return new int[]{R.drawable.app_background,
                R.drawable.bg_steel_bitmap,
                R.drawable.bg_wooden_bitmap,
                R.drawable.bg_spiral_bitmap,
                R.drawable.bg_check_big_bitmap,
                R.drawable.bg_check_blue_bitmap,
                R.drawable.bg_check_red_bitmap,
                R.drawable.bg_grid_bitmap,
                R.drawable.bg_grid_color_bitmap,
                R.drawable.bg_aluminium_bitmap,
                R.drawable.bg_pattern_pink_bitmap,
                R.drawable.bg_pattern_blue_bitmap,
                R.drawable.bg_pattern_purple_bitmap,
                R.drawable.bg_pattern_red_bitmap,
                R.drawable.bg_pattern_red_blue_bitmap,
                R.drawable.bg_maze_bitmap,
                R.drawable.bg_flame_bitmap,
                R.drawable.bg_green_blue,
                R.drawable.bg_amber_teal,
                R.drawable.bg_amber_light,
                R.drawable.bg_green_pink,
                R.drawable.bg_red_blue};
    }

    /**
     * Holds color resource ids, not drawables: the bar color paired with each background at the
     * same index, for example index 1 pairs the steel background with black.
     */
    int[] getBgTopBarImageIds() {
        return new int[]{R.color.colorBar,
                R.color.black,
                R.color.ps_deep_brown,
                R.color.ps_deep_brown,
                R.color.ps_blue_2,
                R.color.ps_blue,
                R.color.red_dark,
                R.color.ps_teal,
                R.color.ps_dark_pink,
                R.color.theme_d_white_brown,
                R.color.ps_dark_pink,
                R.color.ps_dark_blue,
                R.color.ps_deep_purple,
                R.color.ps_red_1,
                R.color.ps_dark_blue_grad1,
                R.color.ps_dark_grey,
                R.color.colorAccent,
                R.color.ps_dark_blue,
                R.color.ps_deep_orange,
                R.color.ps_deep_orange_grad2,
                R.color.ps_teal,
                R.color.red_dark};
    }


    /**
     * Adds an image with a new id and default progress values to the cached list, to DataBase and
     * to userImages. Unlike the other overload it adds to userImages whatever the name. A later
     * setUserImages keeps the image there only if its name starts with "JS_".
     */
    void registerImage(String name, String image_path) {
        // The highest id is read from the cached list only once. If existing ids are 3, 8 and 5,
        // maxId becomes 8 and this image gets 9.
        if (maxId == -1) {
            maxId = getMaxID();
        }
        // The increment happens before the id is used. If the list was empty, getMaxID gives 0 and
        // the first image gets id 1.
        maxId = maxId + 1;
        Images image = new Images(maxId, name, image_path, 0, -1, "",
                0, -1, "", 0, -1, "", 0, -1, "",
                0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "",
                0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                uid);
        // The cached list is updated before the insert, so getImage and getImageURI find the new
        // id at once, without a refreshImages call.
        images.add(image);
        db.insertImages(image);
        userImages.add(image);
    }

    /**
     * Uses the uri as both the name and the path. The image goes into images and DataBase but not
     * into userImages, so it shows up there only after a setUserImages call finds its name
     * starting with "JS_".
     */
    void registerImage(String uri) {
        if (maxId == -1) {
            maxId = getMaxID();
        }
        maxId = maxId + 1;
        Images image = new Images(maxId, uri, uri, 0, -1, "",
                0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "",
                0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "", 0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                0, -1, "",
                uid);
        images.add(image);
        db.insertImages(image);
    }

    /**
     * Linear scan for the highest image id, starting from 0. An empty list, or one with no
     * positive id, gives 0.
     */
    private int getMaxID() {
        int maxID = 0;
        for (Images image : images) {
            if (maxID < image.getImage_id()) {
                maxID = image.getImage_id();
            }
        }
        return maxID;
    }

    /**
     * Rebuilds the user list from scratch by name prefix. Entries that registerImage(name, path)
     * added under another prefix drop out here.
     */
    void setUserImages() {
        userImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getName().startsWith("JS_")) {
                userImages.add(images.get(i));
            }
        }
    }

    /**
     * Orders built-in images for one size and rotation mode: 0-star images already in progress
     * first, then untouched 0-star images, then 1, 2 and 3 stars. Each group keeps DataBase order.
     * It then rebuilds the parallel arrays and re-sorts the user list with the same settings.
     */
    void sortImages(int noOfPieces, boolean rotatePieces) {
        sortedImages = new ArrayList<>();
        ArrayList<Images> onestar = new ArrayList<>();
        ArrayList<Images> twostar = new ArrayList<>();
        ArrayList<Images> threestar = new ArrayList<>();
        ArrayList<Images> zerostar = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // This local stars shadows the stars field inside the loop. After the loop, stars
            // again means the field, which is replaced below.
            int stars = getStars(images.get(i), noOfPieces, rotatePieces);
            int status = getImageStatusPercent(images.get(i), noOfPieces, rotatePieces);
            // User images are left out here because sortUserImages handles them at the end.
            if (!images.get(i).getName().startsWith("JS_")) {
                if (stars == 0) {
                    // A percent of 0 means no '#' in the status string, or an empty string. Those
                    // images wait behind the ones already started.
                    if (status == 0) {
                        zerostar.add(images.get(i));
                    } else {
                        // Started 0-star images go straight into the result, so they end up ahead
                        // of every bucket appended after the loop.
                        sortedImages.add(images.get(i));
                    }
                } else if (stars == 1) {
                    onestar.add(images.get(i));
                } else if (stars == 2) {
                    twostar.add(images.get(i));
                } else {
                    threestar.add(images.get(i));
                }
            }
        }
        // Joining the buckets in this order puts every 0-star image before every image with stars.
        // decideNextImage relies on that order.
        sortedImages.addAll(zerostar);
        sortedImages.addAll(onestar);
        sortedImages.addAll(twostar);
        sortedImages.addAll(threestar);
        // Built after the final order is known, so stars[i] and time[i] describe
        // sortedImages.get(i).
        stars = new int[sortedImages.size()];
        time = new int[sortedImages.size()];
        for (int i = 0; i < sortedImages.size(); i++) {
            stars[i] = getStars(sortedImages.get(i), noOfPieces, rotatePieces);
            time[i] = getTime(sortedImages.get(i), noOfPieces, rotatePieces);
        }
        // The user list is re-sorted on every call, so both lists always reflect the same size and
        // rotation mode.
        sortUserImages(noOfPieces, rotatePieces);
    }


    /**
     * Same bucket order as sortImages, but with no prefix check, because userImages already holds
     * only the images it should.
     */
    void sortUserImages(int noOfPieces, boolean rotatePieces) {
        userSortedImages = new ArrayList<>();
        ArrayList<Images> onestar = new ArrayList<>();
        ArrayList<Images> twostar = new ArrayList<>();
        ArrayList<Images> threestar = new ArrayList<>();
        ArrayList<Images> zerostar = new ArrayList<>();
        // For example, user images with stars 2, 0 (untouched), 0 (30 percent done) and 1 come out
        // in the order 0 (30 percent), 0 (untouched), 1, 2.
        for (int i = 0; i < userImages.size(); i++) {
            int stars = getStars(userImages.get(i), noOfPieces, rotatePieces);
            int status = getImageStatusPercent(userImages.get(i), noOfPieces, rotatePieces);
            if (stars == 0) {
                if (status == 0) {
                    zerostar.add(userImages.get(i));
                } else {
                    userSortedImages.add(userImages.get(i));
                }
            } else if (stars == 1) {
                onestar.add(userImages.get(i));
            } else if (stars == 2) {
                twostar.add(userImages.get(i));
            } else {
                threestar.add(userImages.get(i));
            }
        }
        userSortedImages.addAll(zerostar);
        userSortedImages.addAll(onestar);
        userSortedImages.addAll(twostar);
        userSortedImages.addAll(threestar);
        // Rebuilt to the new list length, so earlier references to userStars or userTime keep
        // their old contents.
        userStars = new int[userSortedImages.size()];
        userTime = new int[userSortedImages.size()];
        for (int i = 0; i < userSortedImages.size(); i++) {
            userStars[i] = getStars(userSortedImages.get(i), noOfPieces, rotatePieces);
            userTime[i] = getTime(userSortedImages.get(i), noOfPieces, rotatePieces);
        }
    }


    /**
     * Returns the field itself, not a copy. A caller holding the result across a later sort keeps
     * the old array, which is no longer aligned with sortedImages.
     */
    int[] getImageStars() {
        return stars;
    }

    int[] getImageTime() {
        return time;
    }


    int[] getuserImageStars() {
        return userStars;
    }

    int[] getuserImageTime() {
        return userTime;
    }

    /**
     * Index into the order of the last sortImages call. A null list before any sort, or an index
     * out of range, throws.
     */
    Images getSortedImage(int index) {
        return sortedImages.get(index);
    }

    Images getuserSortedImage(int index) {
        return userSortedImages.get(index);
    }


    /**
     * Results of decideNextImage and decideNextUserImage. Callers read both fields after the call,
     * because the methods return nothing.
     */
    int nextImageId;
    int nextRowPieces;

    /**
     * Chooses the puzzle to play after current_id: an unfinished image at the same size if one
     * exists, otherwise the first image of the next size. It stores the result in nextImageId and
     * nextRowPieces and leaves the sorted lists re-sorted.
     */
    void decideNextImage(int current_id, int noOfPieces, boolean rotatePieces) {
        // If current_id is not in the list, index 0 is used.
        int current_index = 0;
        for (int i = 0; i < sortedImages.size(); i++) {
            if (sortedImages.get(i).getImage_id() == current_id) {
                current_index = i;
                break;
            }
        }
        // The sort runs after the position was found, so the stars just earned for the current
        // image count. The image now at current_index may be a different one.
        sortImages(noOfPieces, rotatePieces);
        Images img = null;
        // Example: the order was A (0 stars, started), B (0), C (1). B is at index 1 and now has 2
        // stars, so the new order is A, C, B. Index 1 now holds C with 1 star, so this check
        // fails.
        if (getStars(sortedImages.get(current_index), noOfPieces, rotatePieces) == 0) {
            img = sortedImages.get(current_index);
        }
        if (img == null) {
            // Only indices before current_index need a scan. The sort puts every 0-star image
            // ahead of every image with stars, so if the image at current_index has stars, any
            // unfinished image must come earlier. In the example above, A at index 0 is chosen.
            for (int i = 0; i < current_index; i++) {
                if (getStars(sortedImages.get(i), noOfPieces, rotatePieces) == 0) {
                    img = sortedImages.get(i);
                    break;
                }
            }
        }
        if (img == null) {
            // No unfinished image is left at this size. For example a 4-row size moves on to 5
            // rows, and sortedImages, stars and time end up sorted for the new size.
            int nextSize = findNextRowPiece(noOfPieces);
            sortImages(nextSize, rotatePieces);
            // Requires at least one built-in image, because get(0) on an empty list throws.
            nextImageId = sortedImages.get(0).getImage_id();
            nextRowPieces = nextSize;
        } else {
            nextImageId = img.getImage_id();
            nextRowPieces = noOfPieces;
        }
    }

    /**
     * Same choice as decideNextImage over the user list. It re-sorts only userSortedImages, so
     * sortedImages keeps its current order.
     */
    void decideNextUserImage(int current_id, int noOfPieces, boolean rotatePieces) {
        int current_index = 0;
        // The position is taken in the current user order before the re-sort below changes it. 0
        // is used when the id is missing.
        for (int i = 0; i < userSortedImages.size(); i++) {
            if (userSortedImages.get(i).getImage_id() == current_id) {
                current_index = i;
                break;
            }
        }
        sortUserImages(noOfPieces, rotatePieces);
        Images img = null;
        if (getStars(userSortedImages.get(current_index), noOfPieces, rotatePieces) == 0) {
            img = userSortedImages.get(current_index);
        }
        if (img == null) {
            // Only earlier positions are scanned, because sortUserImages also puts every 0-star
            // image first.
            for (int i = 0; i < current_index; i++) {
                if (getStars(userSortedImages.get(i), noOfPieces, rotatePieces) == 0) {
                    img = userSortedImages.get(i);
                    break;
                }
            }
        }
        // Leaves userSortedImages, userStars and userTime sorted for nextSize.
        if (img == null) {
            int nextSize = findNextRowPiece(noOfPieces);
            sortUserImages(nextSize, rotatePieces);
            // Requires a non-empty user list, because get(0) on an empty list throws.
            nextImageId = userSortedImages.get(0).getImage_id();
            nextRowPieces = nextSize;
        } else {
            nextImageId = img.getImage_id();
            nextRowPieces = noOfPieces;
        }
    }


    /**
     * Returns the cached object itself. Changes made to it are saved only when a method here such
     * as updateUser or setSound writes it.
     */
    Users getUser() {
        return user;
    }

    /**
     * Reloads images and userImages from DataBase. The sorted lists, their arrays and maxId stay
     * as they were, so call sortImages afterwards for the lists to match.
     */
    void refreshImages() {
        this.images = db.getAllImages(uid);
        setUserImages();
    }

    /**
     * Replaces the cached player with the stored row, so changes made to the old object that were
     * never written are dropped.
     */
    void refreshUser() {
        this.user = db.getUser(uid);
    }


    /**
     * Maps a row count to the star field for that many pieces, n*n: 2 reads the 4-piece field, 12
     * the 144-piece field, 40 the 1600-piece field. rotatePieces selects the separate set for
     * rotating pieces. Counts not listed, such as 7 or 11, return 0.
     */
    int getStars(Images image, int noOfPieces, boolean rotatePieces) {
        int st = 0;
        if (rotatePieces) {
            switch (noOfPieces) {
                case 2: {
                    st = image.getRotate_stars_4();
                    break;
                }
                case 3: {
                    st = image.getRotate_stars_9();
                    break;
                }
                case 4: {
                    st = image.getRotate_stars_16();
                    break;
                }
                case 5: {
                    st = image.getRotate_stars_25();
                    break;
                }
                case 6: {
                    st = image.getRotate_stars_36();
                    break;
                }
                case 8: {
                    st = image.getRotate_stars_64();
                    break;
                }
                case 9: {
                    st = image.getRotate_stars_81();
                    break;
                }
                case 10: {
                    st = image.getRotate_stars_100();
                    break;
                }
                case 12: {
                    st = image.getRotate_stars_144();
                    break;
                }
                case 15: {
                    st = image.getRotate_stars_225();
                    break;
                }
                case 18: {
                    st = image.getRotate_stars_324();
                    break;
                }
                case 20: {
                    st = image.getRotate_stars_400();
                    break;
                }
                case 25: {
                    st = image.getRotate_stars_625();
                    break;
                }
                case 32: {
                    st = image.getRotate_stars_1024();
                    break;
                }
                case 40: {
                    st = image.getRotate_stars_1600();
                    break;
                }
            }
        } else {
            switch (noOfPieces) {
                case 2: {
                    st = image.getStars_4();
                    break;
                }
                case 3: {
                    st = image.getStars_9();
                    break;
                }
                case 4: {
                    st = image.getStars_16();
                    break;
                }
                case 5: {
                    st = image.getStars_25();
                    break;
                }
                case 6: {
                    st = image.getStars_36();
                    break;
                }
                case 8: {
                    st = image.getStars_64();
                    break;
                }
                case 9: {
                    st = image.getStars_81();
                    break;
                }
                case 10: {
                    st = image.getStars_100();
                    break;
                }
                case 12: {
                    st = image.getStars_144();
                    break;
                }
                case 15: {
                    st = image.getStars_225();
                    break;
                }
                case 18: {
                    st = image.getStars_324();
                    break;
                }
                case 20: {
                    st = image.getStars_400();
                    break;
                }
                case 25: {
                    st = image.getStars_625();
                    break;
                }
                case 32: {
                    st = image.getStars_1024();
                    break;
                }
                case 40: {
                    st = image.getStars_1600();
                    break;
                }
            }
        }
        return st;
    }

    /**
     * Same mapping as getStars for the progress string. An unlisted row count returns the empty
     * string, which reads as 0 percent.
     */
    String getstatus(Images image, int noOfPieces, boolean rotatePieces) {
        String status = "";
        if (rotatePieces) {
            switch (noOfPieces) {
                case 2: {
                    status = image.getRotate_status_4();
                    break;
                }
                case 3: {
                    status = image.getRotate_status_9();
                    break;
                }
                case 4: {
                    status = image.getRotate_status_16();
                    break;
                }
                case 5: {
                    status = image.getRotate_status_25();
                    break;
                }
                case 6: {
                    status = image.getRotate_status_36();
                    break;
                }
                case 8: {
                    status = image.getRotate_status_64();
                    break;
                }
                case 9: {
                    status = image.getRotate_status_81();
                    break;
                }
                case 10: {
                    status = image.getRotate_status_100();
                    break;
                }
                case 12: {
                    status = image.getRotate_status_144();
                    break;
                }
                case 15: {
                    status = image.getRotate_status_225();
                    break;
                }
                case 18: {
                    status = image.getRotate_status_324();
                    break;
                }
                case 20: {
                    status = image.getRotate_status_400();
                    break;
                }
                case 25: {
                    status = image.getRotate_status_625();
                    break;
                }
                case 32: {
                    status = image.getRotate_status_1024();
                    break;
                }
                case 40: {
                    status = image.getRotate_status_1600();
                    break;
                }
            }
        } else {
            switch (noOfPieces) {
                case 2: {
                    status = image.getStatus_4();
                    break;
                }
                case 3: {
                    status = image.getStatus_9();
                    break;
                }
                case 4: {
                    status = image.getStatus_16();
                    break;
                }
                case 5: {
                    status = image.getStatus_25();
                    break;
                }
                case 6: {
                    status = image.getStatus_36();
                    break;
                }
                case 8: {
                    status = image.getStatus_64();
                    break;
                }
                case 9: {
                    status = image.getStatus_81();
                    break;
                }
                case 10: {
                    status = image.getStatus_100();
                    break;
                }
                case 12: {
                    status = image.getStatus_144();
                    break;
                }
                case 15: {
                    status = image.getStatus_225();
                    break;
                }
                case 18: {
                    status = image.getStatus_324();
                    break;
                }
                case 20: {
                    status = image.getStatus_400();
                    break;
                }
                case 25: {
                    status = image.getStatus_625();
                    break;
                }
                case 32: {
                    status = image.getStatus_1024();
                    break;
                }
                case 40: {
                    status = image.getStatus_1600();
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Counts '#' characters in the progress string and scales by the piece count. Example: 3 rows
     * means 9 pieces, and a string with four '#' gives 4 * 100 / 9 = 44 by integer division.
     */
    private int getImageStatusPercent(Images image, int noOfPieces, boolean rotatePieces) {

        String s = getstatus(image, noOfPieces, rotatePieces);
        int p = 0;

        // An empty string skips the count and leaves the result at 0, so sortImages treats the
        // image as not started.
        if (!s.equals("")) {
            int t = 0;
            for (int j = 0; j < s.length(); j++) {
                if (s.charAt(j) == '#') {
                    t++;
                }
            }
            // The row count is squared here, so callers pass rows (3), not pieces (9). Once all
            // n*n marks are present the result is 100.
            p = t * 100 / (noOfPieces * noOfPieces);
        }
        return p;
    }


    /**
     * Progress percent for each image in sortedImages, in sorted order and with the same formula
     * as the private method, so the result lines up with stars and time. It needs sortImages to
     * have run, and its arguments should match those of that sort.
     */
    int[] getImageStatusPercent(int noOfPieces, boolean rotatePieces) {
        int[] p = new int[sortedImages.size()];
        for (int i = 0; i < sortedImages.size(); i++) {
            String s = getstatus(sortedImages.get(i), noOfPieces, rotatePieces);
            int per = 0;
            if (!s.equals("")) {
                int t = 0;
                for (int j = 0; j < s.length(); j++) {
                    if (s.charAt(j) == '#') {
                        t++;
                    }
                }
                per = (t * 100) / (noOfPieces * noOfPieces);
            }
            p[i] = per;
        }
        return p;
    }


    /**
     * Same as the method above for userSortedImages, aligned with userStars and userTime.
     */
    int[] getuserImageStatusPercent(int noOfPieces, boolean rotatePieces) {
        int[] p = new int[userSortedImages.size()];
        for (int i = 0; i < userSortedImages.size(); i++) {
            String s = getstatus(userSortedImages.get(i), noOfPieces, rotatePieces);
            int per = 0;
            if (!s.equals("")) {
                int t = 0;
                for (int j = 0; j < s.length(); j++) {
                    if (s.charAt(j) == '#') {
                        t++;
                    }
                }
                per = (t * 100) / (noOfPieces * noOfPieces);
            }
            p[i] = per;
        }
        return p;
    }

    /**
     * Makes each view visible. An empty list does nothing.
     */
    public void showExtra(ArrayList<View> view) {
        for (View v : view) {
            v.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views also stop taking up layout space.
     */
    public void hideExtra(ArrayList<View> view) {
        for (View v : view) {
            v.setVisibility(View.GONE);
        }

    }

    /**
     * Same size mapping as getStars, for the stored best time. An unlisted row count returns 0.
     */
    int getTime(Images image, int noOfPieces, boolean rotatePieces) {
        int bestTime = 0;
        if (rotatePieces) {
            switch (noOfPieces) {
                case 2: {
                    bestTime = image.getRotate_time_4();
                    break;
                }
                case 3: {
                    bestTime = image.getRotate_time_9();
                    break;
                }
                case 4: {
                    bestTime = image.getRotate_time_16();
                    break;
                }
                case 5: {
                    bestTime = image.getRotate_time_25();
                    break;
                }
                case 6: {
                    bestTime = image.getRotate_time_36();
                    break;
                }
                case 8: {
                    bestTime = image.getRotate_time_64();
                    break;
                }
                case 9: {
                    bestTime = image.getRotate_time_81();
                    break;
                }
                case 10: {
                    bestTime = image.getRotate_time_100();
                    break;
                }
                case 12: {
                    bestTime = image.getRotate_time_144();
                    break;
                }
                case 15: {
                    bestTime = image.getRotate_time_225();
                    break;
                }
                case 18: {
                    bestTime = image.getRotate_time_324();
                    break;
                }
                case 20: {
                    bestTime = image.getRotate_time_400();
                    break;
                }
                case 25: {
                    bestTime = image.getRotate_time_625();
                    break;
                }
                case 32: {
                    bestTime = image.getRotate_time_1024();
                    break;
                }
                case 40: {
                    bestTime = image.getRotate_time_1600();
                    break;
                }
            }
        } else {
            switch (noOfPieces) {
                case 2: {
                    bestTime = image.getTime_4();
                    break;
                }
                case 3: {
                    bestTime = image.getTime_9();
                    break;
                }
                case 4: {
                    bestTime = image.getTime_16();
                    break;
                }
                case 5: {
                    bestTime = image.getTime_25();
                    break;
                }
                case 6: {
                    bestTime = image.getTime_36();
                    break;
                }
                case 8: {
                    bestTime = image.getTime_64();
                    break;
                }
                case 9: {
                    bestTime = image.getTime_81();
                    break;
                }
                case 10: {
                    bestTime = image.getTime_100();
                    break;
                }
                case 12: {
                    bestTime = image.getTime_144();
                    break;
                }
                case 15: {
                    bestTime = image.getTime_225();
                    break;
                }
                case 18: {
                    bestTime = image.getTime_324();
                    break;
                }
                case 20: {
                    bestTime = image.getTime_400();
                    break;
                }
                case 25: {
                    bestTime = image.getTime_625();
                    break;
                }
                case 32: {
                    bestTime = image.getTime_1024();
                    break;
                }
                case 40: {
                    bestTime = image.getTime_1600();
                    break;
                }
            }
        }
        return bestTime;
    }

    /**
     * Sums one star field across every cached image, user images included, because it reads images
     * rather than a sorted list. An unlisted row count gives 0.
     */
    int getTotalStars(int noOfPieces, boolean rotatePieces) {
        int stars = 0;
        if (rotatePieces) {
            switch (noOfPieces) {
                case 2: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_4();
                    }
                    break;
                }
                case 3: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_9();
                    }
                    break;
                }
                case 4: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_16();
                    }
                    break;
                }
                case 5: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_25();
                    }
                    break;
                }
                case 6: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_36();
                    }
                    break;
                }
                case 8: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_64();
                    }
                    break;
                }
                case 9: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_81();
                    }
                    break;
                }
                case 10: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_100();
                    }
                    break;
                }
                case 12: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_144();
                    }
                    break;
                }
                case 15: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_225();
                    }
                    break;
                }
                case 18: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_324();
                    }
                    break;
                }
                case 20: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_400();
                    }
                    break;
                }
                case 25: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_625();
                    }
                    break;
                }
                case 32: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_1024();
                    }
                    break;
                }
                case 40: {
                    for (Images image : images) {
                        stars = stars + image.getRotate_stars_1600();
                    }
                    break;
                }
            }
        } else {
            switch (noOfPieces) {
                case 2: {
                    for (Images image : images) {
                        stars = stars + image.getStars_4();
                    }
                    break;
                }
                case 3: {
                    for (Images image : images) {
                        stars = stars + image.getStars_9();
                    }
                    break;
                }
                case 4: {
                    for (Images image : images) {
                        stars = stars + image.getStars_16();
                    }
                    break;
                }
                case 5: {
                    for (Images image : images) {
                        stars = stars + image.getStars_25();
                    }
                    break;
                }
                case 6: {
                    for (Images image : images) {
                        stars = stars + image.getStars_36();
                    }
                    break;
                }
                case 8: {
                    for (Images image : images) {
                        stars = stars + image.getStars_64();
                    }
                    break;
                }
                case 9: {
                    for (Images image : images) {
                        stars = stars + image.getStars_81();
                    }
                    break;
                }
                case 10: {
                    for (Images image : images) {
                        stars = stars + image.getStars_100();
                    }
                    break;
                }
                case 12: {
                    for (Images image : images) {
                        stars = stars + image.getStars_144();
                    }
                    break;
                }
                case 15: {
                    for (Images image : images) {
                        stars = stars + image.getStars_225();
                    }
                    break;
                }
                case 18: {
                    for (Images image : images) {
                        stars = stars + image.getStars_324();
                    }
                    break;
                }
                case 20: {
                    for (Images image : images) {
                        stars = stars + image.getStars_400();
                    }
                    break;
                }
                case 25: {
                    for (Images image : images) {
                        stars = stars + image.getStars_625();
                    }
                    break;
                }
                case 32: {
                    for (Images image : images) {
                        stars = stars + image.getStars_1024();
                    }
                    break;
                }
                case 40: {
                    for (Images image : images) {
                        stars = stars + image.getStars_1600();
                    }
                    break;
                }
            }
        }
        return stars;
    }

    /**
     * Copies the 60 star and time fields of the given image into the cached entry with the same
     * id, then writes the given image to DataBase. Progress strings are not copied into the cached
     * entry, so after this call the cached entry can hold older strings than DataBase until
     * refreshImages runs.
     */
    void updateImage(Images image) {
        for (int i = 0; i < images.size(); i++) {
            // Because the sorted and user lists share these objects, their star and time values
            // change as well. The stars and time arrays change only at the next sort.
            if (images.get(i).getImage_id() == image.getImage_id()) {
                images.get(i).setStars_4(image.getStars_4());
                images.get(i).setStars_9(image.getStars_9());
                images.get(i).setStars_16(image.getStars_16());
                images.get(i).setStars_25(image.getStars_25());
                images.get(i).setStars_36(image.getStars_36());
                images.get(i).setStars_64(image.getStars_64());
                images.get(i).setStars_81(image.getStars_81());
                images.get(i).setStars_100(image.getStars_100());
                images.get(i).setStars_144(image.getStars_144());
                images.get(i).setStars_225(image.getStars_225());
                images.get(i).setStars_324(image.getStars_324());
                images.get(i).setStars_400(image.getStars_400());
                images.get(i).setStars_625(image.getStars_625());
                images.get(i).setStars_1024(image.getStars_1024());
                images.get(i).setStars_1600(image.getStars_1600());

                images.get(i).setRotate_stars_4(image.getRotate_stars_4());
                images.get(i).setRotate_stars_9(image.getRotate_stars_9());
                images.get(i).setRotate_stars_16(image.getRotate_stars_16());
                images.get(i).setRotate_stars_25(image.getRotate_stars_25());
                images.get(i).setRotate_stars_36(image.getRotate_stars_36());
                images.get(i).setRotate_stars_64(image.getRotate_stars_64());
                images.get(i).setRotate_stars_81(image.getRotate_stars_81());
                images.get(i).setRotate_stars_100(image.getRotate_stars_100());
                images.get(i).setRotate_stars_144(image.getRotate_stars_144());
                images.get(i).setRotate_stars_225(image.getRotate_stars_225());
                images.get(i).setRotate_stars_324(image.getRotate_stars_324());
                images.get(i).setRotate_stars_400(image.getRotate_stars_400());
                images.get(i).setRotate_stars_625(image.getRotate_stars_625());
                images.get(i).setRotate_stars_1024(image.getRotate_stars_1024());
                images.get(i).setRotate_stars_1600(image.getRotate_stars_1600());


                images.get(i).setTime_4(image.getTime_4());
                images.get(i).setTime_9(image.getTime_9());
                images.get(i).setTime_16(image.getTime_16());
                images.get(i).setTime_25(image.getTime_25());
                images.get(i).setTime_36(image.getTime_36());
                images.get(i).setTime_64(image.getTime_64());
                images.get(i).setTime_81(image.getTime_81());
                images.get(i).setTime_100(image.getTime_100());
                images.get(i).setTime_144(image.getTime_144());
                images.get(i).setTime_225(image.getTime_225());
                images.get(i).setTime_324(image.getTime_324());
                images.get(i).setTime_400(image.getTime_400());
                images.get(i).setTime_625(image.getTime_625());
                images.get(i).setTime_1024(image.getTime_1024());
                images.get(i).setTime_1600(image.getTime_1600());

                images.get(i).setRotate_time_4(image.getRotate_time_4());
                images.get(i).setRotate_time_9(image.getRotate_time_9());
                images.get(i).setRotate_time_16(image.getRotate_time_16());
                images.get(i).setRotate_time_25(image.getRotate_time_25());
                images.get(i).setRotate_time_36(image.getRotate_time_36());
                images.get(i).setRotate_time_64(image.getRotate_time_64());
                images.get(i).setRotate_time_81(image.getRotate_time_81());
                images.get(i).setRotate_time_100(image.getRotate_time_100());
                images.get(i).setRotate_time_144(image.getRotate_time_144());
                images.get(i).setRotate_time_225(image.getRotate_time_225());
                images.get(i).setRotate_time_324(image.getRotate_time_324());
                images.get(i).setRotate_time_400(image.getRotate_time_400());
                images.get(i).setRotate_time_625(image.getRotate_time_625());
                images.get(i).setRotate_time_1024(image.getRotate_time_1024());
                images.get(i).setRotate_time_1600(image.getRotate_time_1600());
                break;
            }
        }
        // The write runs whether or not an entry matched, so an image missing from the cache is
        // still saved.
        db.updateImages(image);
    }

    /**
     * Copies the listed settings into the cached player and saves that object. Fields not copied,
     * such as the id, keep their cached values.
     */
    void updateUser(Users user) {
        this.user.setUname(user.getUname());
        this.user.setHints(user.getHints());
        this.user.setMusic(user.getMusic());
        this.user.setSound(user.getSound());
        this.user.setVibrate(user.getVibrate());
        this.user.setPieces(user.getPieces());
        this.user.setStars(user.getStars());
        this.user.setAdverts(user.getAdverts());
        this.user.setCoins(user.getCoins());
        this.user.setPassword(user.getPassword());
        this.user.setXp(user.getXp());

        db.updateUsers(this.user);
    }


    /**
     * One id per cached image, in the order of images. Built-in images map to drawable resources
     * and "JS_" images to their own id negated, as getIDFromName explains.
     */
    public int[] getImageDrawIDs() {
        int[] ids = new int[images.size()];
        for (int i = 0; i < images.size(); i++) {
            ids[i] = getIDFromName(images.get(i).getName());
        }
        return ids;
    }

    /**
     * Aligned with sortedImages. An entry whose id is -1 shows the lock icon instead of going
     * through a name lookup.
     */
    int[] getSortedImageDrawIDs() {
        int[] ids = new int[sortedImages.size()];
        for (int i = 0; i < sortedImages.size(); i++) {
            if (sortedImages.get(i).getImage_id() == -1) {
                ids[i] = R.drawable.ic_lock_black_48dp;
            } else {
                ids[i] = getIDFromName(sortedImages.get(i).getName());
            }
        }
        return ids;
    }

    /**
     * Same as getSortedImageDrawIDs for the user order, so position i matches userStars[i] and
     * userTime[i].
     */
    int[] getSortedUserImageDrawIDs() {
        int[] ids = new int[userSortedImages.size()];
        for (int i = 0; i < userSortedImages.size(); i++) {
            if (userSortedImages.get(i).getImage_id() == -1) {
                ids[i] = R.drawable.ic_lock_black_48dp;
            } else {
                ids[i] = getIDFromName(userSortedImages.get(i).getName());
            }
        }
        return ids;
    }

    /**
     * Image ids in sorted order, aligned with the sorted draw ids and the stars and time arrays.
     */
    int[] getSortedImageIDs() {
        int[] ids = new int[sortedImages.size()];
        for (int i = 0; i < sortedImages.size(); i++) {
            ids[i] = sortedImages.get(i).getImage_id();
        }
        return ids;
    }

    int[] getSortedUserImageIDs() {
        int[] ids = new int[userSortedImages.size()];
        for (int i = 0; i < userSortedImages.size(); i++) {
            ids[i] = userSortedImages.get(i).getImage_id();
        }
        return ids;
    }

    /**
     * Deletes only the DataBase row. The cached lists keep the image until refreshImages runs.
     */
    public void removeImage(int img_id) {
        db.deleteImage(img_id);
    }

    public int[] getImageIDs() {
        int[] ids = new int[images.size()];
        for (int i = 0; i < images.size(); i++) {
            ids[i] = images.get(i).getImage_id();
        }
        return ids;
    }

    /**
     * Linear search of the cached list. Returns null when no image has the id.
     */
    Images getImage(int id) {
        Images img = null;
        for (Images image : images) {
            if (image.getImage_id() == id) {
                img = image;
                break;
            }
        }
        return img;
    }

    /**
     * Resolves an image name to something drawable. A "JS_" name gives its negated image id, a
     * known built-in name gives its small drawable, and any other name gives -1.
     */
    int getIDFromName(String name) {
        int id = -1;
        if (name.startsWith("JS_")) {
            // Android resource ids are positive, so the minus sign tells user images apart. For
            // example, image id 14 gives -14. A "JS_" name missing from images gives 0, because
            // getImageID returns 0 and 0 * -1 is 0.
            id = getImageID(name) * -1;
        } else if (name.equals("red_panda")) {
            id = R.drawable.aniaml_red_panda_jim_bread_unsplash_small;
        } else if (name.equals("antlar")) {
            id = R.drawable.animal_antlar_byron_johnson_unsplash_small;
        } else if (name.equals("bear")) {
            id = R.drawable.animal_bear_jessica_weiller_unsplash_small;
        } else if (name.equals("cat")) {
            id = R.drawable.animal_cat_erik_jan_leusink_unsplash_small;
        } else if (name.equals("deer")) {
            id = R.drawable.animal_deer_laura_college_unsplash_small;
        } else if (name.equals("elephant")) {
            id = R.drawable.animal_elephant_david_clode_unsplash_small;
        } else if (name.equals("fox")) {
            id = R.drawable.animal_fox_linnea_sandbakk_unsplash_small;
        } else if (name.equals("giraffe")) {
            id = R.drawable.animal_giraffe_lisa_h_unsplash_small;
        } else if (name.equals("gorilla")) {
            id = R.drawable.animal_gorila_kelly_sikkema_unsplash_small;
        } else if (name.equals("horse")) {
            id = R.drawable.animal_horse_tim_trad_unsplash_small;
        } else if (name.equals("koala")) {
            id = R.drawable.animal_koala_david_clode_unsplash_small;
        } else if (name.equals("leopard")) {
            id = R.drawable.animal_leopard_gwen_weustink_unsplash_small;
        } else if (name.equals("lion")) {
            id = R.drawable.animal_lion_michael_spain_unsplash_small;
        } else if (name.equals("rhino")) {
            id = R.drawable.animal_rhino_joel_herzog_unsplash_small;
        } else if (name.equals("sheep")) {
            id = R.drawable.animal_sheep_sam_carter_unsplash_small;
        } else if (name.equals("squirrel")) {
            id = R.drawable.animal_squirrel_radoslaw_prekurat_unsplash_small;
        } else if (name.equals("tiger")) {
            id = R.drawable.animal_tiger_nick_karvounis_unsplash_small;
        } else if (name.equals("yak")) {
            id = R.drawable.animal_yak_george_hiles_unsplash_small;
        } else if (name.equals("sloth")) {
            id = R.drawable.animal_sloth_sebastian_molinares_unsplash_small;
        } else if (name.equals("meerKat")) {
            id = R.drawable.animal_meerkat_holger_link_unsplash_small;
        } else if (name.equals("white fox")) {
            id = R.drawable.animal_white_fox_jf_brou_unsplash_small;
        } else if (name.equals("lemur")) {
            id = R.drawable.animal_lemur_julien_mussard_1170779_unsplash_small;
        } else if (name.equals("Kangaroo")) {
            id = R.drawable.animal_kangaroo_marcus_byrne_590033_unsplash_small;
        } else if (name.equals("cats")) {
            id = R.drawable.animal_cat_nathalie_jolie_681356_unsplash_small;
        } else if (name.equals("lion 2")) {
            id = R.drawable.animal_lion_wade_lambert_unsplash_small;
        } else if (name.equals("rabbit")) {
            id = R.drawable.animal_rabit_david_solce_unsplash_small;
        } else if (name.equals("cow")) {
            id = R.drawable.animal_cow_gary_rockett_unsplash_small;
        } else if (name.equals("Black and white bird")) {
            id = R.drawable.bird_black_and_white_wynand_van_poortvliet_unsplash_small;
        } else if (name.equals("Red head")) {
            id = R.drawable.bird_david_clode_468889_unsplash_small;
        } else if (name.equals("crowned crane")) {
            id = R.drawable.bird_david_clode_800626_unsplash_small;
        } else if (name.equals("budgeriger")) {
            id = R.drawable.bird_budgeriger_dalton_touchberry_unsplash_small;
        } else if (name.equals("duck")) {
            id = R.drawable.bird_duck_harry_hundal_unsplash_small;
        } else if (name.equals("egret")) {
            id = R.drawable.bird_egret_alex_shutin_unsplash_small;
        } else if (name.equals("green")) {
            id = R.drawable.bird_green_deion_reaves_unsplash_small;
        } else if (name.equals("humming bird")) {
            id = R.drawable.bird_humming_andrea_reiman_unsplash_small;
        } else if (name.equals("red macaw")) {
            id = R.drawable.bird_macaw_chris_leipelt_unsplash_small;
        } else if (name.equals("macaw")) {
            id = R.drawable.bird_macaw_david_clode_unsplash_small;
        } else if (name.equals("ostrich")) {
            id = R.drawable.bird_ostrich_bruno_ramos_lara_unsplash_small;
        } else if (name.equals("owl")) {
            id = R.drawable.bird_owl_harm_weustink_unsplash_small;
        } else if (name.equals("peacock")) {
            id = R.drawable.bird_peacock_james_wainscoat_unsplash_small;
        } else if (name.equals("penguin")) {
            id = R.drawable.bird_penguine_annie_spratt_unsplash_small;
        } else if (name.equals("pigeon")) {
            id = R.drawable.bird_pigeon_kalpesh_patel_unsplash_small;
        } else if (name.equals("rooster")) {
            id = R.drawable.bird_rooster_remy_baudouin_unsplash_small;
        } else if (name.equals("Blue Black Butterfly")) {
            id = R.drawable.butterfly_ashley_rich_unsplash_small;
        } else if (name.equals("Blue Butterfly")) {
            id = R.drawable.butterfly_krzysztof_niewolny_unsplash_2_small;
        } else if (name.equals("Spotted brown Butterfly")) {
            id = R.drawable.butterfly_boris_smokrovic_unsplash_small;
        } else if (name.equals("Red Lined Butterfly")) {
            id = R.drawable.butterfly_david_clode_314084_unsplash_small;
        } else if (name.equals("Brown Butterfly")) {
            id = R.drawable.butterfly_boris_smokrovic_unsplash_2_small;
        } else if (name.equals("Red Butterfly")) {
            id = R.drawable.butterfly_krzysztof_niewolny_unsplash_1_small;
        } else if (name.equals("Clown Fish")) {
            id = R.drawable.fish_anemon_david_clode_unsplash_small;
        } else if (name.equals("Clown Fish 2")) {
            id = R.drawable.fish_clown_fish_david_clode_unsplash_small;
        } else if (name.equals("Blue Yellow Fish")) {
            id = R.drawable.fish_blue_yellow_david_clode_unsplash_small;
        } else if (name.equals("Yellow Fish")) {
            id = R.drawable.fish_craig_lovelidge_unsplash_small;
        } else if (name.equals("Jelly Fish")) {
            id = R.drawable.fish_jellyfish_elisha_terada_unsplash_small;
        } else if (name.equals("Sea Horse")) {
            id = R.drawable.fish_seahorse_christian_bisbo_johnsen_unsplash_small;
        } else if (name.equals("Sting Ray")) {
            id = R.drawable.fish_sting_ray_david_clode_unsplash_small;
        } else if (name.equals("Turtle")) {
            id = R.drawable.fish_turtle_jeremy_bishop_unsplash_small;
        } else if (name.equals("white yellow fish")) {
            id = R.drawable.fish_yellow_white_renate_helgerud_unsplash_small;
        } else if (name.equals("Yellow Flower")) {
            id = R.drawable.flower_kasia_wanner_unsplash_small;
        } else if (name.equals("Lotus Flower")) {
            id = R.drawable.flower_lotus_pawel_czerwinski_unsplash_small;
        } else if (name.equals("Pink Flower")) {
            id = R.drawable.flower_pink_melissa_askew_unsplash_small;
        } else if (name.equals("Red Tulips")) {
            id = R.drawable.flower_red_tulips_andrian_valeanu_unsplash_small;
        } else if (name.equals("Roses")) {
            id = R.drawable.flower_rose_denise_chan_unsplash_small;
        } else if (name.equals("Sun Flower")) {
            id = R.drawable.flower_sunflower_kevin_grieve_unsplash_small;
        } else if (name.equals("Tulips")) {
            id = R.drawable.flower_tulip_eddie_flores_unsplash_small;
        } else if (name.equals("Mixed Flowers")) {
            id = R.drawable.flower_white_pink_alex_block_unsplash_small;
        } else if (name.equals("animal_curious_ape")) {
            id = R.drawable.animal_black_wim_van_t_einde_unsplash_small;
        } else if (name.equals("animal_chimpanzee")) {
            id = R.drawable.animal_chimpanzee_amy_reed_unsplash_small;
        } else if (name.equals("animal_deer_in_water")) {
            id = R.drawable.animal_deer_in_water_diana_parkhouse_unsplash_small;
        } else if (name.equals("animal_dog_flower")) {
            id = R.drawable.animal_dog_celine_sayuri_tagami_unsplash_small;
        } else if (name.equals("animal_frog_purple_flower")) {
            id = R.drawable.animal_frog_david_clode_unsplash_small;
        } else if (name.equals("animal_leopard_rod")) {
            id = R.drawable.animal_leopard_rodrigo_ardilha_unsplash_small;
        } else if (name.equals("animal_lioness")) {
            id = R.drawable.animal_lioness_tom_skarbek_wazynski_unsplash_small;
        } else if (name.equals("animal_marmot_miduel")) {
            id = R.drawable.animal_miguel_teirlinck_unsplash_small;
        } else if (name.equals("animal_otter")) {
            id = R.drawable.animal_otter_ryan_grewell_unsplash_small;
        } else if (name.equals("animal_panda_yu")) {
            id = R.drawable.animal_panda_xtina_yu_unsplash_small;
        } else if (name.equals("animal_white_dog")) {
            id = R.drawable.animal_white_dog_yuliya_strizhkina_cartier_unsplash_small;
        } else if (name.equals("bird_mountain_eagle")) {
            id = R.drawable.bird_mountain_eagle_tomas_sobek_unsplash_small;
        } else if (name.equals("birds_penguins")) {
            id = R.drawable.bird_penguins_ian_parker_unsplash_small;
        } else if (name.equals("bird_white_owl")) {
            id = R.drawable.bird_white_owl_andy_chilton_unsplash_small;
        } else if (name.equals("water_sealion")) {
            id = R.drawable.water_sea_lion_jay_ruzesky_unsplash_small;
        } else if (name.equals("Purple_Flowers")) {
            id = R.drawable.flower_purple_small;
        } else if (name.equals("Lake")) {
            id = R.drawable.landscape_purple_small;
        } else if (name.equals("Donuts")) {
            id = R.drawable.food_donut_stefania_crudeli_unsplash_small;
        } else if (name.equals("Ice Cream")) {
            id = R.drawable.food_ice_cream_cone_small;
        } else if (name.equals("Oranges")) {
            id = R.drawable.food_oranges_duy_pham_unsplash_small;
        } else if (name.equals("City")) {
            id = R.drawable.city_small;
        } else if (name.equals("Mountains")) {
            id = R.drawable.mountain_sergei_akulich_unsplash_small;
        }
        return id;
    }

    /**
     * Returns the credit label for a built-in image name, or an empty string for any other name.
     * Several names share one label, and each label ends with a space.
     */
    String getAuthorFromName(String name) {
        String author = "";

        switch (name) {
            case "red_panda":
                author = "-Photographer 01 ";
                break;
            case "antlar":
                author = "-Photographer 02 ";
                break;
            case "bear":
                author = "-Photographer 03 ";
                break;
            case "cat":
                author = "-Photographer 04 ";
                break;
            case "deer":
                author = "-Photographer 05 ";
                break;
            case "elephant":
                author = "-Photographer 06 ";
                break;
            case "fox":
                author = "-Photographer 07 ";
                break;
            case "giraffe":
                author = "-Photographer 08 ";
                break;
            case "gorilla":
                author = "-Photographer 09 ";
                break;
            case "horse":
                author = "-Photographer 10 ";
                break;
            case "koala":
                author = "-Photographer 06 ";
                break;
            case "leopard":
                author = "-Photographer 11 ";
                break;
            case "lion":
                author = "-Photographer 12 ";
                break;
            case "rhino":
                author = "-Photographer 13 ";
                break;
            case "sheep":
                author = "-Photographer 14 ";
                break;
            case "squirrel":
                author = "-Photographer 15 ";
                break;
            case "tiger":
                author = "-Photographer 16 ";
                break;
            case "yak":
                author = "-Photographer 17 ";
                break;
            case "sloth":
                author = "-Photographer 18 ";
                break;
            case "meerKat":
                author = "-Photographer 19 ";
                break;
            case "white fox":
                author = "-Photographer 20 ";
                break;
            case "lemur":
                author = "-Photographer 21 ";
                break;
            case "Kangaroo":
                author = "-Photographer 22 ";
                break;
            case "cats":
                author = "-Photographer 23 ";
                break;
            case "lion 2":
                author = "-Photographer 24 ";
                break;
            case "rabbit":
                author = "-Photographer 25 ";
                break;
            case "cow":
                author = "-Photographer 26 ";
                break;
            case "Black and white bird":
                author = "-Photographer 27 ";
                break;
            case "Red head":
                author = "-Photographer 06 ";
                break;
            case "crowned crane":
                author = "-Photographer 06 ";
                break;
            case "budgeriger":
                author = "-Photographer 28 ";
                break;
            case "duck":
                author = "-Photographer 29 ";
                break;
            case "egret":
                author = "-Photographer 30 ";
                break;
            case "green":
                author = "-Photographer 31 ";
                break;
            case "humming bird":
                author = "-Photographer 32 ";
                break;
            case "red macaw":
                author = "-Photographer 33 ";
                break;
            case "macaw":
                author = "-Photographer 06 ";
                break;
            case "ostrich":
                author = "-Photographer 34 ";
                break;
            case "owl":
                author = "-Photographer 35 ";
                break;
            case "peacock":
                author = "-Photographer 36 ";
                break;
            case "penguin":
                author = "-Photographer 37 ";
                break;
            case "pigeon":
                author = "-Photographer 38 ";
                break;
            case "rooster":
                author = "-Photographer 39 ";
                break;
            case "Blue Black Butterfly":
                author = "-Photographer 40 ";
                break;
            case "Blue Butterfly":
                author = "-Photographer 41 ";
                break;
            case "Spotted brown Butterfly":
                author = "-Photographer 42 ";
                break;
            case "Red Lined Butterfly":
                author = "-Photographer 06 ";
                break;
            case "Brown Butterfly":
                author = "-Photographer 42 ";
                break;
            case "Red Butterfly":
                author = "-Photographer 41 ";
                break;
            case "Clown Fish":
                author = "-Photographer 06 ";
                break;
            case "Clown Fish 2":
                author = "-Photographer 06 ";
                break;
            case "Blue Yellow Fish":
                author = "-Photographer 06 ";
                break;
            case "Yellow Fish":
                author = "-Photographer 43 ";
                break;
            case "Jelly Fish":
                author = "-Photographer 44 ";
                break;
            case "Sea Horse":
                author = "-Photographer 45 ";
                break;
            case "Sting Ray":
                author = "-Photographer 06 ";
                break;
            case "Turtle":
                author = "-Photographer 46 ";
                break;
            case "white yellow fish":
                author = "-Photographer 47 ";
                break;
            case "Yellow Flower":
                author = "-Photographer 48 ";
                break;
            case "Lotus Flower":
                author = "-Photographer 49 ";
                break;
            case "Pink Flower":
                author = "-Photographer 50 ";
                break;
            case "Red Tulips":
                author = "-Photographer 51 ";
                break;
            case "Roses":
                author = "-Photographer 52 ";
                break;
            case "Sun Flower":
                author = "-Photographer 53 ";
                break;
            case "Tulips":
                author = "-Photographer 54 ";
                break;
            case "Mixed Flowers":
                author = "-Photographer 55 ";
                break;
            case "animal_curious_ape":
                author = "-Photographer 56 ";
                break;
            case "animal_chimpanzee":
                author = "-Photographer 57 ";
                break;
            case "animal_deer_in_water":
                author = "-Photographer 58 ";
                break;
            case "animal_dog_flower":
                author = "-Photographer 59 ";
                break;
            case "animal_frog_purple_flower":
                author = "-Photographer 06 ";
                break;
            case "animal_leopard_rod":
                author = "-Photographer 60 ";
                break;
            case "animal_lioness":
                author = "-Photographer 61 ";
                break;
            case "animal_marmot_miduel":
                author = "-Photographer 62 ";
                break;
            case "animal_otter":
                author = "-Photographer 63 ";
                break;
            case "animal_panda_yu":
                author = "-Photographer 64 ";
                break;
            case "animal_white_dog":
                author = "-Photographer 65 ";
                break;
            case "bird_mountain_eagle":
                author = "-Photographer 66 ";
                break;
            case "birds_penguins":
                author = "-Photographer 67 ";
                break;
            case "bird_white_owl":
                author = "-Photographer 68 ";
                break;
            case "water_sealion":
                author = "-Photographer 69 ";
                break;
            case "Donuts":
                author = "-Photographer 70 ";
                break;
            case "Ice Cream":
                author = "-Photographer 71 ";
                break;
            case "Oranges":
                author = "-Photographer 72 ";
                break;
            case "Lake":
                author = "-Photographer 73 ";
                break;
            case "Mountains":
                author = "-Photographer 74"+" ";
                break;
            case "City":
                author = "-Photographer 75"+" ";
                break;
            case "Purple_Flowers":
                author = "-Photographer 76"+" ";
                break;

        }
        return author;
    }

    /**
     * Returns the web page address stored for a built-in image name, or an empty string for any
     * other name.
     */
    String getImageLinkFromName(String name) {
        String link = "";

        switch (name) {
            case "red_panda":
                link = "https://unsplash.com/photos/SBnxlHHrEwk";
                break;
            case "antlar":
                link = "https://unsplash.com/photos/lQ0gPL_0Bt8";
                break;
            case "bear":
                link = "https://unsplash.com/photos/kZ8dyUT0h30";
                break;
            case "cat":
                link = "https://unsplash.com/photos/tzzpfLiRPlA";
                break;
            case "deer":
                link = "https://unsplash.com/photos/K_Na5gCmh38";
                break;
            case "elephant":
                link = "https://unsplash.com/photos/Bj0XFTabquo";
                break;
            case "fox":
                link = "https://unsplash.com/photos/HQqIOc8oYro";
                break;
            case "giraffe":
                link = "https://unsplash.com/photos/gOWuRBY7gDM";
                break;
            case "gorilla":
                link = "https://unsplash.com/photos/r077pfFsdaU";
                break;
            case "horse":
                link = "https://unsplash.com/photos/yAuNXJZ-rHM";
                break;
            case "koala":
                link = "https://unsplash.com/photos/CIMk0FSOrAE";
                break;
            case "leopard":
                link = "https://unsplash.com/photos/I3C1sSXj1i8";
                break;
            case "lion":
                link = "https://unsplash.com/photos/whEuq9Fkpy4";
                break;
            case "rhino":
                link = "https://unsplash.com/photos/1xetOxStk_Y";
                break;
            case "sheep":
                link = "https://unsplash.com/photos/GHOiyov2TSQ";
                break;
            case "squirrel":
                link = "https://unsplash.com/photos/oJW6cBoCHfo";
                break;
            case "tiger":
                link = "https://unsplash.com/photos/-KNNQqX9rqY";
                break;
            case "yak":
                link = "https://unsplash.com/photos/cKLr1zNnCzg";
                break;
            case "sloth":
                link = "https://unsplash.com/photos/VcRbMldAFU8";
                break;
            case "meerKat":
                link = "https://unsplash.com/photos/3vEPLxcF6eU";
                break;
            case "white fox":
                link = "https://unsplash.com/photos/915UJQaxtrk";
                break;
            case "lemur":
                link = "https://unsplash.com/photos/I5winAmSpA4";
                break;
            case "Kangaroo":
                link = "https://unsplash.com/photos/v35uimP2GUg";
                break;
            case "cats":
                link = "https://unsplash.com/photos/nKzeG3iE_Qg";
                break;
            case "lion 2":
                link = "https://unsplash.com/photos/MakK4ysHZf8";
                break;
            case "rabbit":
                link = "https://unsplash.com/photos/PhOAIvz3fBA";
                break;
            case "cow":
                link = "https://unsplash.com/photos/HZg0vJHFyg0";
                break;
            case "Black and white bird":
                link = "https://unsplash.com/photos/4AmyOdXZAQc";
                break;
            case "Red head":
                link = "https://unsplash.com/photos/e7MImKQBXYo";
                break;
            case "crowned crane":
                link = "https://unsplash.com/photos/V_of3o7nyPo";
                break;
            case "budgeriger":
                link = "https://unsplash.com/photos/yWfdhaqSAEo";
                break;
            case "duck":
                link = "https://unsplash.com/photos/FI2fMAGJnns";
                break;
            case "egret":
                link = "https://unsplash.com/photos/hjOo7t14pMA";
                break;
            case "green":
                link = "https://unsplash.com/photos/ANOUzKhSVfg";
                break;
            case "humming bird":
                link = "https://unsplash.com/photos/AEVAMhago-s";
                break;
            case "red macaw":
                link = "https://unsplash.com/photos/fqoHScXjiW4";
                break;
            case "macaw":
                link = "https://unsplash.com/photos/0lwa8Dprrzs";
                break;
            case "ostrich":
                link = "https://unsplash.com/photos/JbFy-1qsWEg";
                break;
            case "owl":
                link = "https://unsplash.com/photos/gdBXlLO53N4";
                break;
            case "peacock":
                link = "https://unsplash.com/photos/t_Z53LIpPkk";
                break;
            case "penguin":
                link = "https://unsplash.com/photos/4TMBk-LqEKo";
                break;
            case "pigeon":
                link = "https://unsplash.com/photos/RPUD-n9V6E0";
                break;
            case "rooster":
                link = "https://unsplash.com/photos/4olkDk9vD2k";
                break;
            case "Blue Black Butterfly":
                link = "https://unsplash.com/photos/OI-udP59p98";
                break;
            case "Blue Butterfly":
                link = "https://unsplash.com/photos/4ioKdP9-3zk";
                break;
            case "Spotted brown Butterfly":
                link = "https://unsplash.com/photos/c8_nS7lF3eo";
                break;
            case "Red Lined Butterfly":
                link = "https://unsplash.com/photos/djswadct1ps";
                break;
            case "Brown Butterfly":
                link = "https://unsplash.com/photos/-3S74BwJ17w";
                break;
            case "Red Butterfly":
                link = "https://unsplash.com/photos/NydqKYmomXY";
                break;
            case "Clown Fish":
                link = "https://unsplash.com/photos/35mIf79_gos";
                break;
            case "Clown Fish 2":
                link = "https://unsplash.com/photos/ZKSwZUXVwZg";
                break;
            case "Blue Yellow Fish":
                link = "https://unsplash.com/photos/t_bRgI89b_U";
                break;
            case "Yellow Fish":
                link = "https://unsplash.com/photos/5iiI5wVXY8M";
                break;
            case "Jelly Fish":
                link = "https://unsplash.com/photos/ngcX09jzLE0";
                break;
            case "Sea Horse":
                link = "https://unsplash.com/photos/pP3q0pkd0_Y";
                break;
            case "Sting Ray":
                link = "https://unsplash.com/photos/u5K46PukKAo";
                break;
            case "Turtle":
                link = "https://unsplash.com/photos/Gr-JzepWSuA";
                break;
            case "white yellow fish":
                link = "https://unsplash.com/photos/-BGUyzmFjk4";
                break;
            case "Yellow Flower":
                link = "https://unsplash.com/photos/Pi7R19E3_QQ";
                break;
            case "Lotus Flower":
                link = "https://unsplash.com/photos/OMIT3C_2wt4";
                break;
            case "Pink Flower":
                link = "https://unsplash.com/photos/B933FT2BO5k";
                break;
            case "Red Tulips":
                link = "https://unsplash.com/photos/Fj1YrTXNodk";
                break;
            case "Roses":
                link = "https://unsplash.com/photos/pXmbsF70ulM";
                break;
            case "Sun Flower":
                link = "https://unsplash.com/photos/mBPJCMdaLjo";
                break;
            case "Tulips":
                link = "https://unsplash.com/photos/5M_X4QucpIU";
                break;
            case "Mixed Flowers":
                link = "https://unsplash.com/photos/3YlNd_1FVlo";
                break;
            case "animal_curious_ape":
                link = "https://unsplash.com/photos/6jhfleCGlSE";
                break;
            case "animal_chimpanzee":
                link = "https://unsplash.com/photos/XB5E4D-Ipco";
                break;
            case "animal_deer_in_water":
                link = "https://unsplash.com/photos/rnTO4rL78Pc";
                break;
            case "animal_dog_flower":
                link = "https://unsplash.com/photos/2s6ORaJY6gI";
                break;
            case "animal_frog_purple_flower":
                link = "https://unsplash.com/photos/n3myBqaVtWc";
                break;
            case "animal_leopard_rod":
                link = "https://unsplash.com/photos/TYtbqZdYtc8";
                break;
            case "animal_lioness":
                link = "https://unsplash.com/photos/mUQknjy2_EI";
                break;
            case "animal_marmot_miduel":
                link = "https://unsplash.com/photos/iyg1Otnket8";
                break;
            case "animal_otter":
                link = "https://unsplash.com/photos/zLEazXBrEPA";
                break;
            case "animal_panda_yu":
                link = "https://unsplash.com/photos/mf94VWJlMwU";
                break;
            case "animal_white_dog":
                link = "https://unsplash.com/photos/DsQvQ7yycuI";
                break;
            case "bird_mountain_eagle":
                link = "https://unsplash.com/photos/5EtinxYsE8w";
                break;
            case "birds_penguins":
                link = "https://unsplash.com/photos/PzAmR_Nt7KM";
                break;
            case "bird_white_owl":
                link = "https://unsplash.com/photos/zICEeDwWH0o";
                break;
            case "water_sealion":
                link = "https://unsplash.com/photos/h13Y8vyIXNU";
                break;
            case "Donuts":
                link = "https://unsplash.com/photos/FPljObnXmr8";
                break;
            case "Ice Cream":
                link = "https://unsplash.com/photos/Q4DH13qOI5k";
                break;
            case "Oranges":
                link = "https://unsplash.com/photos/6iYs78oCiZA";
                break;
            case "Lake":
                link = "https://unsplash.com/photos/K2s_YE031CA";
                break;
            case "Mountains":
                link = "https://unsplash.com/photos/ZNkvxIPPVeE";
                break;
            case "City":
                link = "https://unsplash.com/photos/w7k0G-yw46I";
                break;
            case "Purple_Flowers":
                link = "https://unsplash.com/photos/PEaGxHk2NWY";
                break;
        }
        return link;
    }

    /**
     * Returns the asset file name for an image name. Names not listed, "JS_" names included, fall
     * back to the file set as the starting value rather than to an empty string.
     */
    String getAssetFromName(String name) {
        String asset = "aniaml_red_panda_photographer_01_unsplash.jpg";
        switch (name) {
            case "red_panda":
                asset = "aniaml_red_panda_photographer_01_unsplash.jpg";
                break;
            case "antlar":
                asset = "animal_antlar_photographer_02_unsplash.jpg";
                break;
            case "bear":
                asset = "animal_bear_photographer_03_unsplash.jpg";
                break;
            case "cat":
                asset = "animal_cat_photographer_04_unsplash.jpg";
                break;
            case "deer":
                asset = "animal_deer_photographer_05_unsplash.jpg";
                break;
            case "elephant":
                asset = "animal_elephant_photographer_06_unsplash.jpg";
                break;
            case "fox":
                asset = "animal_fox_photographer_07_unsplash.jpg";
                break;
            case "giraffe":
                asset = "animal_giraffe_photographer_08_unsplash.jpg";
                break;
            case "gorilla":
                asset = "animal_gorila_photographer_09_unsplash.jpg";
                break;
            case "horse":
                asset = "animal_horse_photographer_10_unsplash.jpg";
                break;
            case "koala":
                asset = "animal_koala_photographer_06_unsplash.jpg";
                break;
            case "leopard":
                asset = "animal_leopard_photographer_11_unsplash.jpg";
                break;
            case "lion":
                asset = "animal_lion_photographer_12_unsplash.jpg";
                break;
            case "rhino":
                asset = "animal_rhino_photographer_13_unsplash.jpg";
                break;
            case "sheep":
                asset = "animal_sheep_photographer_14_unsplash.jpg";
                break;
            case "squirrel":
                asset = "animal_squirrel_photographer_15_unsplash.jpg";
                break;
            case "tiger":
                asset = "animal_tiger_photographer_16_unsplash.jpg";
                break;
            case "yak":
                asset = "animal_yak_photographer_17_unsplash.jpg";
                break;
            case "sloth":
                asset = "animal_sloth_photographer_18_unsplash.jpg";
                break;
            case "meerKat":
                asset = "animal_meerkat_photographer_19_unsplash.jpg";
                break;
            case "white fox":
                asset = "animal_white_fox_photographer_20_unsplash.jpg";
                break;
            case "lemur":
                asset = "animal_lemur_photographer_21_1170779_unsplash.jpg";
                break;
            case "Kangaroo":
                asset = "animal_kangaroo_photographer_22_590033_unsplash.jpg";
                break;
            case "cats":
                asset = "animal_cat_photographer_23_681356_unsplash.jpg";
                break;
            case "lion 2":
                asset = "animal_lion_photographer_24_unsplash.jpg";
                break;
            case "rabbit":
                asset = "animal_rabit_photographer_25_unsplash.jpg";
                break;
            case "cow":
                asset = "animal_cow_photographer_26_unsplash.jpg";
                break;
            case "Black and white bird":
                asset = "bird_black_and_white_photographer_27_unsplash.jpg";
                break;
            case "Red head":
                asset = "bird_photographer_06_468889_unsplash.jpg";
                break;
            case "crowned crane":
                asset = "bird_photographer_06_800626_unsplash.jpg";
                break;
            case "budgeriger":
                asset = "bird_budgeriger_photographer_28_unsplash.jpg";
                break;
            case "duck":
                asset = "bird_duck_photographer_29_unsplash.jpg";
                break;
            case "egret":
                asset = "bird_egret_photographer_30_unsplash.jpg";
                break;
            case "green":
                asset = "bird_green_photographer_31_unsplash.jpg";
                break;
            case "humming bird":
                asset = "bird_humming_photographer_32_unsplash.jpg";
                break;
            case "red macaw":
                asset = "bird_macaw_photographer_33_unsplash.jpg";
                break;
            case "macaw":
                asset = "bird_macaw_photographer_06_unsplash.jpg";
                break;
            case "ostrich":
                asset = "bird_ostrich_photographer_34_unsplash.jpg";
                break;
            case "owl":
                asset = "bird_owl_photographer_35_unsplash.jpg";
                break;
            case "peacock":
                asset = "bird_peacock_photographer_36_unsplash.jpg";
                break;
            case "penguin":
                asset = "bird_penguine_photographer_37_unsplash.jpg";
                break;
            case "pigeon":
                asset = "bird_pigeon_photographer_38_unsplash.jpg";
                break;
            case "rooster":
                asset = "bird_rooster_photographer_39_unsplash.jpg";
                break;
            case "Blue Black Butterfly":
                asset = "butterfly_photographer_40_unsplash.jpg";
                break;
            case "Blue Butterfly":
                asset = "butterfly_photographer_41_unsplash_2.jpg";
                break;
            case "Spotted brown Butterfly":
                asset = "butterfly_photographer_42_unsplash.jpg";
                break;
            case "Red Lined Butterfly":
                asset = "butterfly_photographer_06_314084_unsplash.jpg";
                break;
            case "Brown Butterfly":
                asset = "butterfly_photographer_42_unsplash_2.jpg";
                break;
            case "Red Butterfly":
                asset = "butterfly_photographer_41_unsplash_1.jpg";
                break;
            case "Clown Fish":
                asset = "fish_anemon_photographer_06_unsplash.jpg";
                break;
            case "Clown Fish 2":
                asset = "fish_clown_fish_photographer_06_unsplash.jpg";
                break;
            case "Blue Yellow Fish":
                asset = "fish_blue_yellow_photographer_06_unsplash.jpg";
                break;
            case "Yellow Fish":
                asset = "fish_photographer_43_unsplash.jpg";
                break;
            case "Jelly Fish":
                asset = "fish_jellyfish_photographer_44_unsplash.jpg";
                break;
            case "Sea Horse":
                asset = "fish_seahorse_photographer_45_unsplash.jpg";
                break;
            case "Sting Ray":
                asset = "fish_sting_ray_photographer_06_unsplash.jpg";
                break;
            case "Turtle":
                asset = "fish_turtle_photographer_46_unsplash.jpg";
                break;
            case "white yellow fish":
                asset = "fish_yellow_white_photographer_47_unsplash.jpg";
                break;
            case "Yellow Flower":
                asset = "flower_photographer_48_unsplash.jpg";
                break;
            case "Lotus Flower":
                asset = "flower_lotus_photographer_49_unsplash.jpg";
                break;
            case "Pink Flower":
                asset = "flower_pink_photographer_50_unsplash.jpg";
                break;
            case "Red Tulips":
                asset = "flower_red_tulips_photographer_51_unsplash.jpg";
                break;
            case "Roses":
                asset = "flower_rose_photographer_52_unsplash.jpg";
                break;
            case "Sun Flower":
                asset = "flower_sunflower_photographer_53_unsplash.jpg";
                break;
            case "Tulips":
                asset = "flower_tulip_photographer_54_unsplash.jpg";
                break;
            case "Mixed Flowers":
                asset = "flower_white_pink_photographer_55_unsplash.jpg";
                break;
            case "animal_curious_ape":
                asset = "animal_black_photographer_56_unsplash.jpg";
                break;
            case "animal_chimpanzee":
                asset = "animal_chimpanzee_photographer_57_unsplash.jpg";
                break;
            case "animal_deer_in_water":
                asset = "animal_deer_in_water_photographer_58_unsplash.jpg";
                break;
            case "animal_dog_flower":
                asset = "animal_dog_photographer_59_unsplash.jpg";
                break;
            case "animal_frog_purple_flower":
                asset = "animal_frog_photographer_06_unsplash.jpg";
                break;
            case "animal_leopard_rod":
                asset = "animal_leopard_photographer_60_unsplash.jpg";
                break;
            case "animal_lioness":
                asset = "animal_lioness_photographer_61_unsplash.jpg";
                break;
            case "animal_marmot_miduel":
                asset = "animal_photographer_62_unsplash.jpg";
                break;
            case "animal_otter":
                asset = "animal_otter_photographer_63_unsplash.jpg";
                break;
            case "animal_panda_yu":
                asset = "animal_panda_photographer_64_unsplash.jpg";
                break;
            case "animal_white_dog":
                asset = "animal_white_dog_photographer_65_unsplash.jpg";
                break;
            case "bird_mountain_eagle":
                asset = "bird_mountain_eagle_photographer_66_unsplash.jpg";
                break;
            case "birds_penguins":
                asset = "bird_penguins_photographer_67_unsplash.jpg";
                break;
            case "bird_white_owl":
                asset = "bird_white_owl_photographer_68_unsplash.jpg";
                break;
            case "water_sealion":
                asset = "water_sea_lion_photographer_69_unsplash.jpg";
                break;
            case "Donuts":
                asset = "food_donut_photographer_70_unsplash.jpg";
                break;
            case "Ice Cream":
                asset = "food_ice_cream_cone.jpg";
                break;
            case "Oranges":
                asset = "food_oranges_photographer_72_unsplash.jpg";
                break;
            case "Lake":
                asset = "landscape_purple.jpg";
                break;
            case "Mountains":
                asset = "mountain_photographer_74_unsplash.jpg";
                break;
            case "City":
                asset = "city.jpg";
                break;
            case "Purple_Flowers":
                asset = "flower_purple.jpg";
                break;
        }
        return asset;
    }

    /**
     * Reverse of getIDFromName for part of the built-in set. A listed drawable returns the id of
     * the image with that name, or 0 if the name is not in images. A drawable not listed here
     * returns -1.
     */
    public int getImageIdFromDrawable(int drawableId) {
        int id = -1;
        // A switch on R.drawable fields compiles only while those fields are compile-time
        // constants, as they are in an app module.
        switch (drawableId) {
            case R.drawable.aniaml_red_panda_jim_bread_unsplash_small:
                id = getImageID("red_panda");
                break;
            case R.drawable.animal_antlar_byron_johnson_unsplash_small:
                id = getImageID("antlar");
                break;
            case R.drawable.animal_bear_jessica_weiller_unsplash_small:
                id = getImageID("bear");
                break;
            case R.drawable.animal_cat_erik_jan_leusink_unsplash_small:
                id = getImageID("cat");
                break;
            case R.drawable.animal_cat_nathalie_jolie_681356_unsplash_small:
                id = getImageID("cats");
                break;
            case R.drawable.animal_elephant_david_clode_unsplash_small:
                id = getImageID("elephant");
                break;
            case R.drawable.animal_fox_linnea_sandbakk_unsplash_small:
                id = getImageID("fox");
                break;
            case R.drawable.animal_giraffe_lisa_h_unsplash_small:
                id = getImageID("giraffe");
                break;
            case R.drawable.animal_gorila_kelly_sikkema_unsplash_small:
                id = getImageID("gorilla");
                break;
            case R.drawable.animal_horse_tim_trad_unsplash_small:
                id = getImageID("horse");
                break;
            case R.drawable.animal_kangaroo_marcus_byrne_590033_unsplash_small:
                id = getImageID("Kangaroo");
                break;
            case R.drawable.animal_koala_david_clode_unsplash_small:
                id = getImageID("koala");
                break;
            case R.drawable.animal_lemur_julien_mussard_1170779_unsplash_small:
                id = getImageID("lemur");
                break;
            case R.drawable.animal_leopard_gwen_weustink_unsplash_small:
                id = getImageID("leopard");
                break;
            case R.drawable.animal_lion_michael_spain_unsplash_small:
                id = getImageID("lion");
                break;
            case R.drawable.animal_lion_wade_lambert_unsplash_small:
                id = getImageID("lion 2");
                break;
            case R.drawable.animal_rabit_david_solce_unsplash_small:
                id = getImageID("rabbit");
                break;
            case R.drawable.animal_rhino_joel_herzog_unsplash_small:
                id = getImageID("rhino");
                break;
            case R.drawable.animal_sheep_sam_carter_unsplash_small:
                id = getImageID("sheep");
                break;
            case R.drawable.animal_sloth_sebastian_molinares_unsplash_small:
                id = getImageID("sloth");
                break;
            case R.drawable.animal_squirrel_radoslaw_prekurat_unsplash_small:
                id = getImageID("squirrel");
                break;
            case R.drawable.animal_tiger_nick_karvounis_unsplash_small:
                id = getImageID("tiger");
                break;
            case R.drawable.animal_white_fox_jf_brou_unsplash_small:
                id = getImageID("white fox");
                break;
            case R.drawable.animal_yak_george_hiles_unsplash_small:
                id = getImageID("yak");
                break;
            case R.drawable.bird_black_and_white_wynand_van_poortvliet_unsplash_small:
                id = getImageID("Black and white bird");
                break;
            case R.drawable.bird_budgeriger_dalton_touchberry_unsplash_small:
                id = getImageID("budgeriger");
                break;
            case R.drawable.bird_david_clode_468889_unsplash_small:
                id = getImageID("Red head");
                break;
            case R.drawable.bird_david_clode_800626_unsplash_small:
                id = getImageID("crowned crane");
                break;
            case R.drawable.bird_duck_harry_hundal_unsplash_small:
                id = getImageID("duck");
                break;
            case R.drawable.bird_egret_alex_shutin_unsplash_small:
                id = getImageID("egret");
                break;
            case R.drawable.bird_green_deion_reaves_unsplash_small:
                id = getImageID("green");
                break;
            case R.drawable.bird_humming_andrea_reiman_unsplash_small:
                id = getImageID("humming bird");
                break;
            case R.drawable.bird_macaw_chris_leipelt_unsplash_small:
                id = getImageID("red macaw");
                break;
            case R.drawable.bird_macaw_david_clode_unsplash_small:
                id = getImageID("macaw");
                break;
            case R.drawable.bird_ostrich_bruno_ramos_lara_unsplash_small:
                id = getImageID("ostrich");
                break;
            case R.drawable.bird_owl_harm_weustink_unsplash_small:
                id = getImageID("owl");
                break;
            case R.drawable.bird_peacock_james_wainscoat_unsplash_small:
                id = getImageID("peacock");
                break;
            case R.drawable.bird_penguine_annie_spratt_unsplash_small:
                id = getImageID("penguin");
                break;
            case R.drawable.bird_pigeon_kalpesh_patel_unsplash_small:
                id = getImageID("pigeon");
                break;
            case R.drawable.bird_rooster_remy_baudouin_unsplash_small:
                id = getImageID("rooster");
                break;
            case R.drawable.butterfly_ashley_rich_unsplash_small:
                id = getImageID("Blue Black Butterfly");
                break;
            case R.drawable.butterfly_boris_smokrovic_unsplash_2_small:
                id = getImageID("Brown Butterfly");
                break;
            case R.drawable.butterfly_boris_smokrovic_unsplash_small:
                id = getImageID("Spotted brown Butterfly");
                break;
            case R.drawable.butterfly_david_clode_314084_unsplash_small:
                id = getImageID("Red Lined Butterfly");
                break;
            case R.drawable.butterfly_krzysztof_niewolny_unsplash_1_small:
                id = getImageID("Red Butterfly");
                break;
            case R.drawable.butterfly_krzysztof_niewolny_unsplash_2_small:
                id = getImageID("Blue Butterfly");
                break;
            case R.drawable.fish_anemon_david_clode_unsplash_small:
                id = getImageID("Clown Fish");
                break;
            case R.drawable.fish_blue_yellow_david_clode_unsplash_small:
                id = getImageID("Blue Yellow Fish");
                break;
            case R.drawable.fish_clown_fish_david_clode_unsplash_small:
                id = getImageID("Clown Fish 2");
                break;
            case R.drawable.fish_craig_lovelidge_unsplash_small:
                id = getImageID("Yellow Fish");
                break;
            case R.drawable.fish_jellyfish_elisha_terada_unsplash_small:
                id = getImageID("Jelly Fish");
                break;
            case R.drawable.fish_seahorse_christian_bisbo_johnsen_unsplash_small:
                id = getImageID("Sea Horse");
                break;
            case R.drawable.fish_sting_ray_david_clode_unsplash_small:
                id = getImageID("Sting Ray");
                break;
            case R.drawable.fish_turtle_jeremy_bishop_unsplash_small:
                id = getImageID("Turtle");
                break;
            case R.drawable.fish_yellow_white_renate_helgerud_unsplash_small:
                id = getImageID("white yellow fish");
                break;
            case R.drawable.flower_kasia_wanner_unsplash_small:
                id = getImageID("Yellow Flower");
                break;
            case R.drawable.flower_lotus_pawel_czerwinski_unsplash_small:
                id = getImageID("Lotus Flower");
                break;
            case R.drawable.flower_pink_melissa_askew_unsplash_small:
                id = getImageID("Pink Flower");
                break;
            case R.drawable.flower_red_tulips_andrian_valeanu_unsplash_small:
                id = getImageID("Red Tulips");
                break;
            case R.drawable.flower_rose_denise_chan_unsplash_small:
                id = getImageID("Roses");
                break;
            case R.drawable.flower_sunflower_kevin_grieve_unsplash_small:
                id = getImageID("Sun Flower");
                break;
            case R.drawable.flower_tulip_eddie_flores_unsplash_small:
                id = getImageID("Tulips");
                break;
            case R.drawable.flower_white_pink_alex_block_unsplash_small:
                id = getImageID("Mixed Flowers");
                break;
            case R.drawable.animal_cow_gary_rockett_unsplash_small:
                id = getImageID("cow");
                break;
            case R.drawable.animal_deer_laura_college_unsplash_small:
                id = getImageID("deer");
                break;
            case R.drawable.animal_meerkat_holger_link_unsplash_small:
                id = getImageID("meerKat");
                break;
        }
        return id;
    }

    /**
     * Returns the id of the first image whose name matches exactly. When none matches it returns
     * 0, which callers cannot tell apart from an image whose id really is 0.
     */
    private int getImageID(String img_name) {
        int id = 0;
        for (Images img : images) {
            if (img.getName().equals(img_name)) {
                id = img.getImage_id();
                break;
            }
        }
        return id;
    }

    /**
     * Returns the stored path or uri of the image with this id, or an empty string if the id is
     * not cached.
     */
    String getImageURI(int img_id) {
        String uri = "";
        for (Images img : images) {
            if (img.getImage_id() == img_id) {
                uri = img.getImage_path();
                break;
            }
        }
        return uri;
    }


    /**
     * This reads 0 until setDBID has run.
     */
    int getDBID() {
        // The preferences file and the key share one name.
        SharedPreferences sharedPref = context.getSharedPreferences(DBID, Context.MODE_PRIVATE);
        return sharedPref.getInt(DBID, 0);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getDBID right after this call already sees the new id.
     */
    void setDBID(int id) {
        SharedPreferences sharedPref = context.getSharedPreferences(DBID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(DBID, id);
        editor.apply();
    }

    /**
     * Defaults to 2, the smallest row count the per-size lookups handle, meaning a 4-piece puzzle.
     */
    static int getCurrent_PieceMode(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_PieceMode, Context.MODE_PRIVATE);
        return sharedPref.getInt(Current_PieceMode, 2);
    }

    static void setCurrent_PieceMode(Context context, int mode) {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_PieceMode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(Current_PieceMode, mode);
        editor.apply();
    }

    /**
     * Stored frame index, 0 by default, which is the first entry of getFrameNames.
     * getCurrentFrameImageID uses it directly as an array index.
     */
    int getCurrentFrame() {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_frame, Context.MODE_PRIVATE);
        return sharedPref.getInt(Current_frame, 0);
    }

    void setCurrentFrame(int fid) {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_frame, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(Current_frame, fid);
        editor.apply();
    }

    /**
     * Stored background index, 0 by default, used as an index into the three background arrays.
     */
    int getCurrentBg() {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_bg, Context.MODE_PRIVATE);
        return sharedPref.getInt(Current_bg, 0);
    }

    void setCurrentBg(int fid) {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_bg, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(Current_bg, fid);
        editor.apply();
    }


    /**
     * The daily reward time is kept as text. It is empty until setDailyTime stores a value.
     */
    static String getDailyTime(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(dailyRew, Context.MODE_PRIVATE);
        return sharedPref.getString(dailyRew, "");
    }

    static void setDailyTime(Context context, String hours) {
        SharedPreferences sharedPref = context.getSharedPreferences(dailyRew, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(dailyRew, hours);
        editor.apply();
    }

    /**
     * Stored integer that reads 0 until setWeight has run.
     */
    int getWeight() {
        SharedPreferences sharedPref = context.getSharedPreferences(weight, Context.MODE_PRIVATE);
        return sharedPref.getInt(weight, 0);
    }

    void setWeight(int amount) {
        SharedPreferences sharedPref = context.getSharedPreferences(weight, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(weight, amount);
        editor.apply();
    }

    boolean getResPur() {
        SharedPreferences sharedPref = context.getSharedPreferences(resPur, 0);
        return false;
    }

    /**
     * Mode 0 is the value of Context.MODE_PRIVATE, the same mode the other settings use.
     */
    void setResPur(boolean amount) {
        SharedPreferences sharedPref = context.getSharedPreferences(resPur, 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(resPur, amount);
        editor.apply();
    }

    /**
     * Rotation is off by default.
     */
    static boolean getCurrent_PieceRotation(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_PieceRotation, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(Current_PieceRotation, false);
    }

    static void setCurrent_PieceRotation(Context context, boolean mode) {
        SharedPreferences sharedPref = context.getSharedPreferences(Current_PieceRotation, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(Current_PieceRotation, mode);
        editor.apply();
    }

    /**
     * Reads true until setFirstTime stores false.
     */
    static boolean getFirstTime(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(firstTime, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(firstTime, true);
    }

    static void setFirstTime(Context context, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(firstTime, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(firstTime, value);
        editor.apply();
    }

    /**
     * Reads false by default.
     */
    static boolean getPauseMusic(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(pauseMusic, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(pauseMusic, false);
    }

    static void setPauseMusic(Context context, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(pauseMusic, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(pauseMusic, value);
        editor.apply();
    }


    /**
     * Closes the DataBase opened in the constructor. Methods that reach db should not be called on
     * this instance afterwards.
     */
    void close() {
        db.close();
    }

    /**
     * The player fields store 0 for off and any other value for on.
     */
    boolean getSound() {
        return user.getSound() != 0;
    }

    boolean getMusic() {
        return user.getMusic() != 0;
    }

    /**
     * Saves the whole cached player row, so any other change made to the cached object is written
     * along with the sound flag.
     */
    void setSound(boolean sound) {
        if (sound) {
            user.setSound(1);
        } else {
            user.setSound(0);
        }
        db.updateUsers(user);
    }

    void setMusic(boolean music) {
        if (music) {
            user.setMusic(1);
        } else {
            user.setMusic(0);
        }
        db.updateUsers(user);
    }

    boolean getVibrate() {

        return user.getVibrate() != 0;
    }

    void setVibrate(boolean vibrate) {
        if (vibrate) {
            user.setVibrate(1);
        } else {
            user.setVibrate(0);
        }
        db.updateUsers(user);
    }

    /**
     * Opens the system chooser with a plain-text message made of two string resources and the
     * store page address built from this app's package name.
     */
    public static void share(Context context) {
        String shareBody = context.getResources().getString(R.string.try_msg) + "\n"
                + context.getResources().getString(R.string.app_name)
                + "...\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // A later putExtra with the same key replaces this value in the intent's extras, so the
        // text sent is shareBody.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());


        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share) + "..."));
    }

    /**
     * Like share(Context), but the caller supplies the message text, which replaces the store
     * address put into EXTRA_TEXT just before it.
     */
    public static void share(Context context, String result) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());


        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, result);
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share) + "..."));

    }

    /**
     * Starts an email to the fixed support address, with the problem message string resource used
     * as both subject and body.
     */
    static void reportProblem(Context context) {
        String txt = context.getResources().getString(R.string.problem_msg);
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type makes the chooser offer email apps rather than every app that
        // accepts plain text.
        email.setType("message/rfc822");
        String to[] = {"support@puzzle-app.example"};
        email.putExtra(Intent.EXTRA_EMAIL, to);
        email.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.problem_msg));
        email.putExtra(Intent.EXTRA_TEXT, txt);

        try {
            //intent will launch a chooser dialogue box for selecting your email client
            context.startActivity(Intent.createChooser(email, context.getResources().getString(R.string.send_mail)));

        } catch (ActivityNotFoundException ex) {
            //just incase any error occur at system for chooser dialogue box
            Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a missing handler into a false return value instead of an exception, so the link
     * helpers below can try a second address.
     */
    private static boolean MyStartActivity(Intent aIntent, Context context) {
        try {
            context.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true once an app has accepted the view intent. If both attempts fail it shows a
     * toast and returns false.
     */
    static boolean fbPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uri = "https://facebook.example/puzzle-game-page/";
        intent.setData(Uri.parse(uri));
        if (MyStartActivity(intent, context)) {
            return true;
        } else {
            uri = "https://facebook.example/puzzle-game-page/";
            intent.setData(Uri.parse(uri));
            if (MyStartActivity(intent, context))
                return true;
        }

        Toast.makeText(context, "Could not open Facebook Page.", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Same flow as fbPage for the second social page.
     */
    static boolean twitterPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String uri = "https://twitter.example/puzzle_game";
        intent.setData(Uri.parse(uri));
        if (MyStartActivity(intent, context)) {
            return true;
        } else {
            uri = "https://twitter.example/puzzle_game";
            intent.setData(Uri.parse(uri));
            if (MyStartActivity(intent, context))
                return true;
        }
        Toast.makeText(context, "Could not open Twitter Page.", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * setPackage sends the text straight to the one app named on the intent, with no chooser. If
     * that app is missing, or anything else throws, the method returns false without a toast and
     * leaves the fallback to the caller.
     */
    static boolean shareOnWA(Context context) {
        try {
            String shareBody = context.getResources().getString(R.string.try_msg) + "\n"
                    + context.getResources().getString(R.string.app_name)
                    + "...\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, shareBody);
            i.setType("text/plain");
            i.setPackage("com.whatsapp"); //Make sure you are using the correct package of Whatsapp
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static boolean rateAPP(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme opens the store app directly. When no app handles it, the web address
        // below is tried in a browser.
        String uri = "market://details?id=" + context.getPackageName();
        intent.setData(Uri.parse(uri));
        if (MyStartActivity(intent, context)) {
            return true;
        } else {
            uri = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            intent.setData(Uri.parse(uri));
            if (MyStartActivity(intent, context))
                return true;
        }
        Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Returns a palette color. An index from 0 to 9 picks that entry, while -1 or any value of 10
     * or more picks one at random, so getColor(12) returns one of the ten entries. The index used
     * is saved in cCode.
     */
    int getColor(int requestCode) {
        // Rebuilds the palette if it was never filled, so the lookup below has an array to read.
        if (colors == null) {
            setColors();
        }
        if (requestCode != -1 && requestCode < noOfColors) {
            cCode = requestCode;
        } else {
            Random r = new Random();
            cCode = r.nextInt(noOfColors);
        }
        return colors[cCode];
    }


    /**
     * Same value as getCurrentFrame, under the name some callers use.
     */
    int getCurrentFrameID() {
        return getCurrentFrame();

    }
    int getCurrentBGID() {
        return getCurrentBg();

    }

    /**
     * Indexes the full-size frame array by the stored frame id, so the stored value must stay
     * below the array length of 31.
     */
    int getCurrentFrameImageID() {
        return getFrameImageIdsBig()[getCurrentFrame()];
    }


    int getCurrentFrameImageIDSmall() {
        return getFrameImageIds()[getCurrentFrame()];
    }




    /**
     * Background drawable for the stored selection. Valid only while the stored index is below the
     * array length of 22.
     */
    int getCurrentBGImageID() {
        return getBgImageIds()[getCurrentBg()];
    }

    int getCurrentTopBGImageID() {
        return getBgTopBarImageIds()[getCurrentBg()];
    }

    /**
     * Top bar color for an explicit background index rather than the stored one, for example to
     * preview a background before it is chosen.
     */
    int getCurrentTopBGImageID(int bgid) {

        return getBgTopBarImageIds()[bgid];
    }

    int getCurrentBGImageID(int bgid) {

        return getBgImageIds()[bgid];
    }


    /**
     * Reads one DataBase row per frame position, from 0 to 30, so costs[i] belongs to
     * getFrameNames()[i]. Every position needs a row registered with that id, because the cost is
     * read from the returned object.
     */
    public int[] getFrameCosts() {
        String[] frames = getFrameNames();

        int[] costs = new int[frames.length];

        for (int i = 0; i < frames.length; i++) {
            Frames fr = db.getFrames(i, uid);
            costs[i] = fr.getCost();
        }
        return costs;

    }

    /**
     * Same as getFrameCosts for backgrounds, positions 0 to 21.
     */
    public int[] getBgCosts() {
        String[] backgrounds = getBgNames();

        int[] costs = new int[backgrounds.length];

        for (int i = 0; i < backgrounds.length; i++) {
            bgs bg = db.getBgs(i, uid);
            costs[i] = bg.getCost();
        }
        return costs;
    }

    // Sizes without a successor (32, 40 and unknown ones) fall back to 2
    private int findNextRowPiece(int noOfPieces) {
        int nextPieces;
        // Steps through the same row counts that getStars handles, in increasing order, so 6 goes
        // to 8 and 12 goes to 15.
        switch (noOfPieces) {
            case 2: {
                nextPieces = 3;
                break;
            }
            case 3: {
                nextPieces = 4;
                break;
            }
            case 4: {
                nextPieces = 5;
                break;
            }
            case 5: {
                nextPieces = 6;
                break;
            }
            case 6: {
                nextPieces = 8;
                break;
            }
            case 8: {
                nextPieces = 9;
                break;
            }
            case 9: {
                nextPieces = 10;
                break;
            }
            case 10: {
                nextPieces = 12;
                break;
            }
            case 12: {
                nextPieces = 15;
                break;
            }
            case 15: {
                nextPieces = 18;
                break;
            }
            case 18: {
                nextPieces = 20;
                break;
            }
            case 20: {
                nextPieces = 25;
                break;
            }
            case 25: {
                nextPieces = 32;
                break;
            }
            default:
                nextPieces = 2;
        }
        return nextPieces;
    }


}
