package com.ai.bss.metadata.base.aggregate.api.id;

/**
 * 数据Id生成器
 * 
 ***/
public interface EntityIdGenerator {
	/**
	 * 生成id
	 ***/
	public String generateLongId() throws InvalidSystemClockException, GetHardwareIdFailedException;
}
