/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * the link of a message spec (an event or a command) to the binary spec that parses it.
 */
package com.ai.bss.resource.spec.model;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class MessageParsing {
    @Id
    private Long messageSpecId;
    private String messageParsingCode;

    public Long getMessageSpecId() {
        return messageSpecId;
    }

    public void setMessageSpecId(Long messageSpecId) {
        this.messageSpecId = messageSpecId;
    }

    public String getMessageParsingCode() {
        return messageParsingCode;
    }

    public void setMessageParsingCode(String messageParsingCode) {
        this.messageParsingCode = messageParsingCode;
    }
}
