/*
 * Abstract serializable base class that gives every subclass a tenant id and a creation timestamp,
 * both plain properties that stay null until their setters are called.
 */
package com.ai.bss.metadata.base.aggregate.api;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 用于所有实例类的父类，主要是用于扩充相同信息的字段内容
 ***/
public abstract class RootObject implements Serializable {
	/*
	 * 序列号编号
	 */
	private static final long serialVersionUID = -6159505153146663132L;

	/**
	 * 租户编号
	 */
	private String tenantID;

	/**
	 * 注册数据的时间
	 */
	private Timestamp createDate;

	public String getTenantID() {
		return tenantID;
	}

	public void setTenantID(String tenantID) {
		this.tenantID = tenantID;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

}
