/*
 * Computes paging figures and fetches one page of rows through Spring's JdbcTemplate. The query
 * constructor counts rows by wrapping the given SQL as a subquery. It then derives the page count
 * and index bounds from that count, and appends limit and offset to the same SQL. The same
 * arguments are bound both times.
 */
package com.ai.bss.metadata.tools;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 分页结果
 */
public class Page {
    private int currentPage;
    private int numPerPage;
    private int totalRows;
    private int totalPages;
    private int startIndex;
    private int lastIndex;
    private List<?> resultList;

    public Page() {
    }

    /**
     * 统计sql的总行数，并查询当前页的数据
     */
    public Page(String sql, int currentPage, int numPerPage, JdbcTemplate jdbcTemplate, List<Object> args) {
        this.currentPage = currentPage;
        this.numPerPage = numPerPage;
        setTotalRows(jdbcTemplate.queryForObject("select count(*) from (" + sql + ") t", Integer.class, args.toArray()));
        // Ceiling division: 23 rows at 10 per page gives (23 + 9) / 10 = 3, and zero rows gives 0.
        // A numPerPage of zero throws ArithmeticException.
        setTotalPages((totalRows + numPerPage - 1) / numPerPage);
        // setStartIndex and setLastIndex read currentPage, numPerPage and totalRows from fields,
        // so these calls must follow the assignments above.
        setStartIndex();
        setLastIndex();
        setResultList(jdbcTemplate.queryForList(sql + " limit " + numPerPage + " offset " + startIndex, args.toArray()));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex() {
        // currentPage is 1-based, so page 3 at 10 per page starts at offset 20 and page 1 starts
        // at 0.
        this.startIndex = (currentPage - 1) * numPerPage;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex() {
        // Capped at totalRows, so the last page of 23 rows at 10 per page ends at 23, not 30.
        this.lastIndex = Math.min(currentPage * numPerPage, totalRows);
    }

    public List<?> getResultList() {
        return resultList;
    }

    public void setResultList(List<?> resultList) {
        this.resultList = resultList;
    }
}
