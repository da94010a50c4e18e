/*
 * Handles POST requests under /mapping that create or update mapping configurations by turning a
 * JSON param into an AiMetaData record and saving it through IAiMetaDataService. It handles two
 * kinds: binary specs, which are parsed into BinarySpec and stored under that class name, and JSON
 * mappings, which are stored raw under the InOutApiMapping class name. Each handler first checks
 * its required params and reports a missing one as error code "100", then builds a fresh
 * AiMetaData and reports a service exception as "500". Saving a binary spec can also add a
 * MessageParsing record that links an event id to the spec name.
 */
package com.ai.bss.metadata.controller;

import com.ai.abc.apimapping.model.InOutApiMapping;
import com.ai.abc.apimapping.model.binary.BinarySpec;
import com.ai.abc.metadata.model.AiMetaData;
import com.ai.abc.metadata.service.IAiMetaDataService;
import com.ai.bss.metadata.exception.RestResponse;
import com.ai.bss.metadata.exception.ResultUtil;
import com.ai.bss.metadata.tools.MappingUtils;
import com.ai.bss.resource.spec.model.MessageParsing;
import com.ai.bss.resource.spec.service.MessageParsingService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Note 用于增加mta数据配置
 */
@Controller
@RequestMapping("/mapping")
public class AddController {

    @Autowired
    private IAiMetaDataService aiMetaDataService;
    
    @Autowired
    MessageParsingService messageParsingService;


    /**
     * 新增
     * @param param 请求参数
     * @param category 二进制内容类型
     */
    @RequestMapping(value = "/saveBinaryMapping",method = RequestMethod.POST)
    @ResponseBody
    public RestResponse<?> add(String param, String category) {
        // StringUtils.isEmpty rejects both null and "", so JSON parsing below never sees an empty
        // string.
        if (StringUtils.isEmpty(param)) {
             return ResultUtil.error("100", "参数 param 不能为空");
        }
         // eventId is not part of the spec, so it is pulled out before storage; when the key is
         // present, the stored content is the re-serialized object without it, and otherwise the
         // original param string is kept as is.
         JSONObject jsonObject = JSON.parseObject(param);
         String eventId = "";
         String metaDataContent = param;
         if(jsonObject.containsKey("eventId")) {
        	 eventId = jsonObject.getString("eventId");
        	 jsonObject.remove("eventId");
        	 metaDataContent = jsonObject.toJSONString();
         }
         // The spec's name becomes the metadata id and its description the metadata description,
         // so a spec with no name is saved with a null id.
         BinarySpec entity = JSON.toJavaObject(jsonObject,
                 BinarySpec.class);
        AiMetaData metaData = new AiMetaData();
        metaData.setMetaDataId(entity.getName());
        metaData.setDescription(entity.getDescription());
        // The single category param fills both category and subject.
        metaData.setCategory(category);
        metaData.setSubject(category);
        metaData.setStatus(1);
        metaData.setClassFullName(BinarySpec.class.getName());
        metaData.setMetaDataContent(metaDataContent);
        try {
            // The metadata is saved before the MessageParsing link, so an eventId that
            // Long.parseLong cannot read fails only after the spec is stored, and the catch
            // reports it as "500".
            aiMetaDataService.saveMetaData(metaData);
            if(StringUtils.isNotEmpty(eventId)) {
            	MessageParsing messageParsing = new MessageParsing();
            	messageParsing.setMessageSpecId(Long.parseLong(eventId));
            	// Links the event id to the spec by using the spec name as the parsing code, the
            	// same value used as the metadata id.
            	messageParsing.setMessageParsingCode(entity.getName());
            	messageParsingService.saveMessageParsing(messageParsing);
            }
			return ResultUtil.getOK();
        } catch (Exception e) {
			return ResultUtil.error("500", e.getMessage());
        }

    }
    
    /**
     * 新增ABC型
     */
   @RequestMapping(value = "/saveMapping",method = RequestMethod.POST)
    @ResponseBody
    public RestResponse<?> saveMapping(String param, String desc) {
        // Both param and desc are required, because desc becomes the metadata description.
        if (StringUtils.isEmpty(param)) {
            return ResultUtil.error("100", "参数 param 不能为空");
        }
        if (StringUtils.isEmpty(desc)) {
            return ResultUtil.error("100", "参数 desc 不能为空");
        }
        JSONObject jsonParam = JSON.parseObject(param);
        // The metadata id is derived from the mapping JSON by MappingUtils, and the same id is
        // looked up next to refuse duplicates.
        String metaId = MappingUtils.getMetaDataId(jsonParam);
        AiMetaData old = null;
        try {
            old = aiMetaDataService.findByMetaDataId(metaId);
            if (null != old) {
                // An existing record with this id blocks the insert and returns "500" with the id
                // in the message, so this endpoint never overwrites.
                return ResultUtil.error("500", "已存名称为" + metaId + "映射，不能新增");
            }
        } catch (Exception e) {
        	return ResultUtil.error("500", e.getMessage());
        }


        AiMetaData metaData = new AiMetaData();
        metaData.setMetaDataId(metaId);
        metaData.setDescription(desc);
        // mappingType fills both category and subject; a param without it leaves both null.
        metaData.setCategory(jsonParam.getString("mappingType"));
        metaData.setSubject(jsonParam.getString("mappingType"));
        metaData.setStatus(1);
        metaData.setClassFullName(InOutApiMapping.class.getName());
        // The raw param string is stored unchanged, so whatever fields the caller sent are kept in
        // the content.
        metaData.setMetaDataContent(param);
        try {
            aiMetaDataService.saveMetaData(metaData);
            return ResultUtil.getOK();
        } catch (Exception e) {
            return ResultUtil.error("500", e.getMessage());
        }

    }
    
    /****
     * 修改JSON格式mapping
     * @param desc 描述
     */
    @RequestMapping(value = "/updateMapping",method = RequestMethod.POST)
    @ResponseBody
    public RestResponse<?> updateMapping(String param, String desc) {
        if (StringUtils.isEmpty(param)) {
            return ResultUtil.error("100", "参数 param 不能为空");
        }
        if (StringUtils.isEmpty(desc)) {
            return ResultUtil.error("100", "参数 desc 不能为空");
        }
        JSONObject jsonParam = JSON.parseObject(param);
        String metaId = MappingUtils.getMetaDataId(jsonParam);
        // Built the same way as saveMapping but without the existing-id lookup, and status is set
        // back to 1 whatever it was before.
        AiMetaData metaData = new AiMetaData();
        metaData.setMetaDataId(metaId);
        metaData.setDescription(desc);
        metaData.setCategory(jsonParam.getString("mappingType"));
        metaData.setSubject(jsonParam.getString("mappingType"));
        metaData.setStatus(1);
        metaData.setClassFullName(InOutApiMapping.class.getName());
        metaData.setMetaDataContent(param);
        try {
            aiMetaDataService.saveMetaData(metaData);
            return ResultUtil.getOK();
        } catch (Exception e) {
            return ResultUtil.error("500", e.getMessage());
        }

    }

    /**
     * 修改
     */
    @RequestMapping(value = "/updateBinaryMapping",method = RequestMethod.POST)
    @ResponseBody
    public RestResponse<?> update(String param) {
        if (StringUtils.isEmpty(param)) {
            return ResultUtil.error("100", "参数 param 不能为空");
        }
        JSONObject jsonObject = JSON.parseObject(param);
        // category is dropped from the JSON object so it cannot reach the spec; the stored
        // category comes from the existing record further down.
        if(jsonObject.containsKey("category")) {
        	jsonObject.remove("category");
        }
        // The content is re-serialized only when eventId is present; if only category was present,
        // the original param string is kept and still contains category.
        String metaDataContent = param;
        if(jsonObject.containsKey("eventId")) {
        	jsonObject.remove("eventId");
        	metaDataContent = jsonObject.toJSONString();
        }

        // The spec is parsed from the content that will be stored, so the name used for the lookup
        // matches the stored data.
        BinarySpec entity = JSON.toJavaObject(JSON.parseObject(metaDataContent),
                BinarySpec.class);
        // This lookup is outside the try block, so an exception it throws is not turned into a
        // "500" response here.
        AiMetaData aiMetaData = aiMetaDataService.findByMetaDataId(entity.getName());
        if (null == aiMetaData) {
            return ResultUtil.error("100", entity.getName() + "不存在");
        }

        AiMetaData metaData = new AiMetaData();
        metaData.setMetaDataId(entity.getName());
        metaData.setDescription(entity.getDescription());
        // Category, subject and status are copied from the stored record so an update cannot
        // change them; only the description and content come from the request.
        metaData.setCategory(aiMetaData.getCategory());
        metaData.setSubject(aiMetaData.getSubject());
        metaData.setStatus(aiMetaData.getStatus());
        metaData.setClassFullName(BinarySpec.class.getName());
        metaData.setMetaDataContent(metaDataContent);
        try {
            aiMetaDataService.saveMetaData(metaData);
            return ResultUtil.getOK();
        } catch (Exception e) {
			return ResultUtil.error("500", e.getMessage());
        }

    }

}
