package com.cynora.common;

/**
 * 常量类
 */
public class Constants {
	// 角色类型
	public final static int ROLE_PERSON = 1;//个人
	/**
	 * The fast reply screen treats every role other than 1 as a company.
	 */
	public final static int ROLE_COMPANY = 2;//企业
}
