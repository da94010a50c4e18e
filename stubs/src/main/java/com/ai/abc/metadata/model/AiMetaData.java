/*
 * Stand-in for the ABC metadata store library (com.ai.abc.metadata), which cannot be had:
 * the stored metadata, one row of table ai_meta_data.
 */
package com.ai.abc.metadata.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "ai_meta_data")
public class AiMetaData {
    @Id
    private String metaDataId;
    private String category;
    private String subject;
    private Integer status;
    private String classFullName;
    private String description;
    @Lob
    private String metaDataContent;

    public String getMetaDataId() {
        return metaDataId;
    }

    public void setMetaDataId(String metaDataId) {
        this.metaDataId = metaDataId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getClassFullName() {
        return classFullName;
    }

    public void setClassFullName(String classFullName) {
        this.classFullName = classFullName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMetaDataContent() {
        return metaDataContent;
    }

    public void setMetaDataContent(String metaDataContent) {
        this.metaDataContent = metaDataContent;
    }
}
