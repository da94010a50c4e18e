/*
 * Stand-in for the ABC api-mapping engine (com.ai.abc.apimapping), which cannot be had:
 * converts a JSON message into another by the stored mapping <source simple name>To<destination simple name>.
 */
package com.ai.abc.apimapping.service;

import com.ai.abc.apimapping.model.FieldMapping;
import com.ai.abc.apimapping.model.InOutApiMapping;
import com.ai.abc.exception.BaseException;
import com.ai.abc.metadata.model.AiMetaData;
import com.ai.abc.metadata.service.IAiMetaDataService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JsonToJsonApiConvert {
    @Autowired
    private IAiMetaDataService aiMetaDataService;

    /**
     * Each field's value at the source path is written at the destination path; a path step named in
     * jsonListFieldNames is an array, and the i-th value read goes into the i-th destination element.
     */
    public String toDestObject(String srcName, String json, String destName) {
        String metaDataId = srcName.substring(srcName.lastIndexOf('.') + 1) + "To"
                + destName.substring(destName.lastIndexOf('.') + 1);
        AiMetaData metaData = aiMetaDataService.findByMetaDataId(metaDataId);
        if (metaData == null) {
            throw new BaseException("Mapping " + metaDataId + " does not exist");
        }
        InOutApiMapping mapping = JSON.parseObject(metaData.getMetaDataContent(), InOutApiMapping.class);
        Set<String> lists = new HashSet<>();
        if (mapping.getJsonListFieldNames() != null) {
            lists.addAll(mapping.getJsonListFieldNames());
        }
        JSONObject source = JSON.parseObject(json);
        JSONObject dest = new JSONObject();
        for (FieldMapping field : mapping.getFields()) {
            List<Object> values = new ArrayList<>();
            read(source, field.getFieldName().split("\\."), 0, lists, values);
            String destFieldName = field.getDestFieldName() == null ? field.getFieldName() : field.getDestFieldName();
            for (int i = 0; i < values.size(); i++) {
                write(dest, destFieldName.split("\\."), values.get(i), i, lists);
            }
        }
        return dest.toJSONString();
    }

    private void read(JSONObject node, String[] path, int step, Set<String> lists, List<Object> values) {
        Object value = node.get(path[step]);
        if (value == null) {
            return;
        }
        if (step == path.length - 1) {
            values.add(value);
            return;
        }
        if (lists.contains(path[step]) && value instanceof JSONArray) {
            for (Object element : (JSONArray) value) {
                read(asObject(element, path[step]), path, step + 1, lists, values);
            }
        } else {
            read(asObject(value, path[step]), path, step + 1, lists, values);
        }
    }

    private JSONObject asObject(Object value, String name) {
        if (!(value instanceof JSONObject)) {
            throw new BaseException("Field " + name + " of the input is not an object: " + value);
        }
        return (JSONObject) value;
    }

    private void write(JSONObject node, String[] path, Object value, int index, Set<String> lists) {
        for (int step = 0; step < path.length - 1; step++) {
            if (lists.contains(path[step])) {
                JSONArray array = (JSONArray) node.computeIfAbsent(path[step], key -> new JSONArray());
                while (array.size() <= index) {
                    array.add(new JSONObject());
                }
                node = array.getJSONObject(index);
            } else {
                node = (JSONObject) node.computeIfAbsent(path[step], key -> new JSONObject());
            }
        }
        node.put(path[path.length - 1], value);
    }
}
