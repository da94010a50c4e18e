/*
 * Contract for adding one field mapping to a template JSON object in place.
 */
package com.ai.bss.metadata.reverse;

import com.alibaba.fastjson.JSONObject;

public interface Strategy {
    void generate(JSONObject json, JSONObject fieldMapping);
}
