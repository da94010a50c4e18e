package com.ai.bss.metadata.base.aggregate.api.enums;

/**
 * CRUD动作
 * 
 ***/
public enum CRUDAction {
	/**
	 * Declaration order fixes each constant's ordinal, so add new constants at the end.
	 */
	CREATE, /* 创建 */
	UPDATE, /* 更新 */
	DELETE, /* 删除 */
	LOAD, /* 加载 */
	DEFAULT /* 默认 */;
}
