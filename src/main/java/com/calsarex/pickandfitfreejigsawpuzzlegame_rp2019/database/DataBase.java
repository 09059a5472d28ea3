/*
 * Stores local game data in one SQLite database through Android's SQLiteOpenHelper. The data sits
 * in five tables. The user table holds integer columns plus uname and password text. The images
 * table holds stars, time and status columns for fifteen numeric suffixes, each in a plain and a
 * rotate_ variant. The free_coins, frames and bgs tables have four columns each. onCreate builds
 * all five tables the first time the database file is created, with each statement in its own try
 * block. Every other method opens the helper's database and either copies a model object into
 * ContentValues for insert and update, or maps cursor columns back by name for reads. Rows in the
 * other tables point to a user only through a plain integer uid or u_id value, with no foreign
 * keys.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * One instance gives access to a single database file. SQLiteOpenHelper opens that file lazily on
 * the first getReadableDatabase or getWritableDatabase call and keeps the connection. None of the
 * methods here close the database; they close only their cursors.
 */
public class DataBase extends SQLiteOpenHelper {

    /**
     * Name of the database file the helper opens in the app's private databases directory.
     * Changing it points the helper at a new, empty file, so onCreate runs again and builds fresh
     * tables.
     */
    private static final String DB_NAME = "Free_JIGSAW_RP19_DB";
    /**
     * Kept in the file's stored user_version. Because onUpgrade has an empty body, raising this
     * number would record the new version without altering any table.
     */
    private static final int DB_Version = 1;
    /**
     * Table names used by the insert, update and delete calls. The raw SELECT strings in the read
     * methods spell the table names out literally, so a rename has to be made in both places.
     */
    private static final String T_USER = "user";
    private static final String T_Images = "images";
    /**
     * Column u_id appears in two tables through this one constant. In the user table it is the
     * primary key; in the images table it names the owning user.
     */
    private static final String UID = "u_id";
    private static final String UNAME = "uname";
    private static final String UCOINS = "coins";
    private static final String UX = "xp";
    /**
     * These lower-case constants are the column text itself. The ContentValues keys and the
     * getColumnIndex lookups both go through them, so each must match its name in C_T_USER
     * exactly.
     */
    private static final String adverts = "adverts";
    private static final String stars = "stars";
    private static final String pieces = "pieces";
    private static final String hints = "hints";
    private static final String vibrate = "vibrate";
    private static final String sound = "sound";
    private static final String music = "music";
    /**
     * The only user column without not null. insertUser and updateUsers may pass a null password,
     * while a null in any other user column breaks its constraint.
     */
    private static final String UPASS = "password";
    private static final String Image_ID = "image_id";
    private static final String image_name = "img_name";
    private static final String Image_path = "image_path";
    /**
     * Per-suffix result columns. For each of the fifteen numeric suffixes the images table holds
     * an integer stars and time column and a text status column. The same three columns appear
     * again with a rotate_ prefix, giving 90 columns besides the four id, name, path and owner
     * columns.
     */
    private static final String STARS_4 = "stars_4";
    private static final String TIME_4 = "time_4";
    private static final String STARS_9 = "stars_9";
    private static final String TIME_9 = "time_9";
    private static final String STARS_16 = "stars_16";
    private static final String TIME_16 = "time_16";
    private static final String STARS_25 = "stars_25";
    private static final String TIME_25 = "time_25";
    private static final String STARS_36 = "stars_36";
    private static final String TIME_36 = "time_36";
    private static final String STARS_64 = "stars_64";
    private static final String TIME_64 = "time_64";
    private static final String STARS_81 = "stars_81";
    private static final String TIME_81 = "time_81";
    private static final String STARS_100 = "stars_100";
    private static final String TIME_100 = "time_100";
    private static final String STARS_144 = "stars_144";
    private static final String TIME_144 = "time_144";
    private static final String STARS_225 = "stars_225";
    private static final String TIME_225 = "time_225";
    private static final String STARS_324 = "stars_324";
    private static final String TIME_324 = "time_324";
    private static final String STARS_400 = "stars_400";
    private static final String TIME_400 = "time_400";
    private static final String STARS_625 = "stars_625";
    private static final String TIME_625 = "time_625";
    private static final String STARS_1024 = "stars_1024";
    private static final String TIME_1024 = "time_1024";
    private static final String STARS_1600 = "stars_1600";
    private static final String TIME_1600 = "time_1600";

    /**
     * Status columns are text not null, so each insert must give every one of them a non-null
     * string or the whole insert returns -1.
     */
    private static final String Status_4="Status_4";
    private static final String Status_9="Status_9";
    private static final String Status_16="Status_16";
    private static final String Status_25="Status_25";
    private static final String Status_36="Status_36";
    private static final String Status_64="Status_64";
    private static final String Status_81="Status_81";
    private static final String Status_100="Status_100";
    private static final String Status_144="Status_144";
    private static final String Status_225="Status_225";
    private static final String Status_324="Status_324";
    private static final String Status_400="Status_400";
    private static final String Status_625="Status_625";
    private static final String Status_1024="Status_1024";
    private static final String Status_1600="Status_1600";

    /**
     * Rotate-variant columns mirror the plain stars and time set name for name, with a rotate_
     * prefix. The Images accessors for them follow the same rotate_ naming.
     */
    private static final String Rotate_STARS_4 = "rotate_stars_4";
    private static final String Rotate_TIME_4 = "rotate_time_4";
    private static final String Rotate_STARS_9 = "rotate_stars_9";
    private static final String Rotate_TIME_9 = "rotate_time_9";
    private static final String Rotate_STARS_16 = "rotate_stars_16";
    private static final String Rotate_TIME_16 = "rotate_time_16";
    private static final String Rotate_STARS_25 = "rotate_stars_25";
    private static final String Rotate_TIME_25 = "rotate_time_25";
    private static final String Rotate_STARS_36 = "rotate_stars_36";
    private static final String Rotate_TIME_36 = "rotate_time_36";
    private static final String Rotate_STARS_64 = "rotate_stars_64";
    private static final String Rotate_TIME_64 = "rotate_time_64";
    private static final String Rotate_STARS_81 = "rotate_stars_81";
    private static final String Rotate_TIME_81 = "rotate_time_81";
    private static final String Rotate_STARS_100 = "rotate_stars_100";
    private static final String Rotate_TIME_100 = "rotate_time_100";
    private static final String Rotate_STARS_144 = "rotate_stars_144";
    private static final String Rotate_TIME_144 = "rotate_time_144";
    private static final String Rotate_STARS_225 = "rotate_stars_225";
    private static final String Rotate_TIME_225 = "rotate_time_225";
    private static final String Rotate_STARS_324 = "rotate_stars_324";
    private static final String Rotate_TIME_324 = "rotate_time_324";
    private static final String Rotate_STARS_400 = "rotate_stars_400";
    private static final String Rotate_TIME_400 = "rotate_time_400";
    private static final String Rotate_STARS_625 = "rotate_stars_625";
    private static final String Rotate_TIME_625 = "rotate_time_625";
    private static final String Rotate_STARS_1024 = "rotate_stars_1024";
    private static final String Rotate_TIME_1024 = "rotate_time_1024";
    private static final String Rotate_STARS_1600 = "rotate_stars_1600";
    private static final String Rotate_TIME_1600 = "rotate_time_1600";


    private static final String Rotate_Status_4="rotate_Status_4";
    private static final String Rotate_Status_9="rotate_Status_9";
    private static final String Rotate_Status_16="rotate_Status_16";
    private static final String Rotate_Status_25="rotate_Status_25";
    private static final String Rotate_Status_36="rotate_Status_36";
    private static final String Rotate_Status_64="rotate_Status_64";
    private static final String Rotate_Status_81="rotate_Status_81";
    private static final String Rotate_Status_100="rotate_Status_100";
    private static final String Rotate_Status_144="rotate_Status_144";
    private static final String Rotate_Status_225="rotate_Status_225";
    private static final String Rotate_Status_324="rotate_Status_324";
    private static final String Rotate_Status_400="rotate_Status_400";
    private static final String Rotate_Status_625="rotate_Status_625";
    private static final String Rotate_Status_1024="rotate_Status_1024";
    private static final String Rotate_Status_1600="rotate_Status_1600";



    /**
     * The readers look up every column by name, so column order in this DDL does not matter to
     * them. u_id is an INTEGER PRIMARY KEY and therefore an alias for SQLite's rowid. This string
     * runs only from onCreate, so editing it changes new databases only; an existing file keeps
     * its old columns.
     */
    private static final String C_T_USER = "create table user ( u_id integer primary key, uname text not null, coins integer not null, xp integer not null, adverts integer not null, stars integer not null, pieces integer not null, hints integer not null, vibrate integer not null, sound integer not null, music integer not null, password text );";
    /**
     * Builds the 94-column images table: image_id, img_name, image_path and u_id, then a stars,
     * time and Status column per suffix, then the same triples with rotate_ names. image_id alone
     * is the primary key, so one image_id can exist under only one u_id, even though reads and
     * updates also filter by u_id.
     */
    private static final String C_T_IMAGES = "create table images ( image_id integer primary key, img_name text not null, image_path integer not null, u_id integer not null, stars_4 integer not null, time_4 integer not null, Status_4 text not null, stars_9 integer not null, time_9 integer not null, Status_9 text not null, stars_16 integer not null, time_16 integer not null, Status_16 text not null, stars_25 integer not null, time_25 integer not null, Status_25 text not null, stars_36 integer not null, time_36 integer not null, Status_36 text not null, stars_64 integer not null, time_64 integer not null, Status_64 text not null, stars_81 integer not null, time_81 integer not null, Status_81 text not null, stars_100 integer not null, time_100 integer not null, Status_100 text not null, stars_144 integer not null, time_144 integer not null, Status_144 text not null, stars_225 integer not null, time_225 integer not null, Status_225 text not null, stars_324 integer not null, time_324 integer not null, Status_324 text not null, stars_400 integer not null, time_400 integer not null, Status_400 text not null, stars_625 integer not null, time_625 integer not null, Status_625 text not null, stars_1024 integer not null, time_1024 integer not null, Status_1024 text not null, stars_1600 integer not null, time_1600 integer not null, Status_1600 text not null, rotate_stars_4 integer not null, rotate_time_4 integer not null, rotate_Status_4 text not null, rotate_stars_9 integer not null, rotate_time_9 integer not null, rotate_Status_9 text not null, rotate_stars_16 integer not null, rotate_time_16 integer not null, rotate_Status_16 text not null, rotate_stars_25 integer not null, rotate_time_25 integer not null, rotate_Status_25 text not null, rotate_stars_36 integer not null, rotate_time_36 integer not null, rotate_Status_36 text not null, rotate_stars_64 integer not null, rotate_time_64 integer not null, rotate_Status_64 text not null, rotate_stars_81 integer not null, rotate_time_81 integer not null, rotate_Status_81 text not null, rotate_stars_100 integer not null, rotate_time_100 integer not null, rotate_Status_100 text not null, rotate_stars_144 integer not null, rotate_time_144 integer not null, rotate_Status_144 text not null, rotate_stars_225 integer not null, rotate_time_225 integer not null, rotate_Status_225 text not null, rotate_stars_324 integer not null, rotate_time_324 integer not null, rotate_Status_324 text not null, rotate_stars_400 integer not null, rotate_time_400 integer not null, rotate_Status_400 text not null, rotate_stars_625 integer not null, rotate_time_625 integer not null, rotate_Status_625 text not null, rotate_stars_1024 integer not null, rotate_time_1024 integer not null, rotate_Status_1024 text not null, rotate_stars_1600 integer not null, rotate_time_1600 integer not null, rotate_Status_1600 text not null );";

    /**
     * Passes a null CursorFactory, so default cursors are used. No file is opened here. That
     * happens on the first getReadableDatabase or getWritableDatabase call, which is also the
     * moment onCreate can run.
     */
    public DataBase(Context context) {
        super(context, DB_NAME, null, DB_Version);
    }

    /**
     * The helper calls this once, inside a transaction, when the database file has no stored
     * version yet, and db is the handle to use here. Each statement sits in its own try, so a
     * failure in one (for example, a table that already exists) is ignored and the remaining
     * tables are still created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try{

            db.execSQL(C_T_USER);
        }catch(SQLiteException e){}

        try{

            db.execSQL(C_T_IMAGES);

        }catch(SQLiteException e){}

        // The other three tables go through helper methods that take this db argument. Calling
        // getWritableDatabase from here would re-enter the open that is running onCreate and throw
        // IllegalStateException.
        try{
            createFC(db);
        }catch(SQLiteException e){}

        try{
            createFrames(db);
        }catch(SQLiteException e){}


        try{
            createBgs(db);
        }catch (SQLiteException e){}


    }

    /**
     * Empty body. When DB_Version rises past the stored version, the helper calls this method,
     * nothing changes, and the new version is recorded, so an existing database keeps its original
     * tables and columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /*USER*/

    public long insertUser(Users users) {


        // Copies all twelve user fields into ContentValues and inserts one row. insert returns the
        // new rowid, which equals the u_id passed in because u_id aliases the rowid. It returns -1
        // when a constraint fails, for example a second user with the same u_id or a null uname.
        long ans;
        // If no read has come first, this call opens the database, so on a fresh install the first
        // insert is what runs onCreate and creates every table.
        SQLiteDatabase db = this.getWritableDatabase();


        // u_id is supplied explicitly rather than left for SQLite to assign. All ten not null user
        // columns are filled here, so only a null value from a getter can make the row fail its
        // constraints.
        ContentValues values = new ContentValues();
        values.put(UID, users.getU_id());
        values.put(UNAME, users.getUname());
        values.put(UCOINS, users.getCoins());
        values.put(UX, users.getXp());
        values.put(adverts, users.getAdverts());
        values.put(stars, users.getStars());
        values.put(pieces, users.getPieces());
        values.put(hints, users.getHints());
        values.put(vibrate, users.getVibrate());
        values.put(sound, users.getSound());
        values.put(music, users.getMusic());
        values.put(UPASS, users.getPassword());


        // nullColumnHack is null because values is never empty here. SQLiteDatabase.insert catches
        // its own constraint errors and reports them as -1 instead of throwing.
        ans = db.insert(T_USER, null, values);


        return ans;

    }

    /**
     * Looks a user up by primary key and returns null when no row matches, so callers must check
     * for null. The int id is concatenated straight into the SQL text instead of being bound as an
     * argument.
     */
    public Users getUser(int userId) {
        // getReadableDatabase normally hands back the same writable connection. It falls back to
        // read-only only when the database cannot be opened for writing.
        SQLiteDatabase db = this.getReadableDatabase();
        String Selection = "SELECT * From user where u_id = " + userId;
        Cursor cursor = db.rawQuery(Selection, null);
        if (cursor != null) {
            // The return value of moveToFirst is ignored. The getCount test below separates the
            // no-row case, which closes the cursor and returns null, from the one-row case. There
            // is never more than one row, because u_id is the primary key.
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            } else {
                Users users = new Users();
                // Columns are fetched by name, so reordering C_T_USER leaves this mapping intact.
                // Renaming a column without changing its constant makes getColumnIndex return -1
                // for it.
                users.setU_id(cursor.getInt(cursor.getColumnIndex(UID)));
                users.setUname(cursor.getString(cursor.getColumnIndex(UNAME)));
                users.setCoins(cursor.getInt(cursor.getColumnIndex(UCOINS)));
                users.setXp(cursor.getInt(cursor.getColumnIndex(UX)));
                users.setAdverts(cursor.getInt(cursor.getColumnIndex(adverts)));
                users.setStars(cursor.getInt(cursor.getColumnIndex(stars)));
                users.setPieces(cursor.getInt(cursor.getColumnIndex(pieces)));
                users.setHints(cursor.getInt(cursor.getColumnIndex(hints)));
                users.setVibrate(cursor.getInt(cursor.getColumnIndex(vibrate)));
                users.setSound(cursor.getInt(cursor.getColumnIndex(sound)));
                users.setMusic(cursor.getInt(cursor.getColumnIndex(music)));
                // password is the only nullable user column. getString yields null for an SQL
                // NULL, and that null reaches setPassword unchanged.
                users.setPassword(cursor.getString(cursor.getColumnIndex(UPASS)));
                cursor.close();
                return users;

            }
        }
        // Reached only when rawQuery returned no cursor at all.
        return null;
    }

    /**
     * Rewrites every column of the user row whose u_id matches users.getU_id() and returns the
     * number of rows changed. The result is 1 when that user exists and 0 otherwise, since u_id is
     * unique. No row is created on 0, so a first save has to go through insertUser.
     */
    public int updateUsers(Users users) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // u_id is both a SET value and the WHERE argument, so it is written back onto itself. This
        // method cannot move a user to a new id, because the WHERE clause would look for the new
        // id.
        values.put(UID, users.getU_id());
        values.put(UNAME, users.getUname());
        values.put(UCOINS, users.getCoins());
        values.put(UX, users.getXp());
        values.put(adverts, users.getAdverts());
        values.put(stars, users.getStars());
        values.put(pieces, users.getPieces());
        values.put(hints, users.getHints());
        values.put(vibrate, users.getVibrate());
        values.put(sound, users.getSound());
        values.put(music, users.getMusic());
        values.put(UPASS, users.getPassword());

       // The id is bound as text, for example u_id 5 becomes "5". Because u_id has integer
       // affinity, SQLite converts it before comparing, and row 5 still matches.
       return db.update(T_USER,values,UID+" = ?",new String[]{String.valueOf(users.getU_id())});

    }

    /**
     * Removes only the user row with this u_id and returns no count. Rows in images, free_coins,
     * frames and bgs that carry the same id are left in place.
     */
    public void deleteUser(int uid){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(T_USER,UID + " = ?", new String[]{String.valueOf(uid)});
    }

    /*IMAGES*/

    public long insertImages(Images images) {

        // Inserts one images row built from all 94 fields of the Images object. Because image_id
        // is the primary key, inserting an id that already exists, even under another u_id,
        // returns -1. On success the returned rowid equals image_id.
        long ans;
        SQLiteDatabase db = this.getWritableDatabase();


        ContentValues values = new ContentValues();
        values.put(Image_ID, images.getImage_id());
        values.put(image_name, images.getName());
        values.put(Image_path, images.getImage_path());

        // Plain-variant star and time pairs, one pair per numeric suffix from 4 to 1600. The order
        // of these puts does not matter, because ContentValues is keyed by column name.
        values.put(STARS_4, images.getStars_4());
        values.put(TIME_4, images.getTime_4());
        values.put(STARS_9, images.getStars_9());
        values.put(TIME_9, images.getTime_9());
        values.put(STARS_16, images.getStars_16());
        values.put(TIME_16, images.getTime_16());
        values.put(STARS_25, images.getStars_25());
        values.put(TIME_25, images.getTime_25());
        values.put(STARS_36, images.getStars_36());
        values.put(TIME_36, images.getTime_36());
        values.put(STARS_64, images.getStars_64());
        values.put(TIME_64, images.getTime_64());
        values.put(STARS_81, images.getStars_81());
        values.put(TIME_81, images.getTime_81());
        values.put(STARS_100, images.getStars_100());
        values.put(TIME_100, images.getTime_100());
        values.put(STARS_144, images.getStars_144());
        values.put(TIME_144, images.getTime_144());
        values.put(STARS_225, images.getStars_225());
        values.put(TIME_225, images.getTime_225());
        values.put(STARS_324, images.getStars_324());
        values.put(TIME_324, images.getTime_324());
        values.put(STARS_400, images.getStars_400());
        values.put(TIME_400, images.getTime_400());
        values.put(STARS_625, images.getStars_625());
        values.put(TIME_625, images.getTime_625());
        values.put(STARS_1024, images.getStars_1024());
        values.put(TIME_1024, images.getTime_1024());
        values.put(STARS_1600, images.getStars_1600());
        values.put(TIME_1600, images.getTime_1600());

        // The rotate star and time pairs fill thirty more integer columns, matching the
        // rotate_stars_ and rotate_time_ entries in C_T_IMAGES one for one.
        values.put(Rotate_STARS_4,images.getRotate_stars_4());
        values.put(Rotate_TIME_4,images.getRotate_time_4());
        values.put(Rotate_STARS_9,images.getRotate_stars_9());
        values.put(Rotate_TIME_9,images.getRotate_time_9());
        values.put(Rotate_STARS_16,images.getRotate_stars_16());
        values.put(Rotate_TIME_16,images.getRotate_time_16());
        values.put(Rotate_STARS_25,images.getRotate_stars_25());
        values.put(Rotate_TIME_25,images.getRotate_time_25());
        values.put(Rotate_STARS_36,images.getRotate_stars_36());
        values.put(Rotate_TIME_36,images.getRotate_time_36());
        values.put(Rotate_STARS_64,images.getRotate_stars_64());
        values.put(Rotate_TIME_64,images.getRotate_time_64());
        values.put(Rotate_STARS_81,images.getRotate_stars_81());
        values.put(Rotate_TIME_81,images.getRotate_time_81());
        values.put(Rotate_STARS_100,images.getRotate_stars_100());
        values.put(Rotate_TIME_100,images.getRotate_time_100());
        values.put(Rotate_STARS_144,images.getRotate_stars_144());
        values.put(Rotate_TIME_144,images.getRotate_time_144());
        values.put(Rotate_STARS_225,images.getRotate_stars_225());
        values.put(Rotate_TIME_225,images.getRotate_time_225());
        values.put(Rotate_STARS_324,images.getRotate_stars_324());
        values.put(Rotate_TIME_324,images.getRotate_time_324());
        values.put(Rotate_STARS_400,images.getRotate_stars_400());
        values.put(Rotate_TIME_400,images.getRotate_time_400());
        values.put(Rotate_STARS_625,images.getRotate_stars_625());
        values.put(Rotate_TIME_625,images.getRotate_time_625());
        values.put(Rotate_STARS_1024,images.getRotate_stars_1024());
        values.put(Rotate_TIME_1024,images.getRotate_time_1024());
        values.put(Rotate_STARS_1600,images.getRotate_stars_1600());
        values.put(Rotate_TIME_1600,images.getRotate_time_1600());


        // All thirty Status and rotate_Status columns are text not null. A null from any of these
        // getters makes the whole insert fail and return -1, with nothing written.
        values.put(Status_4,images.getStatus_4());
        values.put(Status_9,images.getStatus_9());
        values.put(Status_16,images.getStatus_16());
        values.put(Status_25,images.getStatus_25());
        values.put(Status_36,images.getStatus_36());
        values.put(Status_64,images.getStatus_64());
        values.put(Status_81,images.getStatus_81());
        values.put(Status_100,images.getStatus_100());
        values.put(Status_144,images.getStatus_144());
        values.put(Status_225,images.getStatus_225());
        values.put(Status_324,images.getStatus_324());
        values.put(Status_400,images.getStatus_400());
        values.put(Status_625,images.getStatus_625());
        values.put(Status_1024,images.getStatus_1024());
        values.put(Status_1600,images.getStatus_1600());

        values.put(Rotate_Status_4,images.getRotate_status_4());
        values.put(Rotate_Status_9,images.getRotate_status_9());
        values.put(Rotate_Status_16,images.getRotate_status_16());
        values.put(Rotate_Status_25,images.getRotate_status_25());
        values.put(Rotate_Status_36,images.getRotate_status_36());
        values.put(Rotate_Status_64,images.getRotate_status_64());
        values.put(Rotate_Status_81,images.getRotate_status_81());
        values.put(Rotate_Status_100,images.getRotate_status_100());
        values.put(Rotate_Status_144,images.getRotate_status_144());
        values.put(Rotate_Status_225,images.getRotate_status_225());
        values.put(Rotate_Status_324,images.getRotate_status_324());
        values.put(Rotate_Status_400,images.getRotate_status_400());
        values.put(Rotate_Status_625,images.getRotate_status_625());
        values.put(Rotate_Status_1024,images.getRotate_status_1024());
        values.put(Rotate_Status_1600,images.getRotate_status_1600());

        // This value becomes the row's owner. It is the id that getImages, getAllImages and
        // updateImages compare against when filtering.
        values.put(UID, images.getUid());


        ans = db.insert(T_Images, null, values);



        return ans;

    }

    /**
     * Returns the single image with this image_id if it is owned by userId, and null otherwise.
     * Because image_id alone is the primary key, the u_id test never chooses between rows; it only
     * hides an image stored under another user. For example, image 7 saved with u_id 2 gives null
     * for getImages(1, 7).
     */
    public Images getImages(int userId,int imageid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Both ints are concatenated into the SQL, so userId 1 and imageid 7 produce "SELECT *
        // From images where u_id = 1 AND image_id = 7".
        String Selection = "SELECT * From images where u_id = " + userId+" AND "+Image_ID+" = " + imageid;
        Cursor cursor = db.rawQuery(Selection, null);
        if (cursor != null) {
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            } else {
                Images images = new Images();
                // All 94 columns are mapped by name in the same grouping as insertImages. A column
                // added to the table needs a line here, in both mapping blocks of getAllImages,
                // and in insertImages and updateImages.
                images.setImage_id(cursor.getInt(cursor.getColumnIndex(Image_ID)));
                images.setName(cursor.getString(cursor.getColumnIndex(image_name)));
                // image_path is declared integer in C_T_IMAGES but read here with getString.
                // SQLite's integer affinity keeps non-numeric text as text, so a string path comes
                // back as written.
                images.setImage_path(cursor.getString(cursor.getColumnIndex(Image_path)));

                images.setStars_4(cursor.getInt(cursor.getColumnIndex(STARS_4)));
                images.setTime_4(cursor.getInt(cursor.getColumnIndex(TIME_4)));
                images.setStars_9(cursor.getInt(cursor.getColumnIndex(STARS_9)));
                images.setTime_9(cursor.getInt(cursor.getColumnIndex(TIME_9)));
                images.setStars_16(cursor.getInt(cursor.getColumnIndex(STARS_16)));
                images.setTime_16(cursor.getInt(cursor.getColumnIndex(TIME_16)));
                images.setStars_25(cursor.getInt(cursor.getColumnIndex(STARS_25)));
                images.setTime_25(cursor.getInt(cursor.getColumnIndex(TIME_25)));
                images.setStars_36(cursor.getInt(cursor.getColumnIndex(STARS_36)));
                images.setTime_36(cursor.getInt(cursor.getColumnIndex(TIME_36)));
                images.setStars_64(cursor.getInt(cursor.getColumnIndex(STARS_64)));
                images.setTime_64(cursor.getInt(cursor.getColumnIndex(TIME_64)));
                images.setStars_81(cursor.getInt(cursor.getColumnIndex(STARS_81)));
                images.setTime_81(cursor.getInt(cursor.getColumnIndex(TIME_81)));
                images.setStars_100(cursor.getInt(cursor.getColumnIndex(STARS_100)));
                images.setTime_100(cursor.getInt(cursor.getColumnIndex(TIME_100)));
                images.setStars_144(cursor.getInt(cursor.getColumnIndex(STARS_144)));
                images.setTime_144(cursor.getInt(cursor.getColumnIndex(TIME_144)));
                images.setStars_225(cursor.getInt(cursor.getColumnIndex(STARS_225)));
                images.setTime_225(cursor.getInt(cursor.getColumnIndex(TIME_225)));
                images.setStars_324(cursor.getInt(cursor.getColumnIndex(STARS_324)));
                images.setTime_324(cursor.getInt(cursor.getColumnIndex(TIME_324)));
                images.setStars_400(cursor.getInt(cursor.getColumnIndex(STARS_400)));
                images.setTime_400(cursor.getInt(cursor.getColumnIndex(TIME_400)));
                images.setStars_625(cursor.getInt(cursor.getColumnIndex(STARS_625)));
                images.setTime_625(cursor.getInt(cursor.getColumnIndex(TIME_625)));
                images.setStars_1024(cursor.getInt(cursor.getColumnIndex(STARS_1024)));
                images.setTime_1024(cursor.getInt(cursor.getColumnIndex(TIME_1024)));
                images.setStars_1600(cursor.getInt(cursor.getColumnIndex(STARS_1600)));
                images.setTime_1600(cursor.getInt(cursor.getColumnIndex(TIME_1600)));

                images.setRotate_stars_4(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_4)));
                images.setRotate_time_4(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_4)));
                images.setRotate_stars_9(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_9)));
                images.setRotate_time_9(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_9)));
                images.setRotate_stars_16(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_16)));
                images.setRotate_time_16(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_16)));
                images.setRotate_stars_25(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_25)));
                images.setRotate_time_25(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_25)));
                images.setRotate_stars_36(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_36)));
                images.setRotate_time_36(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_36)));
                images.setRotate_stars_64(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_64)));
                images.setRotate_time_64(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_64)));
                images.setRotate_stars_81(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_81)));
                images.setRotate_time_81(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_81)));
                images.setRotate_stars_100(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_100)));
                images.setRotate_time_100(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_100)));
                images.setRotate_stars_144(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_144)));
                images.setRotate_time_144(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_144)));
                images.setRotate_stars_225(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_225)));
                images.setRotate_time_225(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_225)));
                images.setRotate_stars_324(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_324)));
                images.setRotate_time_324(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_324)));
                images.setRotate_stars_400(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_400)));
                images.setRotate_time_400(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_400)));
                images.setRotate_stars_625(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_625)));
                images.setRotate_time_625(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_625)));
                images.setRotate_stars_1024(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_1024)));
                images.setRotate_time_1024(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_1024)));
                images.setRotate_stars_1600(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_1600)));
                images.setRotate_time_1600(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_1600)));

                // Status strings come back exactly as stored. They cannot be null, because every
                // status column is declared not null.
                images.setStatus_4(cursor.getString(cursor.getColumnIndex(Status_4)));
                images.setStatus_9(cursor.getString(cursor.getColumnIndex(Status_9)));
                images.setStatus_16(cursor.getString(cursor.getColumnIndex(Status_16)));
                images.setStatus_25(cursor.getString(cursor.getColumnIndex(Status_25)));
                images.setStatus_36(cursor.getString(cursor.getColumnIndex(Status_36)));
                images.setStatus_64(cursor.getString(cursor.getColumnIndex(Status_64)));
                images.setStatus_81(cursor.getString(cursor.getColumnIndex(Status_81)));
                images.setStatus_100(cursor.getString(cursor.getColumnIndex(Status_100)));
                images.setStatus_144(cursor.getString(cursor.getColumnIndex(Status_144)));
                images.setStatus_225(cursor.getString(cursor.getColumnIndex(Status_225)));
                images.setStatus_324(cursor.getString(cursor.getColumnIndex(Status_324)));
                images.setStatus_400(cursor.getString(cursor.getColumnIndex(Status_400)));
                images.setStatus_625(cursor.getString(cursor.getColumnIndex(Status_625)));
                images.setStatus_1024(cursor.getString(cursor.getColumnIndex(Status_1024)));
                images.setStatus_1600(cursor.getString(cursor.getColumnIndex(Status_1600)));

                images.setRotate_status_4(cursor.getString(cursor.getColumnIndex(Rotate_Status_4)));
                images.setRotate_status_9(cursor.getString(cursor.getColumnIndex(Rotate_Status_9)));
                images.setRotate_status_16(cursor.getString(cursor.getColumnIndex(Rotate_Status_16)));
                images.setRotate_status_25(cursor.getString(cursor.getColumnIndex(Rotate_Status_25)));
                images.setRotate_status_36(cursor.getString(cursor.getColumnIndex(Rotate_Status_36)));
                images.setRotate_status_64(cursor.getString(cursor.getColumnIndex(Rotate_Status_64)));
                images.setRotate_status_81(cursor.getString(cursor.getColumnIndex(Rotate_Status_81)));
                images.setRotate_status_100(cursor.getString(cursor.getColumnIndex(Rotate_Status_100)));
                images.setRotate_status_144(cursor.getString(cursor.getColumnIndex(Rotate_Status_144)));
                images.setRotate_status_225(cursor.getString(cursor.getColumnIndex(Rotate_Status_225)));
                images.setRotate_status_324(cursor.getString(cursor.getColumnIndex(Rotate_Status_324)));
                images.setRotate_status_400(cursor.getString(cursor.getColumnIndex(Rotate_Status_400)));
                images.setRotate_status_625(cursor.getString(cursor.getColumnIndex(Rotate_Status_625)));
                images.setRotate_status_1024(cursor.getString(cursor.getColumnIndex(Rotate_Status_1024)));
                images.setRotate_status_1600(cursor.getString(cursor.getColumnIndex(Rotate_Status_1600)));

                // u_id is read back from the row, so it always equals userId given the WHERE
                // clause above.
                images.setUid(cursor.getInt(cursor.getColumnIndex(UID)));

                cursor.close();
                return images;

            }
        }
        return null;
    }

    /**
     * Returns every image row whose u_id equals userId, in the order SQLite yields them, since the
     * query has no ORDER BY. A user with no images gets an empty list, not null. The first row is
     * mapped before the loop and every later row inside it, with the same field-by-field code in
     * both places.
     */
    public ArrayList<Images> getAllImages(int userId){
        Images images;
        ArrayList<Images> allImages = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Selection = "SELECT * From images where u_id = " + userId;
        Cursor cursor = db.rawQuery(Selection, null);
        // moveToFirst returns false on an empty result, which skips both the first mapping and the
        // loop. The cursor is still closed below.
        if(cursor != null && cursor.moveToFirst()){
            images = new Images();
            images.setImage_id(cursor.getInt(cursor.getColumnIndex(Image_ID)));
            images.setName(cursor.getString(cursor.getColumnIndex(image_name)));
            images.setImage_path(cursor.getString(cursor.getColumnIndex(Image_path)));

            images.setStars_4(cursor.getInt(cursor.getColumnIndex(STARS_4)));
            images.setTime_4(cursor.getInt(cursor.getColumnIndex(TIME_4)));
            images.setStars_9(cursor.getInt(cursor.getColumnIndex(STARS_9)));
            images.setTime_9(cursor.getInt(cursor.getColumnIndex(TIME_9)));
            images.setStars_16(cursor.getInt(cursor.getColumnIndex(STARS_16)));
            images.setTime_16(cursor.getInt(cursor.getColumnIndex(TIME_16)));
            images.setStars_25(cursor.getInt(cursor.getColumnIndex(STARS_25)));
            images.setTime_25(cursor.getInt(cursor.getColumnIndex(TIME_25)));
            images.setStars_36(cursor.getInt(cursor.getColumnIndex(STARS_36)));
            images.setTime_36(cursor.getInt(cursor.getColumnIndex(TIME_36)));
            images.setStars_64(cursor.getInt(cursor.getColumnIndex(STARS_64)));
            images.setTime_64(cursor.getInt(cursor.getColumnIndex(TIME_64)));
            images.setStars_81(cursor.getInt(cursor.getColumnIndex(STARS_81)));
            images.setTime_81(cursor.getInt(cursor.getColumnIndex(TIME_81)));
            images.setStars_100(cursor.getInt(cursor.getColumnIndex(STARS_100)));
            images.setTime_100(cursor.getInt(cursor.getColumnIndex(TIME_100)));
            images.setStars_144(cursor.getInt(cursor.getColumnIndex(STARS_144)));
            images.setTime_144(cursor.getInt(cursor.getColumnIndex(TIME_144)));
            images.setStars_225(cursor.getInt(cursor.getColumnIndex(STARS_225)));
            images.setTime_225(cursor.getInt(cursor.getColumnIndex(TIME_225)));
            images.setStars_324(cursor.getInt(cursor.getColumnIndex(STARS_324)));
            images.setTime_324(cursor.getInt(cursor.getColumnIndex(TIME_324)));
            images.setStars_400(cursor.getInt(cursor.getColumnIndex(STARS_400)));
            images.setTime_400(cursor.getInt(cursor.getColumnIndex(TIME_400)));
            images.setStars_625(cursor.getInt(cursor.getColumnIndex(STARS_625)));
            images.setTime_625(cursor.getInt(cursor.getColumnIndex(TIME_625)));
            images.setStars_1024(cursor.getInt(cursor.getColumnIndex(STARS_1024)));
            images.setTime_1024(cursor.getInt(cursor.getColumnIndex(TIME_1024)));
            images.setStars_1600(cursor.getInt(cursor.getColumnIndex(STARS_1600)));
            images.setTime_1600(cursor.getInt(cursor.getColumnIndex(TIME_1600)));

            images.setRotate_stars_4(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_4)));
            images.setRotate_time_4(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_4)));
            images.setRotate_stars_9(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_9)));
            images.setRotate_time_9(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_9)));
            images.setRotate_stars_16(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_16)));
            images.setRotate_time_16(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_16)));
            images.setRotate_stars_25(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_25)));
            images.setRotate_time_25(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_25)));
            images.setRotate_stars_36(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_36)));
            images.setRotate_time_36(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_36)));
            images.setRotate_stars_64(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_64)));
            images.setRotate_time_64(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_64)));
            images.setRotate_stars_81(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_81)));
            images.setRotate_time_81(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_81)));
            images.setRotate_stars_100(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_100)));
            images.setRotate_time_100(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_100)));
            images.setRotate_stars_144(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_144)));
            images.setRotate_time_144(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_144)));
            images.setRotate_stars_225(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_225)));
            images.setRotate_time_225(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_225)));
            images.setRotate_stars_324(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_324)));
            images.setRotate_time_324(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_324)));
            images.setRotate_stars_400(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_400)));
            images.setRotate_time_400(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_400)));
            images.setRotate_stars_625(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_625)));
            images.setRotate_time_625(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_625)));
            images.setRotate_stars_1024(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_1024)));
            images.setRotate_time_1024(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_1024)));
            images.setRotate_stars_1600(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_1600)));
            images.setRotate_time_1600(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_1600)));

            images.setStatus_4(cursor.getString(cursor.getColumnIndex(Status_4)));
            images.setStatus_9(cursor.getString(cursor.getColumnIndex(Status_9)));
            images.setStatus_16(cursor.getString(cursor.getColumnIndex(Status_16)));
            images.setStatus_25(cursor.getString(cursor.getColumnIndex(Status_25)));
            images.setStatus_36(cursor.getString(cursor.getColumnIndex(Status_36)));
            images.setStatus_64(cursor.getString(cursor.getColumnIndex(Status_64)));
            images.setStatus_81(cursor.getString(cursor.getColumnIndex(Status_81)));
            images.setStatus_100(cursor.getString(cursor.getColumnIndex(Status_100)));
            images.setStatus_144(cursor.getString(cursor.getColumnIndex(Status_144)));
            images.setStatus_225(cursor.getString(cursor.getColumnIndex(Status_225)));
            images.setStatus_324(cursor.getString(cursor.getColumnIndex(Status_324)));
            images.setStatus_400(cursor.getString(cursor.getColumnIndex(Status_400)));
            images.setStatus_625(cursor.getString(cursor.getColumnIndex(Status_625)));
            images.setStatus_1024(cursor.getString(cursor.getColumnIndex(Status_1024)));
            images.setStatus_1600(cursor.getString(cursor.getColumnIndex(Status_1600)));

            images.setRotate_status_4(cursor.getString(cursor.getColumnIndex(Rotate_Status_4)));
            images.setRotate_status_9(cursor.getString(cursor.getColumnIndex(Rotate_Status_9)));
            images.setRotate_status_16(cursor.getString(cursor.getColumnIndex(Rotate_Status_16)));
            images.setRotate_status_25(cursor.getString(cursor.getColumnIndex(Rotate_Status_25)));
            images.setRotate_status_36(cursor.getString(cursor.getColumnIndex(Rotate_Status_36)));
            images.setRotate_status_64(cursor.getString(cursor.getColumnIndex(Rotate_Status_64)));
            images.setRotate_status_81(cursor.getString(cursor.getColumnIndex(Rotate_Status_81)));
            images.setRotate_status_100(cursor.getString(cursor.getColumnIndex(Rotate_Status_100)));
            images.setRotate_status_144(cursor.getString(cursor.getColumnIndex(Rotate_Status_144)));
            images.setRotate_status_225(cursor.getString(cursor.getColumnIndex(Rotate_Status_225)));
            images.setRotate_status_324(cursor.getString(cursor.getColumnIndex(Rotate_Status_324)));
            images.setRotate_status_400(cursor.getString(cursor.getColumnIndex(Rotate_Status_400)));
            images.setRotate_status_625(cursor.getString(cursor.getColumnIndex(Rotate_Status_625)));
            images.setRotate_status_1024(cursor.getString(cursor.getColumnIndex(Rotate_Status_1024)));
            images.setRotate_status_1600(cursor.getString(cursor.getColumnIndex(Rotate_Status_1600)));

            images.setUid(cursor.getInt(cursor.getColumnIndex(UID)));
            allImages.add(images);
            // moveToNext advances one row and returns false after the last one. With three
            // matching rows, the first is added above and this loop adds the remaining two.
            while (cursor.moveToNext()){
                // A fresh Images object per row keeps each list entry separate. Reusing one object
                // would leave every entry holding the last row's values.
                images = new Images();
                images.setImage_id(cursor.getInt(cursor.getColumnIndex(Image_ID)));
                images.setName(cursor.getString(cursor.getColumnIndex(image_name)));
                images.setImage_path(cursor.getString(cursor.getColumnIndex(Image_path)));

                images.setStars_4(cursor.getInt(cursor.getColumnIndex(STARS_4)));
                images.setTime_4(cursor.getInt(cursor.getColumnIndex(TIME_4)));
                images.setStars_9(cursor.getInt(cursor.getColumnIndex(STARS_9)));
                images.setTime_9(cursor.getInt(cursor.getColumnIndex(TIME_9)));
                images.setStars_16(cursor.getInt(cursor.getColumnIndex(STARS_16)));
                images.setTime_16(cursor.getInt(cursor.getColumnIndex(TIME_16)));
                images.setStars_25(cursor.getInt(cursor.getColumnIndex(STARS_25)));
                images.setTime_25(cursor.getInt(cursor.getColumnIndex(TIME_25)));
                images.setStars_36(cursor.getInt(cursor.getColumnIndex(STARS_36)));
                images.setTime_36(cursor.getInt(cursor.getColumnIndex(TIME_36)));
                images.setStars_64(cursor.getInt(cursor.getColumnIndex(STARS_64)));
                images.setTime_64(cursor.getInt(cursor.getColumnIndex(TIME_64)));
                images.setStars_81(cursor.getInt(cursor.getColumnIndex(STARS_81)));
                images.setTime_81(cursor.getInt(cursor.getColumnIndex(TIME_81)));
                images.setStars_100(cursor.getInt(cursor.getColumnIndex(STARS_100)));
                images.setTime_100(cursor.getInt(cursor.getColumnIndex(TIME_100)));
                images.setStars_144(cursor.getInt(cursor.getColumnIndex(STARS_144)));
                images.setTime_144(cursor.getInt(cursor.getColumnIndex(TIME_144)));
                images.setStars_225(cursor.getInt(cursor.getColumnIndex(STARS_225)));
                images.setTime_225(cursor.getInt(cursor.getColumnIndex(TIME_225)));
                images.setStars_324(cursor.getInt(cursor.getColumnIndex(STARS_324)));
                images.setTime_324(cursor.getInt(cursor.getColumnIndex(TIME_324)));
                images.setStars_400(cursor.getInt(cursor.getColumnIndex(STARS_400)));
                images.setTime_400(cursor.getInt(cursor.getColumnIndex(TIME_400)));
                images.setStars_625(cursor.getInt(cursor.getColumnIndex(STARS_625)));
                images.setTime_625(cursor.getInt(cursor.getColumnIndex(TIME_625)));
                images.setStars_1024(cursor.getInt(cursor.getColumnIndex(STARS_1024)));
                images.setTime_1024(cursor.getInt(cursor.getColumnIndex(TIME_1024)));
                images.setStars_1600(cursor.getInt(cursor.getColumnIndex(STARS_1600)));
                images.setTime_1600(cursor.getInt(cursor.getColumnIndex(TIME_1600)));

                images.setRotate_stars_4(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_4)));
                images.setRotate_time_4(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_4)));
                images.setRotate_stars_9(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_9)));
                images.setRotate_time_9(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_9)));
                images.setRotate_stars_16(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_16)));
                images.setRotate_time_16(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_16)));
                images.setRotate_stars_25(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_25)));
                images.setRotate_time_25(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_25)));
                images.setRotate_stars_36(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_36)));
                images.setRotate_time_36(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_36)));
                images.setRotate_stars_64(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_64)));
                images.setRotate_time_64(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_64)));
                images.setRotate_stars_81(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_81)));
                images.setRotate_time_81(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_81)));
                images.setRotate_stars_100(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_100)));
                images.setRotate_time_100(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_100)));
                images.setRotate_stars_144(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_144)));
                images.setRotate_time_144(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_144)));
                images.setRotate_stars_225(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_225)));
                images.setRotate_time_225(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_225)));
                images.setRotate_stars_324(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_324)));
                images.setRotate_time_324(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_324)));
                images.setRotate_stars_400(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_400)));
                images.setRotate_time_400(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_400)));
                images.setRotate_stars_625(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_625)));
                images.setRotate_time_625(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_625)));
                images.setRotate_stars_1024(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_1024)));
                images.setRotate_time_1024(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_1024)));
                images.setRotate_stars_1600(cursor.getInt(cursor.getColumnIndex(Rotate_STARS_1600)));
                images.setRotate_time_1600(cursor.getInt(cursor.getColumnIndex(Rotate_TIME_1600)));

                images.setStatus_4(cursor.getString(cursor.getColumnIndex(Status_4)));
                images.setStatus_9(cursor.getString(cursor.getColumnIndex(Status_9)));
                images.setStatus_16(cursor.getString(cursor.getColumnIndex(Status_16)));
                images.setStatus_25(cursor.getString(cursor.getColumnIndex(Status_25)));
                images.setStatus_36(cursor.getString(cursor.getColumnIndex(Status_36)));
                images.setStatus_64(cursor.getString(cursor.getColumnIndex(Status_64)));
                images.setStatus_81(cursor.getString(cursor.getColumnIndex(Status_81)));
                images.setStatus_100(cursor.getString(cursor.getColumnIndex(Status_100)));
                images.setStatus_144(cursor.getString(cursor.getColumnIndex(Status_144)));
                images.setStatus_225(cursor.getString(cursor.getColumnIndex(Status_225)));
                images.setStatus_324(cursor.getString(cursor.getColumnIndex(Status_324)));
                images.setStatus_400(cursor.getString(cursor.getColumnIndex(Status_400)));
                images.setStatus_625(cursor.getString(cursor.getColumnIndex(Status_625)));
                images.setStatus_1024(cursor.getString(cursor.getColumnIndex(Status_1024)));
                images.setStatus_1600(cursor.getString(cursor.getColumnIndex(Status_1600)));

                images.setRotate_status_4(cursor.getString(cursor.getColumnIndex(Rotate_Status_4)));
                images.setRotate_status_9(cursor.getString(cursor.getColumnIndex(Rotate_Status_9)));
                images.setRotate_status_16(cursor.getString(cursor.getColumnIndex(Rotate_Status_16)));
                images.setRotate_status_25(cursor.getString(cursor.getColumnIndex(Rotate_Status_25)));
                images.setRotate_status_36(cursor.getString(cursor.getColumnIndex(Rotate_Status_36)));
                images.setRotate_status_64(cursor.getString(cursor.getColumnIndex(Rotate_Status_64)));
                images.setRotate_status_81(cursor.getString(cursor.getColumnIndex(Rotate_Status_81)));
                images.setRotate_status_100(cursor.getString(cursor.getColumnIndex(Rotate_Status_100)));
                images.setRotate_status_144(cursor.getString(cursor.getColumnIndex(Rotate_Status_144)));
                images.setRotate_status_225(cursor.getString(cursor.getColumnIndex(Rotate_Status_225)));
                images.setRotate_status_324(cursor.getString(cursor.getColumnIndex(Rotate_Status_324)));
                images.setRotate_status_400(cursor.getString(cursor.getColumnIndex(Rotate_Status_400)));
                images.setRotate_status_625(cursor.getString(cursor.getColumnIndex(Rotate_Status_625)));
                images.setRotate_status_1024(cursor.getString(cursor.getColumnIndex(Rotate_Status_1024)));
                images.setRotate_status_1600(cursor.getString(cursor.getColumnIndex(Rotate_Status_1600)));

                images.setUid(cursor.getInt(cursor.getColumnIndex(UID)));
                allImages.add(images);
            }
        }
        // Closed only after the loop. The mapped objects hold plain ints and Strings taken from
        // the cursor, so they stay usable once it is closed.
        cursor.close();
        return allImages;
    }

    /**
     * Overwrites every column of the row that matches both image_id and u_id, using the values in
     * the Images object. Returns 1 on a match, and 0 if the image is absent or belongs to another
     * u_id. All thirty status strings must be non-null here too, since those columns are not null.
     */
    public int updateImages(Images images) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Image_ID, images.getImage_id());
        values.put(image_name, images.getName());
        values.put(Image_path, images.getImage_path());

        values.put(STARS_4, images.getStars_4());
        values.put(TIME_4, images.getTime_4());
        values.put(STARS_9, images.getStars_9());
        values.put(TIME_9, images.getTime_9());
        values.put(STARS_16, images.getStars_16());
        values.put(TIME_16, images.getTime_16());
        values.put(STARS_25, images.getStars_25());
        values.put(TIME_25, images.getTime_25());
        values.put(STARS_36, images.getStars_36());
        values.put(TIME_36, images.getTime_36());
        values.put(STARS_64, images.getStars_64());
        values.put(TIME_64, images.getTime_64());
        values.put(STARS_81, images.getStars_81());
        values.put(TIME_81, images.getTime_81());
        values.put(STARS_100, images.getStars_100());
        values.put(TIME_100, images.getTime_100());
        values.put(STARS_144, images.getStars_144());
        values.put(TIME_144, images.getTime_144());
        values.put(STARS_225, images.getStars_225());
        values.put(TIME_225, images.getTime_225());
        values.put(STARS_324, images.getStars_324());
        values.put(TIME_324, images.getTime_324());
        values.put(STARS_400, images.getStars_400());
        values.put(TIME_400, images.getTime_400());
        values.put(STARS_625, images.getStars_625());
        values.put(TIME_625, images.getTime_625());
        values.put(STARS_1024, images.getStars_1024());
        values.put(TIME_1024, images.getTime_1024());
        values.put(STARS_1600, images.getStars_1600());
        values.put(TIME_1600, images.getTime_1600());

        values.put(Rotate_STARS_4,images.getRotate_stars_4());
        values.put(Rotate_TIME_4,images.getRotate_time_4());
        values.put(Rotate_STARS_9,images.getRotate_stars_9());
        values.put(Rotate_TIME_9,images.getRotate_time_9());
        values.put(Rotate_STARS_16,images.getRotate_stars_16());
        values.put(Rotate_TIME_16,images.getRotate_time_16());
        values.put(Rotate_STARS_25,images.getRotate_stars_25());
        values.put(Rotate_TIME_25,images.getRotate_time_25());
        values.put(Rotate_STARS_36,images.getRotate_stars_36());
        values.put(Rotate_TIME_36,images.getRotate_time_36());
        values.put(Rotate_STARS_64,images.getRotate_stars_64());
        values.put(Rotate_TIME_64,images.getRotate_time_64());
        values.put(Rotate_STARS_81,images.getRotate_stars_81());
        values.put(Rotate_TIME_81,images.getRotate_time_81());
        values.put(Rotate_STARS_100,images.getRotate_stars_100());
        values.put(Rotate_TIME_100,images.getRotate_time_100());
        values.put(Rotate_STARS_144,images.getRotate_stars_144());
        values.put(Rotate_TIME_144,images.getRotate_time_144());
        values.put(Rotate_STARS_225,images.getRotate_stars_225());
        values.put(Rotate_TIME_225,images.getRotate_time_225());
        values.put(Rotate_STARS_324,images.getRotate_stars_324());
        values.put(Rotate_TIME_324,images.getRotate_time_324());
        values.put(Rotate_STARS_400,images.getRotate_stars_400());
        values.put(Rotate_TIME_400,images.getRotate_time_400());
        values.put(Rotate_STARS_625,images.getRotate_stars_625());
        values.put(Rotate_TIME_625,images.getRotate_time_625());
        values.put(Rotate_STARS_1024,images.getRotate_stars_1024());
        values.put(Rotate_TIME_1024,images.getRotate_time_1024());
        values.put(Rotate_STARS_1600,images.getRotate_stars_1600());
        values.put(Rotate_TIME_1600,images.getRotate_time_1600());

        values.put(Status_4,images.getStatus_4());
        values.put(Status_9,images.getStatus_9());
        values.put(Status_16,images.getStatus_16());
        values.put(Status_25,images.getStatus_25());
        values.put(Status_36,images.getStatus_36());
        values.put(Status_64,images.getStatus_64());
        values.put(Status_81,images.getStatus_81());
        values.put(Status_100,images.getStatus_100());
        values.put(Status_144,images.getStatus_144());
        values.put(Status_225,images.getStatus_225());
        values.put(Status_324,images.getStatus_324());
        values.put(Status_400,images.getStatus_400());
        values.put(Status_625,images.getStatus_625());
        values.put(Status_1024,images.getStatus_1024());
        values.put(Status_1600,images.getStatus_1600());

        values.put(Rotate_Status_4,images.getRotate_status_4());
        values.put(Rotate_Status_9,images.getRotate_status_9());
        values.put(Rotate_Status_16,images.getRotate_status_16());
        values.put(Rotate_Status_25,images.getRotate_status_25());
        values.put(Rotate_Status_36,images.getRotate_status_36());
        values.put(Rotate_Status_64,images.getRotate_status_64());
        values.put(Rotate_Status_81,images.getRotate_status_81());
        values.put(Rotate_Status_100,images.getRotate_status_100());
        values.put(Rotate_Status_144,images.getRotate_status_144());
        values.put(Rotate_Status_225,images.getRotate_status_225());
        values.put(Rotate_Status_324,images.getRotate_status_324());
        values.put(Rotate_Status_400,images.getRotate_status_400());
        values.put(Rotate_Status_625,images.getRotate_status_625());
        values.put(Rotate_Status_1024,images.getRotate_status_1024());
        values.put(Rotate_Status_1600,images.getRotate_status_1600());


        // uid is both written and matched in the WHERE clause with the same value, so this update
        // cannot hand an image to a different owner.
        values.put(UID, images.getUid());

        // Both arguments are bound as text, for example {"7", "1"}. Integer affinity on image_id
        // and u_id converts them before comparison.
        return db.update(T_Images,values,Image_ID+" = ? AND "+UID+" = ?",new String[]{String.valueOf(images.getImage_id()),String.valueOf(images.getUid())});

    }

    /**
     * Deletes by image_id alone, without the u_id test that the read and update methods apply.
     * Because image_id is the primary key, this removes at most one row, whoever owns it.
     */
    public void deleteImage(int imageid){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(T_Images,Image_ID + " = ?", new String[]{String.valueOf(imageid)});
    }

  /*FREE COINS*/
    private static final String T_FREE_COINS="free_coins";
    private static final String FCID="fc_id";
    private static final String FCNAME="fcname";
    /**
     * The owner column here is named uid, not u_id as in the user and images tables. The frames
     * and bgs tables use the same name uid through FUID.
     */
    private static final String FCUID="uid";
    private static final String FC_IS_DONE="is_done";
    /**
     * fc_id is the primary key, so an fc_id is unique across all users. is_done is stored as
     * whatever int getIs_done returns.
     */
    private static final String C_T_FREE_COINS="create table free_coins ( fc_id integer primary key, fcname text not null, is_done integer not null, uid integer not null ); ";

    /**
     * Creates free_coins on the database object passed in from onCreate. Any SQLiteException, such
     * as the table already existing, is caught and ignored here, so the catch around this call in
     * onCreate never receives it.
     */
    public void createFC(SQLiteDatabase db) {
        try{

            db.execSQL(C_T_FREE_COINS);

        }catch(SQLiteException e){}
    }

    /**
     * Inserts one free_coins row. Returns its rowid, which equals fc_id, or -1 if that fc_id is
     * already taken by any user or a not null column receives null.
     */
    public long insertFreeCoinOption(FreeCoins freeCoins){
        long ans;

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(FCID,freeCoins.getFc_id());
        contentValues.put(FCNAME,freeCoins.getFcname());
        contentValues.put(FC_IS_DONE,freeCoins.getIs_done());
        contentValues.put(FCUID,freeCoins.getUid());

        ans = db.insert(T_FREE_COINS,null,contentValues);
        return ans;
    }

    /**
     * Selects the row that matches both fc_id and uid and maps it without checking whether one was
     * found. The row must exist: on an empty cursor the first getInt throws
     * CursorIndexOutOfBoundsException instead of the method returning null.
     */
    public FreeCoins getFC(int fcid,int uid){
        // Both locals start as null but are reassigned before use. The method returns a new
        // FreeCoins or throws; it never returns null.
        FreeCoins freeCoins = null;
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // free_coins and uid are written literally in this SQL instead of through T_FREE_COINS and
        // FCUID.
        String Selection = "SELECT * From free_coins where fc_id = "+fcid+" AND uid = "+uid;
        cursor = db.rawQuery(Selection,null);
        if(cursor != null){
            cursor.moveToFirst();
        }
        freeCoins = new FreeCoins();
        freeCoins.setFc_id(cursor.getInt(cursor.getColumnIndex(FCID)));
        freeCoins.setFcname(cursor.getString(cursor.getColumnIndex(FCNAME)));
        freeCoins.setIs_done(cursor.getInt(cursor.getColumnIndex(FC_IS_DONE)));
        freeCoins.setUid(cursor.getInt(cursor.getColumnIndex(FCUID)));
        cursor.close();
        return freeCoins;
    }
    /**
     * Rewrites the free_coins row that matches both fc_id and uid. Returns 1 when that pair exists
     * and 0 otherwise, and nothing is stored in the 0 case.
     */
    public int updateFC(FreeCoins freeCoins){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(FCID,freeCoins.getFc_id());
        contentValues.put(FCNAME,freeCoins.getFcname());
        contentValues.put(FC_IS_DONE,freeCoins.getIs_done());
        contentValues.put(FCUID,freeCoins.getUid());

        return db.update(T_FREE_COINS,contentValues,FCID+" = ? AND "+FCUID+" = ?",new String[]{String.valueOf(freeCoins.getFc_id()),String.valueOf(freeCoins.getUid())});

    }
    /**
     * Deletes by fc_id only, ignoring uid, so the row is removed no matter which user it was
     * inserted for.
     */
    public void deleteFC(int fcid){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(T_FREE_COINS,FCID + " = ?", new String[]{String.valueOf(fcid)});
    }

 /* FRAMES*/


    private static final String T_FRAMES="frames";
    /**
     * The frames methods also use COST and FUID, which are declared with the bgs constants further
     * down. Methods may refer to static fields declared later in the class.
     */
    private static final String FID="f_id";
    private static final String FNAME="fname";
    /**
     * Same shape as the bgs table: an integer primary key, a text name, an integer cost and the
     * owner uid. Both schemas run only from onCreate, so changes to either reach new databases
     * only.
     */
    private static final String C_T_FRAMES="create table frames ( f_id integer primary key, fname text not null, cost integer not null, uid integer not null ); ";

    /**
     * Runs from onCreate with its database argument. Its own catch ignores any SQLiteException,
     * for example when frames already exists.
     */
    public void createFrames(SQLiteDatabase db){
        try{

            db.execSQL(C_T_FRAMES);

        }catch(SQLiteException e){}

    }

    /**
     * Returns the rowid, which equals f_id, or -1 on a failed insert such as a duplicate f_id.
     */
    public long insertFrame(Frames frames){
        long ans;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(FID,frames.getF_id());
        contentValues.put(FNAME,frames.getFname());
        // The cost and uid keys come from COST and FUID, the same constants the bgs methods use,
        // because both tables name those columns identically.
        contentValues.put(COST,frames.getCost());
        contentValues.put(FUID,frames.getUid());

        ans = db.insert(T_FRAMES,null,contentValues);
        return ans;
    }

    /**
     * Fetches the frame that matches both f_id and uid. Columns are read right after moveToFirst
     * with no count check, so a missing row makes getInt throw instead of returning null. Callers
     * must only ask for pairs that were inserted.
     */
    public Frames getFrames(int fid,int uid){
        Frames frames = null;
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        String Selection = "SELECT * From frames where f_id = "+fid+" AND uid = "+uid;
        cursor = db.rawQuery(Selection,null);
        if(cursor != null){
            cursor.moveToFirst();
        }
        frames = new Frames();
        frames.setF_id(cursor.getInt(cursor.getColumnIndex(FID)));
        frames.setFname(cursor.getString(cursor.getColumnIndex(FNAME)));
        frames.setCost(cursor.getInt(cursor.getColumnIndex(COST)));
        frames.setUid(cursor.getInt(cursor.getColumnIndex(FUID)));
        cursor.close();
        return frames;
    }
    /**
     * Rewrites the name, cost and owner of the frame that matches both f_id and uid. A return of 0
     * means no frame with that f_id belongs to that uid.
     */
    public int updateFrames(Frames frames){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(FID,frames.getF_id());
        contentValues.put(FNAME,frames.getFname());
        contentValues.put(COST,frames.getCost());
        contentValues.put(FUID,frames.getUid());

        return db.update(T_FRAMES,contentValues,FID+" = ? AND "+FUID+" = ?",new String[]{String.valueOf(frames.getF_id()),String.valueOf(frames.getUid())});
    }

    /**
     * Removes the frame with this f_id whatever its uid. The id is bound as text and converted by
     * the integer affinity of f_id.
     */
    public void deleteFrames(int fid){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(T_FRAMES,FID + " = ?", new String[]{String.valueOf(fid)});
    }

    /**
     * Returns all frames whose uid matches, in a new list that is empty when there are none. The
     * query has no ORDER BY, so the list order is not fixed by the SQL.
     */
    public ArrayList<Frames> getAllFrames(int uid){
        Frames frames;
        ArrayList<Frames> allFrames = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Selection = "SELECT * From frames where uid = " + uid;
        Cursor cursor = db.rawQuery(Selection, null);
        // The && short-circuits before moveToFirst if rawQuery returned null. An empty result
        // leaves allFrames empty.
        if(cursor != null && cursor.moveToFirst()){
            frames = new Frames();
            frames.setF_id(cursor.getInt(cursor.getColumnIndex(FID)));
            frames.setFname(cursor.getString(cursor.getColumnIndex(FNAME)));
            frames.setCost(cursor.getInt(cursor.getColumnIndex(COST)));
            frames.setUid(cursor.getInt(cursor.getColumnIndex(FUID)));

            allFrames.add(frames);
            while (cursor.moveToNext()){
                frames = new Frames();
                frames.setF_id(cursor.getInt(cursor.getColumnIndex(FID)));
                frames.setFname(cursor.getString(cursor.getColumnIndex(FNAME)));
                frames.setCost(cursor.getInt(cursor.getColumnIndex(COST)));
                frames.setUid(cursor.getInt(cursor.getColumnIndex(FUID)));

                allFrames.add(frames);
            }
        }
        cursor.close();
        return allFrames;
    }

 /* BGS*/




  public ArrayList<bgs> getAllBGS(int uid){
        // Lists every bgs row for one uid, using the same first-row-then-loop pattern as
        // getAllFrames. BID, BNAME, COST and FUID are declared below this method, which is legal
        // for static fields used inside method bodies.
        bgs bg;
        ArrayList<bgs> allBgs = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name bgs is written literally here instead of through T_BGS.
        String Selection = "SELECT * From bgs where uid = " + uid;
        Cursor cursor = db.rawQuery(Selection, null);
        if(cursor != null && cursor.moveToFirst()){
            bg = new bgs();
            bg.setB_id(cursor.getInt(cursor.getColumnIndex(BID)));
            bg.setBgname(cursor.getString(cursor.getColumnIndex(BNAME)));
            bg.setCost(cursor.getInt(cursor.getColumnIndex(COST)));
            // The uid column is read through FUID, the constant shared with frames, because both
            // tables call their owner column uid.
            bg.setUid(cursor.getInt(cursor.getColumnIndex(FUID)));

            allBgs.add(bg);
            while (cursor.moveToNext()){
                bg = new bgs();
                bg.setB_id(cursor.getInt(cursor.getColumnIndex(BID)));
                bg.setBgname(cursor.getString(cursor.getColumnIndex(BNAME)));
                bg.setCost(cursor.getInt(cursor.getColumnIndex(COST)));
                bg.setUid(cursor.getInt(cursor.getColumnIndex(FUID)));

                allBgs.add(bg);
            }
        }
        cursor.close();
        return allBgs;
    }


    /**
     * COST and FUID serve the frames methods too. Renaming either one changes both tables' code
     * paths and must match both DDL strings.
     */
    private static final String T_BGS="bgs";
    private static final String BID="b_id";
    private static final String BNAME="bname";
    private static final String COST="cost";
    private static final String FUID="uid";
    /**
     * b_id is the primary key, so a background id is unique across users. insertBgs returns -1 for
     * a repeated b_id even under a different uid.
     */
    private static final String C_T_bgs="create table bgs ( b_id integer primary key, bname text not null, cost integer not null, uid integer not null ); ";

    /**
     * Last step of onCreate. Like the other create helpers, it uses the db passed in and ignores
     * any SQLiteException.
     */
    public void createBgs(SQLiteDatabase db){
        try{

            db.execSQL(C_T_bgs);

        }catch(SQLiteException e){}

    }
    /**
     * Writes the four bgs fields and returns the rowid, which equals b_id, or -1 on failure such
     * as a null bname or a repeated b_id.
     */
    public long insertBgs(bgs bg){
        long ans;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(BID,bg.getB_id());
        contentValues.put(BNAME,bg.getBgname());
        contentValues.put(COST,bg.getCost());
        contentValues.put(FUID,bg.getUid());

        ans = db.insert(T_BGS,null,contentValues);
        return ans;
    }
    /**
     * This expects a row with this b_id and uid to exist, since there is no empty check before the
     * column reads.
     */
    public bgs getBgs(int bid,int uid){
        bgs bg = null;
        Cursor cursor = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Both ids are concatenated into the SQL, so b_id 3 and uid 1 give "SELECT * From bgs
        // where b_id = 3 AND uid = 1".
        String Selection = "SELECT * From bgs where b_id = "+bid+" AND uid = "+uid;
        cursor = db.rawQuery(Selection,null);
        if(cursor != null){
            cursor.moveToFirst();
        }
        // When the row exists, all four columns are copied into a new bgs object and the cursor is
        // closed before returning. The method never returns null.
        bg = new bgs();
        bg.setB_id(cursor.getInt(cursor.getColumnIndex(BID)));
        bg.setBgname(cursor.getString(cursor.getColumnIndex(BNAME)));
        bg.setCost(cursor.getInt(cursor.getColumnIndex(COST)));
        bg.setUid(cursor.getInt(cursor.getColumnIndex(FUID)));
        cursor.close();
        return bg;
    }
    /**
     * Matches on both b_id and uid, bound as text such as {"3", "1"}. Returns the count of rows
     * changed, which is 1 or 0 because b_id is unique.
     */
    public int updateBgs(bgs bg){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(BID,bg.getB_id());
        contentValues.put(BNAME,bg.getBgname());
        contentValues.put(COST,bg.getCost());
        contentValues.put(FUID,bg.getUid());

        return db.update(T_BGS,contentValues,BID+" = ? AND "+FUID+" = ?",new String[]{String.valueOf(bg.getB_id()),String.valueOf(bg.getUid())});

    }
    /**
     * Deletes by b_id only, so the uid stored on the row plays no part in which row is removed.
     */
    public void deleteBgs(int bid){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(T_BGS,BID + " = ?", new String[]{String.valueOf(bid)});
    }



}
