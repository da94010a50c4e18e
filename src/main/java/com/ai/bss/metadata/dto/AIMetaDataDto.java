/*
 * Mutable holder of four string fields (id, category, type, description), each with a plain getter
 * and setter and no validation. Any field stays null until it is set.
 */
package com.ai.bss.metadata.dto;

/**
 * 映射配置列表行
 */
public class AIMetaDataDto {
    private String id;
    private String category;
    private String type;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
