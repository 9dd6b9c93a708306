// Stand-in for the in-house com.hbec framework (not served): why a request of a net helper failed.
package com.hbec.android.net;

public class ErrorInfo {
    /** The HTTP status, or 0 when no answer came (no network, timeout) or the answer could not be read. */
    public final int errorCode;
    public final String errorMessage;

    public ErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
