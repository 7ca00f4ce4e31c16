/*
 * Runs one named remote call off the UI thread and turns its text reply into a result for a
 * listener. After construction, execute is called with the operation name. onPreExecute notifies
 * the listener and may show a progress dialog, doInBackground sends the call and picks a handler
 * by type, and onPostExecute delivers the parsed data or the server's message. The handlers pass
 * their results to onPostExecute through the data and info fields.
 */
package com.prinerel.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.prinerel.goldserve.R;
import com.prinerel.mgr.BaseActivity;
import com.prinerel.model.BaseData;
import com.prinerel.utils.SingleToast;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 操作多线程
 */
public class NetAsyncTask extends AsyncTask<String, Integer, Integer> {

	/**
	 * Handler selectors read in doInBackground; type starts at 0, so TYPE_OBJ is chosen unless
	 * type is changed.
	 */
	private static final int TYPE_OBJ = 0;
	private static final int TYPE_BOOLSTRING = 1;
	private static final int TYPE_AYYAY = 2;
	public static final int TYPE_RETURN_SRTING = 3;
	private Context mContext;

	private AsyncThreadInter mListener;
	/**
	 * Result handed to onExecuteOK; a handler sets it only on success, so it stays null otherwise.
	 */
	private Object data;

	//该标示如果为true，则在加载完数据时不会执行AsyncThreadInter回调函数
	public boolean isStop;
	private ProgressDialog mDialog;
	/**
	 * Message from a BaseData reply whose state was refused; when it is empty, the failure toast
	 * shows a fixed text instead.
	 */
	private String info;
	
	public boolean isShowDialog = true;

	public interface AsyncThreadInter {
		public void onExecuteOK(Object data);

		public void onExecuteFail(String errorInfo);

		public void onPreExecute();
	}

	private String mJson;

	private Class<?> cl;

	private Type jsonType;
	private List<HashMap<String, String>> parameters;
	private int type;
	private String boolString;
	private String operationName;

	public NetAsyncTask(Context c, Class<?> cl, AsyncThreadInter listener,
			String json) {
		this.mContext = c;
		this.cl = cl;
		mListener = listener;
		mJson = json;
		Log.e("JSON", "json length:" + (mJson == null ? 0 : mJson.length()));
	}
	
	public NetAsyncTask(Context c, Class<?> cl, AsyncThreadInter listener,
			String json ,boolean isShowDialog) {
		this.mContext = c;
		this.cl = cl;
		mListener = listener;
		mJson = json;
		this.isShowDialog = isShowDialog;
		Log.e("JSON", "json length:" + (mJson == null ? 0 : mJson.length()));
	}

	public NetAsyncTask(Context c, Class<?> cl, AsyncThreadInter listener,
			List<HashMap<String, String>> parameters) {
		this.mContext = c;
		this.cl = cl;
		mListener = listener;
		this.parameters = parameters;
		type = TYPE_OBJ;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The listener must be non-null; it is notified before the dialog is created and shown.
		mListener.onPreExecute();
		if(isShowDialog){
			if (mContext != null) {
				mDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_DARK);
				mDialog.setMessage("正在加载中...");
			}
		}
		if(mDialog != null){
			mDialog.show();
		}
		
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		String result = "";
		// The first execute argument is the operation name, so execute needs at least one
		// argument.
		operationName = arg0[0];
		Log.e("json", "operationName:" + operationName);
		try {
			result = SoapClient.execute2(arg0[0], mJson);
			Log.e("json", "operationName:" + operationName);
			Log.e("json", "result:" + result);
		} catch (Exception e1) {
			if(mDialog != null && mDialog.isShowing()){
				mDialog.dismiss();
			}
			// Any exception from the call ends the task as a failure before any handler runs, with
			// info still null.
			return R.id.data_fail;
		}
		int state;
		switch (type) {
		case TYPE_OBJ:
			state = handObjResult(result);
			break;
		case TYPE_RETURN_SRTING:
			state = handReturnString(result);
			break;
		case TYPE_BOOLSTRING:
			state = handBooleanStringResult(result);
			break;
		case TYPE_AYYAY:
			state = handArrayResult(result, jsonType);
			break;
		default:
			state = R.id.data_fail;
			break;
		}
		return state;
	}

	private int handReturnString(String result) {
		int state;
		if (!TextUtils.isEmpty(result)) {
			data = result;
			state = R.id.data_ok;
		} else {
			state = R.id.data_fail;
		}
		return state;
	}

	private int handBooleanStringResult(String result) {
		int state;
		// Succeeds only when boolString is non-empty and equals the reply ignoring case, for
		// example "true" against "TRUE"; nothing is stored in data.
		if (!TextUtils.isEmpty(boolString)
				&& boolString.equalsIgnoreCase(result)) {
			state = R.id.data_ok;
		} else {
			state = R.id.data_fail;
		}
		return state;
	}

	private int handObjResult(String result) {
		int state;
		try {
			Gson gson = new Gson();
			Object data = gson.fromJson(result, cl);
			if (data != null) {
				if (data instanceof BaseData) {
					// Only state "1" or "999" is accepted. For example, a reply parsed with state
					// "0" stores its message in info and fails, and onPostExecute then toasts that
					// message.
					if ("1".equals(((BaseData) data).getState()) || "999".equals(((BaseData) data).getState())) {
						this.data = data;
						state = R.id.data_ok;
					} else {
						info = ((BaseData) data).getMessage();
						state = R.id.data_fail;
					}
				} else {
					// A parsed object that is not a BaseData fails with no message, so the fixed
					// failure text is shown.
					state = R.id.data_fail;
				}
			} else {
				state = R.id.data_fail;
			}
		} catch (Exception e) {
			if(mDialog != null && mDialog.isShowing()){
				mDialog.dismiss();
			}
			state = R.id.data_fail;
		}
		return state;
	}

	private int handArrayResult(String result, Type type) {
		int state = R.id.data_fail;
		try {
			Gson gson = new Gson();
			// No state check here: any non-null parse result counts as success.
			Object data = gson.fromJson(result, type);
			if (data != null) {
				this.data = data;
				state = R.id.data_ok;
			}
		} catch (Exception e) {
			if(mDialog != null && mDialog.isShowing()){
				mDialog.dismiss();
			}
			Log.e("NetAsyncTask", "######" + cl.getName() + " -e- action:"
					+ operationName);
			state = R.id.data_fail;
		}
		return state;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if(mContext instanceof BaseActivity){
			// When the hosting BaseActivity's code_statue is 17, the task returns before any
			// callback, toast or dialog dismissal.
			if(((BaseActivity)mContext).code_statue == 17){
				Log.e("tage", "retrun ---------------  "+mContext.hashCode());
				return;
			}
		}
		switch (result) {
		case R.id.data_ok:
				// With isStop set, the parsed data is dropped and only the dialog is closed;
				// isStop is not checked on failure.
				if(isStop){
					if(mDialog != null && mDialog.isShowing()){
						mDialog.dismiss();
					}
				}else{
					mListener.onExecuteOK(data);
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
			break;
		case R.id.data_fail:
				// The listener gets info, which may be null. The toast below is shown in every
				// failure case, even when the listener handles the error itself.
				mListener.onExecuteFail(info);
				if (TextUtils.isEmpty(info)) {
					SingleToast.showToastLong(mContext, "服务器获取数据失败");
				}else{
					SingleToast.showToastLong(mContext, info);
				}
				if(mDialog != null && mDialog.isShowing()){
					mDialog.dismiss();
				}
			break;
		}
	}

}
