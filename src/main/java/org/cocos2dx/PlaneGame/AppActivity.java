/*
 * Connects a cocos2d-x game to a payment SDK from inside the main activity. Native code calls
 * cpp2java with an "@"-separated command, and command "1" runs pay. pay builds a PayOption, lays
 * out a custom dialog with setVipUIOne, and starts the payment. The listener reports the outcome
 * back through the native java2cpp as "1@<1 or 0>@<charge point>". The static sApp, assigned in
 * onCreate, is the handle that cpp2java and the listener use to reach this activity, so both rely
 * on onCreate having run first.
 */
package org.cocos2dx.PlaneGame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.ehoo.app.OnInitListener;
import com.ehoo.app.OnPayListener;
import com.ehoo.app.Pay;
import com.ehoo.app.PayOption;
import com.ehoo.app.PaySDK;
import com.ehoo.app.ResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    //支付SDK的账号信息
    public static final String MERID = "1017";
    private static final String OPENAPPID= "0063";
    /**
     * Assigned in onCreate and read by the static cpp2java and by the pay listener.
     */
    public static AppActivity sApp;

    /**
     * 初始化GL视图
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView(){
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // 8位模板缓冲
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

    	//保存自身以供后续调用
        sApp = this;
    	//调用父类的onCreate方法
    	super.onCreate(savedInstanceState);
    	//支付SDK初始化
        initPaySDK();
    }
    /**
     * 支付SDK的初始化，初始化失败时关闭界面。
     */
    private void initPaySDK() {
        PaySDK.setMerID(MERID);
        PaySDK.setOpenAppID(OPENAPPID);
        PaySDK.init(this, new OnInitListener() {
            @Override
            public void onInitResult(String resultCode) {
                // Any result code other than "0000" closes the activity, so the game does not stay
                // open after a failed SDK init.
                if (!resultCode.equals("0000")) {
                    finish();
                }
            }
        });
    }
    /**
     * 调用支付SDK的方法。
     * 1，参数一：计费点ID。
     * 2，参数二：商户订单号。生成规则由商户自定义。
     */
    private void pay(String openChargePoint , String orderID){
    	//设置弹出UI的代理
    	PaySDK.setUIProxy(null);

        Pay pay = new Pay(AppActivity.this);

        PayOption payOption = new PayOption();

        //设置弹出UI
        setVipUIOne(payOption,openChargePoint);

        payOption.setOpenChargePoint(openChargePoint);

        // The order date is today's date in yyyy-MM-dd form, formatted with the device's default
        // locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date curDate = new Date();
        String orderdate = formatter.format(curDate);
        //订单日期
        payOption.setOrderDate(orderdate);
        //商户订单号
        payOption.setOrderID(orderID);
        pay.setPayOptions(payOption);
        pay.setOnPayListener(new OnPayListener() {
			@Override
			public boolean onPostPayResult(ResultBean result) {

				if(result != null && result.isSuccess()){
					//如果支付成功
					String contents = "";
					// On success the native side receives "1@1@<charge point>". The first field
					// matches the pay command and the second field marks success.
					contents += "1@";
					contents += "1@";
					contents += result.getExtraData().get("chargepoint");
					sApp.java2cpp(contents);
				}else{
					//如果支付失败
					String contents = "";
					// On failure the second field is "0", and the third field is empty when result
					// is null.
					contents += "1@";
					contents += "0@";
					contents += (result != null ? result.getExtraData().get("chargepoint") : "");
					sApp.java2cpp(contents);
				}
				return false;
			}
        });
        pay.start();
    }

    /**
     * 将dp值转换为像素值
     */
    public static float applyDPFloat(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
    /**
     * 对自定义弹出窗动态调整界面的示例
     *
     * @param payOption
     */
    private void setVipUIOne(PayOption payOption,String openChargePoint) {
        // Builds the background asset path from the charge point. For example, "03" gives
        // "assets:/sdk_res/jifeidian03.png" and "01" gives "assets:/sdk_res/jifeidian01.jpg".
        String dialogbg = "assets:/sdk_res/" + "jifeidian";
        dialogbg += openChargePoint;
        if(openChargePoint.equals("03")||openChargePoint.equals("04")){
            dialogbg += ".png";
        }else{
            dialogbg += ".jpg";
        }
        RelativeLayout.LayoutParams vipImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        vipImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vipImageParams.addRule(RelativeLayout.CENTER_VERTICAL);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float win_width = dm.widthPixels;
        float win_height = dm.heightPixels;

        // The dialog is designed at 640x960, and a single scale factor fits it to the screen's
        // limiting side.
        float normal_size = 0.6666667f;         // 640 x 960 比例
        float win_size = win_width / win_height;

        float hSize;
        float vSize;

        // For example, a 1080x1440 screen has a ratio of 0.75, so vSize = 1440/960 = 1.5 and the
        // full background becomes 960x1440. A 720x1280 screen has a ratio of 0.5625, so hSize =
        // 720/640 = 1.125 and the background becomes 720x1080. The two factors are always equal,
        // which keeps the aspect ratio.
        if (win_size >= normal_size) {
            //以高度为基准
            vSize = win_height/960f;
            hSize = vSize;
        } else  {
            //以宽度为基准
            hSize = win_width/640f;
            vSize = hSize;
        }
        // Charge points "03" and "04" get a smaller 573x339 design-size dialog, and every other
        // charge point fills the full 640x960.
        if(openChargePoint.equals("03")||openChargePoint.equals("04")){
            vipImageParams.width =  (int) (573f*hSize);
            vipImageParams.height = (int) (339f*vSize);
        }else{
            vipImageParams.width =  (int) (640f*hSize);
            vipImageParams.height = (int) (960f*vSize);
        }

        Drawable cancleDrawable = getResources().getDrawable(R.drawable.btn_close);

        RelativeLayout.LayoutParams closeparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The close button sits at the top right with 14 design-pixel margins, scaled by the same
        // factor as the background.
        closeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeparams.width = (int) (50f*hSize);
        closeparams.height = (int) (51f*vSize);

        closeparams.rightMargin = (int) (14f*hSize);
        closeparams.topMargin = (int) (14f*vSize);

        RelativeLayout.LayoutParams okBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        okBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        okBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        okBtnParams.width = (int) (232f*hSize);
        okBtnParams.height =(int) (81f*vSize);
        Drawable okDrawable;
        // Each charge point picks its own button drawable and design size. For example, "03" at
        // 158x73 with factor 1.5 becomes 237x109 after the int cast.
        if(openChargePoint.equals("03")) {
            okDrawable = getResources().getDrawable(R.drawable.btn_02);
            okBtnParams.width = (int) (158f*hSize);
            okBtnParams.height = (int) (73f*vSize);
        }else if(openChargePoint.equals("04")) {
            okDrawable = getResources().getDrawable(R.drawable.btn_03);
            okBtnParams.width = (int) (166f*hSize);
            okBtnParams.height = (int) (75f*vSize);
        }else {
            okDrawable = getResources().getDrawable(R.drawable.btn_01);
            okBtnParams.width = (int) (232f*hSize);
            okBtnParams.height = (int) (81f*vSize);
        }
        // The button's bottom margin is 16 design pixels for the small dialogs and 180 for the
        // full-size ones.
        if(openChargePoint.equals("03")||openChargePoint.equals("04")){
            okBtnParams.bottomMargin = (int) (16f*vSize);
        }else{
            okBtnParams.bottomMargin = (int) (180f*vSize);
        }
        // Hands all three layouts to the PayOption before pay sets the charge point, the date and
        // the order fields.
        payOption.setVipBgImageUI(dialogbg, vipImageParams);
        payOption.setOKButtonUI(okBtnParams, okDrawable);
        payOption.setCancleButtonUI(closeparams, cancleDrawable);
    }


    /**
     * 返回键直接退出程序
     */
    //      ******************************Activity内导航********************************
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key finishes the activity and then ends the whole process with System.exit(0).
		// All other keys go to the Cocos2dxActivity handler.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			AppActivity.this.finish();
			System.exit(0);
			ret = true;
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
    	return ret;
	}

    /**
     * JNI的相关方法
     */
    //      ******************************JNI***************************************
    public native void java2cpp(String content);

    public static void cpp2java(String content){

        /**
         * 支付 content = [1@计费点@订单号]
         */
        String[] stringarray =  content.split("@");
        // split drops trailing empty strings, so input of just "@" gives an empty array and a lone
        // "1" gives one field. In both cases the method returns without acting.
        if(stringarray.length == 0){
            return;
        }
        String command = stringarray[0];
        if(stringarray.length == 1){
            return;
        }
        // For example, "1@03@A1" splits into ["1","03","A1"] and calls pay("03","A1"). Any command
        // other than "1" is ignored.
        if(command.equals("1")){//支付
            sApp.pay(stringarray[1],stringarray[2]);

        }
    }


}
