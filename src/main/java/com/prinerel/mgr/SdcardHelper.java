/*
 * Helpers for a temporary image folder on external storage. GetTmpPicName builds the folder path
 * for a file's base name, creating the folder if needed. GetTmpPicFile returns that path only when
 * the file already exists.
 */
package com.prinerel.mgr;

import android.os.Environment;

import java.io.File;

public class SdcardHelper {
	
	//SD卡缓冲区的存放imgs路径
	public static String SDCARD_BUFFET_IMG_DIR = Environment.getExternalStorageDirectory() + "/buffet/cache/imgs/";
	
	/**
	 * 查看是否有SD卡可使用
	 */
	public static boolean isHasSdcard() {
		String status = Environment.getExternalStorageState();
		// Read-only mounts report a different state, so they count as no card.
		return status.equals(Environment.MEDIA_MOUNTED);

	}
	
	
	public static String GetFileName(String filepath) {
		String ReturnStr = null;
		// Example: "a/b/c.jpg" gives "c.jpg". A name with no slash, or with a slash only at index
		// 0 as in "/c.jpg", gives null.
		int n = filepath.lastIndexOf("/");
		if(n > 0) {
			ReturnStr = filepath.substring(n+1);
		}
		return ReturnStr;
	}
	
	
	/**
	 *  获取存放在手机上的临时图片
	 *        + "/buffet/cache/imgs/"+PicName;
	 */
	public static String GetTmpPicFile(String fileName) {
		String Filepath = GetTmpPicName(fileName);
		if(Filepath == null) {
			Filepath = null;
		}else {
			File destfile = new File(Filepath);
			if(false == destfile.isFile()) {
				Filepath = null;
			}
		}
		return Filepath;
	}
	
	/**
	 * 获取存放在手机上的临时图片文件保存路径
	 *        + "/buffet/cache/imgs/"+PicName;
	 */
	public static String GetTmpPicName(String fileName) {
		String ReturnStr = null;
		if(isHasSdcard()) {
			String Filename = GetFileName(fileName);
			if(Filename != null) {
				File destDir = new File(SDCARD_BUFFET_IMG_DIR);
				if (!destDir.exists()) {   
					destDir.mkdirs();   		//假如未创建目录，则创建;
				}
				if (destDir.exists()) {
					ReturnStr = SDCARD_BUFFET_IMG_DIR + Filename;
				}else {
					ReturnStr = null;
				}
			}
		}
		return ReturnStr;
	}
}
