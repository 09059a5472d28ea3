/*
 * Settings screen that toggles the stored sound, vibration and music preferences through
 * BasicFunctions, shows a banner ad under set conditions, and opens the free-coins screen, a
 * problem report or the privacy page. onCreate must build BasicFunctions before anything reads
 * preferences, then binds the checkboxes, loads the user for the ad check and creates a
 * SoundManager for button clicks. The isPause and shouldPauseMusic flags are shared by
 * onWindowFocusChanged, onPause and onResume so that BasicFunctions.setPauseMusic is asked to
 * pause once when the screen is left and to resume only if this screen asked for the pause.
 * onDestroy closes BasicFunctions and ends the SoundManager.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;

public class SettingsActivity extends Activity {
    Users user;
    CheckBox soundCB,musicCB,vibCB;
    SoundManager soundManager;
    int uid=1;
    BasicFunctions basicFunctions;
    /**
     * shouldPauseMusic is cleared only by goBack, so returning to the previous screen skips the
     * pause request; isPause records that a pause was already requested, so focus loss followed by
     * onPause does not request it twice.
     */
    boolean shouldPauseMusic = true,isPause=false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            if(!isPause && shouldPauseMusic) {
                BasicFunctions.setPauseMusic(this, true);
            }
            isPause=true;
        } else {
            // Music is resumed only when this screen itself caused the pause.
            if(isPause) {
                BasicFunctions.setPauseMusic(this, false);
            }
            isPause=false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void makeFullScreen(){
        try {
            // The immersive sticky flags are available from KitKat; older versions clear all
            // system UI flags instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
        catch (Exception e){}
    }

    private void updateBG(){
        // Needs basicFunctions to exist, so it runs last in onCreate; both resource ids come from
        // the current background choice.
        findViewById(R.id.mainll).setBackground(getResources().getDrawable(basicFunctions.getCurrentBGImageID()));
        findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(basicFunctions.getCurrentTopBGImageID()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The user id is fixed at 1 for every preference read and write on this screen.
        basicFunctions = new BasicFunctions(SettingsActivity.this, uid);
        BasicFunctions.setPauseMusic(this, false);
        soundCB = findViewById(R.id.sound_cb);
        vibCB = findViewById(R.id.vib_cb);
        musicCB = findViewById(R.id.music_cb);
        makeFullScreen();
        // The checkboxes must be looked up before these calls, since each one sets its checkbox
        // from the stored value.
        showSound();
        showVib();
        showMusic();
        user = basicFunctions.getUser();
        // user is loaded on the line above because checkAds reads its advert flag.
        checkAds();
        // false means only the button, ok and alert sounds are loaded, not the game effects.
        soundManager=new SoundManager(getApplicationContext(),basicFunctions,false);
        updateBG();
    }

    private void checkAds(){
        // The banner appears only when the advert flag equals 1 and the weight is above 2; in
        // every other case the view is hidden.
        if (user.getAdverts()==1 && basicFunctions.getWeight()>2) {
        showAds();
        }
        else{
            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        if(isPause) {
            BasicFunctions.setPauseMusic(this, false);
        }
        isPause=false;
        // Reset on each return so a later exit pauses music again even after goBack cleared the
        // flag.
        shouldPauseMusic = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Skipped when focus loss already paused, so onPause adds no second request.
        if(!isPause && shouldPauseMusic) {
            BasicFunctions.setPauseMusic(this, true);
            isPause=true;
        }
        super.onPause();
    }

    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        }
        catch (Exception e){return true;}
    }

    private AdView mAdView;
    private void showAds(){
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        // Without a connection the ad view is hidden instead of requesting an ad.
        if(isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }
            });
        }
        else{
            mAdView.setVisibility(View.GONE);
        }
    }

    public void goBack(View v){
        // Going back keeps music running, since onPause will see shouldPauseMusic false.
        shouldPauseMusic = false;
        basicFunctions.vibrate();
        try{
            // A sound failure is ignored so the navigation below always happens.
            soundManager.playButtonSound();
        }catch (Exception e){}
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        runGC();
        if(basicFunctions!=null){
            basicFunctions.close();
        }
        if(soundManager!=null){
            soundManager.end();
        }
    }

    public void setSound(View v){
        basicFunctions.setSound(!basicFunctions.getSound());
        showSound();
        basicFunctions.vibrate();
        try{
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    public void showSound(){
        soundCB.setChecked(basicFunctions.getSound());
    }

    public void showVib(){
        vibCB.setChecked(basicFunctions.getVibrate());
    }

    public void setVib(View v){
        basicFunctions.setVibrate(!basicFunctions.getVibrate());
        showVib();
        basicFunctions.vibrate();
        try{
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    public void freeCoins(View v){
        shouldPauseMusic = true;
        // shouldPauseMusic stays true so onPause pauses music while the next screen opens, and
        // finish removes this screen from the back stack.
        Intent i = new Intent(SettingsActivity.this, FreeCoinsActivity.class);
        startActivity(i);
        basicFunctions.vibrate();
        try{
            soundManager.playButtonSound();
        }catch (Exception e){}
        finish();
    }

    public void reportProblem(View v){
         BasicFunctions.reportProblem(SettingsActivity.this);
    }

    /**
     * Only a missing handler activity is turned into false, so the caller can show a message;
     * other exceptions propagate.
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

    private void openLink(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (!MyStartActivity(intent))
        {
            Toast.makeText(SettingsActivity.this, "Could not open the link!", Toast.LENGTH_SHORT).show();
        }
    }

    public void showPrivacy(View v){
        openLink("https://app-policy.example/p/privacy-policy.html");
    }

    /**
     * Each setter flips the stored value and then re-reads it into the checkbox, so the box always
     * shows what was saved.
     */
    public void setMusic(View v){
        basicFunctions.setMusic(!basicFunctions.getMusic());
        showMusic();
        basicFunctions.vibrate();
        try{
            soundManager.playButtonSound();
        }catch (Exception e){}
    }

    public void showMusic(){
        musicCB.setChecked(basicFunctions.getMusic());
    }

    @Override
    protected void onStop() {
        runGC();
        super.onStop();
    }

    /**
     * Each step has its own try block so a failure in one still lets the others run.
     */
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
}
