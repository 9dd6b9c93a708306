package com.ralrobex.network.response;

/**
 * The cleaning service's answer: return_code ("0000" on success), return_message (also carrying single values
 * such as an order number or a "1"/"0" flag) and data. The same envelope as G3's.
 */
public class BaseResponse<T> extends com.talnefen.http.response.BaseResponse<T> {
}
