/*
 * Names the response fields Success, Code, Message and Data, along with the success code 0, two
 * token-failure codes, request parameter keys and paging defaults.
 */
package com.cynora.yp.network.constants;

public class HttpConstants {

	public static final String RESPONSE_SUCCESS = "Success";
	public static final String RESPONSE_CODE = "Code";
	public static final String RESPONSE_MESSAGE = "Message";
	public static final String RESPONSE_DATA = "Data";

	public static final int RESPONSE_CODE_SUCCESS = 0;

	public static final int RESPONSE_CODE_TOKEN_EXPIRE = -3;// token过期exception
	public static final int RESPONSE_CODE_TOKEN_FAIL = 10003;

	/**
	 * The page-size key is "rows". PAGE_SIZE 10 and HOME_PAGE_SIZE 5 are size values, and the
	 * default page number is PAGE_NO 1.
	 */
	public static final String KEY_PAGE_SIZE = "rows";
	public static final String KEY_PAGE_NO = "page";
	public static final String KEY_ID = "id";
	public static final String USER_KEY = "userkey";

	public static final String ROLE_ID = "roleId";
	public static final String SEARCH_KEY = "searchKey";
	public static final String PAGER_PARAMS = "pagerParams";
	
	public static final int HOME_PAGE_SIZE = 5; // 首页条数为5
	public static final int PAGE_SIZE = 10;
	public static final int PAGE_NO = 1;
	
	public static final int DISCOVER_PAGE_SIZE=5;
	

}
