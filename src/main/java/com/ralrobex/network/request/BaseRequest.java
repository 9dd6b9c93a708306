package com.ralrobex.network.request;

/**
 * The body of the cleaning service's POST and PATCH calls: {"param": the encrypted request}. The same envelope as
 * G3's request body.
 */
public class BaseRequest extends com.talnefen.http.request.BaseRequest {

    public BaseRequest(String param) {
        super(param);
    }
}
