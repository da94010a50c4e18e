/*
 * Builds metadata templates for events and commands by combining stored AiMetaData records with a
 * resource spec's parameter lists, and also deletes records. detailByEvent and detailByCommand
 * look up the spec's parameter mapping. When the mapping names a stored metadata id, the stored
 * content is merged with the parameters through mergeMetaData and addList. Otherwise a temporary
 * template is assembled from the parameters alone. The result is an AiMetaData whose content is a
 * JSON string with header keys and a segments array.
 */
package com.ai.bss.metadata.service;

import com.ai.abc.exception.BaseException;
import com.ai.abc.metadata.model.AiMetaData;
import com.ai.abc.metadata.repository.AiMetaDataRepository;
import com.ai.bss.resource.spec.dto.EventParamsDto;
import com.ai.bss.resource.spec.dto.MessageSpecParamMappingMetaDto;
import com.ai.bss.resource.spec.service.ResourceSpecModelService;
import com.ai.bss.resource.spec.service.ResourceSpecService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import javax.transaction.Transactional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MetaDataJPAService {
    private static final Logger log = LoggerFactory.getLogger(MetaDataJPAService.class);
    @Autowired
    private AiMetaDataRepository aiMetaDataRepository;
    @Autowired
    private ResourceSpecService resourceSpecService;
    @Autowired
    private ResourceSpecModelService resourceSpecModelService;
    /**
     * Returns null rather than throwing when no record has this id.
     */
    public AiMetaData detail(String id) {
        return aiMetaDataRepository.findById(id).orElse(null);
    }

    public AiMetaData detailByEvent(String id) {
        // Null or empty ids return null; any other id must parse as a long, or Long.parseLong
        // throws NumberFormatException.
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        MessageSpecParamMappingMetaDto messageSpecParamMappingMetaDto = resourceSpecModelService.findEventOutputParams(Long.parseLong(id));
        AiMetaData aiMetaData = new AiMetaData();
        // If the service finds no mapping, an empty AiMetaData is returned rather than null.
        if (messageSpecParamMappingMetaDto != null) {
            String metaDataId = messageSpecParamMappingMetaDto.getMessageParsingId();
            if (StringUtils.isNotEmpty(metaDataId)) {
                aiMetaData = this.detail(metaDataId);
                if (aiMetaData == null) {
                    throw new BaseException("事件关联的元数据配置不存在："+metaDataId);
                }
                // The loaded record's content is replaced in memory by the merge of its stored
                // segments with the event's output parameters.
                aiMetaData.setMetaDataContent(mergeMetaData(messageSpecParamMappingMetaDto.getEventParamsList(), aiMetaData).toJSONString());
            } else {
                //创建一个临时模板
                aiMetaData.setMetaDataId(messageSpecParamMappingMetaDto.getEventId().toString());
                aiMetaData.setDescription(messageSpecParamMappingMetaDto.getEventName());
                // The temporary template uses the event id as both metadata id and name, and it
                // gets a segments array only when parameters exist.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", messageSpecParamMappingMetaDto.getEventId().toString());
                jsonObject.put("description", messageSpecParamMappingMetaDto.getEventName());
                List<EventParamsDto> list = messageSpecParamMappingMetaDto.getEventParamsList();
                if (list != null && !list.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (EventParamsDto eventParamsDto : list) {
                        JSONObject jsonEvent = new JSONObject();
                        jsonEvent.put("fieldName", eventParamsDto.getFielName());
                        jsonEvent.put("description", eventParamsDto.getDescription());
                        jsonEvent.put("valueDataType", eventParamsDto.getDataType());
                        jsonArray.add(jsonEvent);
                    }
                    jsonObject.put("segments", jsonArray);
                }
                aiMetaData.setMetaDataContent(jsonObject.toJSONString());
            }
        }
        return aiMetaData;
    }

    /**
     * Follows the same steps as detailByEvent but reads the command's input parameters. Its
     * temporary template also records each parameter's data length as size.
     */
    public AiMetaData detailByCommand(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        MessageSpecParamMappingMetaDto messageSpecParamMappingMetaDto = resourceSpecModelService.findCommandInputParams(Long.parseLong(id));
        AiMetaData aiMetaData = new AiMetaData();
        if (messageSpecParamMappingMetaDto != null) {
            String metaDataId = messageSpecParamMappingMetaDto.getMessageParsingId();
            if (StringUtils.isNotEmpty(metaDataId)) {
                aiMetaData = this.detail(metaDataId);
                if (aiMetaData == null) {
                    throw new BaseException("指令关联的元数据配置不存在："+metaDataId);
                }
                aiMetaData.setMetaDataContent(mergeMetaData(messageSpecParamMappingMetaDto.getCommondParamsList(), aiMetaData).toJSONString());
            } else {
                //创建一个临时模板
                aiMetaData.setMetaDataId(messageSpecParamMappingMetaDto.getEventId().toString());
                // The temporary template still takes its id and description from getEventId and
                // getEventName of the command's mapping.
                aiMetaData.setDescription(messageSpecParamMappingMetaDto.getEventName());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", messageSpecParamMappingMetaDto.getEventId().toString());
                jsonObject.put("description", messageSpecParamMappingMetaDto.getEventName());
                List<EventParamsDto> list = messageSpecParamMappingMetaDto.getCommondParamsList();
                if (list != null && !list.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (EventParamsDto eventParamsDto : list) {
                        JSONObject jsonEvent = new JSONObject();
                        jsonEvent.put("fieldName", eventParamsDto.getFielName());
                        jsonEvent.put("description", eventParamsDto.getDescription());
                        jsonEvent.put("size", eventParamsDto.getDataLength());
                        jsonEvent.put("valueDataType", eventParamsDto.getDataType());
                        jsonArray.add(jsonEvent);
                    }
                    jsonObject.put("segments", jsonArray);
                }
                aiMetaData.setMetaDataContent(jsonObject.toJSONString());
            }
        }
        return aiMetaData;
    }

    /**
     * Runs deleteById inside a javax.transaction transaction boundary.
     */
    @Transactional
    public void delete(String id) {
        aiMetaDataRepository.deleteById(id);
    }

    /**
     * Produces the merged template JSON. With no parameters, it returns the stored content
     * unchanged, or an empty object when there is none. With parameters, it keeps only the six
     * header keys plus the stored segments, with any new parameters appended.
     */
    private JSONObject mergeMetaData(List<EventParamsDto> list, AiMetaData aiMetaData) {
        JSONObject jsonObject = new JSONObject();
        log.debug("mergeMetaData list="+list);
        if ((list == null || list.isEmpty()) && StringUtils.isNotEmpty(aiMetaData.getMetaDataContent())) {
            return JSONObject.parseObject(aiMetaData.getMetaDataContent());
        }
        if (list != null && !list.isEmpty()) {
            String metaDataContent = aiMetaData.getMetaDataContent();
            JSONArray jsonArray = null;
            if (StringUtils.isNotEmpty(metaDataContent)) {
                JSONObject jsonContent = JSONObject.parseObject(metaDataContent);
                jsonObject.put("name", jsonContent.getString("name"));
                jsonObject.put("description", jsonContent.getString("description"));
                // Header values are copied with getString, so a numeric headLength comes back as a
                // string, and any other top-level key of the stored content is dropped.
                jsonObject.put("headLength", jsonContent.getString("headLength"));
                jsonObject.put("tail", jsonContent.getString("tail"));
                jsonObject.put("binaryType", jsonContent.getString("binaryType"));
                jsonObject.put("useKeyName", jsonContent.getString("useKeyName"));
                log.debug("mergeMetaData metaDataContent="+metaDataContent);
                if (jsonContent.containsKey("segments")) {
                    jsonArray = jsonContent.getJSONArray("segments");
                }
            }
            jsonArray = this.addList(list, jsonArray);
            jsonObject.put("segments", jsonArray);
        }
        return jsonObject;
    }

    /**
     * Appends a segment for each parameter whose field name is not already present, comparing by
     * fieldName in a linear scan; existing segments are kept as they are, not updated, and a null
     * array is replaced by a new one. Example: stored [speed] and parameters [speed, lat] give
     * [speed, lat]. A parameter repeated in the list is added once, since its first copy is found
     * on the later pass.
     */
    private JSONArray addList(List<EventParamsDto> list, JSONArray jsonArray) {
        for (EventParamsDto eventParamsDto : list) {
            boolean isExist = false;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each element is compared through a copy reparsed from its string form, so
                    // the scan never changes the array itself.
                    JSONObject segment = JSONObject.parseObject(jsonArray.get(i).toString());
                    if (segment.getString("fieldName").equals(eventParamsDto.getFielName())) {
                        isExist = true;
                        break;
                    }
                }
            } else {
                jsonArray = new JSONArray();
            }
            if (!isExist) {
                JSONObject jsonEvent = new JSONObject();
                jsonEvent.put("fieldName", eventParamsDto.getFielName());
                jsonEvent.put("valueDataType", eventParamsDto.getDataType());
                jsonEvent.put("unit", eventParamsDto.getUnit());
                jsonEvent.put("description", eventParamsDto.getDescription());
                jsonArray.add(jsonEvent);
            }
        }
        return jsonArray;
    }

}
