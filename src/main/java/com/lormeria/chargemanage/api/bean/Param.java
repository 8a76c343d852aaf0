/*
 * Plain holder for a flat set of configuration values, every one kept as a String, covering coupon
 * settings, time windows, amount limits, privacy policy versions and URLs. The fields carry no
 * mapping annotations and use snake_case names, so a mapper that binds by field name reads JSON
 * keys with exactly these spellings. Renaming a field therefore changes the key it binds to. No
 * value is parsed or checked here; numbers, times and URLs reach callers as raw text.
 */
package com.lormeria.chargemanage.api.bean;

public class Param {

    /**
     * Amounts and counts are text, so arithmetic needs parsing first, and an unset or blank value
     * reaches the parser as null or an empty string.
     */
    private String coupon_amount;
    private String phone_match;
    private String ck_tx_day;
    private String coupon_count;
    /**
     * The time bounds are kept as text; comparing end_time with start_time as strings matches time
     * order only when both use the same fixed-width format.
     */
    private String end_time;
    /**
     * Any unit for this timeout is fixed by whatever produces the value; nothing here converts or
     * checks it.
     */
    private String advance_pay_timeout;
    /**
     * Both policy version fields are independent strings; nothing here compares or orders them.
     */
    private String privacy_prolicy_version;
    private String privacy_prolicy_b_version;
    private String start_time;
    /**
     * The two URL fields are stored as given, with no check that they are well formed.
     */
    private String bill_send_url;
    private String elock_geteway_price;
    /**
     * The several limit and minimum amount fields are separate strings; nothing here enforces any
     * relation between them.
     */
    private String limit_amount;
    private String account_amount;
    private String identity;
    private String ck_tx_min_amount;
    private String combo_discount;
    private String ccb_pay_limit_amount;
    private String coupon_type;
    private String query_send_url;


    /**
     * Wraps each value in single quotes, so an empty string shows as '' while an unset field shows
     * as 'null', which helps tell the two apart in logs.
     */
    @Override
    public String toString() {
        return "Param{" +
                "coupon_amount='" + coupon_amount + '\'' +
                ", phone_match='" + phone_match + '\'' +
                ", ck_tx_day='" + ck_tx_day + '\'' +
                ", coupon_count='" + coupon_count + '\'' +
                ", end_time='" + end_time + '\'' +
                ", advance_pay_timeout='" + advance_pay_timeout + '\'' +
                ", privacy_prolicy_version='" + privacy_prolicy_version + '\'' +
                ", privacy_prolicy_b_version='" + privacy_prolicy_b_version + '\'' +
                ", start_time='" + start_time + '\'' +
                ", bill_send_url='" + bill_send_url + '\'' +
                ", elock_geteway_price='" + elock_geteway_price + '\'' +
                ", limit_amount='" + limit_amount + '\'' +
                ", account_amount='" + account_amount + '\'' +
                ", identity='" + identity + '\'' +
                ", ck_tx_min_amount='" + ck_tx_min_amount + '\'' +
                ", combo_discount='" + combo_discount + '\'' +
                ", ccb_pay_limit_amount='" + ccb_pay_limit_amount + '\'' +
                ", coupon_type='" + coupon_type + '\'' +
                ", query_send_url='" + query_send_url + '\'' +
                '}';
    }

    /**
     * The accessors do no conversion or defaulting, so a getter returns null for any field that
     * was never set.
     */
    public String getPrivacy_prolicy_b_version() {
        return privacy_prolicy_b_version;
    }

    public void setPrivacy_prolicy_b_version(String privacy_prolicy_b_version) {
        this.privacy_prolicy_b_version = privacy_prolicy_b_version;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getPhone_match() {
        return phone_match;
    }

    public void setPhone_match(String phone_match) {
        this.phone_match = phone_match;
    }

    public String getCk_tx_day() {
        return ck_tx_day;
    }

    public void setCk_tx_day(String ck_tx_day) {
        this.ck_tx_day = ck_tx_day;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAdvance_pay_timeout() {
        return advance_pay_timeout;
    }

    public void setAdvance_pay_timeout(String advance_pay_timeout) {
        this.advance_pay_timeout = advance_pay_timeout;
    }

    public String getPrivacy_prolicy_version() {
        return privacy_prolicy_version;
    }

    public void setPrivacy_prolicy_version(String privacy_prolicy_version) {
        this.privacy_prolicy_version = privacy_prolicy_version;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Returned unchanged; a caller that builds a request from it must handle null.
     */
    public String getBill_send_url() {
        return bill_send_url;
    }

    public void setBill_send_url(String bill_send_url) {
        this.bill_send_url = bill_send_url;
    }

    public String getElock_geteway_price() {
        return elock_geteway_price;
    }

    public void setElock_geteway_price(String elock_geteway_price) {
        this.elock_geteway_price = elock_geteway_price;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getAccount_amount() {
        return account_amount;
    }

    public void setAccount_amount(String account_amount) {
        this.account_amount = account_amount;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCk_tx_min_amount() {
        return ck_tx_min_amount;
    }

    public void setCk_tx_min_amount(String ck_tx_min_amount) {
        this.ck_tx_min_amount = ck_tx_min_amount;
    }

    /**
     * The discount is returned as text with no implied scale; whether it is a fraction or a
     * percentage depends on the source of the value.
     */
    public String getCombo_discount() {
        return combo_discount;
    }

    public void setCombo_discount(String combo_discount) {
        this.combo_discount = combo_discount;
    }

    public String getCcb_pay_limit_amount() {
        return ccb_pay_limit_amount;
    }

    public void setCcb_pay_limit_amount(String ccb_pay_limit_amount) {
        this.ccb_pay_limit_amount = ccb_pay_limit_amount;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getQuery_send_url() {
        return query_send_url;
    }

    public void setQuery_send_url(String query_send_url) {
        this.query_send_url = query_send_url;
    }
}
