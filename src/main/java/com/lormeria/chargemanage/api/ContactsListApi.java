/*
 * Request with no parameters for the operations contact list. Bean is a mutable row with a getter
 * and setter for each field, so entries can be filled in or changed after the reply is read.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

/**
 * Operations contacts. The reply's data is a list of Bean.
 */
public class ContactsListApi implements IRequestApi {
    @Override
    public String getApi() {
        // The only request setting is this path, since the class declares no fields to send.
        return "chargerManager/manager/contacts";
    }

    public final static class Bean {
        /**
         * letters is not sent by the server: UpholdActivity fills it with the index letter of
         * siteName.
         */
        private String siteName;
        private String code;
        private String contacts;
        private String phone;
        /**
         * Stays null until the app sets it. Code that sorts or groups by it must run after that
         * step.
         */
        private String letters;

        public String getSiteName() {
            return siteName;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }
    }
}
