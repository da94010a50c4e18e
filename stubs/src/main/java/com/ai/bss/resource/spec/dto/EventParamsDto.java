/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * a param of an event or a command.
 */
package com.ai.bss.resource.spec.dto;

public class EventParamsDto {
    private String fielName;
    private String description;
    private String dataType;
    private Integer dataLength;
    private String unit;

    public String getFielName() {
        return fielName;
    }

    public void setFielName(String fielName) {
        this.fielName = fielName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Integer getDataLength() {
        return dataLength;
    }

    public void setDataLength(Integer dataLength) {
        this.dataLength = dataLength;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
