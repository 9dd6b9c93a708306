/*
 * Carries basic hotel facts for the given id: build and decoration years, star rating, telephone
 * and email. Every value, the years and star included, is a string stored as given, so numeric
 * formatting is up to the caller.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class EditHotelBasicInfoRequest implements Serializable {
    private String id;
    private String build_year;
    private String decoration_year;
    private String star;
    private String telephone;
    private String email;

    public EditHotelBasicInfoRequest(String id, String build_year, String decoration_year, String star, String telephone, String email) {
        this.id = id;
        this.build_year = build_year;
        this.decoration_year = decoration_year;
        this.star = star;
        this.telephone = telephone;
        this.email = email;
    }
}
