/*
 * Feeds HttpSubscriber one envelope per return code and records, in order, which callbacks each
 * one reaches.
 */
package com.talnefen.http.helper;

import com.google.gson.Gson;
import com.talnefen.http.response.BaseResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Return codes 0401..0404 take the token-expired path; every other envelope reaches onSuccessed. */
public class HttpSubscriberTest {

    @Test
    public void tokenExpiredCodesNeverReachOnSuccessed() {
        final List<String> calls = new ArrayList<>();
        HttpSubscriber<BaseResponse> subscriber = new HttpSubscriber<BaseResponse>() {
            @Override
            public void onFailed(Throwable e) {
                calls.add("failed");
            }

            @Override
            public void onSuccessed(BaseResponse data) {
                calls.add("ok " + data.getReturn_code());
            }

            @Override
            public void showTokenExpiredDialog() {
                calls.add("token");
            }
        };
        for (String code : new String[]{"0000", "0001", "0401", "0404", "0405"}) {
            subscriber.onNext(new Gson().fromJson("{\"return_code\":\"" + code + "\"}", BaseResponse.class));
        }
        // Each of 0401 and 0404 calls showTokenExpiredDialog and then onFailed. Codes 0000, 0001
        // and 0405 reach onSuccessed, so a non-zero code outside the range still counts as
        // success.
        assertEquals(Arrays.asList("ok 0000", "ok 0001", "token", "failed", "token", "failed", "ok 0405"), calls);
    }
}
