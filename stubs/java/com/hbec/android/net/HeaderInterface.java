// Stand-in for the in-house com.hbec framework (not served): the headers that every request of a net helper carries.
package com.hbec.android.net;

import java.util.Map;

public interface HeaderInterface {
    /** The HTTP headers added to each request. */
    Map<String, String> getHeaders();
}
