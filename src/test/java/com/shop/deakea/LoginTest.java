/*
 * Checks the launch redirect and the two-step SMS login under Robolectric; setUp only calls
 * StandIn.start, so each test starts with no login unless it logs in itself. step2 drives step one
 * with SHOP_MOBILE and returns step two built from the intent that step one started. typeCode then
 * enters a code, either the one StandInServer.lastSmsCode reports or one that differs from it.
 * Results are read from UserAuthInfo, the activity result, the started intents, the latest toast
 * and StandIn.crashes.
 */
package com.shop.deakea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.shop.deakea.login.LoginActivity;
import com.shop.deakea.login.LoginActivityStep2;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;
import java.util.List;

/** Start and SMS login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void startWithoutLoginOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With no login, MainActivity opens LoginActivity and finishes itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void smsLoginStoresLoginAndOpensMain() {
        ActivityController<LoginActivityStep2> step2 = step2();
        // No button is tapped; the test relies on entering the code in the verify view's edit text
        // to send it.
        typeCode(step2.get(), StandInServer.lastSmsCode(StandIn.SHOP_MOBILE));
        StandIn.await(() -> step2.get().isFinishing());

        assertNotNull(UserAuthInfo.getUserAuthInfo());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(step2.get()).getResultCode());
        // A successful login opens MainActivity as well as returning RESULT_OK.
        assertEquals(MainActivity.class.getName(), shadowOf(step2.get()).getNextStartedActivity().getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new MainActivity built after login shows the bottom navigation menu.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_navigation_menu).getVisibility());
    }

    @Test
    public void emptyNumberIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_sms_code).performClick();
        // A fixed wait is used because nothing is expected to be started.
        StandIn.settle(200);
        assertEquals(login.getString(R.string.text_tel_empty), ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivityForResult leaves the queue unchanged; null means step two was
        // never started.
        assertNull(shadowOf(login).peekNextStartedActivityForResult());
    }

    @Test
    public void wrongCodeFailsAndStays() {
        ActivityController<LoginActivityStep2> step2 = step2();
        String code = StandInServer.lastSmsCode(StandIn.SHOP_MOBILE);
        // The code chosen always differs from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        typeCode(step2.get(), code.equals("000000") ? "111111" : "000000");
        StandIn.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserAuthInfo.getUserAuthInfo());
        assertTrue(!step2.get().isFinishing());
    }

    @Test
    public void loginAnswerLackingAFieldFailsAndStays() {
        ActivityController<LoginActivityStep2> step2 = step2();
        // The login answer has no store type.
        StandIn.answerNext("/auth/oauth/store/mobile", 200, "{\"access_token\":\"t1\",\"token_type\":\"bearer\","
                + "\"refresh_token\":\"r1\",\"scope\":\"server\",\"jti\":\"j1\",\"license\":\"stand-in\",\"x-user-id\":\"S1001\"}");
        typeCode(step2.get(), StandInServer.lastSmsCode(StandIn.SHOP_MOBILE));
        StandIn.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserAuthInfo.getUserAuthInfo());
        assertTrue(!step2.get().isFinishing());
        // StandIn.crashes must be empty, so the missing field has to end in the toast and not in
        // an exception.
        assertEquals(List.of(), StandIn.crashes());
    }

    @Test
    public void peripheryStoreShowsAroundStoreAlone() {
        // A login with PERIPHERY_MOBILE is made before MainActivity is built.
        StandIn.login(StandIn.PERIPHERY_MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle(300);
        assertEquals(View.GONE, main.findViewById(R.id.main_navigation_menu).getVisibility());
        // The periphery store shows the around-store screen with no navigation menu.
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.shop.deakea.around.AroundStoreFragment && f.isVisible()));
    }

    /** Step one with the shop's number: the SMS code is requested and step two opens. */
    private static ActivityController<LoginActivityStep2> step2() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_name)).setText(StandIn.SHOP_MOBILE);
        login.findViewById(R.id.text_sms_code).performClick();
        // The peek waits without taking the intent, and the call after it takes it.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent step2Intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivityStep2.class.getName(), step2Intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivityStep2.class, step2Intent).setup();
    }

    private static void typeCode(LoginActivityStep2 step2, String code) {
        // The verify view nests its input, so the edit text is searched for inside it.
        EditText edit = findEdit((ViewGroup) step2.findViewById(R.id.verify_view));
        edit.setText(code);
    }

    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Returns the first EditText found depth-first in child order, or null when the group
            // holds none.
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = findEdit((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
