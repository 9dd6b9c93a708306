/*
 * Adds no members to User, so it carries exactly what User declares.
 */
package com.talnefen.http.response;

import com.talnefen.model.User;

public class LoginByThirdResponse extends User {
}
