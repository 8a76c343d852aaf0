/*
 * Describes the request for system and app version settings. It is the only class in this document
 * that also picks its own server: getHost supplies the host and getApi supplies the path joined
 * after it. The caller may set type through the chained setter before sending. The nested Bean is
 * a flat holder for the reply: version codes, update flags and download links in two parallel
 * groups, plus timestamps, notes and two nested objects. Its toString prints every field for
 * logging.
 */
package com.lormeria.chargemanage.api;

import com.lormeria.chargemanage.api.bean.NewestRecharge;
import com.lormeria.chargemanage.api.bean.Param;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;

/**
 * Implementing IRequestServer lets this single request use its own host instead of the client's
 * default, while every other request keeps the shared host.
 */
public class NewSysApi implements IRequestServer, IRequestApi {

    /**
     * This field is sent as a request parameter. It stays null when setType is never called.
     */
    private Integer type;


    @Override
    public String getApi() {
        // The path starts without a slash because the host returned below ends with one, so
        // joining them gives a single separator. A host supplied through the property needs the
        // same trailing slash, or the two parts run together.
        return "v1/common/sysV2";
    }

    /**
     * System.getProperty is read on every call, so a change to the property while the program runs
     * affects the next request built from this class.
     */
    @Override
    public String getHost() {
        // The system property chargemanage.sys.host points this request at another server (e.g.
        // this machine); without it the given address is used.
        return System.getProperty("chargemanage.sys.host", "http://charge-api.example:8087/api/");
    }

    /**
     * Returns this so the call can be chained. Calling it again overwrites the earlier value.
     */
    public NewSysApi setType(Integer type) {
        this.type = type;
        return this;
    }

    public final static class Bean {
        /**
         * version_code and manage_version_code are Integer, while android_version and the other
         * *_version fields are String. Only the two code fields can be compared numerically;
         * comparing the strings orders them as text, so "10" sorts before "9".
         */
        private Integer version_code;
        private Integer manage_version_code;
        /**
         * The can_update and force_update flags are Integer, not boolean, so a missing key leaves
         * them null. Unboxing null into an int or comparing it with == 1 after unboxing throws
         * NullPointerException.
         */
        private Integer android_can_update;
        private String android_download_url;
        private String android_version;
        /**
         * company_id is text while id is an Integer, so the two identifiers cannot be compared
         * directly.
         */
        private String company_id;
        private String createtime;
        private Integer force_update;
        private Integer free_time;
        private Integer id;
        private String ios_app_store_version;
        private Integer ios_can_update;
        private String ios_develop_version;

        /**
         * The manage_ group repeats the Android and iOS version, download link and update flags of
         * the block above under a separate prefix. The two groups are independent fields, and
         * nothing here keeps them in step.
         */
        private Integer manage_android_can_update;
        private String manage_android_download_url;
        private String manage_android_version;
        private Integer manage_force_update;
        private String manage_ios_app_store_version;
        private Integer manage_ios_can_update;
        private String manage_ios_develop_version;

        /**
         * createtime and modifytime are kept as the reply's text and are never parsed here.
         */
        private String modifytime;
        private String remark;
        private String update_info;
        /**
         * These are nested objects whose fields are defined in their own classes. Each stays null
         * when its key is absent from the reply.
         */
        private NewestRecharge newestRecharge;
        private Param params;

        public Integer getVersion_code() {
            return version_code;
        }

        public void setVersion_code(Integer version_code) {
            this.version_code = version_code;
        }

        public Integer getManage_version_code() {
            return manage_version_code;
        }

        public void setManage_version_code(Integer manage_version_code) {
            this.manage_version_code = manage_version_code;
        }

        public Integer getAndroid_can_update() {
            return android_can_update;
        }

        public void setAndroid_can_update(Integer android_can_update) {
            this.android_can_update = android_can_update;
        }

        public String getAndroid_download_url() {
            return android_download_url;
        }

        public void setAndroid_download_url(String android_download_url) {
            this.android_download_url = android_download_url;
        }

        public String getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public Integer getForce_update() {
            return force_update;
        }

        public void setForce_update(Integer force_update) {
            this.force_update = force_update;
        }

        public Integer getFree_time() {
            return free_time;
        }

        public void setFree_time(Integer free_time) {
            this.free_time = free_time;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getIos_app_store_version() {
            return ios_app_store_version;
        }

        public void setIos_app_store_version(String ios_app_store_version) {
            this.ios_app_store_version = ios_app_store_version;
        }

        public Integer getIos_can_update() {
            return ios_can_update;
        }

        public void setIos_can_update(Integer ios_can_update) {
            this.ios_can_update = ios_can_update;
        }

        public String getIos_develop_version() {
            return ios_develop_version;
        }

        public void setIos_develop_version(String ios_develop_version) {
            this.ios_develop_version = ios_develop_version;
        }

        public Integer getManage_android_can_update() {
            return manage_android_can_update;
        }

        public void setManage_android_can_update(Integer manage_android_can_update) {
            this.manage_android_can_update = manage_android_can_update;
        }

        public String getManage_android_download_url() {
            return manage_android_download_url;
        }

        public void setManage_android_download_url(String manage_android_download_url) {
            this.manage_android_download_url = manage_android_download_url;
        }

        public String getManage_android_version() {
            return manage_android_version;
        }

        public void setManage_android_version(String manage_android_version) {
            this.manage_android_version = manage_android_version;
        }

        public Integer getManage_force_update() {
            return manage_force_update;
        }

        public void setManage_force_update(Integer manage_force_update) {
            this.manage_force_update = manage_force_update;
        }

        public String getManage_ios_app_store_version() {
            return manage_ios_app_store_version;
        }

        public void setManage_ios_app_store_version(String manage_ios_app_store_version) {
            this.manage_ios_app_store_version = manage_ios_app_store_version;
        }

        public Integer getManage_ios_can_update() {
            return manage_ios_can_update;
        }

        public void setManage_ios_can_update(Integer manage_ios_can_update) {
            this.manage_ios_can_update = manage_ios_can_update;
        }

        public String getManage_ios_develop_version() {
            return manage_ios_develop_version;
        }

        public void setManage_ios_develop_version(String manage_ios_develop_version) {
            this.manage_ios_develop_version = manage_ios_develop_version;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public void setUpdate_info(String update_info) {
            this.update_info = update_info;
        }

        public NewestRecharge getNewestRecharge() {
            return newestRecharge;
        }

        public void setNewestRecharge(NewestRecharge newestRecharge) {
            this.newestRecharge = newestRecharge;
        }

        public Param getParams() {
            return params;
        }

        public void setParams(Param params) {
            this.params = params;
        }

        /**
         * Concatenates all 25 fields in declaration order. Strings are wrapped in single quotes
         * and numbers are not, so a null remark prints as remark='null' while a null id prints as
         * id=null. newestRecharge and params print through their own toString, or as null.
         */
        @Override
        public String toString() {
            return "Bean{" +
                    "version_code=" + version_code +
                    ", manage_version_code=" + manage_version_code +
                    ", android_can_update=" + android_can_update +
                    ", android_download_url='" + android_download_url + '\'' +
                    ", android_version='" + android_version + '\'' +
                    ", company_id='" + company_id + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", force_update=" + force_update +
                    ", free_time=" + free_time +
                    ", id=" + id +
                    ", ios_app_store_version='" + ios_app_store_version + '\'' +
                    ", ios_can_update=" + ios_can_update +
                    ", ios_develop_version='" + ios_develop_version + '\'' +
                    ", manage_android_can_update=" + manage_android_can_update +
                    ", manage_android_download_url='" + manage_android_download_url + '\'' +
                    ", manage_android_version='" + manage_android_version + '\'' +
                    ", manage_force_update=" + manage_force_update +
                    ", manage_ios_app_store_version='" + manage_ios_app_store_version + '\'' +
                    ", manage_ios_can_update=" + manage_ios_can_update +
                    ", manage_ios_develop_version='" + manage_ios_develop_version + '\'' +
                    ", modifytime='" + modifytime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", update_info='" + update_info + '\'' +
                    ", newestRecharge=" + newestRecharge +
                    ", params=" + params +
                    '}';
        }
    }

}
