/*
 * Shows a non-cancelable dialog that downloads an APK from the URL in the given VersionData,
 * reports progress, and then opens the system installer for the file. The constructor builds the
 * view, and a forced update starts the DownLoadTask at once; otherwise the buttons are shown and
 * the update button starts it. The AsyncTask writes the stream to external storage when mounted,
 * or to app-private files otherwise. It passes the total size and the running byte count to the UI
 * thread through publishProgress, and returns either a negative or zero status code or the number
 * of bytes written. onPostExecute turns that result into a message and a retry button, or into a
 * signature check and an install.
 */
package com.prinerel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinerel.goldserve.R;
import com.prinerel.model.VersionData;
import com.prinerel.model.VersionModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpdateDialog extends Dialog {
	private VersionData versionData;
	private TextView mTVProgress;
	private ProgressBar mProgressBar;
	private Context mCtx;
	private TextView mTVVersion;
	/**
	 * Last percentage computed in onProgressUpdate; onPostExecute reads it to decide whether a
	 * forced update gets the red install button.
	 */
	private int p;
	private boolean isforce;
	private LinearLayout mLLbts;
	private Button btupdate;

	public UpdateDialog(Context context, VersionData data) {
		super(context, R.style.MyDialogStyleTop2);
		this.versionData = data;
		this.mCtx = context;
		initView();
	}

	private void initView() {
		setContentView(R.layout.alert_dialog2);
		VersionModel data = versionData.getTmodel();
		mTVVersion = (TextView) findViewById(R.id.tvversion);
		mTVVersion.setText("正在下载更新");
		mProgressBar = (ProgressBar) findViewById(R.id.pbar1);
		mTVProgress = (TextView) findViewById(R.id.tvprogress);
		btupdate = (Button) findViewById(R.id.btupdate);
		mLLbts = (LinearLayout) findViewById(R.id.llbts);
		// Back and outside touches cannot dismiss the dialog, so the cancel button is the only way
		// out, and it is hidden during forced updates.
		setCancelable(false);
		findViewById(R.id.btcancle).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cancel();
					}
				});
		findViewById(R.id.btupdate).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						findViewById(R.id.llbts).setVisibility(View.GONE);
						updateTask();
					}
				});
		isforce = data.isIsforce();
		// A forced update hides the buttons and downloads immediately; an optional one waits for
		// the user to press the update button.
		if (data.isIsforce()) {
			findViewById(R.id.llbts).setVisibility(View.GONE);
			updateTask();
		} else {
			findViewById(R.id.llbts).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each call creates a new task, because an AsyncTask can be executed only once; the retry
	 * button relies on this by calling here again.
	 */
	private void updateTask() {
		new DownLoadTask().execute("");
	}

	/**
	 * The result is 0 for a malformed URL, -1 when the connection fails, -4 when the length is
	 * unknown, -2 when the file can't be opened and -3 on other I/O errors; any other value is the
	 * number of bytes written.
	 */
	class DownLoadTask extends AsyncTask<String, Integer, Integer> {
		// 声明http请求链接对象
		private HttpURLConnection connection;

		// 存放在本地的文件名称
		private String fileName;
		private String localPath;
		/**
		 * Total length from the Content-Length header, stored on the UI thread by progress code 1
		 * and used as the divisor for the percentage.
		 */
		private int size;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 在开始下载之前将进度条设置成0
			mProgressBar.setProgress(0);
			mTVProgress.setText("0%");
		}

		@Override
		protected Integer doInBackground(String... params) {

			// 文件存储
			FileOutputStream fos = null;
			InputStream inputStream = null;
			URL url;
			int loadSize = 0;
			try {
				// 初始化url对象
				url = new URL(versionData.getTmodel().getApkUrl());
				// 调用openConnection()方法,获得一个connection对象
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(2000);
				connection.setReadTimeout(2000);
				// 得到文件大小
				int mSize = connection.getContentLength();

				// Without a Content-Length there is no total for the progress bar or for the
				// completeness check in onPostExecute, so the download is abandoned.
				if (mSize == -1) {
					return -4;
				}
				// 获得文件大小后，马上在进度条上更新
				publishProgress(1, mSize);
			} catch (MalformedURLException e) {
				/**
				 * 没有下载路径
				 */
				return 0;
			} catch (IOException e) {
				/**
				 * 连接失败
				 */
				return -1;
			}
			fileName = "会富牛牛" + versionData.getTmodel().getAppversion();
			try {

				// 开始获得流,读取文件
				inputStream = connection.getInputStream();

				Boolean isSDPresent = android.os.Environment
						.getExternalStorageState().equals(
								android.os.Environment.MEDIA_MOUNTED);
				System.out.println(Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED));
				String mName = null;

				// With mounted external storage the file goes to its root; otherwise it goes to
				// the app's files directory under the name that openFileOutput will use.
				if (isSDPresent) {
					localPath = Environment.getExternalStorageDirectory() + "/"
							+ fileName;

				} else {
					// If there is no slash, index is -1 and substring(0) keeps the whole name.
					int index = fileName.lastIndexOf("/");
					mName = fileName.substring(index + 1);
					localPath = mCtx.getFilesDir().getPath() + "/" + mName;
				}
				// 删除已存在的同名文件
				File file = new File(localPath);
				// An earlier download with the same name is removed first, so stale bytes can't be
				// mixed with the new file.
				if (file.exists()) {
					file.delete();
				}
				if (isSDPresent) {
					fos = new FileOutputStream(file);
				} else {
					fos = mCtx.openFileOutput(mName, Context.MODE_WORLD_READABLE);
				}

				byte[] buf = new byte[1024];
				int readNum;
				// The body is copied only for HTTP 200; any other code leaves loadSize at 0, so
				// onPostExecute shows the invalid-address toast.
				if (connection.getResponseCode() == 200) {

					while ((readNum = inputStream.read(buf)) != -1) {
						fos.write(buf, 0, readNum);
						loadSize += readNum;
						// Progress is posted after every chunk of up to 1024 bytes.
						publishProgress(2, loadSize);
					}
					fos.close();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				loadSize = -2;
			} catch (IOException e) {
				e.printStackTrace();
				loadSize = -3;
			} finally {
				try {
					if (fos != null)
						fos.close();
				} catch (IOException e) {
				}
				try {
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e) {
				}
			}
			// The connection is only reached here after the early returns are passed, so it is
			// non-null.
			connection.disconnect();
			// 在这里的返回值会在onPostExecute()中获得
			return loadSize;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			int mSize = values[1];
			// values[0] picks the meaning of values[1]: 1 means the total size, 2 means the bytes
			// loaded so far.
			switch (values[0]) {
			case 1:
				mTVProgress.setText("0/" + mSize);
				mProgressBar.setMax(mSize);
				size = mSize;
				break;

			case 2:
				mTVProgress.setText(mSize + "/" + size);
				mProgressBar.setProgress(mSize);
				// The cast to long keeps the multiplication from overflowing for large files, for
				// example 30,000,000 × 100. With size 2048 and 1024 bytes loaded, p = 102400 /
				// 2048 = 50.
				p = (int) ((long) mSize * 100 / size);
				mTVProgress.setText(p + "%");
				Log.e("isforce", "" + isforce);
				// During a forced download the install button is shown but grey and disabled, and
				// cancel stays hidden until onPostExecute enables it.
				if (isforce) {
					if (p < 100) {
						mLLbts.setVisibility(View.VISIBLE);
						findViewById(R.id.btcancle).setVisibility(View.GONE);
						btupdate.setVisibility(View.VISIBLE);
						btupdate.setText("安装");
						btupdate.setBackgroundColor(mCtx.getResources().getColor(
								R.color.grey_ccc));
						btupdate.setEnabled(false);
					}
				}
				break;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The button is re-enabled on every outcome, so retry or install can be pressed after
			// a failure or after completion.
			btupdate.setEnabled(true);

			switch (result) {
			case -4:
				mTVVersion.setText("文件大小解析错误!请重新下载!");
				mLLbts.setVisibility(View.VISIBLE);
				Button btn4 = (Button) findViewById(R.id.btupdate);
				btn4.setText("重新更新");
				break;
			case 0:
				Toast.makeText(mCtx, "下载地址无效!", Toast.LENGTH_SHORT).show();
				break;
			case -3:
				mTVVersion.setText("下载失败,请重试!");
				mLLbts.setVisibility(View.VISIBLE);
				Button btn3 = (Button) findViewById(R.id.btupdate);
				btn3.setText("重新更新");

				break;
			case -2:
				mTVVersion.setText("读写文件失败,请重试!");
				mLLbts.setVisibility(View.VISIBLE);
				Button btn2 = (Button) findViewById(R.id.btupdate);
				btn2.setText("重新更新");
				break;
			case -1:
				mTVVersion.setText("连接失败,请重试!");
				mLLbts.setVisibility(View.VISIBLE);
				Button btn1 = (Button) findViewById(R.id.btupdate);
				btn1.setText("重新更新");
				break;

			default:
				// 如果返回的值等于文件大小，则下载完毕
				if (size != -1 && size == result) {
					if (localPath == null)
						return;
					installAPK(localPath);
					mTVVersion.setText("下载完成!");
					findViewById(R.id.llbts).setVisibility(View.VISIBLE);
					if (isforce)
						findViewById(R.id.btcancle)
								.setVisibility(View.GONE);
					else
						findViewById(R.id.btcancle).setVisibility(View.VISIBLE);
					if (isforce && p == 100) {

						btupdate.setText("安装");
						btupdate.setVisibility(View.VISIBLE);
						btupdate.setBackgroundColor(mCtx.getResources().getColor(
								R.color.red_e12d2d));
					}
					// The listener that started the download is replaced, so a later tap
					// reinstalls the same file instead of downloading it again.
					btupdate.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							installAPK(localPath);
						}
					});

				}
				break;
			}
		}

		/**
		 * 安装apk
		 *
		 * @param url
		 */
		private void installAPK(String url) {
			// A file that fails the check is not handed to the installer; the user sees a toast
			// asking for a new download instead.
			if (!isSignedAsInstalledApp(url)) {
				Toast.makeText(mCtx, "安装包校验失败,请重新下载!", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(url)),
					"application/vnd.android.package-archive");
			mCtx.startActivity(intent);
		}

		private boolean isSignedAsInstalledApp(String path) {
			PackageManager pm = mCtx.getPackageManager();
			// Returns false when the archive can't be parsed, has no signatures, or declares a
			// package name other than this app's own.
			PackageInfo archive = pm.getPackageArchiveInfo(path,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| !mCtx.getPackageName().equals(archive.packageName)) {
				return false;
			}
			try {
				PackageInfo installed = pm.getPackageInfo(mCtx.getPackageName(),
						PackageManager.GET_SIGNATURES);
				// Arrays.equals matches the two signature arrays element by element and in order,
				// so the sets must be identical and not merely overlapping.
				return Arrays.equals(archive.signatures, installed.signatures);
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
}
