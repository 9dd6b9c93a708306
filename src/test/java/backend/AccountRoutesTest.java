package backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.LoginByPasswordRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.LoginByPasswordResponse;
import com.talnefen.utils.AES;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountRoutesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void passwordLoginRefusesWrongPasswordAndGivesTokenForRightOne() throws Exception {
        BaseResponse<LoginByPasswordResponse> wrong = login("13800000001", "guest999");
        assertEquals("0002", wrong.getReturn_code());
        assertEquals("密码错误", wrong.getReturn_message());

        BaseResponse<LoginByPasswordResponse> right = login("13800000001", "guest123");
        assertEquals("0000", right.getReturn_code());
        assertEquals("1", right.getData().getId());
        assertEquals(Json.str(backend.store.find("users", "mobile", "13800000001"), "token"), right.getReturn_message());
    }

    @SuppressWarnings("unchecked")
    private BaseResponse<LoginByPasswordResponse> login(String mobile, String password) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        String param = AES.encrypt(new Gson().toJson(new LoginByPasswordRequest(mobile, password)));
        API.loginByPassword(new BaseRequest(param), new HttpSubscriber<BaseResponse<LoginByPasswordResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<LoginByPasswordResponse> response) {
                got.set(response);
            }

            @Override
            public void onFailed(Throwable e) {
                got.set(e);
            }
        });
        for (long end = System.currentTimeMillis() + 10000; got.get() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!(got.get() instanceof BaseResponse)) throw new AssertionError("no answer: " + got.get());
        return (BaseResponse<LoginByPasswordResponse>) got.get();
    }
}
