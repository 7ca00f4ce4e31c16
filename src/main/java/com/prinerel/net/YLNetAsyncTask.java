/*
 * Runs one SOAP call off the UI thread behind a progress dialog, parses the JSON reply with Gson
 * and reports the outcome to an AsyncThreadInter listener. The constructor stores the context,
 * target class, listener and JSON body. execute(operationName) first runs onPreExecute, which
 * notifies the listener and shows the dialog. doInBackground then calls SoapClient.execute2 and
 * reduces the result to R.id.data_ok or R.id.data_fail. onPostExecute branches on that id. The
 * fields data, info and basedata are written in the background and read afterwards in
 * onPostExecute.
 */
package com.prinerel.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prinerel.goldserve.R;
import com.prinerel.model.BaseData;
import com.prinerel.utils.SingleToast;

import org.json.JSONObject;

public class YLNetAsyncTask  extends AsyncTask<String, Integer, Integer> {

	private static final int TYPE_OBJ = 0; 
	public static final int TYPE_RETURN_SRTING = 3;
	
	private Context mContext;
	private Class<?> cl;
	private AsyncThreadInter mListener;
	private String mJson;
	private String operationName;
	private String info;
	private BaseData basedata;
	private Object data;
	private int type;
	private ProgressDialog mDialog;
	
	public YLNetAsyncTask(Context context,Class<?> cl,AsyncThreadInter listener,String mJson){
		this.mContext=context;
		this.cl=cl;
		this.mListener = listener;		
		this.mJson = mJson;		
		// Only the length is logged, never the body itself.
		Log.e("Json", "Json length:" + (mJson == null ? 0 : mJson.length()));
		mDialog = new ProgressDialog(mContext,ProgressDialog.THEME_HOLO_DARK);
		mDialog.setMessage("正在加载中...");
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mListener.onPreExecute();
		if (mDialog != null){
			mDialog.show();
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		operationName = params[0];	
		String result = null;
		try {
			result = SoapClient.execute2(operationName, mJson);
			Log.e("json", "operationName:" + operationName);
			Log.e("json", "result:" + result);
		} catch (Exception e) {
			if (mDialog != null && mDialog.isShowing()){
				mDialog.dismiss();
			}
			return R.id.data_fail;
		}
		// type is never assigned in this class and keeps its default 0, so every call goes through
		// handObjResult.
		switch (type) {
		case TYPE_OBJ:
			return handObjResult(result);
		}		
		return R.id.data_fail;
	}

	/**
	 * Succeeds only when the parsed object is a BaseData whose state is "1". In that case the raw
	 * "tmodel" value is passed on as a string, and a missing "tmodel" throws and ends in failure.
	 * Any other state keeps the message and object for the listener. A null result parses to null
	 * and fails.
	 */
	private int handObjResult(String result){
		try {	
			Gson gson = new Gson();
			Object object = gson.fromJson(result, cl);
			if (object != null) {	
				if (object instanceof BaseData) {
					if ("1".equals(((BaseData) object).getState())) {
						JSONObject json = new JSONObject(result);
						data = json.getString("tmodel");
						return R.id.data_ok;
					} else {
						basedata = (BaseData) object;
						info = ((BaseData) object).getMessage();
						return R.id.data_fail;
					}
				}else {
					return R.id.data_fail;
				}
			} else {
				return R.id.data_fail;
			}
		} catch (Exception e) {
			if (mDialog != null && mDialog.isShowing()){
				mDialog.dismiss();
			}
			return R.id.data_fail;
		}
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// doInBackground returns only these two ids, so exactly one branch runs.
		switch (result) {
		case R.id.data_ok:
			mListener.onExecuteOK(data);
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			break;
		case R.id.data_fail:
			// The listener is notified before the toast; an empty message falls back to the
			// generic server-failure text.
			mListener.onExecuteFail(info, basedata);	
			if (TextUtils.isEmpty(info)){			
				SingleToast.showToastLong(mContext, "服务器获取数据失败");
			}else {
				SingleToast.showToastLong(mContext, info);	
			}		
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
			break;
		}
	}
	 // 异步回调接口
		public interface AsyncThreadInter {

			/**
			 * 执行前调用
			 */
			void onPreExecute();
			
			/*
			 * 数据返回正确
			 */
			void onExecuteOK(Object tag);
			
			/**
			 * 数据返回失败
			 */
			void onExecuteFail(String info, BaseData basedata);
			

		}
	
}
