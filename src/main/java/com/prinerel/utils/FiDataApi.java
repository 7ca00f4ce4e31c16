/*
 * Wraps calls to remote web-service methods. Each public method names one remote method, packs its
 * arguments as an ordered list of single-entry maps, and hands both to SoapClient or
 * SoapClientClassRoom. It returns the raw response string unparsed. Every method except
 * getVideoList catches any exception, prints its stack trace and returns null, so callers must
 * treat null as failure. getVideoList instead lets its IOException, NullPointerException or
 * TimeoutException propagate.
 */
package com.prinerel.utils;

import com.prinerel.net.SoapClient;
import com.prinerel.net.SoapClientClassRoom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * @ClassName: FiDataApi
 * @Description: WebService数据接口
 */
public class FiDataApi {
	/*****
	 * 获取最新视频的接口
	 * 
	 * @return 最新视频集合
	 * @throws IOException
	 * @throws NullPointerException
	 */
	public static String getVideoList() throws IOException, NullPointerException, TimeoutException {
		// Passes null as the parameter list, and failures reach the caller instead of becoming
		// null.
		return SoapClientClassRoom.execute("GetVideoList", null);
	}

	/*****
	 * 获得新闻列表
	 * 
	 * @return 返回最新新闻
	 * @throws TimeoutException
	 */
	public static String getList(String type, String PageIndex,
			String PageSize) throws TimeoutException {
		String content = null;
		List<LinkedHashMap<String, Object>> parameters;
		try {
			// Each argument gets its own map, and the add calls fix the order Type, PageIndex,
			// PageSize in which the client receives them.
			parameters = new ArrayList<LinkedHashMap<String, Object>>();
			LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
			parameter.put("Type", type); // 类型
			parameters.add(parameter);
			parameter = new LinkedHashMap<String, Object>();
			parameter.put("PageIndex", PageIndex); // 当前页
			parameters.add(parameter);
			parameter = new LinkedHashMap<String, Object>();
			parameter.put("PageSize", PageSize); // 每页记录数
			parameters.add(parameter);
			content = SoapClientClassRoom.execute("GetInformationListsNew",
					parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}
	
	/** 
	* 查询单条认证信息 
	* @Title: getCertification 
	* @throws TimeoutException 
	* @return String    返回类型 
	*/
	public static String getCertification(String info)throws TimeoutException {
		String content = null;
		List<HashMap<String, String>> parameters;
		try {
			// Unlike the news calls, this one goes through SoapClient with String-typed HashMap
			// entries, and its single key is lowercase info.
			parameters = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> parameter = new HashMap<String, String>();
			parameter.put("info", info);
			parameters.add(parameter);
			content = SoapClient.execute("QuerySingle", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}
	
	
	/*****
	 * 获得新闻详情
	 * 
	 * @return 返回新闻详情
	 * @throws TimeoutException
	 */
	public static String getListDetail(String id) throws TimeoutException {
		String content = null;
		List<LinkedHashMap<String, Object>> parameters;
		try {
			parameters = new ArrayList<LinkedHashMap<String, Object>>();
			LinkedHashMap<String, Object> parameter = new LinkedHashMap<String, Object>();
			// The id travels under the capitalised key Id as the only argument of
			// GetInformationDetailsNew.
			parameter.put("Id", id); // 新闻主键
			parameters.add(parameter);
			content = SoapClientClassRoom.execute("GetInformationDetailsNew",
					parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}

	/** 
	* 获得每日一类的列表 
	* @Title: getListNew 
	* @param type   文章类型
	* @throws TimeoutException 
	* @return String    返回类型 
	*/
	public static String getListNew(String type) throws TimeoutException {
		String content = null;
		List<HashMap<String, String>> parameters;
		try {
			parameters = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> parameter = new HashMap<String, String>();
			// Keys sent through SoapClient here and below are lowercase (type, id), unlike the
			// capitalised keys sent through SoapClientClassRoom.
			parameter.put("type", type);
			parameters.add(parameter);
			content = SoapClient.execute("ReArticleList", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/** 
	* 获得每日一类的详情 
	* @Title: getNewListDetail 
	* @throws TimeoutException 
	* @return String    返回类型 
	*/
	public static String getNewListDetail(String id) throws TimeoutException {
		String content = null;
		List<HashMap<String, String>> parameters;
		try {
			parameters = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> parameter = new HashMap<String, String>();
			parameter.put("id", id); 
			parameters.add(parameter);
			content = SoapClient.execute("ReArticleContent", parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}
}
