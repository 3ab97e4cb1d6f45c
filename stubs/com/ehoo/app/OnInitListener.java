// Stand-in for the pay SDK: told the result code of PaySDK.init, "0000" when the SDK is ready.
package com.ehoo.app;

public interface OnInitListener {
    void onInitResult(String resultCode);
}
