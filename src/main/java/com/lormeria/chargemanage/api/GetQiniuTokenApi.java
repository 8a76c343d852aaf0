/*
 * Describes a request with no parameters; it carries only the token path that getApi returns.
 */
package com.lormeria.chargemanage.api;

import com.hjq.http.config.IRequestApi;

public class GetQiniuTokenApi implements IRequestApi {
    @Override
    public String getApi() {
        return "chargerManager/common/qiniu/token";
    }
}
