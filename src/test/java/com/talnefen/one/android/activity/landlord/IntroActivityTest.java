/*
 * Tests the intro editor. Opened with type 酒店 and an existing intro, it titles itself 酒店简介 and
 * prefills the text. Saving finishes with RESULT_OK and the edited intro under the same
 * INTENT_KEY_INTRO key.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

public class IntroActivityTest extends LandlordTestBase {

    @Test
    public void editedIntroGoesBackToTheCaller() {
        IntroActivity a = open(IntroActivity.class, "INTENT_KEY_TYPE", "酒店", "INTENT_KEY_INTRO", "湖边");
        assertEquals("酒店简介", text(a, R.id.title));
        assertEquals("湖边", text(a, R.id.et_intro));
        // The trailing space typed here is absent from the returned intro, so the result is
        // trimmed.
        type(a, R.id.et_intro, "湖边的四星酒店 ");
        click(a, R.id.tv_right);
        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("湖边的四星酒店", shadow.getResultIntent().getStringExtra("INTENT_KEY_INTRO"));
    }
}
