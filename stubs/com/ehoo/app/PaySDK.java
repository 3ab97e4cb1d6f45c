// Stand-in for the pay SDK's set-up and for its billing service, which answers unpaid unless a
// test's own call says otherwise.
package com.ehoo.app;

import android.content.Context;

public class PaySDK {
    private static String merID, openAppID, initFailure;
    static boolean paid;

    public static void setMerID(String id) {
        merID = id;
    }

    public static void setOpenAppID(String id) {
        openAppID = id;
    }

    /** null asks for the SDK's own pay dialog, the only one this stand-in has. */
    public static void setUIProxy(Object proxy) {
    }

    public static void init(Context context, OnInitListener listener) {
        if (initFailure != null) {
            listener.onInitResult(initFailure);
        } else {
            listener.onInitResult(merID != null && openAppID != null ? "0000" : "0001");
        }
    }

    /** For tests only: init answers this code; null lets it answer "0000" again. */
    public static void setInitFailure(String code) {
        initFailure = code;
    }

    /** For tests only: the billing service answers paid. */
    public static void setPaid(boolean answer) {
        paid = answer;
    }
}
