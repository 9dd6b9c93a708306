package com.talnefen.one.android.activity.landlord;

import backend.AppTestBase;

import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The G2 landlord screens' tests: the seeded landlord (user 2) is signed in as G2 keeps its session. */
public abstract class LandlordTestBase extends AppTestBase {

    @Before
    public void signInLandlord() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-landlord-2");
    }
}
