/*
 * Main menu of a jigsaw game. It seeds the image, frame and background catalogue on early runs,
 * then shows a grid of built-in or user-added pictures with stars, time and progress for the
 * current grid size and rotation mode. From there it launches the game, shop, settings, customise,
 * free-coins and new-image screens through startActivityForResult. Most state lives in fields
 * shared by the click handlers: pieceMode, isRotation, isUserGridLoaded, selectedID and the
 * parallel arrays the grid adapter reads. basicFunctions is the single gateway to stored user,
 * image and settings data, and each result in onActivityResult re-reads it before the coin and
 * hint labels and the grid are redrawn. Overlay panels are tracked by boolean flags that
 * onBackPressed closes one per press, and music pauses with the window unless shouldPauseMusic was
 * cleared just before opening another screen of the game.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Images;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity{

    /**
     * Built in onCreate with the stored piece mode and rotation. Every instance method below
     * relies on it existing, and onDestroy closes it.
     */
    BasicFunctions basicFunctions;

    public static final String basicF="fncs_bsc_js_4589";
    public static final String soundM="snd_mgr_js_4589";
    GridView grid;
    /**
     * Sorted image keys of the grid on show, indexed by grid position. startGame, the 204 result
     * and deleteImage read ids[selectedID], so every grid load refills it in the same order as
     * imageIDS.
     */
    int[] ids;
    /**
     * Thumbnails of the user pictures. loadUserGrid builds them on first use and reloadUserGrid
     * rebuilds them, and a null entry means that picture could not be decoded.
     */
    Bitmap[] bitImages;
    /**
     * Keys of the thumbnails in bitImages, same index; getBitID searches this array to map a key
     * back to its position.
     */
    int[] bitImageIds;
    /**
     * Draw IDs handed to the adapter, in the same order as ids, img_stars, img_time and
     * img_status, so one grid position indexes all of them. For user pictures each value is
     * negated to get the key passed to getImageURI.
     */
    int[] imageIDS;
    LinearLayout addOptsll;
    LinearLayout addOptsllIn;
    LinearLayout appExit;
    LinearLayout appExitIN;
    Users user;
    TextView hintTV;
    TextView topTV;
    TextView timeTV;
    TextView statusTV;
    TextView cointv;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    /**
     * img_stars, img_status and img_time are refilled by loadData or loadUserData for the current
     * piece mode and rotation, in the sorted order of the grid.
     */
    int[] img_stars;
    int[] img_status;
    int[] img_time;
    TextView info_text;
    /**
     * Absolute path of the file made by createImageFile, kept while the camera app writes to it.
     */
    String mCurrentPhotoPath;
    ImageView framed_image;
    ImageView frame;
    /**
     * Cleared just before launching another screen of the game, so onPause and focus loss leave
     * the music running during the switch. onActivityResult and exitApp set it back to true, and
     * onResume does too after a pause.
     */
    boolean shouldPauseMusic=true;
    /**
     * Side length of the puzzle grid; the piece count is its square, so 4 is shown as "  16 (4 ×
     * 4)". The +/- buttons step through pieces by index, so the value should be one of its
     * entries.
     */
    int pieceMode=2;
    boolean isRotation=false;
    boolean isEditMode=false;
    boolean isAppExitLLShown=false;
    /**
     * Coins needed to add, replace or delete a user picture. checkAds sets it to 0 when
     * user.getAdverts() is below 0, which makes those actions free.
     */
    int costToAddImage=50;
    /**
     * Set when the music is paused by onPause or by focus loss, and read on focus gain and in
     * onResume so the music is resumed once per pause.
     */
    boolean isPaused =false;
    boolean noAnim =false;
    /**
     * Coins offered by the daily reward panel, set by checkDailyRew and paid out by claimRew.
     */
    int dailyReward=0;
    /**
     * Position of the chosen tile in the grid now shown, not a database key. Every grid load
     * resets it to 0, and a tap or long press sets it.
     */
    int selectedID=0;
    /**
     * Allowed grid sides in ascending order, filled in initialize. buttonClick moves one index up
     * or down in it, and optClick picks from its first twelve entries, 2 through 20.
     */
    ArrayList<Integer> pieces;
    ImageAdapter imageAdapter =null;
    /**
     * Becomes true once a grid load has reached updatePanel.
     */
    boolean isGridLoaded=false;
    Switch rotationSwitch;
    /**
     * Tells every reload whether the user-picture grid or the built-in grid is on show. It is also
     * passed to the game as the "UserImage" extra.
     */
    boolean isUserGridLoaded=false;
    boolean isAddImageOptionsShown=false;
    SoundManager soundManager;
    /**
     * Target-time label, looked up on the first updatePanel call and reused afterwards.
     */
    TextView targettv=null;
    /**
     * Camera target file between onImageFromCameraClick and the 201 result; reset to null before
     * each attempt so a failed creation stops the launch.
     */
    File photoFile=null;
    /**
     * On KitKat and later this hides the status and navigation bars in sticky immersive mode; on
     * older versions it sets the flags to 0. It is applied again on focus gain, back presses, taps
     * and dialog dismissals so the mode is restored after those events. Any exception is dropped,
     * leaving the bars as they were.
     */
    public void makeFullScreen(){
        try {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    : 0);
        }catch(Exception e){
        }
    }
    /**
     * Back closes one overlay per press, in a fixed order. The order is the get-coins panel, then
     * the buy-hint panel, then the daily-reward panel, then the add-image options (which also
     * leaves edit mode), then the exit panel. Only when none of these is open does it show the
     * exit panel, whose buttons call exitApp or hideExit.
     */
    @Override
    public void onBackPressed() {
        makeFullScreen();
        // Feedback comes first and its failure is ignored, so a missing sound manager never blocks
        // the panel logic below.
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        }catch (Exception e){

        }
        if(isgetCoinPromptShown){
            // If hiding the panel throws, the return is skipped and the next check runs, so one
            // press can go on to the following overlay.
            try {
                getCoinsll.clearAnimation();
                getCoinsllIn.clearAnimation();
                getCoinsll.setVisibility(View.GONE);
                isgetCoinPromptShown =false;
                return;
            }catch (Exception e){

            }

        }
        if(isBuyHintPromptShown){
            try {
                hintsll.clearAnimation();
                hintsllIn.clearAnimation();
                hintsll.setVisibility(View.GONE);
                isBuyHintPromptShown =false;
                return;
            }catch (Exception e){

            }

        }
        if(dailyrewOpened){
            try {
                // claimRew adds dailyReward to the coins, so dismissing the reward panel with Back
                // still pays it out.
                claimRew(null);
            }catch (Exception e){

            }

            return;
        }

        // Closing the options also clears isEditMode. addImageFromCamera and addImageFromGallery
        // call onBackPressed only after they have chosen their request code from it.
        if(isAddImageOptionsShown) {
            addOptsll.setVisibility(View.GONE);
            addOptsll.clearAnimation();
            addOptsllIn.clearAnimation();
            isAddImageOptionsShown=false;
            isEditMode=false;
            return;
        }
        if(isAppExitLLShown) {
            appExit.clearAnimation();
            appExit.setVisibility(View.GONE);
            appExitIN.clearAnimation();
            appExitIN.setVisibility(View.GONE);
            isAppExitLLShown=false;
            return;
        }
        // The exit panel views are looked up here on first use; hideExit reads these fields and is
        // only reachable from inside this panel once it has been shown.
        if(appExit==null)
            appExit=findViewById(R.id.app_exit_ll);
        if(appExitIN==null)
            appExitIN=findViewById(R.id.app_exit_ll_in);
        appExit.setVisibility(View.VISIBLE);
        appExitIN.setVisibility(View.VISIBLE);
        appExit.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_fast));
        appExitIN.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
        isAppExitLLShown=true;

    }
    /**
     * Applies the stored background drawable to the main layout and the matching colour to both
     * top bars. It runs at start and again when the customise screen (206) returns.
     */
    private void updateBG(){
        findViewById(R.id.mainll).setBackground(getResources().getDrawable(basicFunctions.getCurrentBGImageID()));
        findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(basicFunctions.getCurrentTopBGImageID()));
        findViewById(R.id.top_bar_3).setBackgroundColor(getResources().getColor(basicFunctions.getCurrentTopBGImageID()));
    }
    /**
     * The saved piece mode and rotation are read before BasicFunctions is built because its
     * constructor takes them; initialize then does the rest of the setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        makeFullScreen();
        // Makes the hardware volume keys control the music stream while this screen is shown.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        pieceMode=BasicFunctions.getCurrent_PieceMode(this);
        isRotation=BasicFunctions.getCurrent_PieceRotation(this);
        basicFunctions=new BasicFunctions(getApplicationContext(),1,pieceMode,isRotation);
        initialize();

    }

    /**
     * Order matters here. updateFrames runs before the first grid load because the adapter is
     * built with frameDrawable, and the sound manager is created before any listener can play a
     * sound. checkDB seeds the catalogue before basicFunctions.getUser and before loadGrid sorts
     * the images, and the built-in grid is loaded first because isUserGridLoaded starts false.
     */
    void initialize(){
        addOptsll=findViewById(R.id.addImageOptions);
        addOptsllIn=findViewById(R.id.addImageOptionsIn);
        info_text=findViewById(R.id.info_text);
        cointv=findViewById(R.id.coins);
        statusTV=findViewById(R.id.statusTV);
        framed_image=findViewById(R.id.framed_image);
        frame=findViewById(R.id.frame);
        star1=findViewById(R.id.star1_result);
        star2=findViewById(R.id.star2_result);
        star3=findViewById(R.id.star3_result);
        timeTV=findViewById(R.id.timer_result);
        grid=findViewById(R.id.grid);
        // The add-image button belongs to the user grid; loadUserImage shows it when switching
        // there and hides it again on the way back.
        findViewById(R.id.addImageButton).setVisibility(View.GONE);
        pieces=new ArrayList<Integer>();
        // Allowed sides from 2 up to 40; buttonClick and optClick rely on this ascending order.
        pieces.add(2);
        pieces.add(3);
        pieces.add(4);
        pieces.add(5);
        pieces.add(6);
        pieces.add(8);
        pieces.add(9);
        pieces.add(10);
        pieces.add(12);
        pieces.add(15);
        pieces.add(18);
        pieces.add(20);
        pieces.add(25);
        pieces.add(32);
        pieces.add(40);
        topTV=findViewById(R.id.piecesInfo);
        topTV.setText("  " + (pieceMode*pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");
        updateFrames();
        updateBG();
        rotationSwitch = findViewById(R.id.rotateSwitch);
        rotationSwitch.setChecked(isRotation);
        soundManager=new SoundManager(getApplicationContext(),basicFunctions,false);
        topTV.setText("  " + (pieceMode*pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");
        checkDB();
        user=basicFunctions.getUser();
        hintTV=findViewById(R.id.hints);
        // A hint count below -2 is shown as unlimited. The same test is repeated wherever the hint
        // label is refreshed, and buyHint and buyHintOK only act when hints are 0 or more.
        int hints=user.getHints();
        if(hints<-2)
        {
            hintTV.setText("× ∞");
        }
        else
        {
            hintTV.setText("×"+hints);
        }
        cointv.setText(" "+user.getCoins());
        // The listener toggles the field and then sets the switch from it, so the field is the
        // source of truth. The grid is reloaded because stars, times and status depend on
        // rotation, and setRotation() then stores the new value.
        rotationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRotation = !isRotation;
                rotationSwitch.setChecked(isRotation);

                if(isUserGridLoaded)
                {

                    setStars();
                    loadUserGrid();
                }
                else
                {

                    setStars();
                    loadGrid();
                }
                setRotation();
                basicFunctions.vibrate();
                try {
                    soundManager.playButtonSound();
                }catch (Exception e){

                }
            }
        });
        // First grid load. isUserGridLoaded is still false here, so this takes the built-in
        // branch.
        if(isUserGridLoaded)
        {

                setStars();
                loadUserGrid();
        }
        else
        {

                setStars();
                loadGrid();
        }
        // On the very first run the setup panel is shown instead of the daily reward; firstOk
        // checks the reward once the setup is confirmed.
        if(!checkFirstTime())
        checkDailyRew();
        // Only onFinish does work, so loading ads and starting the music service wait one second
        // after the menu is set up.
        new CountDownTimer(1000,100){
            public void onFinish(){
                checkAds();
                checkMusic();

            }
            public void onTick(long f){
            }
        }.start();

        findViewById(R.id.playButton).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_up));

    }

    /**
     * A banner is shown only when user.getAdverts() is 1 and basicFunctions.getWeight() is above
     * 2; in every other case the banner is hidden. A negative getAdverts() also hides the
     * add-image cost label and sets costToAddImage to 0. This runs again after each activity
     * result, so a changed user record is applied on return.
     */
    private void checkAds() {
        if(user.getAdverts()==1) {
            if(basicFunctions.getWeight() > 2)
                showAds();
            else
                findViewById(R.id.adView).setVisibility(View.GONE);
        }
        else {
            findViewById(R.id.adView).setVisibility(View.GONE);
            if(user.getAdverts()<0){
                findViewById(R.id.add_image_cost).setVisibility(View.GONE);
                costToAddImage = 0;
            }
        }
    }

    /**
     * Starts MusicService and clears the stored pause flag through BasicFunctions.setPauseMusic;
     * onDestroy stops the same service.
     */
    private void checkMusic(){
        startService(new Intent(MainActivity.this, MusicService.class));
        BasicFunctions.setPauseMusic(this,false);
    }

    /**
     * Stops the music service together with the menu and releases the sounds and the database.
     */
    @Override
    protected void onDestroy(){
        // The adapter drawables and the sounds are released before basicFunctions is closed. A
        // garbage collection is requested on both sides of super.onDestroy.
        stopService(new Intent(MainActivity.this, MusicService.class));
        try {
            if(imageAdapter!=null)
                imageAdapter.removeDrawables();
        }catch (Exception e){
        }
        if(soundManager!=null)
            soundManager.end();
        basicFunctions.close();
        runGC();
        super.onDestroy();
        runGC();
    }
    @Override
    protected void onStop(){
        runGC();
        super.onStop();
    }
    @Override
    protected void onPause(){
        // Only the first of onPause and focus loss pauses the music, and only when no other screen
        // of the game is opening. isPaused is set either way, so onResume knows to resume.
        if(!isPaused && shouldPauseMusic) {
            BasicFunctions.setPauseMusic(MainActivity.this, true);
        }
        isPaused =true;
        super.onPause();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus loss pauses the music once, just as onPause does. Focus gain resumes it if a pause
        // was recorded and restores full screen.
        if(!hasFocus) {
            if(!isPaused && shouldPauseMusic) {
                BasicFunctions.setPauseMusic(MainActivity.this, true);
                isPaused =true;
            }
        }
        else {
            if(isPaused) {
                BasicFunctions.setPauseMusic(MainActivity.this, false);
            }
            isPaused =false;
            makeFullScreen();
        }
        super.onWindowFocusChanged(hasFocus);
    }
    /**
     * With nothing stored, the first reward of 5 coins is shown and the count starts at day 1.
     * Otherwise the day count rises by one once more than 24 hours have passed since the stored
     * time, and the reward is 5 coins per day. For example, a stored count of 3 read 25 hours
     * later is saved as 4 with 20 coins offered. Within 24 hours nothing is shown, and any parse
     * or view error is dropped, so no panel appears.
     */
    private void checkDailyRew(){
        try{
            String dailyT = BasicFunctions.getDailyTime(this);
            if(dailyT.equals("")){
                dailyReward=5;
                dailyrewOpened =true;
                findViewById(R.id.dailyRew_ll).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.rewardTV)).setText(" "+dailyReward);
                // The new time and count are saved as soon as the panel opens, not when claimRew
                // runs.
                BasicFunctions.setDailyTime(this,new Date().getTime()+"#1d");
                soundManager.playAlertSound();

            }
            else{
                // Stored as "<last claim millis>#<day count>d"
                long lastClaimTime=0;
                String digits="";
                int dayCount=0;
                // Characters other than '#' and 'd' are gathered into digits. '#' ends the time
                // and empties the buffer, and 'd' ends the day count.
                for(int i=0;i<dailyT.length();i++){
                    char ch = dailyT.charAt(i);
                    if( ch == '#' ) {
                        lastClaimTime = Long.parseLong(digits);
                        digits = "";
                    }
                    else if(ch == 'd'){
                        dayCount = Integer.parseInt(digits);
                    }
                    else
                        digits+=ch;
                }
                long now=new Date().getTime();
                // 1000*60*60*24 is 86,400,000 ms, which still fits in an int before it is compared
                // with the long difference.
                if((now-lastClaimTime)> (1000*60*60*24)){
                    dayCount++;
                    BasicFunctions.setDailyTime(this,now+"#"+dayCount+"d");
                    // The count is only ever raised here, so the reward grows by 5 with each new
                    // day: the second day gives 10 coins and the tenth gives 50.
                    dailyReward=dayCount*5;
                    dailyrewOpened =true;
                    findViewById(R.id.dailyRew_ll).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.rewardTV)).setText(" "+dailyReward);
                }

            }
        }catch (Exception e){

        }
    }
    /**
     * Initialises the ads SDK with the app ID, then loads a banner only when a network is
     * reported. Without a network the banner is hidden and no request is made.
     */
    private void showAds() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView adView=findViewById(R.id.adView);
        // isNetworkAvailable answers true when its own check throws, so in that case a request is
        // still attempted.
        if(isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Every callback is empty, so the outcome of a load changes nothing on this screen.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }else
            adView.setVisibility(View.GONE);
    }

    /**
     * sortImages must run first: the star, time and status arrays are read in the sorted order and
     * must line up with getSortedImageIDs in loadGrid. The status array depends on piece mode and
     * rotation as well.
     */
    private void loadData()
    {
        basicFunctions.sortImages(pieceMode,isRotation);
        img_stars=basicFunctions.getImageStars();
        img_time=basicFunctions.getImageTime();
        img_status=basicFunctions.getImageStatusPercent(pieceMode,isRotation);
    }
    /**
     * Decodes a thumbnail close to 200 × 200 in two passes: first bounds only, then pixels with
     * inSampleSize set to the larger of photoW/200 and photoH/200. A 4000 × 3000 photo gives
     * max(20, 15) = 20. The result is then turned to match its EXIF orientation, and it is null
     * when decoding runs out of memory; reloadUserGrid skips null entries when recycling.
     */
    private Bitmap getPicFromPath(String mCurrentPhotoPath) {
        try {
            // Target thumbnail size
            int targetW = 200;
            int targetH = 200;

            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = Math.max(photoW / targetW, photoH / targetH);


            // Decode the scaled bitmap
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            bmOptions.inInputShareable = true;
            bmOptions.inTempStorage = new byte[16 * 1024];
            Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            try {
                ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                // The default 0 matches none of the rotate cases, so pictures without EXIF
                // orientation are kept as decoded.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = rotateImage(bitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotateImage(bitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotateImage(bitmap, 270);
                        break;
                }
            }
            catch (IOException ex) {
                // An unreadable EXIF block only shows its message; the unrotated bitmap is still
                // returned.
                Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
            return bitmap;
        }catch (OutOfMemoryError e){
            return null;
        }

    }
    /**
     * Same sequence as loadData but for user pictures, so the arrays line up with
     * getSortedUserImageIDs.
     */
    private void loadUserData()
    {
        basicFunctions.sortUserImages(pieceMode,isRotation);
        img_stars=basicFunctions.getuserImageStars();
        img_time=basicFunctions.getuserImageTime();
        img_status=basicFunctions.getuserImageStatusPercent(pieceMode,isRotation);
    }
    /**
     * Requests finalization and collection. Each call has its own try, so one failure does not
     * skip the rest.
     */
    void runGC(){
        try{
            System.runFinalization();}
        catch(Exception e){}
        try{
            Runtime.getRuntime().gc();}
        catch(Exception e){}
        try{
            System.gc();}
        catch(Exception e){}
    }
    /**
     * Shows the built-in pictures. It refreshes the parallel arrays, reuses the single adapter
     * when it exists by swapping its arrays and calling notifyDataSetChanged, and rebinds the tap
     * listener. Any exception ends the load silently.
     */
    private void loadGrid()
    {
        try {
            loadData();
            // Cleared before the grid is filled, so later reloads and results pick the built-in
            // branch.
            isUserGridLoaded = false;
            ids=basicFunctions.getSortedImageIDs();
            imageIDS = basicFunctions.getSortedImageDrawIDs();
            // One adapter serves both grids; it is created on the first load and afterwards only
            // gets new arrays.
            if (imageAdapter == null) {
                imageAdapter = new ImageAdapter(MainActivity.this, imageIDS, img_stars, img_time, img_status, basicFunctions, frameDrawable);
            } else {
                imageAdapter.status = img_status;
                imageAdapter.imageIds = imageIDS;
                imageAdapter.stars = img_stars;
                imageAdapter.frame = frameDrawable;
                imageAdapter.time = img_time;
                imageAdapter.notifyDataSetChanged();

            }
            grid.setAdapter(imageAdapter);

            // A tap selects the tile, refreshes the panel and starts the game at once through
            // playGame, which reads selectedID.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    selectedID = position;
                    updatePanel(imageIDS[position], img_stars[position], img_time[position], img_status[position]);
                    playGame(v);
                    findViewById(R.id.info_ll).setVisibility(View.VISIBLE);
                    basicFunctions.vibrate();
                    try {
                        soundManager.playButtonSound();
                        makeFullScreen();
                    }catch (Exception e){

                    }

                }
            });
            // The first tile is selected after every load, so changing mode or rotation resets
            // selectedID to 0. An empty array throws here and ends the load in the catch.
            if (isGridLoaded) {
                updatePanel(imageIDS[selectedID = 0], img_stars[selectedID], img_time[selectedID], img_status[selectedID]);
            } else updatePanel(imageIDS[selectedID = 0], img_stars[selectedID], img_time[selectedID], img_status[selectedID]);
            isGridLoaded = true;
            runGC();
        }
        catch (Exception e){

        }
    }
    /**
     * Rebuilds the user grid from scratch after a picture is added, replaced or deleted, because
     * loadUserGrid keeps thumbnails once built. Old thumbnails are recycled before new ones are
     * decoded, so only one set is held. Each key is the negated draw ID: a draw ID of -7 loads the
     * path stored under key 7.
     */
    private void reloadUserGrid(){
        try {
            loadUserData();
            isUserGridLoaded = true;
            ids=basicFunctions.getSortedUserImageIDs();
            imageIDS = basicFunctions.getSortedUserImageDrawIDs();
            if(bitImages!=null){
                for(int i=0;i<bitImages.length;i++){
                    // A picture that could not be decoded has no thumbnail to recycle.
                    if(bitImages[i]!=null)
                        bitImages[i].recycle();
                    bitImages[i]=null;
                    runGC();
                }
                runGC();
            }
            // New arrays are sized to the current picture count, so index i of bitImages and
            // bitImageIds matches imageIDS[i].
            bitImages = new Bitmap[imageIDS.length];
            bitImageIds = new int[imageIDS.length];
            for (int i = 0; i < imageIDS.length; i++) {
                String name = basicFunctions.getImageURI(imageIDS[i] * (-1));
                bitImages[i] = getPicFromPath(name);
                bitImageIds[i] = imageIDS[i] * (-1);
            }
            if (imageAdapter == null) {
                imageAdapter = new ImageAdapter(MainActivity.this, imageIDS, img_stars, img_time, img_status, basicFunctions, frameDrawable);
            } else {
                imageAdapter.status = img_status;
                imageAdapter.imageIds = imageIDS;
                imageAdapter.stars = img_stars;
                imageAdapter.bitmaps = bitImages;
                imageAdapter.bitIDs = bitImageIds;
                imageAdapter.frame = frameDrawable;
                imageAdapter.time = img_time;
                imageAdapter.notifyDataSetChanged();
            }
            grid.setAdapter(imageAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    selectedID = position;
                    updatePanel(imageIDS[position], img_stars[position], img_time[position], img_status[position]);
                    playGame(v);
                    findViewById(R.id.info_ll).setVisibility(View.VISIBLE);
                    basicFunctions.vibrate();
                    try {
                        soundManager.playButtonSound();
                        makeFullScreen();
                    }catch (Exception e){

                    }

                }
            });
            // With no user pictures the add-image options open right away with delete hidden,
            // since there is nothing to edit.
            if (imageIDS.length != 0) {
                findViewById(R.id.info_ll).setVisibility(View.VISIBLE);
                if (isGridLoaded)
                    updatePanel(imageIDS[selectedID = 0], img_stars[selectedID], img_time[selectedID], img_status[selectedID]);
                else
                    updatePanel(imageIDS[selectedID = 0], img_stars[selectedID], img_time[selectedID], img_status[selectedID]);
                isGridLoaded = true;
            } else {
                findViewById(R.id.info_ll).setVisibility(View.VISIBLE);
                isAddImageOptionsShown = true;
                addOptsll.setVisibility(View.VISIBLE);
                findViewById(R.id.deleteImage).setVisibility(View.GONE);
                addOptsll.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                addOptsllIn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
            }
            runGC();
        }
        catch (Exception e){}
    }
    /**
     * Same flow as reloadUserGrid, except thumbnails are decoded only while bitImages is still
     * null. Switching mode or rotation therefore reuses the cached bitmaps, and only the star,
     * time and status arrays are refreshed. It also installs the long-press handler used for
     * editing.
     */
    private void loadUserGrid()
    {
        try {
            loadUserData();
            isUserGridLoaded = true;
            ids=basicFunctions.getSortedUserImageIDs();
            imageIDS = basicFunctions.getSortedUserImageDrawIDs();
            if (bitImages == null) {
                bitImages = new Bitmap[imageIDS.length];
                bitImageIds = new int[imageIDS.length];
                for (int i = 0; i < imageIDS.length; i++) {
                    String name = basicFunctions.getImageURI(imageIDS[i] * (-1));
                    bitImages[i] = getPicFromPath(name);
                    bitImageIds[i] = imageIDS[i] * (-1);
                }
            }
            if (imageAdapter == null) {
                imageAdapter = new ImageAdapter(MainActivity.this, imageIDS, img_stars, img_time, img_status, basicFunctions, frameDrawable);
            } else {
                imageAdapter.status = img_status;
                imageAdapter.imageIds = imageIDS;
                imageAdapter.stars = img_stars;
                imageAdapter.bitmaps = bitImages;
                imageAdapter.bitIDs = bitImageIds;
                imageAdapter.frame = frameDrawable;
                imageAdapter.time = img_time;
                imageAdapter.notifyDataSetChanged();

            }
            grid.setAdapter(imageAdapter);

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    selectedID = position;
                    updatePanel(imageIDS[position], img_stars[position], img_time[position], img_status[position]);
                    playGame(v);
                    findViewById(R.id.info_ll).setVisibility(View.VISIBLE);
                    basicFunctions.vibrate();
                    try {
                        soundManager.playButtonSound();
                        makeFullScreen();
                    }catch (Exception e){

                    }

                }
            });
            // A long press enters edit mode with delete visible. The add buttons then launch
            // NewImageActivity with request 204, replacing the picture at selectedID instead of
            // adding one. Returning true consumes the press, so no tap follows.
            grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    selectedID = position;
                    isAddImageOptionsShown=true;
                    addOptsll.setVisibility(View.VISIBLE);
                    addOptsll.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                    addOptsllIn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
                    isEditMode=true;
                    findViewById(R.id.deleteImage).setVisibility(View.VISIBLE);
                    basicFunctions.vibrate();
                    try {
                        soundManager.playButtonSound();
                        makeFullScreen();
                    }catch (Exception e){

                    }
                return true;}
            });

            if (imageIDS.length != 0) {
                findViewById(R.id.info_ll).setVisibility(View.VISIBLE);
                if (isGridLoaded)
                updatePanel(imageIDS[selectedID = 0], img_stars[selectedID], img_time[selectedID], img_status[selectedID]);
                else
                updatePanel(imageIDS[selectedID = 0], img_stars[selectedID], img_time[selectedID], img_status[selectedID]);
                isGridLoaded = true;
            } else {
                findViewById(R.id.info_ll).setVisibility(View.VISIBLE);
                isAddImageOptionsShown=true;
                addOptsll.setVisibility(View.VISIBLE);
                findViewById(R.id.deleteImage).setVisibility(View.GONE);
                addOptsll.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                addOptsllIn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
            }
            runGC();
        }
        catch (Exception e){}
    }
    /**
     * Opens the add-image options with delete hidden. isEditMode is not changed here.
     */
    public void showAddImageOptions(View view){
        isAddImageOptionsShown=true;
        addOptsll.setVisibility(View.VISIBLE);
        findViewById(R.id.deleteImage).setVisibility(View.GONE);
        addOptsll.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        addOptsllIn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
    }

    /**
     * Only the target time for the current pieceMode and rotation is shown; the live timer label
     * is reset to "0" and hidden.
     */
    public void updatePanel(int drawid, int stars, int time,int status) {
        framed_image.clearAnimation();
        frame.clearAnimation();
        if(targettv==null)
            targettv=findViewById(R.id.timeText);
        timeTV.setText("0");
        timeTV.setVisibility(View.GONE);
        targettv.setVisibility(View.VISIBLE);
        // Target time is in seconds, shown as h:mm:ss
        int targetT=getTargetTime(pieceMode,isRotation);
        // Worked case: 6 × 6 with rotation gives 720 s, so minutes = 12, sec = 0, h = 0 and m =
        // 12, which shows as "0:12:00". 40 × 40 with rotation gives 48,000 s, which shows as
        // "13:20:00".
        int minutes=targetT/60;
        int sec=targetT%60;
        int h=minutes/60;
        int m=minutes%60;

        String timeString = h + ":" + String.format(Locale.ENGLISH,"%02d",m)+ ":" + String.format(Locale.ENGLISH,"%02d",sec);
        targettv.setText(" <=> "+timeString);
        findViewById(R.id.info_ll_top).setVisibility(View.VISIBLE);
    }


    /**
     * Linear search over bitImageIds. It returns 0 when the key is absent or the array is null,
     * the same value as a match at index 0.
     */
    int getBitID(int id){
        if(bitImageIds!=null) {
            for (int i = 0; i < bitImageIds.length; i++) {
                if (bitImageIds[i]==id)
                    return i;
            }
        }
            return 0;
    }
    /**
     * Like getPicFromPath, but sized to the view. A zero width or height, as before layout, is
     * left out of the factor, and when both are zero the picture decodes at full size. A 3000 ×
     * 2000 photo in a 300 × 0 view gives 3000/300 = 10.
     */
    private void setPicFromPath(String mCurrentPhotoPath, ImageView framed_image) {
        // Get the dimensions of the View
        int targetW = framed_image.getWidth();
        int targetH = framed_image.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        if(targetW==0 && targetH==0)
            scaleFactor=1;
        else if(targetW==0 && targetH!=0)
            scaleFactor=photoH/targetH;
        else if(targetW!=0 && targetH==0)
            scaleFactor=photoW/targetW;
        else
            scaleFactor = Math.max(photoW/targetW, photoH/targetH);

        // Decode the scaled bitmap
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;
        Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        try {
            ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap= rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap= rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap= rotateImage(bitmap, 270);
                    break;
            }
        }
        catch (IOException ex) {
            Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        framed_image.setImageBitmap(bitmap);
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix with filtering on. Turning 90 or 270
     * degrees swaps the sides, so 200 × 150 becomes 150 × 200.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Target time in seconds for a grid size and mode. Rotation allows more time: 4 × 4 is 60 s
     * plain and 120 s with rotation. Sizes not listed return 0.
     */
    static int getTargetTime(int pieceMode, boolean isRotation){

            // Sizes 12 and up are answered by the if chain before the switch. For those sizes the
            // rotated time is exactly double the plain one: 20 × 20 allows 240 minutes with
            // rotation and 120 without.
            if(isRotation){
                if(pieceMode==12)return 60*60;
                else if(pieceMode==15)return 100*60;
                else if(pieceMode==18)return 180*60;
                else if(pieceMode==20)return 240*60;
                else if(pieceMode==25)return 360*60;
                else if(pieceMode==32)return 400*60;
                else if(pieceMode==40)return 800*60;
                switch (pieceMode) {
                case 2:
                    return 15;
                case 3:
                    return 30;
                case 4:
                    return 2 * 60;
                case 5:
                    return 4 * 60;
                case 6:
                    return 12 * 60;

                case 8:
                    return 18 * 60;
                case 9:
                    return 26 * 60;
                case 10:
                    return 32 * 60;
                default:
                    return 0;
            }
            }
            else{
                if(pieceMode==12)return 30*60;
                else if(pieceMode==15)return 50*60;
                else if(pieceMode==18)return 90*60;
                else if(pieceMode==20)return 120*60;
                else if(pieceMode==25)return 180*60;
                else if(pieceMode==32)return 200*60;
                else if(pieceMode==40)return 400*60;
                // Plain 9 × 9 returns 14*60 = 840 s, shown by updatePanel as "0:14:00".
                switch(pieceMode){
                    case 2:return 10;
                    case 3:return	15;
                    case 4:return	60;
                    case 5:return	120;
                    case 6:return	6*60;
                    case 8:return 	9*60;
                    case 9:return	14*60;
                    case 10:return	17*60;
                    default:return	0;
                }
            }
    }
    /**
     * Persists the current rotation so the next launch reads it in onCreate.
     */
    private void setRotation(){
        BasicFunctions.setCurrent_PieceRotation(this,isRotation);
    }
    /**
     * Shows the total stars earned for the current piece mode and rotation; a lookup failure
     * leaves the old count on screen.
     */
    private void setStars(){
        try {
            ((TextView)findViewById(R.id.stars)).setText("×"+ basicFunctions.getTotalStars(pieceMode, isRotation));
        }catch (Exception e){

        }

    }
    /**
     * Star k is filled when stars is at least k. For 2 stars, star1 and star2 are filled and star3
     * stays hollow.
     */
    private void showStars(int stars){

        if(stars<3)star3.setImageDrawable(getResources().getDrawable(R.drawable.star_hollow));
        else star3.setImageDrawable(getResources().getDrawable(R.drawable.star));

        if(stars<2)star2.setImageDrawable(getResources().getDrawable(R.drawable.star_hollow));
        else star2.setImageDrawable(getResources().getDrawable(R.drawable.star));

        if(stars<1)star1.setImageDrawable(getResources().getDrawable(R.drawable.star_hollow));
        else star1.setImageDrawable(getResources().getDrawable(R.drawable.star));

    }


    /**
     * Seeds content by version. dbVersion is the stored content version. Each block runs only at
     * its own version, raises it and falls through to the next, so a fresh install (0) runs every
     * block and an install at version 2 runs only the last two. New content belongs in a new block
     * keyed on the next number at the end, because changing an earlier block never reaches
     * installs already past it. If a registration throws, setDBID is never reached, and the ladder
     * runs again from the stored version on the next launch.
     */
    private void checkDB() {
        // Seeding starts from the stored content version.
        int dbVersion=basicFunctions.getDBID();
        if(dbVersion==0){
            basicFunctions.registerImage("red_panda");
            basicFunctions.registerImage("animal_deer_in_water");
            basicFunctions.registerImage("animal_dog_flower");
            basicFunctions.registerImage("cats");
            basicFunctions.registerImage("deer");
            basicFunctions.registerImage("animal_leopard_rod");
            basicFunctions.registerImage("animal_lioness");
            basicFunctions.registerImage("animal_marmot_miduel");
            basicFunctions.registerImage("animal_otter");
            basicFunctions.registerImage("animal_panda_yu");
            basicFunctions.registerImage("animal_white_dog");
            basicFunctions.registerImage("elephant");
            basicFunctions.registerImage("fox");
            basicFunctions.registerImage("animal_chimpanzee");
            basicFunctions.registerImage("animal_curious_ape");
            basicFunctions.registerImage("giraffe");
            basicFunctions.registerImage("white fox");
            basicFunctions.registerImage("horse");
            basicFunctions.registerImage("koala");
            basicFunctions.registerImage("leopard");
            basicFunctions.registerImage("lion");
            basicFunctions.registerImage("antlar");
            basicFunctions.registerImage("rhino");
            basicFunctions.registerImage("bear");
            basicFunctions.registerImage("cat");
            basicFunctions.registerImage("sheep");
            basicFunctions.registerImage("sloth");
            basicFunctions.registerImage("animal_frog_purple_flower");
            basicFunctions.registerImage("squirrel");
            basicFunctions.registerImage("tiger");
            basicFunctions.registerImage("yak");
            basicFunctions.registerImage("lemur");
            basicFunctions.registerImage("cow");
            basicFunctions.registerImage("lion 2");
            basicFunctions.registerImage("Kangaroo");
            basicFunctions.registerImage("gorilla");
            basicFunctions.registerImage("meerKat");
            basicFunctions.registerImage("rabbit");
            basicFunctions.registerImage("Black and white bird");
            basicFunctions.registerImage("budgeriger");
            basicFunctions.registerImage("duck");
            basicFunctions.registerImage("egret");
            basicFunctions.registerImage("green");
            basicFunctions.registerImage("humming bird");
            basicFunctions.registerImage("red macaw");
            basicFunctions.registerImage("crowned crane");
            basicFunctions.registerImage("bird_mountain_eagle");
            basicFunctions.registerImage("birds_penguins");
            basicFunctions.registerImage("bird_white_owl");
            basicFunctions.registerImage("macaw");
            basicFunctions.registerImage("ostrich");
            basicFunctions.registerImage("owl");
            basicFunctions.registerImage("peacock");
            basicFunctions.registerImage("penguin");
            basicFunctions.registerImage("pigeon");
            basicFunctions.registerImage("rooster");
            basicFunctions.registerImage("Red head");
            basicFunctions.registerImage("Blue Black Butterfly");
            basicFunctions.registerImage("Spotted brown Butterfly");
            basicFunctions.registerImage("Brown Butterfly");
            basicFunctions.registerImage("Red Lined Butterfly");
            basicFunctions.registerImage("Red Butterfly");
            basicFunctions.registerImage("Blue Butterfly");
            basicFunctions.registerImage("Clown Fish");
            basicFunctions.registerImage("water_sealion");
            basicFunctions.registerImage("Clown Fish 2");
            basicFunctions.registerImage("Blue Yellow Fish");
            basicFunctions.registerImage("Jelly Fish");
            basicFunctions.registerImage("Sea Horse");
            basicFunctions.registerImage("Sting Ray");
            basicFunctions.registerImage("Yellow Fish");
            basicFunctions.registerImage("Turtle");
            basicFunctions.registerImage("white yellow fish");
            basicFunctions.registerImage("Yellow Flower");
            basicFunctions.registerImage("Lotus Flower");
            basicFunctions.registerImage("Pink Flower");
            basicFunctions.registerImage("Red Tulips");
            basicFunctions.registerImage("Roses");
            basicFunctions.registerImage("Sun Flower");
            basicFunctions.registerImage("Tulips");
            basicFunctions.registerImage("Mixed Flowers");
            basicFunctions.registerFreeCoin(1,"likeFB");
            basicFunctions.registerFreeCoin(3,"followTwitter");
            basicFunctions.registerFreeCoin(2,"rateUs");
            basicFunctions.registerFreeCoin(4,"share");
            dbVersion++;
        }
        // Read before block 1 because blocks 1 and 2 both index it. When the version is already
        // past 2 the array is read but not used.
        String[] bgnames=basicFunctions.getBgNames();
        // Frame 0 is registered with 0 and every later frame with 100; background 0 gets 0 and
        // backgrounds 1 to 16 get 100. Block 2 adds backgrounds 17 to 21, so getBgNames must
        // return at least 22 names.
        if(dbVersion==1){
            String[] frame_names=basicFunctions.getFrameNames();
            basicFunctions.registerFrame(0,frame_names[0],0);
            for(int i=1;i<frame_names.length;i++){
                basicFunctions.registerFrame(i,frame_names[i],100);
            }
            basicFunctions.registerBg(0, bgnames[0],0);
            for(int i=1;i<17;i++){
                basicFunctions.registerBg(i, bgnames[i],100);
            }
            dbVersion++;
        }
        // Here dbVersion is raised before the registrations. setDBID still runs only after all
        // blocks, so the order inside the block does not change what is saved.
        if(dbVersion==2){
            basicFunctions.registerFreeCoin(5,"share on whatsapp");
            dbVersion++;
            basicFunctions.registerBg(17, bgnames[17],100);
            basicFunctions.registerBg(18, bgnames[18],100);
            basicFunctions.registerBg(19, bgnames[19],100);
            basicFunctions.registerBg(20, bgnames[20],100);
            basicFunctions.registerBg(21, bgnames[21],100);
        }
        // Adds seven more pictures; the stored version ends at 4 after this block.
        if(dbVersion==3){
            dbVersion++;
            basicFunctions.registerImage("Purple_Flowers");
            basicFunctions.registerImage("Oranges");
            basicFunctions.registerImage("Ice Cream");
            basicFunctions.registerImage("Donuts");
            basicFunctions.registerImage("Lake");
            basicFunctions.registerImage("City");
            basicFunctions.registerImage("Mountains");
        }
        basicFunctions.setDBID(dbVersion);
    }

    /**
     * Runs only when some app can handle the capture intent. The target file is turned into a
     * content URI through FileProvider with the authority "<package>.fileprovider", which must
     * match the provider declared for the app, and the camera result comes back as 201. Without
     * write permission createImageFile returns null after requesting it, and a grant calls this
     * method again from onRequestPermissionsResult.
     */
    public void onImageFromCameraClick(){
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        }catch (Exception e){}
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile=null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                photoUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".fileprovider",photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, 201);
            }
        }
    }
    Uri photoUri;
    /**
     * Creates an empty .jpg in the public Pictures folder with the prefix "JS_" plus a
     * yyyyMMdd_HHmmss timestamp; createTempFile adds random characters before the suffix. The path
     * is recorded and the picture registered right away, before the camera has written to the
     * file.
     */
    private File createImageFile() throws IOException {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    301);
            return null;
        } else {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JS_" + timeStamp + "_";
            File storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            mCurrentPhotoPath = image.getAbsolutePath();
            basicFunctions.registerImage(imageFileName, mCurrentPhotoPath);
            return image;
        }
    }
    /**
     * Crops the picked image to a centred square and scales it down to 1000 × 1000 when its side
     * is larger. A 1200 wide × 1600 tall picture starts its crop at y = 200, gives a 1200 square
     * and is scaled to 1000. An 800 × 600 picture starts at x = 100 and keeps its 600 square.
     * Without write permission it requests it and returns an empty string, which the 10235 branch
     * treats as nothing to add.
     */
    private String createImageFileGallery(Uri u,String imageFileName) throws IOException {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    301);
            return "";
        } else {
            // Crop the picked image to a centered square, at most 1000px, and store it
            InputStream in=getContentResolver().openInputStream(u);
            Bitmap bitmap=BitmapFactory.decodeStream(in);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            if (height > width){
                bitmap=Bitmap.createBitmap(bitmap,0, ((height-width)/2),width,width);
                if(width>1000)
                    bitmap=Bitmap.createScaledBitmap(bitmap,1000,1000,true);
            } else if (width > height){
                bitmap=Bitmap.createBitmap(bitmap,((width-height)/2), 0,height,height);
                if(height>1000)
                    bitmap=Bitmap.createScaledBitmap(bitmap,1000,1000,true);
            } else if(width>1000){
                bitmap=Bitmap.createScaledBitmap(bitmap,1000,1000,true);
            }
            return store(this, bitmap, imageFileName);
        }
    }
    /**
     * Writes the bitmap as PNG data at quality 100 to fileName.jpg inside the app's external DCIM
     * files folder, creating the folder if needed. It returns the absolute path, or an empty
     * string when writing throws, and callers treat the empty string as failure.
     */
    public static String store(Context context, Bitmap bm, String fileName){
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM)+"/";
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(path, fileName+".jpg");
        String finalPath="";
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            finalPath=file.getAbsolutePath();
        } catch (Exception e) {
        }
        return finalPath;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted 301 retries the camera flow. For 302, the read permission asked by the gallery
        // button, nothing happens, so the user taps again to open the picker.
        switch(requestCode){
            case 301:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onImageFromCameraClick();
                }
                break;
            case 302:
                break;
            default:break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are 201 for a camera capture, 202 and 10235 for a gallery pick, 203 for a
        // new picture and 204 for a replacement from NewImageActivity. 101 is the game, 205 is the
        // shop, settings or free coins, and 206 is customise. Codes 101, 205 and 206 are handled
        // whatever the result code. Each branch re-reads the user from storage before the labels,
        // because the other screen may have changed coins or hints.
        if (requestCode == 201 && resultCode == RESULT_OK){
            basicFunctions.refreshImages();
            basicFunctions.refreshUser();
            user=basicFunctions.getUser();
            int hints=user.getHints();
            if(hints<-2)
            {
                hintTV.setText("× ∞");
            }
            else
            {
                hintTV.setText("×"+hints);
            }
            cointv.setText(" "+user.getCoins());
            if(isUserGridLoaded)
            {
                setStars();
                // The user grid is rebuilt with reloadUserGrid because the picture set changed and
                // the cached thumbnails would no longer line up.
                reloadUserGrid();
            }
            else
            {
                setStars();
                loadGrid();
            }
        }
        else if(requestCode==202 && resultCode == RESULT_OK){
            data.getData();
            basicFunctions.refreshImages();
            basicFunctions.refreshUser();
            user=basicFunctions.getUser();
            int hints=user.getHints();
            if(hints<-2)
            {
                hintTV.setText("× ∞");
            }
            else
            {
                hintTV.setText("×"+hints);
            }
            cointv.setText(" "+user.getCoins());
            if(isUserGridLoaded)
            {
                setStars();
                reloadUserGrid();
            }
            else
            {
                setStars();
                loadGrid();
            }
        }
        else if(requestCode==10235 && resultCode==RESULT_OK){
            Uri uri=data.getData();
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JS_" + timeStamp + "_";
                // The picked picture is cropped and stored as a copy, then registered under a
                // timestamped name. Unlike 203 and 204, this branch deducts no coins.
                String finalPath=createImageFileGallery(uri,imageFileName);
                if(!finalPath.equals("")){
                    basicFunctions.registerImage(imageFileName,finalPath);
                    basicFunctions.updateUser(user);
                    basicFunctions.refreshImages();
                    basicFunctions.refreshUser();
                    user=basicFunctions.getUser();
                    int hints=user.getHints();
                    if(hints<-2)
                    {
                        hintTV.setText("× ∞");
                    }
                    else
                    {
                        hintTV.setText("×"+hints);
                    }
                    cointv.setText(" "+user.getCoins());
                    if(isUserGridLoaded)
                    {
                        setStars();
                        reloadUserGrid();
                    }
                    else
                    {
                        setStars();
                        loadGrid();
                    }

                }
            }catch (Exception e){}
        }
        else if(requestCode==203 && resultCode==RESULT_OK){
            String finalPath=data.getStringExtra("Final_Path");
            try{
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JS_" + timeStamp + "_USER";
                if(!finalPath.equals("")){
                    basicFunctions.registerImage(imageFileName,finalPath);
                    // Coins are floored at 0: 120 coins with a cost of 50 leaves 70, and a cost of
                    // 0 leaves the coins unchanged.
                    int coins=user.getCoins()-costToAddImage;
                    if(coins<0) coins=0;
                    user.setCoins(coins);
                    basicFunctions.updateUser(user);
                    basicFunctions.refreshImages();
                    basicFunctions.refreshUser();
                    user=basicFunctions.getUser();
                    int hints=user.getHints();
                    if(hints<-2)
                    {
                        hintTV.setText("× ∞");
                    }
                    else
                    {
                        hintTV.setText("×"+hints);
                    }
                    cointv.setText(" "+user.getCoins());
                    if(isUserGridLoaded)
                    {
                        setStars();
                        reloadUserGrid();
                    }
                    else
                    {
                        setStars();
                        loadGrid();
                    }

                }
            }catch (Exception e){

            }
        }
        else if(requestCode==204 && resultCode==RESULT_OK){
            String finalPath=data.getStringExtra("Final_Path");
            try{
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "JS_" + timeStamp + "_USER";
                if(!finalPath.equals("")){
                    isEditMode=false;
                    // The record at selectedID gets the new path and name. The old file is deleted
                    // only after the record is updated, and a failed delete is ignored.
                    Images img=basicFunctions.getImage(ids[selectedID]);
                    String oldPath=img.getImage_path();
                    img.setImage_path(finalPath);
                    img.setName(imageFileName);
                    basicFunctions.updateImage(img);
                    try{
                        deleteTmpFile(oldPath);
                    }catch (Exception e){
                    }
                    int coins=user.getCoins()-costToAddImage;
                    if(coins<0) coins=0;
                    user.setCoins(coins);
                    basicFunctions.updateUser(user);
                    basicFunctions.refreshImages();
                    basicFunctions.refreshUser();
                    user=basicFunctions.getUser();
                    int hints=user.getHints();
                    if(hints<-2)
                    {
                        hintTV.setText("× ∞");
                    }
                    else
                    {
                        hintTV.setText("×"+hints);
                    }
                    cointv.setText(" "+user.getCoins());
                    if(isUserGridLoaded)
                    {
                        setStars();
                        reloadUserGrid();
                    }
                    else
                    {
                        setStars();
                        loadGrid();
                    }

                }
            }catch (Exception e){

            }
        }
        else if(requestCode==101){
            basicFunctions.refreshImages();
            basicFunctions.refreshUser();
            user=basicFunctions.getUser();
            int hints=user.getHints();
            if(hints<-2)
            {
                hintTV.setText("× ∞");
            }
            else
            {
                hintTV.setText("×"+hints);
            }
            cointv.setText(" "+user.getCoins());
            if(isUserGridLoaded)
            {
                setStars();
                // After a game only stars, times and status change, so loadUserGrid reuses the
                // cached thumbnails.
                loadUserGrid();
            }
            else
            {
                setStars();
                loadGrid();
            }
        }
        else if(requestCode==205){
            // These screens can only change the user record, so the grid is left as it is.
            basicFunctions.refreshUser();
            user=basicFunctions.getUser();
            int hints=user.getHints();
            if(hints<-2)
            {
                hintTV.setText("× ∞");
            }
            else
            {
                hintTV.setText("×"+hints);
            }
            cointv.setText(" "+user.getCoins());
        }
        else if(requestCode==206){

            basicFunctions.refreshUser();
            user=basicFunctions.getUser();
            // Frame and background are reloaded before the grid so the adapter gets the new
            // frameDrawable.
            updateFrames();
            updateBG();

            int hints=user.getHints();
            if(hints<-2)
            {
                hintTV.setText("× ∞");
            }
            else
            {
                hintTV.setText("×"+hints);
            }
            cointv.setText(" "+user.getCoins());
            if(isUserGridLoaded)
            {
                setStars();
                loadUserGrid();
            }
            else
            {
                setStars();
                loadGrid();
            }
        }
        // Runs after every result: ads are checked again and music pausing is re-enabled.
        checkAds();
        shouldPauseMusic=true;
        // An open buy-hint prompt closes when hints have become unlimited (below -2).
        if(isBuyHintPromptShown) {
            if (user.getHints() < -2)
                try {
                    hintsll.clearAnimation();
                    hintsllIn.clearAnimation();
                    hintsll.setVisibility(View.GONE);
                    isBuyHintPromptShown = false;
                } catch (Exception e) {
                }
        }
    }

    /**
     * Deletes the file at the given path; the result of delete and any exception are ignored.
     */
    private void deleteTmpFile(String oldPath) {
        try{
            File f  = new File(oldPath);
            f.delete();
        }catch (Exception e){

        }
    }

    /**
     * Opens the system picker for any image type with request 10235 once read permission is held;
     * otherwise it asks for the permission with code 302.
     */
    public void onImageFromGalleryClick(){
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    302);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent,10235);
        }

    }
    /**
     * Stars are recounted on every resume. After a pause the music is resumed and the coin label
     * refreshed, with errors ignored.
     */
    @Override
    protected void onResume(){
        makeFullScreen();
        setStars();
        if(isPaused) {
            try {
                BasicFunctions.setPauseMusic(MainActivity.this, false);
                cointv.setText(" "+user.getCoins());
                shouldPauseMusic=true;
            }catch (Exception e){

            }
        }
        isPaused =false;
        super.onResume();
    }

    /**
     * Minus steps to the previous entry of pieces unless the mode is 2. Plus steps to the next
     * entry unless the mode is 20, so 10 goes to 12 while 20 stays. The mode is saved at the end
     * even when it did not change.
     */
    public void buttonClick(View v) {
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
        switch (v.getId()){
            case R.id.dec_pieces:if(pieceMode!=2){
                noAnim =true;

                if(isUserGridLoaded)
                {
                    // indexOf finds the current position: 5 sits at index 3, so minus moves to
                    // index 2, which holds 4.
                    pieceMode=pieces.get(pieces.indexOf(pieceMode)-1);
                    topTV.setText("  " + (pieceMode*pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");

                        setStars();
                        loadUserGrid();
                }
                else
                {
                    pieceMode=pieces.get(pieces.indexOf(pieceMode)-1);
                    topTV.setText("  " + (pieceMode*pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");

                        setStars();
                        loadGrid();
                }
            }break;
            case R.id.inc_pieces:
                noAnim =true;

                if(pieceMode!=20) {
                    if (isUserGridLoaded) {
                        pieceMode = pieces.get(pieces.indexOf(pieceMode) + 1);
                        topTV.setText("  " + (pieceMode * pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");
                        setStars();
                        loadUserGrid();
                    } else {
                        pieceMode = pieces.get(pieces.indexOf(pieceMode) + 1);
                        topTV.setText("  " + (pieceMode * pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");
                        setStars();
                        loadGrid();
                    }
                }
                break;
            default:
                break;
        }
        BasicFunctions.setCurrent_PieceMode(this,pieceMode);
    }
    /**
     * Starts the tile at selectedID with the current mode and rotation, then plays the button
     * feedback.
     */
    public void playGame(View v)
    {
        startGame(selectedID,pieceMode,isRotation);
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    /**
     * Passes the stored key ids[position], not the draw ID, along with the side length, rotation
     * and grid type. The game's return arrives as 101 and reloads the grid, and music keeps
     * playing because shouldPauseMusic is cleared first.
     */
    void startGame(int position,int nPieces,boolean isRotate){
        shouldPauseMusic=false;
        Intent gameIntent=new Intent(getApplicationContext(),GameActivity.class);
        gameIntent.putExtra("imageID",ids[position]);
        gameIntent.putExtra("Pieces",nPieces);
        gameIntent.putExtra("Rotation",isRotate);
        gameIntent.putExtra("UserImage",isUserGridLoaded);
        startActivityForResult(gameIntent,101);
    }

    /**
     * Opens the shop with request 205 and closes the get-coins prompt if it led here.
     */
    public void shop(View v){
        shouldPauseMusic=false;
        startActivityForResult(new Intent(getApplicationContext(),ShopActivity.class),205);
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}

        if(isgetCoinPromptShown){
            try {
                getCoinsll.clearAnimation();
                getCoinsllIn.clearAnimation();
                getCoinsll.setVisibility(View.GONE);
                isgetCoinPromptShown =false;
            }catch (Exception e){

            }

        }
    }
    /**
     * Shares request 205 with the shop, so on return only the user record and labels are
     * refreshed.
     */
    public void settings(View v){
        shouldPauseMusic=false;
        startActivityForResult(new Intent(getApplicationContext(),SettingsActivity.class),205);
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    /**
     * On the built-in grid this asks for confirmation before opening the web page tied to the
     * selected picture's name; "no" restores full screen. On the user grid it opens the options in
     * edit mode with delete hidden, so the add buttons replace the selected picture.
     */
    public void openImageLink(View v){
        if(!isUserGridLoaded) {
            Images img = basicFunctions.getSortedImage(selectedID);
            final String link = basicFunctions.getImageLinkFromName(img.getName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            TextView message = new TextView(this);
            message.setPadding(10, 5, 10, 5);
            message.setText(getString(R.string.you_are_about_to_open) + ":\n" + link + "\n\nFor any queries regarding the content of the linked page, please contact the webmaster of the concerned website.\n\n" + getString(R.string.do_you_want_to_continue));
            builder.setView(message)
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openLink(link);
                        }
                    }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            makeFullScreen();
                        }
                    });
            builder.create().show();
            basicFunctions.vibrate();
            try {
                soundManager.playButtonSound();
            }catch (Exception e){}
        }
        else{
            isAddImageOptionsShown=true;
            addOptsll.setVisibility(View.VISIBLE);
            findViewById(R.id.deleteImage).setVisibility(View.GONE);
            addOptsll.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
            addOptsllIn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
            isEditMode=true;
        }
    }
    /**
     * Opens a fixed web address through openLink, then plays the button feedback.
     */
    public void rateApp(View v){
        openLink("https://play.google.com/store/apps/details?id=com.example.jigsawapp");
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    /**
     * Asks before opening the same address as rateApp; declining only restores full screen.
     */
    public void rateUsDialog(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView message = new TextView(this);
        message.setPadding(10, 5, 10, 5);
        message.setText("Please rate!!");
        builder.setView(message)
                .setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        openLink("https://play.google.com/store/apps/details?id=com.example.jigsawapp");
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        makeFullScreen();
                    }
                });
        builder.create().show();
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    /**
     * Opens the address with ACTION_VIEW and shows a toast when no app can handle it.
     */
    private void openLink(String url)
    {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        if (!MyStartActivity(i))
        {
            Toast.makeText(this, "Could not open the link!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only ActivityNotFoundException is caught and turned into false; any other exception
     * propagates.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }

    /**
     * The user needs at least costToAddImage coins; coins are taken only when the result returns.
     * Edit mode sends request 204, otherwise 203. onBackPressed then closes the add panel and
     * clears edit mode after the code has been chosen. With too few coins the get-coins panel
     * opens instead.
     */
    public void addImageFromCamera(View v) {
        if(user.getCoins()>=costToAddImage) {
            shouldPauseMusic = false;
            Intent i = new Intent(getApplicationContext(), NewImageActivity.class);
            i.putExtra("isCamera", true);
            if(isEditMode)startActivityForResult(i, 204);
            else startActivityForResult(i, 203);
            onBackPressed();
        }
        else{
            showGetCoinsLL();
            try {
                basicFunctions.vibrate();
                soundManager.playButtonSound();
            }catch (Exception e){}
        }
    }

    /**
     * Same as addImageFromCamera but with isCamera false, and without sound or vibration on the
     * short-of-coins path.
     */
    public void addImageFromGallery(View v) {
        if(user.getCoins()>=costToAddImage) {
            shouldPauseMusic = false;
            Intent i = new Intent(getApplicationContext(), NewImageActivity.class);
            i.putExtra("isCamera", false);
            if(isEditMode)startActivityForResult(i, 204);
            else startActivityForResult(i, 203);
            onBackPressed();
        }
        else{
            showGetCoinsLL();
        }
    }

    /**
     * Confirms before deleting; declining does nothing.
     */
    public void deleteImage(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView message = new TextView(this);
        message.setPadding(10, 20, 10, 0);
        message.setText(getString(R.string.are_you_sure));
        builder.setView(message)
                .setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        deleteImage();
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        builder.create().show();
    }
    /**
     * Needs costToAddImage coins but takes none. The picture at selectedID is removed only in edit
     * mode, entered through a long press or openImageLink, and the user grid is rebuilt.
     * onBackPressed then closes the topmost panel, normally the options.
     */
    public void deleteImage(){
        if(user.getCoins()>=costToAddImage) {
            if(isEditMode) {
                isEditMode = false;
                basicFunctions.removeImage(ids[selectedID]);
                basicFunctions.updateUser(user);
                basicFunctions.refreshImages();
                basicFunctions.refreshUser();
                user = basicFunctions.getUser();
                int hints = user.getHints();
                if (hints < -2) {
                    hintTV.setText("× ∞");
                } else {
                    hintTV.setText("×" + hints);
                }
                cointv.setText(" " + user.getCoins());
                if (isUserGridLoaded) {
                    setStars();
                    reloadUserGrid();
                } else {
                    setStars();
                    loadGrid();
                }
            }
            onBackPressed();
        }
        else{
            showGetCoinsLL();
        }
    }
    /**
     * Reports whether the active network is connected. It answers true when the check itself
     * throws.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }catch (Exception e){
            return true;
        }
    }

    /**
     * On the first run it fills the piece labels, shows the setup panel with sound and vibration
     * ticked and rotation matching the saved value, and returns true.
     */
    boolean checkFirstTime(){
        if(BasicFunctions.getFirstTime(this)){
            preparePieceopts();
            findViewById(R.id.firstTimeOptions).setVisibility(View.VISIBLE);
            ((CheckBox)findViewById(R.id.sound_cb)).setChecked(true);
            ((CheckBox)findViewById(R.id.vib_cb)).setChecked(true);
            ((CheckBox)findViewById(R.id.rot_cb)).setChecked(isRotation);
            return true;
        }
        else
            return false;
    }

    /**
     * Each label shows the piece count and the side, for example "  400 (20 × 20)" for
     * pieceOption_20.
     */
    void preparePieceopts() {
        ((TextView)findViewById(R.id.pieceOption_2)).setText("  " + (2*2) + " (" + 2 + " × " + 2 + ")");
        ((TextView)findViewById(R.id.pieceOption_3)).setText("  " + (3*3) + " (" + 3 + " × " + 3 + ")");
        ((TextView)findViewById(R.id.pieceOption_4)).setText("  " + (4*4) + " (" + 4 + " × " + 4 + ")");
        ((TextView)findViewById(R.id.pieceOption_5)).setText("  " + (5*5) + " (" + 5 + " × " + 5 + ")");
        ((TextView)findViewById(R.id.pieceOption_6)).setText("  " + (6*6) + " (" + 6 + " × " + 6 + ")");
        ((TextView)findViewById(R.id.pieceOption_8)).setText("  " + (8*8) + " (" + 8 + " × " + 8 + ")");
        ((TextView)findViewById(R.id.pieceOption_9)).setText("  " + (9*9) + " (" + 9 + " × " + 9 + ")");
        ((TextView)findViewById(R.id.pieceOption_10)).setText("  " + (10*10) + " (" + 10 + " × " + 10 + ")");
        ((TextView)findViewById(R.id.pieceOption_12)).setText("  " + (12*12) + " (" + 12 + " × " + 12 + ")");
        ((TextView)findViewById(R.id.pieceOption_15)).setText("  " + (15*15) + " (" + 15 + " × " + 15 + ")");
        ((TextView)findViewById(R.id.pieceOption_18)).setText("  " + (18*18) + " (" + 18 + " × " + 18 + ")");
        ((TextView)findViewById(R.id.pieceOption_20)).setText("  " + (20*20) + " (" + 20 + " × " + 20 + ")");
    }

    public void showPieceOptions(View view) {
        findViewById(R.id.pieceOptions).setVisibility(View.VISIBLE);
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    /**
     * Toggles rotation from the setup panel and keeps the main switch in step. It reloads the grid
     * and saves the setting the same way as the switch listener.
     */
    public void setRotation(View view) {
        isRotation = !isRotation;
        ((CheckBox)findViewById(R.id.rot_cb)).setChecked(isRotation);

        if(isUserGridLoaded)
        {

                setStars();
                loadUserGrid();
        }
        else
        {

                setStars();
                loadGrid();
        }
        noAnim = true;
        rotationSwitch.setChecked(isRotation);
        setRotation();
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    /**
     * Each toggle flips the stored setting, then sets its checkbox from the stored value rather
     * than from the click.
     */
    public void setMusic(View view) {
        basicFunctions.setMusic(!basicFunctions.getMusic());
        ((CheckBox)findViewById(R.id.music_cb)).setChecked(basicFunctions.getMusic());
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    public void setSound(View view) {
        basicFunctions.setSound(!basicFunctions.getSound());
        ((CheckBox)findViewById(R.id.sound_cb)).setChecked(basicFunctions.getSound());
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    public void setVib(View view) {
        basicFunctions.setVibrate(!basicFunctions.getVibrate());
        ((CheckBox)findViewById(R.id.vib_cb)).setChecked(basicFunctions.getVibrate());
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    public void showPrivacy(View view) {
        openLink("https://puzzle-policy.example/p/privacy-policy.html");
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    /**
     * Maps each option view to an index 0 to 11 of pieces, sides 2 to 20. An unknown view leaves
     * pieceMode unchanged. Both labels are updated, the grid is reloaded and the mode is saved.
     */
    public void optClick(View v) {
        findViewById(R.id.pieceOptions).setVisibility(View.GONE);
        switch (v.getId()){
            case R.id.pieceOption_2:
                pieceMode=pieces.get(0);
                break;
            case R.id.pieceOption_3:
                pieceMode=pieces.get(1);
                break;
            case R.id.pieceOption_4:
                pieceMode=pieces.get(2);
                break;
            case R.id.pieceOption_5:
                pieceMode=pieces.get(3);
                break;
            case R.id.pieceOption_6:
                pieceMode=pieces.get(4);
                break;
            case R.id.pieceOption_8:
                pieceMode=pieces.get(5);
                break;
            case R.id.pieceOption_9:
                pieceMode=pieces.get(6);
                break;
            case R.id.pieceOption_10:
                pieceMode=pieces.get(7);
                break;
            case R.id.pieceOption_12:
                pieceMode=pieces.get(8);
                break;
            case R.id.pieceOption_15:
                pieceMode=pieces.get(9);
                break;
            case R.id.pieceOption_18:
                pieceMode=pieces.get(10);
                break;
            case R.id.pieceOption_20:
                pieceMode=pieces.get(11);
                break;
            default:
                break;
        }

        ((TextView) findViewById(R.id.opt_pieces)).setText("  " + (pieceMode*pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");
        topTV.setText("  " + (pieceMode*pieceMode) + " (" + pieceMode + " × " + pieceMode + ")");

        if(isUserGridLoaded)
        {

                setStars();
                loadUserGrid();
        }
        else
        {

                setStars();
                loadGrid();
        }
        BasicFunctions.setCurrent_PieceMode(this,pieceMode);
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    /**
     * Leaves without clearing the first-time flag, so the setup panel shows again on the next
     * launch.
     */
    public void firstCancel(View view) {
        exitApp(view);
    }

    /**
     * Clears the first-time flag, hides the panel and checks the daily reward half a second later.
     */
    public void firstOk(View view) {
        BasicFunctions.setFirstTime(this,false);
        findViewById(R.id.firstTimeOptions).setVisibility(View.GONE);
        new CountDownTimer(500,100){
            public void onFinish(){
                checkDailyRew();
            }
            public void onTick(long f){
            }
        }.start();
        try {
            basicFunctions.vibrate();
            soundManager.playOkSound();
        }catch (Exception e){}
    }
    /**
     * Frame drawn around each tile. The adapter gets this instance from every grid load, so
     * updateFrames must run before the grid is refreshed.
     */
    Drawable frameDrawable=null;
    /**
     * Both the adapter's frame and the panel frame are fetched from the same stored resource ID.
     */
    void updateFrames() {
        frameDrawable=getResources().getDrawable(basicFunctions.getCurrentFrameImageIDSmall());
        frame.setImageDrawable(getResources().getDrawable(basicFunctions.getCurrentFrameImageIDSmall()));
        frame.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
    /**
     * True while the daily reward panel is open; onBackPressed claims the reward when it is set.
     */
    boolean dailyrewOpened=false;
    /**
     * Hides the panel, adds dailyReward to the coins and saves the user record.
     */
    public void claimRew(View view) {
        dailyrewOpened=false;
        findViewById(R.id.dailyRew_ll).setVisibility(View.GONE);
        user.setCoins(user.getCoins()+dailyReward);
        basicFunctions.updateUser(user);
        cointv.setText(" "+user.getCoins());
        try {
            basicFunctions.vibrate();
            soundManager.playOkSound();
        }catch (Exception e){}
    }

    /**
     * Switches between the built-in and user grids. The add button and the panel icons are swapped
     * to match the grid now shown.
     */
    public void loadUserImage(View view) {
        ImageView iv=findViewById(R.id.userImageButton);
        if(isUserGridLoaded)
        {

            loadGrid();
                setStars();
            findViewById(R.id.addImageButton).setVisibility(View.GONE);
            info_text.setCompoundDrawablesWithIntrinsicBounds          (0, 0, R.drawable.ic_launch_white_18dp, 0);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_photo));
        }
        else
        {
            loadUserGrid();
                setStars();
            findViewById(R.id.addImageButton).setVisibility(View.VISIBLE);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_image_white_48dp));
            info_text.setCompoundDrawablesWithIntrinsicBounds          (0, 0, R.drawable.ic_edit_white_18dp, 0);
        }
        try {
            basicFunctions.vibrate();
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    /**
     * Opens the customise screen with request 206, whose return reloads the frame, background and
     * grid.
     */
    public void customize(View view) {
        shouldPauseMusic=false;
        startActivityForResult(new Intent(getApplicationContext(),CustomizeActivity.class),206);
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}

    }

    /**
     * Unlimited hints (negative counts) never open the buy prompt.
     */
    public void buyHint(View view) {
        if(user.getHints()>=0) {
            showBuyHintPrompt();
            try {
                soundManager.playButtonSound();
                basicFunctions.vibrate();
            }catch (Exception e){}
        }
    }
    LinearLayout hintsll=null;
    LinearLayout hintsllIn=null;
    /**
     * Set by showBuyHintPrompt and read by buyHintOK, so the prompt must be shown before its OK
     * button is used.
     */
    int hintsToBuy;
    int costToBuy;
    /**
     * The panel views are looked up on first use; the flag lets onBackPressed, shop and freeCoins
     * close the panel.
     */
    void showGetCoinsLL(){
        if(getCoinsll==null)
            getCoinsll=findViewById(R.id.get_coins_ll);
        if(getCoinsllIn==null)
            getCoinsllIn=findViewById(R.id.get_coins_ll_in);
        getCoinsll.setVisibility(View.VISIBLE);
        getCoinsllIn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
        getCoinsll.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        isgetCoinPromptShown =true;
    }
    /**
     * Offers as many hints as the coins cover at 20 each, up to 10. For 75 coins that is 3 hints
     * for 60; 200 or more coins gives 10 hints for 200. Under 20 coins it still offers 5 hints for
     * 100, which buyHintOK then refuses.
     */
    void showBuyHintPrompt(){
        if(hintsll==null)
            hintsll=findViewById(R.id.buy_hint_ll);
        if(hintsllIn==null)
            hintsllIn=findViewById(R.id.buy_hint_ll_inner);
        hintsll.setVisibility(View.VISIBLE);
        hintsllIn.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast));
        hintsll.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        isBuyHintPromptShown =true;

        int coins=user.getCoins();

        if(coins<200){
            hintsToBuy=coins/20;
            if(hintsToBuy<1){
                hintsToBuy=5;
                costToBuy=hintsToBuy*20;
            }
            else {
                costToBuy=hintsToBuy*20;
            }
        }
        else{
            hintsToBuy=10;
            costToBuy=hintsToBuy*20;
        }
        ((TextView)findViewById(R.id.buyHintsTV)).setText("×"+hintsToBuy);
        ((TextView)findViewById(R.id.buyHintButton)).setText(" "+costToBuy);
    }

    /**
     * With enough coins, hints are added only when the count is finite, the cost is deducted and
     * the user is saved; the prompt closes either way. Without enough coins a toast is shown and
     * the get-coins panel opens on top, while the buy-hint prompt stays open.
     */
    public void buyHintOK(View view) {
        if(user.getCoins()>=costToBuy){
            if(user.getHints()>=0) {
                int hints = user.getHints();
                hints += hintsToBuy;
                user.setHints(hints);
                if(hints<-2)
                {
                    hintTV.setText("× ∞");
                }
                else
                {
                    hintTV.setText("×"+hints);
                }
                user.setCoins(user.getCoins() - costToBuy);
                basicFunctions.updateUser(user);
                basicFunctions.refreshUser();
                cointv.setText(" " + user.getCoins());
                try {
                    soundManager.playOkSound();
                    basicFunctions.vibrate();
                }catch (Exception e){}
            }
            hintsll.setVisibility(View.GONE);
            hintsll.clearAnimation();
            hintsllIn.clearAnimation();
            isBuyHintPromptShown =false;
        }
        else
        {
            Toast.makeText(this, "Not Enough Coins!", Toast.LENGTH_SHORT).show();
            showGetCoinsLL();
            try {
                soundManager.playButtonSound();
                basicFunctions.vibrate();
                basicFunctions.vibrate();
            }catch (Exception e){}
        }
    }

    /**
     * Both prompt flags are read by onBackPressed, and isBuyHintPromptShown is also read in
     * onActivityResult.
     */
    boolean isBuyHintPromptShown=false;
    boolean isgetCoinPromptShown=false;
    LinearLayout getCoinsll=null;
    LinearLayout getCoinsllIn=null;

    /**
     * Opens the free-coins screen with request 205 and closes the get-coins prompt if it led here.
     */
    public void freeCoins(View view)
    {
        shouldPauseMusic=false;
        startActivityForResult(new Intent(this,FreeCoinsActivity.class),205);
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
        if(isgetCoinPromptShown){
            try {
                getCoinsll.clearAnimation();
                getCoinsllIn.clearAnimation();
                getCoinsll.setVisibility(View.GONE);
                isgetCoinPromptShown =false;
            }catch (Exception e){

            }

        }
    }

    /**
     * Hides the exit panel and clears its flag, so the next Back shows it again.
     */
    public void hideExit(View view) {
        appExit.clearAnimation();
        appExit.setVisibility(View.GONE);
        appExitIN.clearAnimation();
        appExitIN.setVisibility(View.GONE);
        isAppExitLLShown=false;
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    /**
     * Calls super.onBackPressed because the overridden onBackPressed would only reopen the exit
     * panel. Piece mode and rotation are saved first; onDestroy then closes basicFunctions.
     */
    public void exitApp(View view) {
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
        BasicFunctions.setCurrent_PieceMode(this,pieceMode);
        BasicFunctions.setCurrent_PieceRotation(this,isRotation);
        shouldPauseMusic=true;
        super.onBackPressed();
    }

    /**
     * Opens a fixed web address through openLink, then plays the button feedback.
     */
    public void moreApps(View view) {
        openLink("https://play.google.com/store/apps/developer?id=Sample+Studio");
        basicFunctions.vibrate();
        try {
            soundManager.playButtonSound();
        }catch (Exception e){}
    }
    public void noChange(View view){

    }
}
