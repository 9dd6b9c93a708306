/*
 * Tests the start-up routing: the welcome screen picks the guide, login or the main tabs from two
 * stored preferences. These are isFirstOpen and TOKEN. Default preferences count as a first start.
 * Finishing the guide clears isFirstOpen and goes to login marked to continue to the main tabs, so
 * later starts skip the guide.
 */
package com.melnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import backend.AppTestBase;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** G2's own start: the guide on the first start, then sign-in or the main tabs. */
public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideWhoseEnterLeadsToSignIn() {
        // Nothing is stored yet, so this counts as the first start; welcome hands over to the
        // guide and finishes itself.
        WelcomeActivity welcome = open(WelcomeActivity.class);
        Intent guide = next(welcome);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The guide is built from the exact Intent welcome started.
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        // Lets the pager settle on page 2 before its children are searched.
        idle();
        // Pager children need not follow page order, so every child is checked and only the
        // visible enter button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View go = pager.getChildAt(i).findViewById(R.id.go_layout);
            if (go.getVisibility() == View.VISIBLE) click(go);
        }
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("toMainFlag", false));
        assertFalse(PreferencesUtils.getBoolean(a, "isFirstOpen"));
    }

    @Test
    public void laterStartsGoToSignInOrToTheMainTabsOfTheSignedInUser() {
        // Not a first start and no token, so welcome goes to login.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstOpen", false);
        assertEquals(LoginActivity.class.getName(), next(open(WelcomeActivity.class)).getComponent().getClassName());

        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
        // The same start with a token present goes straight to the main tabs.
        assertEquals(MainTabActivity.class.getName(), next(open(WelcomeActivity.class)).getComponent().getClassName());
    }
}
