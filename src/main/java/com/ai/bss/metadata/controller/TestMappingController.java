/*
 * Exposes test endpoints under /mapping. These endpoints exercise the binary-to-JSON,
 * JSON-to-binary and JSON-to-JSON converters, and also a paged metadata query. Each converter
 * endpoint passes its values straight to the injected converter. It wraps any exception in a
 * PermissionException that carries the original message, and it returns the converted String
 * through ResultUtil. The list endpoint gathers filter and paging parameters into a map for
 * MetaDataService and turns an empty page into an error response.
 */
package com.ai.bss.metadata.controller;

import com.ai.abc.apimapping.service.BinaryToJsonConvert;
import com.ai.abc.apimapping.service.JsonToBinaryConvert;
import com.ai.abc.apimapping.service.JsonToJsonApiConvert;
import com.ai.bss.metadata.exception.PermissionException;
import com.ai.bss.metadata.exception.RestResponse;
import com.ai.bss.metadata.exception.ResultEnum;
import com.ai.bss.metadata.exception.ResultUtil;
import com.ai.bss.metadata.service.MetaDataService;
import com.ai.bss.metadata.tools.Page;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/mapping")
public class TestMappingController {
	private static final Logger log = LoggerFactory.getLogger(TestMappingController.class);

    @Autowired
    private  MetaDataService       metaDataService;


    @Autowired
    BinaryToJsonConvert binaryToJsonConvert;
    
    @Autowired
    JsonToBinaryConvert jsonToBinaryConvert;

    @Autowired
    JsonToJsonApiConvert jsonToJsonApiConvert;

	
    /**
     * Division by zero throws ArithmeticException, so the return is never reached and every
     * request to this endpoint fails with that exception.
     */
    @RequestMapping(value = { "/ex" })
    @ResponseBody
    public String error() {
        // 故意抛出异常，用于测试异常处理
        int i = 5 / 0;
        return "ex";
    }
	
    @RequestMapping(value = { "/list2" })
    @ResponseBody
    public RestResponse<?> list(HttpServletRequest request, HttpServletResponse response) {
        // Request parameters that are absent are stored as null values; rows and page are passed
        // on as raw strings, leaving any parsing to the service.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("id", request.getParameter("id"));
        params.put("desc", request.getParameter("desc"));
        String rows = request.getParameter("rows");
        params.put("rows", rows);
        String page = request.getParameter("page");
        params.put("page", page);
        Page pageInfo = metaDataService.queryMetaDataList(params);

        // A null or empty result list is reported as the MyException error, so callers never
        // receive an empty page from this endpoint.
        if ((pageInfo.getResultList() == null) || (pageInfo.getResultList().size() == 0)) {
            // 查询结果为空
            return ResultUtil.error(ResultEnum.MyException);
        }
        return ResultUtil.getOK(pageInfo);
    }
	
    @RequestMapping(value = { "/test" })
    @ResponseBody
    public RestResponse<List<?>> test(HttpServletRequest request, HttpServletResponse response) throws Exception {

    	try {
            // Converts a fixed sample message under a fixed mapping id; neither argument comes
            // from the request.
            String json = binaryToJsonConvert.toJson("jt808_LocationInfoUpload","7e0200001b02000000001500270000000100000001000000010000000100010001010000000000017b7e");
            log.debug("test json="+json);
            // json is a String, so Java picks the getOK(String msg) overload: the converted text
            // becomes the message of a code "200" response, not its data object.
            return ResultUtil.getOK(json);    		
    	}
    	catch (Exception ex) {
            throw new PermissionException("业务异常"+ex.getMessage());
    	}
    }

    @RequestMapping(value = { "/testBinaryToJsonConvert" })
    @ResponseBody
    public RestResponse<List<?>> testBinaryToJsonConvert(HttpServletRequest request, HttpServletResponse response,
    		String id,
    		String text) {
    	// id and text are bound by Spring MVC from request parameters of the same name and are
    	// null when absent.
    	log.debug("testBinaryToJsonConvert id=",id,",text=",text);
    	try {
    		String json = binaryToJsonConvert.toJson(id, text);
    		log.debug("testBinaryToJsonConvert json=",json);
        	return ResultUtil.getOK(json);
    	}
    	catch (Exception ex) {
            // Any converter failure, checked or unchecked, is rethrown as PermissionException with
            // the cause's message appended to the prefix.
            throw new PermissionException("业务异常"+ex.getMessage());
    	}
    }

    @RequestMapping(value = { "/testJsonToBinaryConvert" })
    @ResponseBody
    public RestResponse<List<?>> testJsonToBinaryConvert(HttpServletRequest request, HttpServletResponse response,
    		String id,
    		String text) {
    	log.debug("testJsonToBinaryConvert id=",id,",text=",text);
    	try {
    		String binary = jsonToBinaryConvert.toBinary(id, text);
    		log.debug("testJsonToBinaryConvert binary=",binary);
    		// As in the other converter endpoints, the String result goes through getOK(String
    		// msg) and so lands in the message field.
    		return ResultUtil.getOK(binary);
    	}
    	catch (Exception ex) {
            throw new PermissionException("业务异常"+ex.getMessage());
    	}
    }

    @RequestMapping(value = { "/testJsonToJsonApiConvert" })
    @ResponseBody
    public RestResponse<List<?>> testJsonToJsonApiConvert(HttpServletRequest request, HttpServletResponse response,
    		String jsonTypeName,
    		String jsonContentString,
    		String destJsonTypeName) {
    	log.debug("testJsonToBinaryConvert jsonTypeName=",jsonTypeName,",jsonContentString=", jsonContentString,
    			",destJsonTypeName=",destJsonTypeName);
    	try {
    		// The three request values are passed in order to toDestObject, and its String result
    		// is returned the same way as the other converters.
    		String json = jsonToJsonApiConvert.toDestObject(jsonTypeName, jsonContentString, destJsonTypeName);
    		log.debug("testJsonToBinaryConvert json=",json);
        	return ResultUtil.getOK(json);
    	}
    	catch (Exception ex) {
            throw new PermissionException("业务异常"+ex.getMessage());
    	}
    }
}
