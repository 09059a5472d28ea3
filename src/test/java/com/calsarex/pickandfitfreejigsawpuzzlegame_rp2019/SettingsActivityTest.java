/*
 * Tests SettingsActivity two ways. One test opens it from the main screen's button, flips the
 * three switches, and checks that the main activity's BasicFunctions reads the new values after
 * the activity returns. The other builds the activity alone and checks the intents its report,
 * privacy and free coins buttons start.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** The switches flip, persist in the player row and reach the main screen; back returns. */
    @Test
    public void switchesPersistAndMainReadsThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingsButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The main screen starts Settings with request code 205, the same code it uses for the
        // shop.
        assertEquals(205, started.requestCode);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();

        CheckBox sound = settings.findViewById(R.id.sound_cb);
        CheckBox vib = settings.findViewById(R.id.vib_cb);
        CheckBox music = settings.findViewById(R.id.music_cb);
        // Defaults: sound and vibration on, music off.
        assertTrue(sound.isChecked() && vib.isChecked() && !music.isChecked());
        sound.performClick();
        vib.performClick();
        music.performClick();
        assertTrue(!sound.isChecked() && !vib.isChecked() && music.isChecked());

        settings.findViewById(R.id.backButton).performClick();
        assertTrue(settings.isFinishing());
        // The main activity reads the switches even on RESULT_CANCELED, because they are saved,
        // not carried in the result.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(main.basicFunctions.getSound());
        assertFalse(main.basicFunctions.getVibrate());
        assertTrue(main.basicFunctions.getMusic());
    }

    /** Report a problem sends mail through a chooser, privacy opens its link, free coins replaces settings. */
    @Test
    public void reportPrivacyAndFreeCoinsButtons() {
        // Built with no intent; none of these three buttons needs extras from the main screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.reportProblemButton).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());

        settings.findViewById(R.id.privacyButton).performClick();
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith("https://"));

        settings.findViewById(R.id.freeCoinsButton).performClick();
        assertEquals(FreeCoinsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Free coins starts FreeCoinsActivity and then finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
