// Stand-in for the pay SDK: the result of a payment, with its charge point in the extra data.
package com.ehoo.app;

import java.util.HashMap;
import java.util.Map;

public class ResultBean {
    private final boolean success;
    private final Map<String, String> extraData = new HashMap<>();

    ResultBean(boolean success, String chargePoint) {
        this.success = success;
        extraData.put("chargepoint", chargePoint);
    }

    public boolean isSuccess() {
        return success;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }
}
