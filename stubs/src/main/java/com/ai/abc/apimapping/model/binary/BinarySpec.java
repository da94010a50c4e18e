/*
 * Stand-in for the ABC api-mapping engine (com.ai.abc.apimapping), which cannot be had:
 * the spec of a binary message, its segments in order.
 */
package com.ai.abc.apimapping.model.binary;

import java.util.List;

public class BinarySpec {
    private String name;
    private String description;
    private Integer headLength;
    private String tail;
    private String binaryType;
    private Boolean useKeyName;
    private List<BinarySegment> segments;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getHeadLength() {
        return headLength;
    }

    public void setHeadLength(Integer headLength) {
        this.headLength = headLength;
    }

    public String getTail() {
        return tail;
    }

    public void setTail(String tail) {
        this.tail = tail;
    }

    public String getBinaryType() {
        return binaryType;
    }

    public void setBinaryType(String binaryType) {
        this.binaryType = binaryType;
    }

    public Boolean getUseKeyName() {
        return useKeyName;
    }

    public void setUseKeyName(Boolean useKeyName) {
        this.useKeyName = useKeyName;
    }

    public List<BinarySegment> getSegments() {
        return segments;
    }

    public void setSegments(List<BinarySegment> segments) {
        this.segments = segments;
    }
}
