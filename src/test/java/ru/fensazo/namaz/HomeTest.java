/*
 * Resolves the package's launch intent and checks it targets MainActivity, then clicks each home
 * button in turn and checks which activity it starts, building that activity from the intent to
 * see it set up without error. Prefs and DonateActivity, which no home button opens, are built
 * directly.
 */
package ru.fensazo.namaz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the home screen, and each of its buttons opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensHomeWhoseButtonsOpenEachScreen() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // buttons and screens are parallel arrays; entry i of one pairs with entry i of the other.
        int[] buttons = {R.id.fadzhr, R.id.magrib, R.id.zai, R.id.washing, R.id.conditions};
        Class<?>[] screens = {FadzhrActivity.class, MagribActivity.class, ZAIActivity.class,
                WashingActivity.class, ConditionsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // setup runs create through resume, so a crash anywhere in a target's startup fails
            // this test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
        }
        Robolectric.buildActivity(Prefs.class).setup();
        Robolectric.buildActivity(DonateActivity.class).setup();
    }
}
