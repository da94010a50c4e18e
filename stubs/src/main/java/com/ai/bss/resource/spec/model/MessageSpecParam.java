/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * table message_spec_param, the params of an event or a command, filled with SQL and read by
 * ResourceSpecModelService.
 */
package com.ai.bss.resource.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class MessageSpecParam {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long messageSpecId;
    private String fieldName;
    private String description;
    private String dataType;
    private Integer dataLength;
    private String unit;
}
