/*
 * Lists, deletes and shows mapping configurations under /mapping. The list handler gathers filter
 * params into a map, turns the 1-based page request into a PageInfo, and queries MetaDataService.
 * Delete and detail2 go through MetaDataJPAService and report DataAccessException as "500".
 */
package com.ai.bss.metadata.controller;

import com.ai.abc.metadata.model.AiMetaData;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.metadata.entity.ApiMappingEntity;
import com.ai.bss.metadata.exception.RestResponse;
import com.ai.bss.metadata.exception.ResultEnum;
import com.ai.bss.metadata.exception.ResultUtil;
import com.ai.bss.metadata.service.MetaDataJPAService;
import com.ai.bss.metadata.service.MetaDataService;
import com.ai.bss.metadata.tools.Page;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Note 用于查询映射配置列表信息
 */
@Controller
@RequestMapping("/mapping")
public class ListController {

    @Autowired
    private MetaDataService metaDataService;

    @Autowired
    private MetaDataJPAService metaDataJPAService;

    /**
     * 查询列表
     */
    @RequestMapping("/list")
    @ResponseBody
    public RestResponse<?> list(HttpServletRequest request, HttpServletResponse response) {
        // Filters are put into the map even when absent, so missing ones are stored as null
        // values.
        Map<String, Object> params = new HashMap<>();
        params.put("id", request.getParameter("id"));   //映射ID
        params.put("desc", request.getParameter("desc"));  //描述
        params.put("type", request.getParameter("type"));
        params.put("category", request.getParameter("category"));  //类别

        // Paging is required: a missing or empty rows or page returns error "100" before any
        // parsing.
        if (StringUtils.isEmpty(request.getParameter("rows")) || StringUtils.isEmpty(request.getParameter("page"))) {
			return ResultUtil.error("100", "page rows 分页参数不能为空");
		}
        params.put("rows", request.getParameter("rows"));
        params.put("page", request.getParameter("page"));
		PageInfo pageInfo = new PageInfo();
		// The request page is 1-based and PageInfo is 0-based: page=3 with rows=10 gives
		// pageNumber 2 and pageSize 10. A non-numeric value makes Integer.parseInt throw.
		pageInfo.setPageNumber(Integer.parseInt(request.getParameter("page"))-1);
		pageInfo.setPageSize(Integer.parseInt(request.getParameter("rows")));
		Page page = metaDataService.queryMetaDataList(params, pageInfo);
		// An empty or null result list is returned as the ResultEnum.MyException error, not as an
		// empty page.
		if (page.getResultList() == null || page.getResultList().size() == 0) {
			return ResultUtil.error(ResultEnum.MyException);
        }
		return ResultUtil.getOK(page);
    }

    /**
     * 删除
     *
     * @param id 映射ID
     */
    @RequestMapping(value = "/delete",method = RequestMethod.POST)
    @ResponseBody
    public RestResponse<?> delete(String id) {
        if (StringUtils.isEmpty(id)) {
			return ResultUtil.error("100", "参数 id 不能为空");
		}

        try {
            // The delete goes by metadata id; only DataAccessException is turned into "500".
            metaDataJPAService.delete(id);
        } catch (DataAccessException e) {
			return ResultUtil.error("500", e.getMessage());
        }
        return  ResultUtil.getOK();
    }

    /**
     * 查询明细
     */
    @RequestMapping("/detail2")
    @ResponseBody
    public RestResponse<?> detail(String id) {
        if (StringUtils.isEmpty(id)) {
			return ResultUtil.error("100", "参数 id 不能为空");
        }
        try {
            AiMetaData result = metaDataJPAService.detail(id);
            // The whole stored content is mapped onto ApiMappingEntity, and the record's own
            // category, description and id are then set on top of it.
            ApiMappingEntity entity = JSON.toJavaObject(JSON.parseObject(result.getMetaDataContent()),
                    ApiMappingEntity.class);
            entity.setCategory(result.getCategory());
            entity.setDesc(result.getDescription());
            entity.setMetaDataId(result.getMetaDataId());
            // This exact class name marks a binary spec as "bin"; every other class name is marked
            // "json".
            if ("com.ai.abc.apimapping.model.binary.BinarySpec".equals(result.getClassFullName())) {
                entity.setType("bin");
            } else {
                entity.setType("json");
            }
            return ResultUtil.getOK(entity);
        } catch (DataAccessException e) {
			return ResultUtil.error("500", e.getMessage());
        }
    }

}
