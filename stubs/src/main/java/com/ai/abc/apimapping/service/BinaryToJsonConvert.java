/*
 * Stand-in for the ABC api-mapping engine (com.ai.abc.apimapping), which cannot be had:
 * decodes a hex message into JSON by the stored binary spec.
 */
package com.ai.abc.apimapping.service;

import com.ai.abc.apimapping.model.binary.BinarySegment;
import com.ai.abc.apimapping.model.binary.BinarySpec;
import com.ai.abc.exception.BaseException;
import com.ai.abc.metadata.model.AiMetaData;
import com.ai.abc.metadata.service.IAiMetaDataService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BinaryToJsonConvert {
    private static final Set<String> NUMBER_TYPES = Set.of("int", "integer", "long", "short", "byte");

    @Autowired
    private IAiMetaDataService aiMetaDataService;

    /**
     * Each segment in order takes size bytes (the rest when it has no size): a number type gives an unsigned
     * big-endian number, string the text without trailing zero bytes, any other type the hex digits.
     */
    public String toJson(String specName, String hex) {
        BinarySpec spec = findSpec(aiMetaDataService, specName);
        byte[] bytes = HexFormat.of().parseHex(hex);
        JSONObject json = new JSONObject(true);
        int offset = 0;
        for (BinarySegment segment : spec.getSegments()) {
            int size = segment.getSize() == null ? bytes.length - offset : segment.getSize();
            if (offset + size > bytes.length) {
                throw new BaseException("Message of " + bytes.length + " bytes is shorter than the segments of " + specName);
            }
            byte[] value = Arrays.copyOfRange(bytes, offset, offset + size);
            offset += size;
            if (isNumber(segment)) {
                json.put(segment.getFieldName(), new BigInteger(1, value));
            } else if (isString(segment)) {
                json.put(segment.getFieldName(), new String(value, StandardCharsets.UTF_8).replaceAll("\u0000+$", ""));
            } else {
                json.put(segment.getFieldName(), HexFormat.of().formatHex(value));
            }
        }
        return json.toJSONString();
    }

    static BinarySpec findSpec(IAiMetaDataService aiMetaDataService, String specName) {
        AiMetaData metaData = aiMetaDataService.findByMetaDataId(specName);
        if (metaData == null) {
            throw new BaseException("Binary spec " + specName + " does not exist");
        }
        return JSON.parseObject(metaData.getMetaDataContent(), BinarySpec.class);
    }

    static boolean isNumber(BinarySegment segment) {
        return NUMBER_TYPES.contains(String.valueOf(segment.getValueDataType()).toLowerCase());
    }

    static boolean isString(BinarySegment segment) {
        return "string".equalsIgnoreCase(segment.getValueDataType());
    }
}
