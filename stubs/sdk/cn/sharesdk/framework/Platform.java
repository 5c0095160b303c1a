// Stand-in for ShareSDK's Platform: the platform a share went to (no real platforms here).
package cn.sharesdk.framework;

public class Platform {

    public static final int ACTION_SHARE = 9;
}
