/*
 * Returns one stored mapping configuration by id, shaped for the client according to its stored
 * class name. The type param picks the lookup: "0" looks up by event, "1" by command, and anything
 * else does a plain detail lookup. An InOutApiMapping record is wrapped in an ApiMappingEntity
 * marked "json", and every other record's content is parsed as a BinarySpec.
 */
package com.ai.bss.metadata.controller;

import com.ai.abc.apimapping.model.binary.BinarySpec;
import com.ai.abc.metadata.model.AiMetaData;
import com.ai.bss.metadata.entity.ApiMappingEntity;
import com.ai.bss.metadata.exception.RestResponse;
import com.ai.bss.metadata.exception.ResultUtil;
import com.ai.bss.metadata.service.MetaDataJPAService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Note 用于获取映射配置信息
 */
@Controller
@RequestMapping("/mapping")
public class DetailController {

    @Autowired
    private MetaDataJPAService metaDataJPAService;
    /**
     * Values of the type request param that select the event-based and command-based lookups.
     */
    private final String DETAIL_TYPE_EVENT = "0";
    private final String DETAIL_TYPE_COMMAND = "1";

    /**
     * 查询明细
     */
    @RequestMapping("/detail")
    @ResponseBody
    public RestResponse<?> detail(String id, String type) {
        if (StringUtils.isEmpty(id)) {
             return ResultUtil.error("100", "参数 id 不能为空");
        }
        try {
        	AiMetaData result = null;
        	// A missing or unrecognised type falls through to the plain lookup by metadata id.
        	if(StringUtils.isNotEmpty(type) && DETAIL_TYPE_EVENT.equals(type)) {
        		result = metaDataJPAService.detailByEvent(id);
        	}else if(StringUtils.isNotEmpty(type) && DETAIL_TYPE_COMMAND.equals(type)) {
        		result = metaDataJPAService.detailByCommand(id);
        	}else {
        		result = metaDataJPAService.detail(id);
        	}
            // A lookup that finds nothing returns null here and is reported as error "500" with a
            // no-data message.
            if (null == result) {
                return ResultUtil.error("500", "未查询到数据");
            }
            // Only this exact class name is treated as a JSON mapping; any other class name,
            // including a null one, goes to the binary branch.
            if ("com.ai.abc.apimapping.model.InOutApiMapping".equals(result.getClassFullName())) {
                ApiMappingEntity entity = new ApiMappingEntity();
                JSONObject inOutApiMapping = JSON.parseObject(result.getMetaDataContent());
                // The parsed content is nested under inOutApiMapping, and the record's category,
                // description and id are set beside it.
                entity.setInOutApiMapping(inOutApiMapping);
                entity.setCategory(result.getCategory());
                entity.setDesc(result.getDescription());
                entity.setMetaDataId(result.getMetaDataId());
                entity.setType("json");
                return ResultUtil.getOK(entity);
            } else {
                // For binary records the spec itself is returned, with none of the record's
                // category or description fields.
                BinarySpec entity = JSON.toJavaObject(JSON.parseObject(result.getMetaDataContent()),
                        BinarySpec.class);
                return ResultUtil.getOK(entity);
            }
        } catch (DataAccessException e) {
			return ResultUtil.error("500", e.getMessage());
        }

    }
}
