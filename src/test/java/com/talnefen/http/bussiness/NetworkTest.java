/*
 * Runs the real Network service against a local BackendServer and checks both outcomes of a
 * password login. A known mobile and password return code 0000 with the user's id and nickname. A
 * wrong password returns 0002 with a message and no data.
 */
package com.talnefen.http.bussiness;

import backend.BackendServer;

import com.google.gson.Gson;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.LoginByPasswordRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.LoginByPasswordResponse;
import com.talnefen.utils.AES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The encrypted login request goes to the host that keys.api.url names and its envelope comes back typed. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void loginAnswersUserOrRefusal() throws Exception {
        // Port 0 lets the server take a free port, which is read back to build the base URL. The
        // finally block stops the server and clears the property so it does not outlive the test.
        BackendServer server = new BackendServer().start(0);
        try {
            System.setProperty("keys.api.url", "http://127.0.0.1:" + server.port() + "/");
            BaseResponse<LoginByPasswordResponse> ok = login("13800000001", "guest123");
            assertEquals("0000", ok.getReturn_code());
            assertEquals("1", ok.getData().getId());
            assertEquals("小林", ok.getData().getNick_name());
            BaseResponse<LoginByPasswordResponse> refused = login("13800000001", "wrong");
            assertEquals("0002", refused.getReturn_code());
            assertEquals("密码错误", refused.getReturn_message());
            assertNull(refused.getData());
        } finally {
            server.stop();
            System.clearProperty("keys.api.url");
        }
    }

    private static BaseResponse<LoginByPasswordResponse> login(String mobile, String password) {
        // The request is turned into Gson JSON, encrypted with AES and wrapped in a BaseRequest.
        // toBlocking().first() waits for the call's single answer so the test can assert on it
        // synchronously.
        String param = AES.encrypt(new Gson().toJson(new LoginByPasswordRequest(mobile, password)));
        return Network.getService().loginByPassword(new BaseRequest(param)).toBlocking().first();
    }
}
