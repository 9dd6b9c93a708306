/*
 * A read-only server answer extending CommonBean that carries the contact person in its own static
 * nested class and the law clause link in a LinkInfoBean.
 */
package com.melnenor.one.android.bean;

/** The app's settings: the contact person and the law clause link. */
public class SettingInfoBean extends CommonBean {
    private ContactKeys contactKeys;
    private LinkInfoBean hyperlink;

    public ContactKeys getContactKeys() {
        return contactKeys;
    }

    public LinkInfoBean getHyperlink() {
        return hyperlink;
    }

    /**
     * Because this class is static, it needs no enclosing SettingInfoBean. Its three text fields
     * stay null when they are absent from the data.
     */
    public static class ContactKeys {
        private String name;
        private String tel;
        private String email;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getEmail() {
            return email;
        }
    }
}
