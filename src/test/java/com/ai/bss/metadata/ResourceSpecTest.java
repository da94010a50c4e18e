/*
 * Checks how binary specs tie to events and commands kept in the message_spec tables, whose rows
 * are written straight through JdbcTemplate. SPEC names a spec, carries the message_spec id as
 * eventId and has one saved segment msgId described as 已存. Once a spec is saved with an eventId,
 * detail for that id answers with the saved spec's segments followed by those parameters of the
 * event whose names the spec lacks.
 */
package com.ai.bss.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

class ResourceSpecTest extends ControllerTestBase {
    private static final String SPEC = "{\"name\":\"%s\",\"description\":\"已存\",\"eventId\":\"%d\",\"segments\":"
            + "[{\"fieldName\":\"msgId\",\"description\":\"已存\",\"valueDataType\":\"int\",\"size\":2}]}";

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * 一个事件或指令，每个参数占两个字节
     */
    private void insertMessageSpec(long id, String name, String... fieldNames) {
        // Each parameter is written as an int of two bytes in km, described as 参数 plus its name;
        // no field names give an event with no parameters.
        jdbcTemplate.update("insert into message_spec (message_spec_id, name) values (?, ?)", id, name);
        for (String fieldName : fieldNames) {
            jdbcTemplate.update("insert into message_spec_param (message_spec_id, field_name, description, data_type,"
                    + " data_length, unit) values (?, ?, ?, 'int', 2, 'km')", id, fieldName, "参数" + fieldName);
        }
    }

    @Test
    void saveBinaryMappingLinksTheEvent() throws Exception {
        insertMessageSpec(3000, "上线", "msgId");
        // The link is recorded in message_parsing, from message_spec_id 3000 to the spec name, and
        // eventId is left out of the stored content.
        call("/mapping/saveBinaryMapping", "param", String.format(SPEC, "onlineSpec", 3000), "category", "jt")
                .andExpect(jsonPath("$.code").value("200"));
        assertEquals("onlineSpec", jdbcTemplate.queryForObject(
                "select message_parsing_code from message_parsing where message_spec_id = 3000", String.class));
        assertFalse(jdbcTemplate.queryForObject("select meta_data_content from ai_meta_data where meta_data_id = 'onlineSpec'",
                String.class).contains("eventId"));
    }

    @Test
    void detailOfAnEvent() throws Exception {
        insertMessageSpec(3001, "位置上报", "msgId", "speed");
        // Before any spec is linked, type 0 builds a spec from the tables: the id as its name, the
        // message_spec name as its description, one segment per parameter.
        call("/mapping/detail", "type", "0", "id", "3001")
                .andExpect(jsonPath("$.data.name").value("3001"))
                .andExpect(jsonPath("$.data.description").value("位置上报"))
                .andExpect(jsonPath("$.data.segments[1].fieldName").value("speed"))
                .andExpect(jsonPath("$.data.segments[1].valueDataType").value("int"));
        call("/mapping/saveBinaryMapping", "param", String.format(SPEC, "locationSpec", 3001), "category", "jt");
        // After linking there are two segments, not three: the saved msgId with its description
        // 已存, then speed from the event, while the event's own msgId is dropped.
        call("/mapping/detail", "type", "0", "id", "3001")
                .andExpect(jsonPath("$.data.name").value("locationSpec"))
                .andExpect(jsonPath("$.data.segments.length()").value(2))
                .andExpect(jsonPath("$.data.segments[0].description").value("已存"))
                .andExpect(jsonPath("$.data.segments[1].fieldName").value("speed"))
                .andExpect(jsonPath("$.data.segments[1].unit").value("km"));
        insertMessageSpec(3002, "离线");
        call("/mapping/saveBinaryMapping", "param", String.format(SPEC, "offlineSpec", 3002), "category", "jt");
        // An event with no parameters gives the saved segments alone.
        call("/mapping/detail", "type", "0", "id", "3002")
                .andExpect(jsonPath("$.data.name").value("offlineSpec"))
                .andExpect(jsonPath("$.data.segments[0].fieldName").value("msgId"));
    }

    @Test
    void detailOfACommand() throws Exception {
        insertMessageSpec(4001, "锁车", "lock");
        // type 1 reads a command the same way; lock is two bytes, as inserted.
        call("/mapping/detail", "type", "1", "id", "4001")
                .andExpect(jsonPath("$.data.description").value("锁车"))
                .andExpect(jsonPath("$.data.segments[0].fieldName").value("lock"))
                .andExpect(jsonPath("$.data.segments[0].size").value(2));
        call("/mapping/saveBinaryMapping", "param", String.format(SPEC, "lockSpec", 4001), "category", "jt");
        // The saved msgId again comes before the command's own parameter.
        call("/mapping/detail", "type", "1", "id", "4001")
                .andExpect(jsonPath("$.data.name").value("lockSpec"))
                .andExpect(jsonPath("$.data.segments[0].fieldName").value("msgId"))
                .andExpect(jsonPath("$.data.segments[1].fieldName").value("lock"));
    }
}
