/*
 * Base for the controller tests: it starts the whole application on a random port with an
 * in-memory H2 database in MySQL mode, and gives subclasses a MockMvc to post form parameters,
 * read a reply body and check that a call fails with a PermissionException. Subclasses add no
 * configuration of their own, so Spring's test context cache lets them share one context and the
 * named database. Rows written by one test can therefore still be there in a later one.
 */
package com.ai.bss.metadata;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.ai.bss.metadata.exception.PermissionException;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

/**
 * 控制器测试：整个服务运行在内存H2上
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=jdbc:h2:mem:metadata;MODE=MySQL;DATABASE_TO_LOWER=TRUE")
@AutoConfigureMockMvc
public abstract class ControllerTestBase {
    @Autowired
    protected MockMvc mvc;

    /**
     * 以参数名、参数值成对调用
     */
    protected ResultActions call(String path, String... params) throws Exception {
        // call always posts, and params alternate name and value; an odd count makes params[i + 1]
        // run past the end of the array.
        MockHttpServletRequestBuilder request = post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    protected String body(ResultActions result) throws Exception {
        // Decodes as UTF-8 whatever charset the response declares, so the Chinese text in replies
        // compares as written.
        return result.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected void assertFails(String path, String... params) {
        // MockMvc rethrows an exception the controller leaves unhandled, wrapped in
        // NestedServletException; its direct cause must be a PermissionException, so a reply that
        // merely carries an error code in its body does not pass here.
        NestedServletException e = assertThrows(NestedServletException.class, () -> call(path, params));
        assertInstanceOf(PermissionException.class, e.getCause());
    }
}
