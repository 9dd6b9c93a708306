/*
 * Tests the guest's gift card screens: the wallet with its two pages, an empty list, picking a
 * card for an order, and an expired sign-in. Sign-in is simply a TOKEN string written to
 * preferences. It is set before every test, and a test needing another guest overwrites it before
 * opening a screen. Cards load asynchronously, so shown text is awaited, and navigation is checked
 * through the next started Intent.
 */
package com.melnenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import backend.AppTestBase;

import com.obnevel.personal.wallet.activity.BindGiftCardActivity;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.network.responsebean.GiftCardBean;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The gift cards of the signed-in guest: usable and used-up cards, and choosing one to pay an order. */
public class GiftCardActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        // Runs before each test, so any test that changes the token must do so after this and
        // before opening its screen.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void walletOpensTheCardsWithTheirBalanceUsableAndUsedUp() {
        // The balance comes from the caller as a string extra and is shown with ¥ and no decimals.
        GiftCardActivity a = open(GiftCardActivity.class, "cardSumAmount", "150");
        assertEquals("¥150", text(a, R.id.available_amount));
        await(() -> shows(layout(a), "NO.GC2026000821"));
        assertTrue(shows(a, "有效期:2026.06.01-2027.06.01"));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager is filled separately, so its card is awaited after switching.
        await(() -> shows(layout(a), "NO.GC2025000822"));
        click(a, R.id.bind_gift_card);
        assertEquals(BindGiftCardActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void aGuestWithoutCardsSeesThatThereAreNone() {
        // A different token switches the guest to one expected to hold no cards.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-3");
        GiftCardListActivity a = open(GiftCardListActivity.class);
        await(() -> a.findViewById(R.id.no_card_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOrderPicksTheSelectedCard() {
        // The card belongs to user "1", is activated and expires far ahead, so it counts as
        // usable.
        store.insert("gift_cards", backend.Json.obj("id", "900", "user_id", "1", "code", "GC2026000900", "amount", "500",
                "available", "500", "activation_date", "2026-01-01", "expire_date", "2099-01-01"));
        // Opened without isFromOrder, as the contrast for the confirm button check below.
        GiftCardListActivity a = open(GiftCardListActivity.class, extras("selectedGiftCardId", "900"));
        // Only an order's call (isFromOrder) shows the confirm button.
        Intent fromOrder = new Intent(a, GiftCardListActivity.class).putExtra("isFromOrder", true).putExtra("selectedGiftCardId", "900");
        GiftCardListActivity order = org.robolectric.Robolectric.buildActivity(GiftCardListActivity.class, fromOrder).setup().get();
        await(() -> order.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.confirm).getVisibility());
        click(order, R.id.confirm);
        // Confirming returns result code 9999 with the chosen card as a serialized GiftCardBean,
        // then finishes the screen.
        assertEquals(9999, shadowOf(order).getResultCode());
        GiftCardBean card = (GiftCardBean) shadowOf(order).getResultIntent().getSerializableExtra("giftCard");
        assertEquals("GC2026000900", card.getCode());
        assertTrue(order.isFinishing());
    }

    @Test
    public void anExpiredTokenSignsTheGuestOutAndAsksToSignIn() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-expired");
        GiftCardListActivity a = open(GiftCardListActivity.class);
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // An expired token both starts the login screen and removes TOKEN from preferences.
        assertEquals(null, PreferencesUtils.getString(a, "TOKEN"));
    }
}
