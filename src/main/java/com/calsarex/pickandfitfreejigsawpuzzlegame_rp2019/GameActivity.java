package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;

/**
 * Compile-only skeleton; the game screen is written under its own issue.
 */
public class GameActivity extends Activity {
    void bringToFront(Piece piece) {
    }

    void makeFullScreen() {
    }

    void playPickUP() {
    }

    void playPutDown() {
    }

    void checkGameOver(Piece piece) {
    }
}
