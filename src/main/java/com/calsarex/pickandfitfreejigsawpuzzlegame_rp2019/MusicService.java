/*
 * Plays looping background music from a worker thread that polls settings about every 20 ms for as
 * long as the service lives. Each pass first checks the pause preference through
 * BasicFunctions.getPauseMusic and then the music flag stored for user 1 in DataBase, and starts,
 * resumes or pauses one MediaPlayer to match. The end flag is shared between the thread and the
 * service callbacks: once set, the loop exits and onStop stops and releases the player and stops
 * the service.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.DataBase;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

public class MusicService extends Service implements Runnable{
    DataBase db;
    int uid = 1;
    MediaPlayer mediaPlayer;
    boolean musicOn;
    /**
     * Volatile because onDestroy and onStop write it on another thread while the worker thread
     * reads it in its loop.
     */
    volatile boolean end = false;
    boolean isLoaded = false;
    private Thread musicThread = null;
    Users users;
    public MusicService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate(){
        db = new DataBase(this);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start requests reuse the running thread instead of starting a second player
        // loop.
        if(musicThread == null){
            musicThread = new Thread(this);
            musicThread.start();
        }
        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY;
    }
    public void onStop(){
        end = true;
        try {
            mediaPlayer.stop();
        } catch (Exception e){}
        try {
            mediaPlayer.release();
        } catch (Exception e){}
        try {
            stopSelf();
        } catch (Exception e){}
    }
    public void onPause(){
        try{
            mediaPlayer.pause();
        } catch (Exception e){}
    }
    @Override
    public void onDestroy(){
        end = true;
        super.onDestroy();
        runGC();
    }
    @Override
    public void run(){
        while (end==false) {
            if(BasicFunctions.getPauseMusic(this)==false) {
                musicOn = getMusic();
                if (musicOn == true) {
                    // The player is created on the first pass that finds music on; if creation
                    // throws, isLoaded stays false and the next pass tries again.
                    if (isLoaded == false)
                        load();
                    else if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() == false) {
                            mediaPlayer.start();
                        }
                    }
                } else if (musicOn == false && isLoaded == true) {
                    mediaPlayer.pause();
                }
            } else if(mediaPlayer!=null){
                mediaPlayer.pause();
            }
            control();
        }
        // The loop only exits once end is true, so this always stops and releases the player as
        // the thread finishes.
        if(end==true)
            onStop();
    }
    private void load(){
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.trg_banks_christmas_lights);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            isLoaded = true;
        }catch (Exception e){
        }
    }
    private void unload(){
        try {
            mediaPlayer.stop();
        } catch (Exception e){}
        try {
            mediaPlayer.release();
        } catch (Exception e){}
        mediaPlayer = null;
    }
    /**
     * Sleeps 20 ms between passes and then requests a collection; an interrupt only prints its
     * trace and the loop goes on.
     */
    private void control(){
        try {
            Thread.sleep(20);
            runGC();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the user row on every call, so each loop pass queries the database; any nonzero music
     * value counts as on.
     */
    private boolean getMusic() {
        users = db.getUser(uid);
        if (users.getMusic() != 0)
            return true;
        else
            return false;
    }
    boolean getPauseMusic(){
        // Returns the stored flag, or false when it has never been written.
        SharedPreferences pref = getSharedPreferences("RP19_Jigsaw_Puzzle_music_4452", MODE_PRIVATE);
        boolean pauseMusic = pref.getBoolean("RP19_Jigsaw_Puzzle_music_4452",false);
        return pauseMusic;
    }
    void runGC() {
        try {
            System.runFinalization();
        } catch (Exception ex){}
        try {
            Runtime.getRuntime().gc();
        } catch (Exception ex){}
        try {
            System.gc();
        } catch (Exception ex) {}
    }
}
