/*
 * Stand-in for the ABC api-mapping engine (com.ai.abc.apimapping), which cannot be had:
 * one segment of a binary message, size bytes read as valueDataType.
 */
package com.ai.abc.apimapping.model.binary;

public class BinarySegment {
    private String fieldName;
    private String description;
    private String valueDataType;
    private Integer size;
    private String unit;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValueDataType() {
        return valueDataType;
    }

    public void setValueDataType(String valueDataType) {
        this.valueDataType = valueDataType;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
