/*
 * Holds a SoundPool of short effects loaded from app assets and plays them only while
 * BasicFunctions reports sound as on. The constructor loads the five game effects only when game
 * is true and sound is on at that moment, and loads the button, ok and alert effects in every
 * case; a load failure silently stops the remaining loads. Each play method checks the setting and
 * a loaded id, and end unloads every id and releases the pool, after which no play call should be
 * made. A separate set of pause flags is guarded by mPauseLock.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class SoundManager {
    private SoundPool soundPool;
    private int pieceFixedID,gameCompleteID,buttonID,hintID, okID,alertID,pickupID,putDownID;
    private BasicFunctions basicFunctions;
    Context context;
    boolean isGame=false;
    private Thread audioThread=null;
    boolean isPaused=false;

    SoundManager(Context c,BasicFunctions basicFunctions, boolean game){
        this.context=c;
        this.basicFunctions = basicFunctions;
        // Only these four ids start at -1; the others keep Java's default of 0 until loaded.
        pieceFixedID=buttonID=hintID=gameCompleteID=-1;
        // Up to 20 streams can play at once on the music stream; the last argument is the
        // sample-rate quality.
        soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        isGame=game;
        try {
            AssetManager assetManager = c.getAssets();
            // The sound setting is read only here, so game effects skipped now stay unloaded for
            // the life of this object even if sound is later turned on.
            if(isGame && basicFunctions.getSound()) {
                pieceFixedID = load(assetManager, "15.wav");
                gameCompleteID = load(assetManager, "Electrical_Sweep-Sweeper-1760111493.wav");
                hintID = load(assetManager, "13.wav");
                pickupID = load(assetManager, "pick_up.wav");
                putDownID = load(assetManager, "put_down.wav");
            }
            buttonID = load(assetManager, "button_click.wav");
            okID = load(assetManager, "ok.wav");
            alertID = load(assetManager, "alert.wav");
        }
        catch (Exception e){ }
        mPauseLock = new Object();
    }

    /**
     * The pool keeps its own copy of the descriptor, so the asset's one is closed once loaded.
     */
    private int load(AssetManager assetManager, String name) throws IOException {
        try (AssetFileDescriptor afd = assetManager.openFd(name)) {
            // Priority 1 is passed with the descriptor; the returned id is what the play methods
            // pass back to the pool.
            return soundPool.load(afd, 1);
        }
    }

    public BasicFunctions getBasicFunctions(){
        return basicFunctions;
    }

    void playButtonSound(){
        if(basicFunctions.getSound() && buttonID!=-1){
            // Full volume on both channels, stream priority 0, no loop and normal playback rate.
            soundPool.play(buttonID, 1, 1, 0, 0, 1);
        }
    }

    void playHintSound(){
        if(basicFunctions.getSound() && hintID!=-1){
            soundPool.play(hintID, 1, 1, 0, 0, 1);
        }
    }

    void playGameCompletedSound(){
        if(basicFunctions.getSound() && gameCompleteID!=-1){
            soundPool.play(gameCompleteID, 1, 1, 0, 0, 1);
        }
    }

    void playPieceFixedSound(){
        if(basicFunctions.getSound() && pieceFixedID!=-1){
            soundPool.play(pieceFixedID, 1, 1, 0, 0, 1);
        }
    }

    /**
     * The same volume is used for left and right, on SoundPool's 0 to 1 scale.
     */
    void playPieceFixedSound(float volume){
        if(basicFunctions.getSound() && pieceFixedID!=-1){
            soundPool.play(pieceFixedID, volume, volume, 0, 0, 1);
        }
    }

    void playPickUpSound(){
        // The guard uses pieceFixedID because the pick-up and put-down effects are loaded in the
        // same branch, right after it.
        if(basicFunctions.getSound() && pieceFixedID!=-1){
            soundPool.play(pickupID, 1, 1, 0, 0, 1);
        }
    }

    void playPickUpSound(float volume){
        if(basicFunctions.getSound() && pieceFixedID!=-1){
            soundPool.play(pickupID, volume, volume, 0, 0, 1);
        }
    }

    void playPutDownSound(){
        if(basicFunctions.getSound() && pieceFixedID!=-1){
            soundPool.play(putDownID, 1, 1, 0, 0, 1);
        }
    }

    void playOkSound(){
        if(basicFunctions.getSound() && okID!=-1){
            soundPool.play(okID, 1, 1, 0, 0, 1);
        }
    }

    void playAlertSound(){
        if(basicFunctions.getSound() && alertID!=-1){
            soundPool.play(alertID, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Every unload has its own try so one failing id does not stop the rest; the pool is released
     * only after all of them.
     */
    public void end(){
        try {
            soundPool.unload(hintID);
        }
        catch (Exception e){

        }
        try{
            soundPool.unload(gameCompleteID);
        }
        catch (Exception e){

        }
        try{
            soundPool.unload(pieceFixedID);
        }
        catch (Exception e){

        }
        try{
            soundPool.unload(buttonID);
        }
        catch (Exception e){

        }
        try{
            soundPool.unload(okID);
        }
        catch (Exception e){

        }
        try{
            soundPool.unload(alertID);
        }
        catch (Exception e){

        }
        try{
            soundPool.unload(pickupID);
        }
        catch (Exception e){

        }
        try{
            soundPool.unload(putDownID);
        }
        catch (Exception e){

        }
        soundPool.release();
        runGC();
        runGC();
    }

    void runGC() {
        try {
            System.runFinalization();
        } catch (Exception e) {

        }
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {

        }
        try {
            System.gc();
        } catch (Exception e) {

        }
    }

    private boolean pause=false;
    private Object mPauseLock;

    /**
     * setPause and pause both set isPaused under the lock; pause additionally swallows any
     * exception.
     */
    public void setPause(){
        synchronized(mPauseLock) {
            isPaused = true;
        }
    }

    public void pause(){
        try {
            synchronized (mPauseLock) {
                isPaused = true;
            }
        }
        catch (Exception e){

        }
    }

    /**
     * Clears the flag and wakes any thread waiting on mPauseLock, both inside the same lock.
     */
    public void resume(){
        synchronized (mPauseLock) {
            isPaused = false;
            mPauseLock.notifyAll();
        }
    }

    /**
     * Sets a separate flag, without taking the lock.
     */
    public void pauseThread(){
        pause=true;
    }

}
