/*
 * Stand-in for the Fuiou (富友) payment SDK (com.fuiou.pay.activity.RequestOrder).
 * It takes the order stored through AppConfig (the mchnt_* keys), makes NO payment and
 * contacts no payment host. Request() writes back an UNPAID result, which
 * BindCardActivity.onStart reads as "not paid":
 *   rsp_code = "9999"
 *   rsp_desc = a text saying no payment was made
 *   sdk_data = <RESPONSE><RESPONSECODE>9999</RESPONSECODE><RESPONSEMSG>...</RESPONSEMSG>...</RESPONSE>
 */
package com.fuiou.pay.activity;

import android.content.Context;
import android.util.Log;

import com.fuiou.pay.util.AppConfig;

public class RequestOrder {

	/** Any code but "0000" is read as not paid. */
	public static final String UNPAID_CODE = "9999";
	public static final String UNPAID_MSG = "未支付：支付组件为替身，未进行任何支付";

	private static final String TAG = "RequestOrder";

	private final Context context;

	public RequestOrder(Context context) {
		this.context = context;
	}

	public void Request() {
		String orderId = AppConfig.getData(context, "mchnt_order_id");
		String amount = AppConfig.getData(context, "mchnt_amt");
		Log.i(TAG, "stand-in: order " + orderId + " amount " + amount + " taken, not paid");

		String sdkData = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<RESPONSE>"
				+ "<RESPONSECODE>" + UNPAID_CODE + "</RESPONSECODE>"
				+ "<RESPONSEMSG>" + UNPAID_MSG + "</RESPONSEMSG>"
				+ "<MCHNTORDERID>" + escape(orderId) + "</MCHNTORDERID>"
				+ "<AMT>" + escape(amount) + "</AMT>"
				+ "</RESPONSE>";
		AppConfig.setData(context, "rsp_code", UNPAID_CODE);
		AppConfig.setData(context, "rsp_desc", UNPAID_MSG);
		AppConfig.setData(context, "sdk_data", sdkData);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
