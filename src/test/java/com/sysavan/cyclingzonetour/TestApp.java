package com.sysavan.cyclingzonetour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.sysavan.cyclingzonetour.activities.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric as a user does. */
public class TestApp {
    /** Starts the app as its launcher does and waits until both fetches are cached. */
    public static MainActivity start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idleUntil(() -> Prefs.contains("activity_teams") && Prefs.contains("standing"));
        return main;
    }

    /** Taps a view; returns the activity that the tap started, set up, or null if none. */
    public static <T extends Activity> T tap(Activity activity, int id, Class<T> started) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(activity, started);
    }

    public static <T extends Activity> T open(Activity activity, Class<T> started) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(started.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(started, intent).setup().get();
    }

    public static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Background results reach the app through the main looper: run it until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
