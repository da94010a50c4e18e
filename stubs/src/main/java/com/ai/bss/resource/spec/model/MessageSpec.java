/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * table message_spec, an event or a command, filled with SQL and read by ResourceSpecModelService.
 */
package com.ai.bss.resource.spec.model;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MessageSpec {
    @Id
    private Long messageSpecId;
    private String name;
}
