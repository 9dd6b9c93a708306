// Backend stand-in: an error answer, sent as {"return_code":code,"return_message":message}.
package backend;

public class Fail extends RuntimeException {
    public final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
