/*
 * Lets the player buy and equip backgrounds and frames, paying with the stored user's coins.
 * onCreate opens BasicFunctions for user 1, shows the coin count and the saved background, and
 * puts the background grid in the container. The tab buttons swap in a grid fragment, and that
 * fragment calls back through the interface methods for lazily built adapters, cost arrays and
 * purchases. A purchase writes both the user and the item through BasicFunctions and returns the
 * costs as stored afterwards. The lifecycle methods pause and resume the music by two flags, and
 * onDestroy releases adapter drawables, the database helper and the sound player.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Frames;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.Users;
import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.database.bgs;

/**
 * Customize screen: backgrounds and frames in two tabs, each a grid fragment that calls back
 * through ActInterface. A cost of 0 means owned. MainActivity reads the chosen ids on return (206).
 */
public class CustomizeActivity extends FragmentActivity implements ActInterface {
    /**
     * The user id handed to BasicFunctions; nothing in this class changes it from 1.
     */
    int uid = 1;
    /**
     * Loaded once in onCreate. Purchases change this object and write it back, so the coin text
     * follows this copy rather than re-reading the store.
     */
    Users user;
    BasicFunctions basicFunctions;
    SoundManager soundManager;
    TextView coinsTV;
    /**
     * Both adapters are built on first request and kept for the activity's life, so switching tabs
     * reuses them; onDestroy frees their drawables.
     */
    BGAdapter bgAdapter;
    FramesAdapter framesAdapter;
    /**
     * Same music rule as SettingsActivity: shouldPauseMusic is cleared when leaving through back,
     * and isPause records that this screen paused the music.
     */
    boolean shouldPauseMusic = true, isPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);
        makeFullScreen();
        basicFunctions = new BasicFunctions(CustomizeActivity.this, uid);
        // Clears any music pause left by the screen that opened this one.
        BasicFunctions.setPauseMusic(this, false);
        user = basicFunctions.getUser();
        soundManager = new SoundManager(getApplicationContext(), basicFunctions, false);
        coinsTV = findViewById(R.id.coins);
        coinsTV.setText(" " + user.getCoins());
        // Previews the saved background and its top-bar colour when the screen opens.
        changeLocalBG(basicFunctions.getCurrentBGID());
        showTab(new BGFragment(), R.id.bg_tab);
    }

    public void makeFullScreen() {
        try {
            // On KitKat and later, sticky immersive mode hides the status and navigation bars;
            // older versions get the flags cleared. Any exception is swallowed, so a failure only
            // leaves the bars showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts the fragment in the container and dims the tab that is not shown.
     */
    private void showTab(Fragment fragment, int tabId) {
        // Each tab switch creates a new fragment, but it gets the same cached adapter through
        // getBGAdapter or getFrameAdapter.
        getSupportFragmentManager().beginTransaction().replace(R.id.customize_container, fragment).commit();
        findViewById(R.id.bg_tab).setAlpha(tabId == R.id.bg_tab ? 1f : 0.5f);
        findViewById(R.id.frame_tab).setAlpha(tabId == R.id.frame_tab ? 1f : 0.5f);
    }

    public void showBackgrounds(View v) {
        showTab(new BGFragment(), R.id.bg_tab);
        playButtonSound();
    }

    public void showFrames(View v) {
        showTab(new FrameFragment(), R.id.frame_tab);
        playButtonSound();
    }

    @Override
    public BGAdapter getBGAdapter() {
        if (bgAdapter == null) {
            // Receives the image ids, the costs and the equipped background's id as they are on
            // first use.
            bgAdapter = new BGAdapter(this, basicFunctions.getBgImageIds(), basicFunctions.getBgCosts(), basicFunctions, basicFunctions.getCurrentBGID());
        }
        return bgAdapter;
    }

    @Override
    public FramesAdapter getFrameAdapter() {
        if (framesAdapter == null) {
            framesAdapter = new FramesAdapter(this, basicFunctions.getFrameImageIds(), basicFunctions.getFrameCosts(), basicFunctions, basicFunctions.getCurrentFrameID());
        }
        return framesAdapter;
    }

    @Override
    public int[] getBGCosts() {
        return basicFunctions.getBgCosts();
    }

    @Override
    public int[] getFrameCosts() {
        return basicFunctions.getFrameCosts();
    }

    /**
     * Takes the cost from the coins, marks the background owned and equips it. Too few coins
     * changes nothing.
     */
    @Override
    public int[] buyBg(int position) {
        bgs bg = basicFunctions.getBgs(position);
        // An owned background (cost 0) always passes this check and costs nothing. Example: 120
        // coins and a cost of 100 leave 20, then the cost is set to 0.
        if (user.getCoins() >= bg.getCost()) {
            user.setCoins(user.getCoins() - bg.getCost());
            // The user is saved before the item, so a failure after this line leaves coins spent
            // but the item still unowned.
            basicFunctions.updateUser(user);
            bg.setCost(0);
            basicFunctions.updateBgs(bg);
            // Saves the bought background as current, then shows it here at once.
            setCurrentBG(position);
            changeLocalBG(position);
            coinsTV.setText(" " + user.getCoins());
        } else {
            Toast.makeText(this, "Not Enough Coins!", Toast.LENGTH_SHORT).show();
        }
        // Returned in both branches, so the caller gets fresh costs even when the purchase failed.
        return basicFunctions.getBgCosts();
    }

    @Override
    public int[] buyFrame(int position) {
        Frames frame = basicFunctions.getFrame(position);
        if (user.getCoins() >= frame.getCost()) {
            user.setCoins(user.getCoins() - frame.getCost());
            basicFunctions.updateUser(user);
            frame.setCost(0);
            basicFunctions.updateFrame(frame);
            // Frames are only saved as current, because this screen has no frame preview to
            // update.
            setCurrentFrame(position);
            coinsTV.setText(" " + user.getCoins());
        } else {
            Toast.makeText(this, "Not Enough Coins!", Toast.LENGTH_SHORT).show();
        }
        return basicFunctions.getFrameCosts();
    }

    /**
     * Shows the background at position and its top-bar colour on this screen only; setCurrentBG
     * saves it.
     */
    @Override
    public void changeLocalBG(int position) {
        // position is turned into a drawable resource for the screen and a colour resource for the
        // top bar.
        findViewById(R.id.mainll).setBackground(getResources().getDrawable(basicFunctions.getCurrentBGImageID(position)));
        findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(basicFunctions.getCurrentTopBGImageID(position)));
    }

    @Override
    public void setCurrentBG(int position) {
        basicFunctions.setCurrentBg(position);
    }

    @Override
    public void setCurrentFrame(int position) {
        basicFunctions.setCurrentFrame(position);
    }

    @Override
    public void playButtonSound() {
        basicFunctions.vibrate();
        soundManager.playButtonSound();
    }

    public void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving through back keeps the music playing, because onPause skips the pause.
        shouldPauseMusic = false;
        // A failure to play the button sound must not block leaving the screen.
        try {
            playButtonSound();
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus pauses the music unless this screen already paused it or is being left
        // through back. isPause is set in either case, so regaining focus resumes the music.
        if (!hasFocus) {
            if (!isPause && shouldPauseMusic) {
                BasicFunctions.setPauseMusic(this, true);
            }
            isPause = true;
        } else {
            if (isPause) {
                BasicFunctions.setPauseMusic(this, false);
            }
            isPause = false;
            makeFullScreen();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        // Coming back resumes music paused here and re-arms shouldPauseMusic for the next time the
        // screen is left.
        if (isPause) {
            BasicFunctions.setPauseMusic(this, false);
        }
        isPause = false;
        shouldPauseMusic = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses only once; onWindowFocusChanged may already have set isPause.
        if (!isPause && shouldPauseMusic) {
            BasicFunctions.setPauseMusic(this, true);
            isPause = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each resource is null-checked before release.
        super.onDestroy();
        if (bgAdapter != null) {
            bgAdapter.removeDrawables();
        }
        if (framesAdapter != null) {
            framesAdapter.removeDrawables();
        }
        if (basicFunctions != null) {
            basicFunctions.close();
        }
        if (soundManager != null) {
            soundManager.end();
        }
    }
}
