/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * an event or a command with its params and the code of its linked binary spec.
 */
package com.ai.bss.resource.spec.dto;

import java.util.List;

public class MessageSpecParamMappingMetaDto {
    private Long eventId;
    private String eventName;
    private String messageParsingId;
    private List<EventParamsDto> eventParamsList;
    private List<EventParamsDto> commondParamsList;

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getMessageParsingId() {
        return messageParsingId;
    }

    public void setMessageParsingId(String messageParsingId) {
        this.messageParsingId = messageParsingId;
    }

    public List<EventParamsDto> getEventParamsList() {
        return eventParamsList;
    }

    public void setEventParamsList(List<EventParamsDto> eventParamsList) {
        this.eventParamsList = eventParamsList;
    }

    public List<EventParamsDto> getCommondParamsList() {
        return commondParamsList;
    }

    public void setCommondParamsList(List<EventParamsDto> commondParamsList) {
        this.commondParamsList = commondParamsList;
    }
}
