/*
 * Application singleton holding shared state: the startup data, login info, NiuBaoBao object and
 * dialog flag set by other code, one reusable Toast, and the image cache folder. onCreate stores
 * the instance first, then configures the image loader and initialises push. getInstance returns
 * null until onCreate has run, and the toast methods use that stored instance as their context.
 */
package com.prinerel.mgr;

import android.app.Application;
import android.os.Environment;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.prinerel.model.LoginModel;
import com.prinerel.model.NiuBaoBao;
import com.prinerel.model.ReAppStart;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class MyApplication extends Application {
	
	public static final String YLENVIRONMENT = "01";
	private static MyApplication mApplication;
	/**
	 * Null until initImgLoader runs; afterwards it points at the image cache folder whether or not
	 * creating the folder succeeded.
	 */
	public static File imageCacheFile;
	
	private ReAppStart appStart;
	private Toast mToast;
	private LoginModel loginInfo;
	private NiuBaoBao nbb;
	/**
	 * Boxed, so getaDialog returns null until setaDialog is called; unboxing that null throws.
	 */
	private Boolean aDialog;
	public Boolean getaDialog() {
		return aDialog;
	}

	public void setaDialog(Boolean aDialog) {
		this.aDialog = aDialog;
	}

	public ReAppStart getAppStart() {
		return appStart;
	}

	public void setAppStart(ReAppStart appStart) {
		this.appStart = appStart;
	}

	public LoginModel getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(LoginModel loginInfo) {
		this.loginInfo = loginInfo;
	}

	public NiuBaoBao getNbb() {
		return nbb;
	}

	public void setNbb(NiuBaoBao nbb) {
		this.nbb = nbb;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before initImgLoader, which can show a toast through this instance.
		mApplication = this;
		initImgLoader();
		
		/*
		 * 初始化极光推送
		 */
		JPushInterface.setDebugMode(true);
		JPushInterface.init(MyApplication.this);
	}

	public static synchronized MyApplication getInstance() {

		return mApplication;
	}

	/**
	 * 初始化图片加载工具 ImageLoader
	 */
	private void initImgLoader() {
		// 图片文件缓存处理
		String path = "";
		// Mounted external storage is preferred; otherwise the folder goes under the app's private
		// files directory.
		if (!SdcardHelper.isHasSdcard()) {
			// 如果没有SD卡，使用自带文件系统
			path = getFilesDir().getAbsolutePath() + "/理财专家/img";
		} else {
			// 有SD卡的情况
			path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/理财专家/img";
		}
		imageCacheFile = new File(path);

		if (!imageCacheFile.exists()) {
			// A failed mkdirs only shows a toast; the loader below is still configured with this
			// folder.
			if (!imageCacheFile.mkdirs()) {
				showToastShort("图片缓存文件创建失败");
			}
		}

		// The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes. The disc cache is capped at 50 *
		// 1024 * 1024 = 52,428,800 bytes and uses MD5-named files. LIFO order loads the most
		// recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))// 设置内存缓存大小
				.memoryCacheSize(2 * 1024 * 1024)// 内存缓存容量，单位为byte
				.discCache(
						new TotalSizeLimitedDiscCache(imageCacheFile,
								50 * 1024 * 1024))// 设置缓存路径
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100) // 缓存的文件数量
				.writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);

	}

	/**
	 * All four toast methods share one Toast, so a new message replaces the text on screen instead
	 * of queuing. Each call also sets the duration for its own message.
	 */
	public void showToastLong(String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(mApplication, msg, Toast.LENGTH_LONG);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_LONG);

		}

		mToast.show();
	}

	public void showToastLong(int resId) {
		// The int overloads take a string resource id, which Toast resolves to text.
		if (mToast == null) {
			mToast = Toast.makeText(mApplication, resId, Toast.LENGTH_LONG);
		} else {
			mToast.setText(resId);
			mToast.setDuration(Toast.LENGTH_LONG);
		}

		mToast.show();
	}

	public void showToastShort(String msg) {

		if (mToast == null) {
			mToast = Toast.makeText(mApplication, msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}

		mToast.show();

	}

	public void showToastShort(int resId) {
		if (mToast == null) {
			mToast = Toast.makeText(mApplication, resId, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(resId);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}

		mToast.show();
	}

}
