/*
 * Mutable holder pairing a fastjson JSONObject with four string fields, each exposed through a
 * plain getter and setter with no checks.
 */
package com.ai.bss.metadata.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * 映射配置明细
 */
public class ApiMappingEntity {
    /**
     * The getter and setter pass this same JSONObject reference in and out. Edits a caller makes
     * through either one show up in the entity.
     */
    private JSONObject inOutApiMapping;
    private String category;
    private String desc;
    private String metaDataId;
    private String type;

    public JSONObject getInOutApiMapping() {
        return inOutApiMapping;
    }

    public void setInOutApiMapping(JSONObject inOutApiMapping) {
        this.inOutApiMapping = inOutApiMapping;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMetaDataId() {
        return metaDataId;
    }

    public void setMetaDataId(String metaDataId) {
        this.metaDataId = metaDataId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
