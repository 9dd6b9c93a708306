/*
 * Adds nothing to User, so instances can be passed anywhere a User is accepted.
 */
package com.talnefen.http.response;

import com.talnefen.model.User;

public class LoginByVerifyCodeResponse extends User {
}
