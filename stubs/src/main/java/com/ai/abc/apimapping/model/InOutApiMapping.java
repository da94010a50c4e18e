/*
 * Stand-in for the ABC api-mapping engine (com.ai.abc.apimapping), which cannot be had:
 * a JSON-to-JSON mapping, as /mapping/saveMapping stores it.
 */
package com.ai.abc.apimapping.model;

import java.util.List;

public class InOutApiMapping {
    private String inClassFullName;
    private String destClassFullName;
    private String mappingType;
    private List<FieldMapping> fields;
    private List<String> jsonListFieldNames;

    public String getInClassFullName() {
        return inClassFullName;
    }

    public void setInClassFullName(String inClassFullName) {
        this.inClassFullName = inClassFullName;
    }

    public String getDestClassFullName() {
        return destClassFullName;
    }

    public void setDestClassFullName(String destClassFullName) {
        this.destClassFullName = destClassFullName;
    }

    public String getMappingType() {
        return mappingType;
    }

    public void setMappingType(String mappingType) {
        this.mappingType = mappingType;
    }

    public List<FieldMapping> getFields() {
        return fields;
    }

    public void setFields(List<FieldMapping> fields) {
        this.fields = fields;
    }

    public List<String> getJsonListFieldNames() {
        return jsonListFieldNames;
    }

    public void setJsonListFieldNames(List<String> jsonListFieldNames) {
        this.jsonListFieldNames = jsonListFieldNames;
    }
}
