/*
 * Stand-in for the ABC api-mapping engine (com.ai.abc.apimapping), which cannot be had:
 * one field of a JSON-to-JSON mapping, from the dotted path fieldName to the dotted path destFieldName.
 */
package com.ai.abc.apimapping.model;

public class FieldMapping {
    private String type;
    private String fieldName;
    private String destFieldName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDestFieldName() {
        return destFieldName;
    }

    public void setDestFieldName(String destFieldName) {
        this.destFieldName = destFieldName;
    }
}
