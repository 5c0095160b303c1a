/*
 * Holds four display strings for one person (name, position, head image and e-mail) as a
 * Serializable bean. Its getters and setters pass values through unchanged, with no checks.
 */
package com.cynora.yp.bean;

import java.io.Serializable;

/**
 * 用户类用于显示HR信息
 */
public class EmployeeData implements Serializable {

	private String Name;
	private String PostionName;
	private String HeadImg;
	private String EMail;


	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPostionName() {
		return PostionName;
	}

	public void setPostionName(String postionName) {
		PostionName = postionName;
	}

	public String getHeadImg() {
		return HeadImg;
	}

	public void setHeadImg(String headImg) {
		HeadImg = headImg;
	}

	public String getEMail() {
		return EMail;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed to assign the field and not
	 * the parameter.
	 */
	public void setEMail(String EMail) {
		this.EMail = EMail;
	}

	@Override
	public String toString() {
		return "EmployeeData{" +
				"Name='" + Name + '\'' +
				", PostionName='" + PostionName + '\'' +
				", HeadImg='" + HeadImg + '\'' +
				", EMail='" + EMail + '\'' +
				'}';
	}
}
