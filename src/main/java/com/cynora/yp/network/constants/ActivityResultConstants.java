/*
 * Fixed integer codes: request code 100 and eight distinct result codes, 200 through 207. As
 * static final literals they are inlined into callers when compiled, so changing a value means
 * rebuilding the callers.
 */
package com.cynora.yp.network.constants;

public class ActivityResultConstants {

	public static final int REQUEST_CODE = 100;
	public static final int RESULT_CODE_SUCCESS = 200;

	public static final int RESULT_CODE_LOGIN_SUCCESS = 201;
	public static final int RESULT_CODE_SWITCH_ROLE_SUCCESS = 202;
	public static final int RESULT_CODE_REGISTER_SUCCESS = 203;
	public static final int RESULT_CODE_UPLOAD_SUCCESS = 204;
	public static final int RESULT_CODE_AUTHENTICATED_SUCCESS = 205;
	public static final int RESULT_CODE_ATTENT_SUCCESS = 206;
	public static final int RESULT_CODE_ADD_APPOINTMENT_SUCCESS = 207;

}
