// Stand-in for the pay SDK's payment: shows the SDK's own pay dialog from the options; OK asks the
// stand-in billing service (PaySDK), close reports a null result.
package com.ehoo.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class Pay {
    private final Activity activity;
    private PayOption option;
    private OnPayListener listener;

    public Pay(Activity activity) {
        this.activity = activity;
    }

    public void setPayOptions(PayOption option) {
        this.option = option;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    public void start() {
        Dialog dialog = new Dialog(activity);
        RelativeLayout bg = new RelativeLayout(activity);
        try (InputStream in = activity.getAssets().open(option.bgImage.replace("assets:/", ""))) {
            bg.setBackground(Drawable.createFromStream(in, null));
        } catch (IOException e) {
            // A missing background leaves the dialog without its picture.
        }
        button(bg, "ok", option.okParams, option.okDrawable).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onPostPayResult(new ResultBean(PaySDK.paid, option.chargePoint));
        });
        button(bg, "close", option.cancleParams, option.cancleDrawable).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onPostPayResult(null);
        });
        dialog.setContentView(bg, option.bgParams);
        dialog.show();
        Log.i("PaySDK", "pay dialog " + option.chargePoint + " " + option.orderID + " " + option.orderDate
                + " background " + size(option.bgParams) + " ok " + size(option.okParams)
                + " close " + size(option.cancleParams));
    }

    private View button(RelativeLayout parent, String tag, RelativeLayout.LayoutParams params, Drawable drawable) {
        ImageButton button = new ImageButton(activity);
        button.setBackground(drawable);
        button.setTag(tag);
        parent.addView(button, params);
        return button;
    }

    private static String size(RelativeLayout.LayoutParams params) {
        return params.width + "x" + params.height;
    }
}
