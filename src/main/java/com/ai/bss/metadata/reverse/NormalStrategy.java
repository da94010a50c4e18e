/*
 * Writes a dotted fieldName into the template as nested objects. It reuses objects already created
 * by earlier mappings and stores the last segment's own name as its value.
 */
package com.ai.bss.metadata.reverse;

import com.alibaba.fastjson.JSONObject;

public class NormalStrategy implements Strategy {
    @Override
    public void generate(JSONObject json, JSONObject fieldMapping) {
        String fieldName = fieldMapping.getString("fieldName");
        String[] path = fieldName.split("\\.");
        // With one segment the name maps to itself, and the loop below is skipped because it runs
        // only for longer paths.
        if (path.length == 1) {
            json.put(path[0], path[0]);
        }
        JSONObject loopJson = json;
        if (path.length > 1) {
            for (int i = 0; i < path.length; i++) {
                if (i < path.length - 1) {
                    // Example: "a.b" then "a.c" give {"a":{"b":"b","c":"c"}}, because the second
                    // call finds the existing "a" object.
                    if (loopJson.getJSONObject(path[i]) == null) {
                        JSONObject tmp = new JSONObject();
                        loopJson.put(path[i], tmp);
                        loopJson = tmp;
                    } else {
                        loopJson = loopJson.getJSONObject(path[i]);
                    }

                }
                if (i == path.length - 1) {
                    loopJson.put(path[i], path[i]);
                }

            }
        }

    }
}
