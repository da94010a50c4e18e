/*
 * Writes one field mapping's dotted fieldName into a JSON template. It creates nested objects
 * along the path. For segments listed in arrayField, it creates a one-element array and descends
 * into that array's first object.
 */
package com.ai.bss.metadata.reverse;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * 生成包含列表的模板
 */
public class ListStrategy implements Strategy {

    /**
     * Path segment names that generate treats as arrays; the set is empty by default, so every
     * segment becomes a plain object until this is set.
     */
    private Set<String> arrayField = new HashSet<>();

    public Set<String> getArrayField() {
        return arrayField;
    }

    public void setArrayField(Set<String> arrayField) {
        this.arrayField = arrayField;
    }

    @Override
    public void generate(JSONObject json, JSONObject fieldMapping) {
        String fieldName = fieldMapping.getString("fieldName");
        String[] path = fieldName.split("\\.");
        // A single-segment name is stored as an empty array, replacing any value already under
        // that key.
        if (path.length == 1) {
            json.put(path[0], new JSONArray());
            return;
        }
        JSONObject loopJson = json;
        if (path.length > 1) {
            for (int i = 0; i < path.length; i++) {
                if (i < path.length - 1) {
                    // Reuses the first element of an existing array, so all fields under the same
                    // array segment land in one shared template object.
                    if (arrayField.contains(path[i])) {
                        JSONArray jsonarray = loopJson.getJSONArray(path[i]);
                        if (jsonarray != null) {
                            loopJson = jsonarray.getJSONObject(0);
                        } else {
                            jsonarray = new JSONArray();
                            JSONObject tmp = new JSONObject();
                            jsonarray.add(tmp);
                            loopJson.put(path[i], jsonarray);
                            loopJson = tmp;
                        }
                    } else {
                        if (loopJson.getJSONObject(path[i]) != null) {
                            loopJson = loopJson.getJSONObject(path[i]);
                        } else {
                            JSONObject tmp = new JSONObject();
                            loopJson.put(path[i], tmp);
                            loopJson = tmp;
                        }
                    }

                }
                // The last segment's value is its own name; for example "a.b.c" with arrayField
                // {"b"} yields {"a":{"b":[{"c":"c"}]}}.
                if (i == path.length - 1) {
                    loopJson.put(path[i], path[i]);
                }

            }
        }

    }
}
