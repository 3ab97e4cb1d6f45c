// Stand-in for the pay SDK: told the result of a payment, null when the dialog was closed.
package com.ehoo.app;

public interface OnPayListener {
    boolean onPostPayResult(ResultBean result);
}
