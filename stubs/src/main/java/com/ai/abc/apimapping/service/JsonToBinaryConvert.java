/*
 * Stand-in for the ABC api-mapping engine (com.ai.abc.apimapping), which cannot be had:
 * encodes JSON into a hex message by the stored binary spec, the reverse of BinaryToJsonConvert.
 */
package com.ai.abc.apimapping.service;

import com.ai.abc.apimapping.model.binary.BinarySegment;
import com.ai.abc.apimapping.model.binary.BinarySpec;
import com.ai.abc.exception.BaseException;
import com.ai.abc.metadata.service.IAiMetaDataService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JsonToBinaryConvert {
    @Autowired
    private IAiMetaDataService aiMetaDataService;

    /**
     * Each segment's value in exactly size bytes: a number big-endian, text zero-padded on the right,
     * hex digits left-padded with zeros.
     */
    public String toBinary(String specName, String json) {
        BinarySpec spec = BinaryToJsonConvert.findSpec(aiMetaDataService, specName);
        JSONObject values = JSON.parseObject(json);
        StringBuilder hex = new StringBuilder();
        for (BinarySegment segment : spec.getSegments()) {
            String fieldName = segment.getFieldName();
            if (values.get(fieldName) == null) {
                throw new BaseException("Field " + fieldName + " is missing from the JSON");
            }
            String digits;
            if (BinaryToJsonConvert.isNumber(segment)) {
                BigInteger number = values.getBigInteger(fieldName);
                if (number.signum() < 0) {
                    throw new BaseException("Field " + fieldName + " is negative: " + number);
                }
                digits = number.toString(16);
            } else if (BinaryToJsonConvert.isString(segment)) {
                digits = HexFormat.of().formatHex(values.getString(fieldName).getBytes(StandardCharsets.UTF_8));
            } else {
                digits = values.getString(fieldName).toLowerCase();
                if (!digits.chars().allMatch(HexFormat::isHexDigit)) {
                    throw new BaseException("Field " + fieldName + " is not hex: " + digits);
                }
            }
            int width = segment.getSize() == null ? digits.length() + digits.length() % 2 : segment.getSize() * 2;
            if (digits.length() > width) {
                throw new BaseException("Field " + fieldName + " does not fit in " + segment.getSize() + " bytes");
            }
            String zeros = "0".repeat(width - digits.length());
            hex.append(BinaryToJsonConvert.isString(segment) ? digits + zeros : zeros + digits);
        }
        return hex.toString();
    }
}
