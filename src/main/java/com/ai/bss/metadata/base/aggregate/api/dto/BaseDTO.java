/*
 * Abstract base for DTOs that adds to RootObject's tenant and timestamp fields a CRUDAction
 * marking which operation the data is for, and a parent entity id.
 */
package com.ai.bss.metadata.base.aggregate.api.dto;

import com.ai.bss.metadata.base.aggregate.api.RootObject;
import com.ai.bss.metadata.base.aggregate.api.enums.CRUDAction;

/**
 * 领域对象的扩展和基础属性信息
 ***/
public abstract class BaseDTO extends RootObject {
    /*
     * 序列号编号
     */
    private static final long serialVersionUID = 85909172877023028L;
    /*
     * 标记当前的业务数据的操作类型
     */
    protected CRUDAction crudAction;
    
    /**
     * Boxed Long, so it stays null until set; nothing in this class reads or checks it.
     */
    private Long parentEntityId;

    public CRUDAction getCrudAction() {
        return crudAction;
    }

    public void setCrudAction(CRUDAction crudAction) {
        this.crudAction = crudAction;
    }

	public Long getParentEntityId() {
		return parentEntityId;
	}

	public void setParentEntityId(Long parentEntityId) {
		this.parentEntityId = parentEntityId;
	}

}
