package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.support.v4.app.FragmentActivity;

/**
 * Compile-only skeleton; the customize screen is written under its own issue.
 */
public class CustomizeActivity extends FragmentActivity {
}
