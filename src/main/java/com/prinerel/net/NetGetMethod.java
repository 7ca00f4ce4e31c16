/*
 * Builds the JSON request bodies for payment and bank card calls and starts a NetAsyncTask for
 * each, adapting its callbacks to IGetNetData. Every request starts from Utils.getLoginJson();
 * when that returns null, no task starts and the caller gets no callback at all. The model class
 * passed to the task decides how the reply is parsed; for Recharge and the two payment calls, that
 * class is chosen from rechargetype.
 */
package com.prinerel.net;

import android.content.Context;

import com.prinerel.model.BaseData;
import com.prinerel.model.FYJSONData;
import com.prinerel.model.GetCardInfoInfo;
import com.prinerel.model.GetRechargeInfoInfo;
import com.prinerel.model.YLJSONData;
import com.prinerel.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetGetMethod {
	private static NetGetMethod method;

	private NetGetMethod() {
	}

	/**
	 * Creates the single instance on the first call and returns the same object afterwards; the
	 * instance holds no state of its own.
	 */
	public static NetGetMethod getInstence() {
		if (method == null) {
			method = new NetGetMethod();
		}
		return method;
	}

	/**获取充值信息*/
	public void GetRechargeInfo(Context mCtx, String orderamoount,
			final IGetNetData idata) {
		JSONObject json = Utils.getLoginJson();
		if (json != null) {
			try {
				json.put("orderamount", orderamoount);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getNetTask(mCtx, GetRechargeInfoInfo.class, idata, json.toString(),
					"GetRechargeInfo");
		}
	}

	/**绑定银行卡*/
	public void BandBankCardFY(Context mCtx, String cardno,
			final IGetNetData idata) {
		JSONObject json = Utils.getLoginJson();
		if (json != null) {
			try {
				json.put("cardno", cardno);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Parsed as plain BaseData, so success depends only on the state check in
			// NetAsyncTask.
			getNetTask(mCtx, BaseData.class, idata, json.toString(),
					"BandBankCardFY");
		}
	}

	/**充值
	 * parameter rechargetype 充值方式  0003=银联  0006=富友
	 */
	public void Recharge(Context mCtx, String amount, String rechargetype,
			String cardno, final IGetNetData idata) {
		JSONObject json = Utils.getLoginJson();
		if (json != null) {
			try {
				json.put("amount", amount);
				json.put("rechargetype", rechargetype);
				json.put("cardno", cardno);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// "0003" parses into YLJSONData and "0006" into FYJSONData; any other value, or null,
			// starts no task and calls neither callback.
			if ("0003".equals(rechargetype)) {
				getNetTask(mCtx, YLJSONData.class, idata, json.toString(),
						"Recharge");
			} else if ("0006".equals(rechargetype)) {
				getNetTask(mCtx, FYJSONData.class, idata, json.toString(),
						"Recharge");
			}
		}
	}
	
	/**支付购买*/
	public void PayTrustPledge(Context mCtx, String type, String id, String buyshare,
			String money, String redenvelope, String financialcurrency, String financialbalance,String rechargetype,String cardno,
			final IGetNetData idata) {
		JSONObject json = Utils.getLoginJson();
		if (json != null) {
			try {

				json.put("type", type);
				json.put("id", id);
				json.put("buyshare", buyshare);
				json.put("money", money);
				json.put("redenvelope", redenvelope);
				json.put("financialcurrency", financialcurrency);
				json.put("financialbalance", financialbalance);
				json.put("rechargetype", rechargetype);
				json.put("cardno", cardno);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Same rechargetype choice as Recharge; this body also carries buyshare, which
			// AgainTrustPledge does not send.
			if("0003".equals(rechargetype)){
				getNetTask(mCtx, YLJSONData.class, idata, json.toString(),
						"PayTrustPledge");
			}else if("0006".equals(rechargetype)){
				getNetTask(mCtx, FYJSONData.class, idata, json.toString(),
						"PayTrustPledge");
			}
			
		}
	
	}
	
	/**支付行数不足再次购买*/
	public void AgainTrustPledge(Context mCtx,String type,String id,String money,
			String redenvelope,String financialcurrency,String financialbalance,String rechargetype,String cardno,final IGetNetData idata){
		JSONObject json = Utils.getLoginJson();
		if(json != null){
			try {
				json.put("type", type);
				json.put("id", id);
				json.put("money", money);
				json.put("redenvelope", redenvelope);
				json.put("financialcurrency", financialcurrency);
				json.put("financialbalance", financialbalance);
				json.put("rechargetype", rechargetype);
				json.put("cardno", cardno);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Unlike PayTrustPledge, no buyshare key is put; an unmatched rechargetype again
			// starts no task.
			if("0003".equals(rechargetype)){
				getNetTask(mCtx, YLJSONData.class, idata, json.toString(),
						"AgainTrustPledge");
			}else if("0006".equals(rechargetype)){
				getNetTask(mCtx, FYJSONData.class, idata, json.toString(),
						"AgainTrustPledge");
			}
		}
	}

	/**
	 * The only request here that lets the caller turn off the progress dialog.
	 */
	public void GetCardInfo(Context mCtx,String cardno ,final IGetNetData idata,boolean isShowDialog){
		JSONObject json = Utils.getLoginJson();
		if(json!=null){
			try {
				json.put("cardno", cardno);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			getNetTask(mCtx, GetCardInfoInfo.class, idata, json.toString(),"GetCardInfo",isShowDialog);
		}
	}
	
	/**
	 * Wraps idata in an AsyncThreadInter with an empty onPreExecute and passes methodName as the
	 * operation name; json is already a String, so toString returns it unchanged.
	 */
	private void getNetTask(Context mCtx, Class<?> cl,
			final IGetNetData idata, String json, String methodName,boolean isShowDialog) {
		new NetAsyncTask(mCtx, cl,new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onExecuteOK(Object data) {
				idata.executeOK(data);
			}

			@Override
			public void onExecuteFail(String errorInfo) {
				idata.executeFail(errorInfo);
			}
		}, json.toString(),isShowDialog).execute(methodName);
	}
	
	/**
	 * Same as the overload above, but keeps NetAsyncTask's default of showing the progress dialog
	 * when a context is given.
	 */
	private void getNetTask(Context mCtx, Class<?> cl,
			final IGetNetData idata, String json, String methodName) {
		new NetAsyncTask(mCtx, cl, new NetAsyncTask.AsyncThreadInter() {

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onExecuteOK(Object data) {
				idata.executeOK(data);
			}

			@Override
			public void onExecuteFail(String errorInfo) {
				idata.executeFail(errorInfo);
			}
		}, json.toString()).execute(methodName);
	}

	/**
	 * executeOK receives the parsed model object, which the caller casts to the class its request
	 * chose; executeFail receives the server's message or null.
	 */
	public interface IGetNetData {
		void executeOK(Object data);

		void executeFail(String errorInfo);
	}
}
