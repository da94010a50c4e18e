/*
 * Checks the conversion endpoints end to end: each test first saves the order-to-invoice mapping
 * and the binary spec convertSpec through the controller, then converts and compares the JSON
 * found in the reply's data or msg field. The binary samples are built so that decoding MESSAGE
 * gives DECODED and encoding DECODED gives MESSAGE back. The failure cases feed short, non-hex,
 * oversized or unknown input.
 */
package com.ai.bss.metadata;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSON;

import org.junit.jupiter.api.Test;
import org.skyscreamer.jsonassert.JSONAssert;

class ConvertTest extends ControllerTestBase {
    /**
     * Stored under the id OrderToInvoice, the simple class names joined by To. items and lines are
     * list steps, so each sku read under items goes to the element of lines with the same index.
     */
    private static final String MAPPING = """
            {"inClassFullName":"com.demo.Order","destClassFullName":"com.demo.Invoice","mappingType":"order",
             "fields":[{"type":"NormalFieldMapping","fieldName":"customer.name","destFieldName":"buyer.fullName"},
                       {"type":"ListToListFieldApiMapping","fieldName":"items.sku","destFieldName":"lines.code"},
                       {"type":"FlatToListFieldApiMapping","fieldName":"total","destFieldName":"lines.total"}],
             "jsonListFieldNames":["items","lines"]}""";
    private static final String ORDER = """
            {"customer":{"name":"Li"},"items":[{"sku":"a1"},{"sku":"b2"}],"total":9}""";
    /**
     * Traced from ORDER: Li goes to buyer.fullName, a1 and b2 to lines[0].code and lines[1].code,
     * and the single total 9 only to lines[0].total, so lines[1] has no total.
     */
    private static final String INVOICE = """
            {"buyer":{"fullName":"Li"},"lines":[{"code":"a1","total":9},{"code":"b2"}]}""";
    /**
     * Segments take 1, 2 and 4 bytes, and rest, having no size, takes whatever remains, so a
     * message needs at least 7 bytes.
     */
    private static final String SPEC = """
            {"name":"convertSpec","segments":[{"fieldName":"head","valueDataType":"hex","size":1},
             {"fieldName":"msgId","valueDataType":"int","size":2},{"fieldName":"plate","valueDataType":"string","size":4},
             {"fieldName":"rest","valueDataType":"hex"}]}""";
    /**
     * Split by the spec: 7e | 0200 | 41420000 | 01ff, which DECODED reads as head 7e, msgId 0x0200
     * = 512, plate AB with its two zero bytes dropped, and rest 01ff.
     */
    private static final String MESSAGE = "7e02004142000001ff";
    private static final String DECODED = """
            {"head":"7e","msgId":512,"plate":"AB","rest":"01ff"}""";

    private void saveMappingAndSpec() throws Exception {
        // The replies go unchecked: whichever test runs later finds OrderToInvoice already stored,
        // and saveMapping refuses it again.
        call("/mapping/saveMapping", "param", MAPPING, "desc", "订单到发票");
        call("/mapping/saveBinaryMapping", "param", SPEC, "category", "demo");
    }

    @Test
    void demoBuildsSampleWithListField() throws Exception {
        saveMappingAndSpec();
        // The demo sample has the source shape of the mapping, each leaf holding its own last path
        // step as text, and the list step items as an array of objects.
        mvc.perform(get("/mapping/demo").param("id", "OrderToInvoice"))
                .andExpect(jsonPath("$.data.customer.name").value("name"))
                .andExpect(jsonPath("$.data.items[0].sku").value("sku"))
                .andExpect(jsonPath("$.data.total").value("total"));
    }

    @Test
    void convertFollowsNestedPathsAndLists() throws Exception {
        saveMappingAndSpec();
        String data = JSON.parseObject(body(call("/mapping/convert", "id", "OrderToInvoice", "param", ORDER))).getString("data");
        // Strict mode also fails on extra fields and on array elements out of order.
        JSONAssert.assertEquals(INVOICE, data, true);
    }

    @Test
    void testJsonToJsonApiConvert() throws Exception {
        saveMappingAndSpec();
        String msg = JSON.parseObject(body(call("/mapping/testJsonToJsonApiConvert", "jsonTypeName", "com.demo.Order",
                "jsonContentString", ORDER, "destJsonTypeName", "com.demo.Invoice"))).getString("msg");
        JSONAssert.assertEquals(INVOICE, msg, true);
        // No mapping NothingToInvoice exists.
        assertFails("/mapping/testJsonToJsonApiConvert", "jsonTypeName", "com.demo.Nothing",
                "jsonContentString", ORDER, "destJsonTypeName", "com.demo.Invoice");
    }

    @Test
    void testBinaryToJsonConvert() throws Exception {
        saveMappingAndSpec();
        String msg = JSON.parseObject(body(call("/mapping/testBinaryToJsonConvert", "id", "convertSpec", "text", MESSAGE)))
                .getString("msg");
        JSONAssert.assertEquals(DECODED, msg, true);
        // Three bytes cannot fill head, msgId and the four-byte plate.
        assertFails("/mapping/testBinaryToJsonConvert", "id", "convertSpec", "text", "7e0200");
        // zz is not a hex digit pair, so the message cannot be parsed.
        assertFails("/mapping/testBinaryToJsonConvert", "id", "convertSpec", "text", "7e02zz");
        // No spec is stored under this name.
        assertFails("/mapping/testBinaryToJsonConvert", "id", "noSuchSpec", "text", MESSAGE);
    }

    @Test
    void testJsonToBinaryConvertGivesTheMessageBack() throws Exception {
        saveMappingAndSpec();
        // The reverse trace: 512 becomes 200, left-padded to the four digits of two bytes; AB
        // becomes 4142, right-padded with zeros to eight digits; rest, having no size, keeps its
        // own four digits.
        call("/mapping/testJsonToBinaryConvert", "id", "convertSpec", "text", DECODED)
                .andExpect(jsonPath("$.msg").value(MESSAGE));
        // plate and rest are missing.
        assertFails("/mapping/testJsonToBinaryConvert", "id", "convertSpec", "text", "{\"head\":\"7e\",\"msgId\":512}");
        // 65536 is 10000 in hex, five digits, one more than msgId's two bytes hold; the empty rest
        // is not the cause, since a segment with no size may take zero bytes.
        assertFails("/mapping/testJsonToBinaryConvert", "id", "convertSpec", "text",
                "{\"head\":\"7e\",\"msgId\":65536,\"plate\":\"AB\",\"rest\":\"\"}");
    }

    @Test
    void jt808SampleIsDecoded() throws Exception {
        // /mapping/test takes no message parameter, and the expected reply has exactly this spec's
        // fields; the segment sizes add up to 42 bytes, and checkCode, typed byte, comes back as a
        // number.
        call("/mapping/saveBinaryMapping", "category", "jt808", "param", """
                {"name":"jt808_LocationInfoUpload","segments":[{"fieldName":"flag","valueDataType":"hex","size":1},
                 {"fieldName":"msgId","valueDataType":"int","size":2},{"fieldName":"bodyProps","valueDataType":"int","size":2},
                 {"fieldName":"phone","valueDataType":"hex","size":6},{"fieldName":"serialNo","valueDataType":"int","size":2},
                 {"fieldName":"body","valueDataType":"hex","size":27},{"fieldName":"checkCode","valueDataType":"byte","size":1},
                 {"fieldName":"endFlag","valueDataType":"hex","size":1}]}""");
        String msg = JSON.parseObject(body(call("/mapping/test"))).getString("msg");
        JSONAssert.assertEquals("""
                {"flag":"7e","msgId":512,"bodyProps":27,"phone":"020000000015","serialNo":39,
                 "body":"000000010000000100000001000000010001000101000000000001","checkCode":123,"endFlag":"7e"}""", msg, true);
    }
}
