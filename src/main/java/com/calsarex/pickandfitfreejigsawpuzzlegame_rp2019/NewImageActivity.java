package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;

/**
 * Compile-only skeleton; the new-picture screen is written under its own issue.
 */
public class NewImageActivity extends Activity {
    void makeFullScreen() {
    }
}
