/*
 * Enumerates four intent sources, with NONE as the no-source value.
 */
package com.cynora.yp.module.zxing.android;

/**
 * 描述：获取意图资源
 */
public enum IntentSource {
	NATIVE_APP_INTENT,
	PRODUCT_SEARCH_LINK,
	ZXING_LINK,
	NONE
}
