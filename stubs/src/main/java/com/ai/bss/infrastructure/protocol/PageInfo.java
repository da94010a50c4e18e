/*
 * Stand-in for the infrastructure library (com.ai.bss.infrastructure), which cannot be had:
 * the page asked for, and the total number of rows found.
 */
package com.ai.bss.infrastructure.protocol;

public class PageInfo {
    private int pageNumber;
    private int pageSize;
    private long totalNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(long totalNumber) {
        this.totalNumber = totalNumber;
    }
}
