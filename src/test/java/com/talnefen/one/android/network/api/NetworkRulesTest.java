/*
 * Checks the response envelope rules. A call to the gift card service returns errcode 01 with the
 * bound card, and a list observer keeps a token carried in an envelope. A raw call with a bad
 * parameter returns a body that KeysObserver turns into onError.
 */
package com.talnefen.one.android.network.api;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;

import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.GiftCardBean;
import com.talnefen.one.android.util.PreferencesUtils;

import java.util.Collections;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The G2 services reach the backend stand-in at keys.api.url; the envelope rules of the observers. */
public class NetworkRulesTest extends AppTestBase {

    @Test
    public void aRenewedTokenIsKeptAndAnErrorEnvelopeIsAnError() throws Exception {
        // toBlocking().first() waits on this thread for the single response.
        BaseListResponse<GiftCardBean> cards = Network.getGiftCardApi()
                .findBindCards("token-guest-1", RequestUtils.processData(Collections.singletonMap("type", "1"))).toBlocking().first();
        assertEquals("01", cards.getErrcode());
        assertEquals("150", cards.getData().get(0).getLeft_amount());

        // An anonymous subclass with no overrides, so onNext runs the inherited handling that
        // stores the token.
        new BaseListTokenObserver<GiftCardBean>(RuntimeEnvironment.getApplication()) {
        }.onNext(new com.google.gson.Gson().fromJson("{\"errcode\":\"01\",\"token\":\"token-renewed\"}", BaseListResponse.class));
        assertEquals("token-renewed", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "TOKEN"));

        // A wrong parameter answers an error envelope, which KeysObserver turns into onError with its message.
        String body = Network.getHttpClient().newCall(new Request.Builder().url(RequestConstants.BASE_URL + "appCard/findBindCards")
                .post(new FormBody.Builder().add("token", "token-guest-1").add("pa", RequestUtils.processData(Collections.singletonMap("type", "9"))).build())
                .build()).execute().body().string();
        // A one-element array holds the message, because the anonymous observer can only write
        // through an effectively final local.
        String[] error = new String[1];
        new KeysObserver() {
            @Override
            public void onNexts(Map data) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e.getMessage();
            }
        }.onNext(body);
        // The message comes from the error envelope's text.
        assertEquals("参数异常", error[0]);
    }
}
