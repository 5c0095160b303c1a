package com.cynora.yp.bean;

/**
 * 弹出菜单的一项：标题、id和可选的图标
 */
public class PopowInfo {
    private String title;
    private int id;
    private int iconResId;

    public PopowInfo(String title, int id) {
        this(title, id, 0);
    }

    public PopowInfo(String title, int id, int iconResId) {
        this.title = title;
        this.id = id;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    /**
     * 0表示没有图标
     */
    public int getIconResId() {
        return iconResId;
    }
}
