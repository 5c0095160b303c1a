/*
 * Holds a page index and a page size that start at 1 and 10 for every new instance, and the
 * setters store any int unchanged, including zero or negatives.
 */
package com.cynora.yp.bean;

public class PagerParams {
    private int CurrentPageIndex = 1;
    private int PageSize = 10;

    public int getCurrentPageIndex() {
        return CurrentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        CurrentPageIndex = currentPageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
