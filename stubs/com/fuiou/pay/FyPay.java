/*
 * Stand-in for the Fuiou (富友) payment SDK (com.fuiou.pay.FyPay).
 * It makes no payment and contacts no payment host; see RequestOrder.
 */
package com.fuiou.pay;

import android.content.Context;

public class FyPay {

	/** Nothing to set up: there is no payment SDK behind this stand-in. */
	public static void init(Context context) {
	}
}
