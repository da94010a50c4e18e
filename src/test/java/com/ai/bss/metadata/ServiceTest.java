/*
 * Checks the service as a whole: that startup creates the four tables and answers real HTTP, and
 * how login, list, list2, delete and an error path reply. MAPPING has no fields and the category
 * listing, and its id is the source simple name followed by ToDest.
 */
package com.ai.bss.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.ai.bss.metadata.exception.ResultEnum;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

class ServiceTest extends ControllerTestBase {
    private static final String MAPPING = "{\"inClassFullName\":\"a.%s\",\"destClassFullName\":\"b.Dest\","
            + "\"mappingType\":\"listing\",\"fields\":[],\"jsonListFieldNames\":[]}";

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void startMakesTablesAndServes() {
        for (String table : new String[] {"ai_meta_data", "message_parsing", "message_spec", "message_spec_param"}) {
            // A count on a missing table throws, so each query passing shows the table exists.
            jdbcTemplate.queryForObject("select count(*) from " + table, Integer.class);
        }
        // TestRestTemplate goes through the random port, unlike MockMvc, so this shows the server
        // is listening.
        assertEquals(200, restTemplate.getForEntity("/login", String.class).getStatusCodeValue());
    }

    @Test
    void login() throws Exception {
        // Empty with password Empty logs in; an empty password gives the login parameter error
        // code, a wrong one code 100.
        call("/login", "username", "Empty", "password", "Empty").andExpect(jsonPath("$.msg").value("登录成功"));
        call("/login", "username", "Empty", "password", "")
                .andExpect(jsonPath("$.code").value(ResultEnum.LoginParamException.getCode()));
        call("/login", "username", "Empty", "password", "wrong").andExpect(jsonPath("$.code").value("100"));
    }

    @Test
    void list() throws Exception {
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Listed"), "desc", "listed one");
        // The filter listed finds the mapping whose desc is listed one, so desc need not match
        // whole; a JSON mapping is labelled 非二进制映射.
        call("/mapping/list", "page", "1", "rows", "10", "desc", "listed", "type", "json", "category", "listing")
                .andExpect(jsonPath("$.data.totalRows").value(1))
                .andExpect(jsonPath("$.data.resultList[0].id").value("ListedToDest"))
                .andExpect(jsonPath("$.data.resultList[0].type").value("非二进制映射"));
        // Type bin with the id of a JSON mapping answers the MyException code.
        call("/mapping/list", "page", "1", "rows", "10", "type", "bin", "id", "ListedToDest")
                .andExpect(jsonPath("$.code").value(ResultEnum.MyException.getCode()));
        // Without page the request is refused with code 100.
        call("/mapping/list", "rows", "10").andExpect(jsonPath("$.code").value("100"));
    }

    @Test
    void list2PagesThroughItsOwnQuery() throws Exception {
        call("/mapping/saveMapping", "param", String.format(MAPPING, "PageOne"), "desc", "paged");
        call("/mapping/saveMapping", "param", String.format(MAPPING, "PageTwo"), "desc", "paged");
        // With one row per page, page 2 holds PageTwoToDest, the second saved of the two rows
        // whose desc is paged.
        call("/mapping/list2", "page", "2", "rows", "1", "desc", "paged")
                .andExpect(jsonPath("$.data.totalRows").value(2))
                .andExpect(jsonPath("$.data.totalPages").value(2))
                .andExpect(jsonPath("$.data.resultList.length()").value(1))
                .andExpect(jsonPath("$.data.resultList[0].id").value("PageTwoToDest"));
        // No match answers the MyException code instead of an empty page.
        call("/mapping/list2", "page", "1", "rows", "1", "id", "NoSuchId")
                .andExpect(jsonPath("$.code").value(ResultEnum.MyException.getCode()));
    }

    @Test
    void delete() throws Exception {
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Deleted"), "desc", "deleted");
        call("/mapping/delete", "id", "DeletedToDest").andExpect(jsonPath("$.code").value("200"));
        call("/mapping/detail", "id", "DeletedToDest").andExpect(jsonPath("$.msg").value("未查询到数据"));
        // A second delete of the same id answers 500, and an empty id 100.
        call("/mapping/delete", "id", "DeletedToDest").andExpect(jsonPath("$.code").value("500"));
        call("/mapping/delete", "id", "").andExpect(jsonPath("$.code").value("100"));
    }

    @Test
    void errorPathAnswers500() {
        // Unlike the MockMvc calls, a real request gets HTTP status 500 here rather than an
        // exception.
        ResponseEntity<String> response = restTemplate.getForEntity("/mapping/ex", String.class);
        assertEquals(500, response.getStatusCodeValue());
    }
}
