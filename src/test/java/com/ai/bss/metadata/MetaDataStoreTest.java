/*
 * Checks how mappings and binary specs are saved, updated and read back through the controller,
 * judged by the code, msg and data fields of each reply. MAPPING takes the source class's simple
 * name and one field name, so its id is that name followed by ToBill; SPEC takes a spec name, a
 * description and a segment field name. Each test uses names of its own, since nothing here clears
 * the database the tests share.
 */
package com.ai.bss.metadata;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;

import org.junit.jupiter.api.Test;
import org.skyscreamer.jsonassert.JSONAssert;

class MetaDataStoreTest extends ControllerTestBase {
    private static final String MAPPING = "{\"inClassFullName\":\"com.demo.%s\",\"destClassFullName\":\"com.demo.Bill\","
            + "\"mappingType\":\"order\",\"fields\":[{\"type\":\"NormalFieldMapping\",\"fieldName\":\"%s\"}],"
            + "\"jsonListFieldNames\":[]}";
    private static final String SPEC = "{\"name\":\"%s\",\"description\":\"%s\",\"headLength\":1,\"tail\":\"7e\","
            + "\"binaryType\":\"hex\",\"useKeyName\":true,\"segments\":[{\"fieldName\":\"%s\",\"description\":\"编号\","
            + "\"valueDataType\":\"int\",\"size\":2,\"unit\":\"km\"}]}";

    @Test
    void saveMappingRefusesTheSameIdAndEmptyDesc() throws Exception {
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Saved", "no"), "desc", "保存")
                .andExpect(jsonPath("$.code").value("200"));
        // The same source and destination give the same id SavedToBill, so a second save is
        // refused with code 500 and a message naming the id.
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Saved", "no"), "desc", "保存")
                .andExpect(jsonPath("$.code").value("500"))
                .andExpect(jsonPath("$.msg").value("已存名称为SavedToBill映射，不能新增"));
        // An empty desc is rejected with code 100 even though the id OtherToBill is new.
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Other", "no"), "desc", "")
                .andExpect(jsonPath("$.code").value("100"));
    }

    @Test
    void updateMappingReplacesContentAndDesc() throws Exception {
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Updated", "no"), "desc", "旧");
        // The row is found by the id built from the content, and both the stored content and the
        // desc are replaced.
        call("/mapping/updateMapping", "param", String.format(MAPPING, "Updated", "amount"), "desc", "新")
                .andExpect(jsonPath("$.code").value("200"));
        call("/mapping/detail", "id", "UpdatedToBill")
                .andExpect(jsonPath("$.data.desc").value("新"))
                .andExpect(jsonPath("$.data.inOutApiMapping.fields[0].fieldName").value("amount"));
    }

    @Test
    void saveBinaryMappingStoresUnderTheSpecName() throws Exception {
        // A spec is stored under its own name with the category given beside it; list finds it by
        // id, type bin and category.
        call("/mapping/saveBinaryMapping", "param", String.format(SPEC, "savedSpec", "保存", "no"), "category", "jt")
                .andExpect(jsonPath("$.code").value("200"));
        call("/mapping/list", "page", "1", "rows", "10", "id", "savedSpec", "type", "bin", "category", "jt")
                .andExpect(jsonPath("$.data.resultList[0].description").value("保存"));
    }

    @Test
    void updateBinaryMappingKeepsCategoryAndRefusesUnknownName() throws Exception {
        call("/mapping/saveBinaryMapping", "param", String.format(SPEC, "updatedSpec", "旧", "no"), "category", "jt");
        // The update sends no category, yet detail2 still reports jt, so the category stays as
        // saved while description and segment field are replaced.
        call("/mapping/updateBinaryMapping", "param", String.format(SPEC, "updatedSpec", "新", "serial"))
                .andExpect(jsonPath("$.code").value("200"));
        call("/mapping/detail", "id", "updatedSpec").andExpect(jsonPath("$.data.segments[0].fieldName").value("serial"));
        call("/mapping/detail2", "id", "updatedSpec")
                .andExpect(jsonPath("$.data.category").value("jt"))
                .andExpect(jsonPath("$.data.desc").value("新"));
        // Updating a name never saved answers code 100 rather than creating it.
        call("/mapping/updateBinaryMapping", "param", String.format(SPEC, "noSuchSpec", "新", "no"))
                .andExpect(jsonPath("$.code").value("100"))
                .andExpect(jsonPath("$.msg").value("noSuchSpec不存在"));
    }

    @Test
    void detailAnswersMappingOrSpec() throws Exception {
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Detailed", "no"), "desc", "明细");
        // For a mapping, detail wraps the stored content in inOutApiMapping and adds the
        // mappingType as category, the desc, the id and type json.
        call("/mapping/detail", "id", "DetailedToBill")
                .andExpect(jsonPath("$.data.inOutApiMapping.inClassFullName").value("com.demo.Detailed"))
                .andExpect(jsonPath("$.data.category").value("order"))
                .andExpect(jsonPath("$.data.desc").value("明细"))
                .andExpect(jsonPath("$.data.metaDataId").value("DetailedToBill"))
                .andExpect(jsonPath("$.data.type").value("json"));
        String spec = String.format(SPEC, "detailedSpec", "明细", "no");
        call("/mapping/saveBinaryMapping", "param", spec, "category", "jt");
        // For a spec, data is the saved JSON itself, every field and no more, as strict comparison
        // requires.
        String data = JSON.parseObject(body(call("/mapping/detail", "id", "detailedSpec"))).getString("data");
        JSONAssert.assertEquals(spec, data, true);
        // An unknown id answers with a message instead of failing.
        call("/mapping/detail", "id", "noSuchId").andExpect(jsonPath("$.msg").value("未查询到数据"));
    }

    @Test
    void detail2AnswersTheKind() throws Exception {
        call("/mapping/saveMapping", "param", String.format(MAPPING, "Kind", "no"), "desc", "类型");
        // detail2 gives the kind of a stored id, type json for a mapping and bin for a spec, with
        // category and desc as saved.
        call("/mapping/detail2", "id", "KindToBill")
                .andExpect(jsonPath("$.data.type").value("json"))
                .andExpect(jsonPath("$.data.category").value("order"))
                .andExpect(jsonPath("$.data.desc").value("类型"));
        call("/mapping/saveBinaryMapping", "param", String.format(SPEC, "kindSpec", "类型", "no"), "category", "jt");
        call("/mapping/detail2", "id", "kindSpec")
                .andExpect(jsonPath("$.data.type").value("bin"))
                .andExpect(jsonPath("$.data.metaDataId").value("kindSpec"));
    }
}
