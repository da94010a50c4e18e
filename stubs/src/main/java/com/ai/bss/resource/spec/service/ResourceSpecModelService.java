/*
 * Stand-in for the resource-spec library (com.ai.bss.resource.spec), which cannot be had:
 * reads an event or a command and its params from the tables message_spec and message_spec_param.
 */
package com.ai.bss.resource.spec.service;

import com.ai.bss.resource.spec.dto.EventParamsDto;
import com.ai.bss.resource.spec.dto.MessageSpecParamMappingMetaDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ResourceSpecModelService {
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public MessageSpecParamMappingMetaDto findEventOutputParams(Long eventId) {
        MessageSpecParamMappingMetaDto dto = find(eventId);
        if (dto != null) {
            dto.setEventParamsList(findParams(eventId));
        }
        return dto;
    }

    public MessageSpecParamMappingMetaDto findCommandInputParams(Long commandId) {
        MessageSpecParamMappingMetaDto dto = find(commandId);
        if (dto != null) {
            dto.setCommondParamsList(findParams(commandId));
        }
        return dto;
    }

    private MessageSpecParamMappingMetaDto find(Long messageSpecId) {
        List<String> names = jdbcTemplate.queryForList(
                "select name from message_spec where message_spec_id = ?", String.class, messageSpecId);
        if (names.isEmpty()) {
            return null;
        }
        List<String> codes = jdbcTemplate.queryForList(
                "select message_parsing_code from message_parsing where message_spec_id = ?", String.class, messageSpecId);
        MessageSpecParamMappingMetaDto dto = new MessageSpecParamMappingMetaDto();
        dto.setEventId(messageSpecId);
        dto.setEventName(names.get(0));
        dto.setMessageParsingId(codes.isEmpty() ? null : codes.get(0));
        return dto;
    }

    private List<EventParamsDto> findParams(Long messageSpecId) {
        return jdbcTemplate.query("select field_name as fiel_name, description, data_type, data_length, unit"
                + " from message_spec_param where message_spec_id = ? order by id",
                new BeanPropertyRowMapper<>(EventParamsDto.class), messageSpecId);
    }
}
