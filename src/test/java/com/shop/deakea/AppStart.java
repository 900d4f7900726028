package com.shop.deakea;

import android.app.Activity;
import android.content.Intent;

import com.shop.deakea.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by tools/start.sh (not part of the test run): starts the stand-in server,
 * logs in first when -Dlogin=MOBILE is given, launches the launcher activity under Robolectric,
 * follows the screen it opens and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIn.start();
        // Without -Dlogin the property is empty and the app starts logged out.
        String mobile = System.getProperty("login", "");
        if (!mobile.isEmpty()) StandIn.login(mobile);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle(1500);
        print(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows only a forward: the launcher started another screen and finished itself, as it
        // does for a logged-out start.
        if (next != null && activity.isFinishing()) {
            Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            StandIn.settle(1500);
            print(opened);
        }
        StandIn.stop();
    }

    private static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        System.out.print(StandIn.screen(activity));
    }
}
