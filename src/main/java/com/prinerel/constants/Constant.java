/*
 * Holds app-wide constants: intent extra keys, request codes, the page size, payment-source and
 * entry-point codes, gesture and point states, and per-bank limit tables. Other code reads the
 * fields directly. Some are non-final statics, so any code can reassign them for the whole
 * process.
 */
package com.prinerel.constants;

public class Constant {

	/**
	 * This field is not final, so any code can reassign the tag for the whole process.
	 */
	public static String FRAGMENTTAG = "fragment_tag";
	// 请求码
	public static final String INTENT_PHONE = "INTENT_PHONE";
	public static final String INTENT_VERIFY = "INTENT_VERIFY";
	/**
	 * Request codes 0x1000 to 0x1004 (4096 to 4100) are consecutive, so a new code must take an
	 * unused value to stay distinguishable.
	 */
	public static final int INTENT_V_FORGOTPWD = 0x1000;
	public static final int INTENT_V_RESETPWD = 0x1001;
	public static final int INTENT_V_REGISTPHONE = 0x1002;
	public static final int INTENT_V_REGISTPWD = 0x1003;
	public static final int INTENT_V_ALTERPWD = 0x1004;
	public static final String INTENT_K_REGISTPHONE = "INTENT_REGISTPHONE";
	public static final String INTENT_K_REGISTPWD = "INTENT_REGISTPWD";

	public static final String SHARE_STOCK_VERSION = "SHARE_STOCK_VERSION";
	public static final String STOCK_VERSION = "STOCK_VERSION";
	public static final String STOCK_CODE = "STOCK_CODE";
	// 签名
	public static final String SIGN_KEY = "encryptstring";
	// 手势
	public static final int GESTURE_FORGET = 0;
	public static final int GESTURE_RESET = 1;
	public static final int GESTURE_LOGIN = 2;

	public static final String INTENT_NOTICEDETAIL = "INTENT_NOTICEDETAIL";
	public static final String INTENT_BUNDLE = "INTENT_BUNDLE";
	public static final String FINACING_DETAIL = "FINACING_DETAIL";
	public static final String INTENT_HOLDSTORE = "INTENT_HOLDSTORE";
	public static final String INTENT_FINACINGID = "FINACING_ID";
	public static final String INTENT_ACTUALQUOTATION = "INTENT_ACTUALQUOTATION";
	public static final String BANKDETAIL = "BANKDETAIL";
	public static final String BIND_BANKCARD = "BIND_BANKCARD";

	public static final String FROM = "from";
	/**
	 * 存金等 入口
	 */
	public static final int FROM_ACT_MAIN = 1;

	// Android 端类型标识
	public static final String ANDROID_TYPE = "5CB89C57-6BFF-4C59-B006-C8BF8E8C039D";

	// 分页的大小
	public static final int PAGE_SIZE = 5;
	/**
	 * 充值页面数据数据类型字段 1女精充值 0银联充值
	 */
	public static final int FROM_RechargeBankCardActivity = 1;
	/**
	 * The payment-source codes are -1, 0 and 1. FROM_PAY_FY shares 1 with
	 * FROM_RechargeBankCardActivity and FROM_FIN_HOLD, so a value alone does not tell which group
	 * it came from.
	 */
	public static final int FROM_PAY_NO = -1;
	public static final int FROM_PAY_YL = 0;
	public static final int FROM_PAY_FY = 1;
	/**
	 * 支付页面
	 */
	public static final int FROM_PAY_Activity = 2;
	/**
	 * 当前页面为余额支付页面
	 */
	public static final int FROM_BanlancePayActivity = 3;
	/**
	 * 持仓页面
	 */
	public static final int FROM_FIN_HOLD = 1;
	/**
	 * 跑马灯界面
	 */
	public static final int FROM_INVEST_RUNNINGALL = 2;
	/**
	 * 交易明细界面
	 */
	public static final int FROM_FIN_DETAIL = 3;
	/**
	 * 我想要点不进来界面
	 */
	public static final int FROM_WANT = 4;
	/**
	 * 从存销购买页面进入
	 */
	public static final int FROM_CXGM_Activity = 4;

	/**
	 * 注意事项收益结算--日息收益
	 */
	public static String NXBRULEURL = "http://203.0.113.10:11833/Html/nxb.html";
	/**
	 * 注意事项收益结算--颖币余额
	 */
	public static String BALANCEURL = "http://203.0.113.10:11833/Html/nbb.html";

	/**
	 * 支持的银行
	 */
	public static String[] BANKLIST = new String[] { "中国工商银行", "招商银行", "兴业银行",
			"光大银行", "广发银行", "平安银行", "华夏银行", "中信银行", "浦东发展银行", "广州农商行",
			"广州银行" };

	/**
	 * STOCKLIMIT, DAILYLIMIT and TRADENUMMONTH each hold 11 entries that match BANKLIST by
	 * position. Index 1, for example, pairs the second bank with "1千", "50万" and "不限". Adding or
	 * reordering a bank means editing all four arrays in step.
	 */
	public static String[] STOCKLIMIT = new String[] { "0.5万", "1千", "2万",
			"0.5万", "0.5万", "50万", "100万", "100万", "2万", "10万", "0.5万" };

	public static String[] DAILYLIMIT = new String[] { "0.5万", "50万", "5万",
			"0.5万", "0.5万", "50万", "100万", "100万", "5万", "50万", "0.5万" };

	public static String[] TRADENUMMONTH = new String[] { "20次", "不限", "不限",
			"20次", "20次", "不限", "不限", "不限", "20次", "不限", "20次" };

	/**
	 * Like BANKLIST and the URL strings, this is a mutable static field.
	 */
	public static String CHECKBANKLIST = "banklist";

	/**
	 * 手势绘图中转移的点的状态
	 */
	public static final int POINT_STATE_NORMAL = 0;
	public static final int POINT_STATE_SELECTED = 1;
	public static final int POINT_STATE_WRONG = 2;

}
