/*
 * Serves two /mapping endpoints. One converts a payload with JsonToJsonApiConvert, using the two
 * parts of an id split on "To". The other builds a sample JSON object from a stored mapping's
 * field definitions. In the demo, each field is handed to NormalStrategy or ListStrategy by its
 * type, and both write into one shared result object.
 */
package com.ai.bss.metadata.controller;

import com.ai.abc.apimapping.service.JsonToJsonApiConvert;
import com.ai.abc.metadata.model.AiMetaData;
import com.ai.bss.metadata.exception.RestResponse;
import com.ai.bss.metadata.reverse.ListStrategy;
import com.ai.bss.metadata.reverse.NormalStrategy;
import com.ai.bss.metadata.service.MetaDataJPAService;
import com.ai.bss.metadata.service.MetaDataService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/mapping")
public class ConvertController {
	
	private static final Logger log = LoggerFactory.getLogger(ConvertController.class);
	
    @Autowired
    private JsonToJsonApiConvert jsonToJsonApiConvert;

    private MetaDataService metaDataService;

    @Autowired
    private MetaDataJPAService metaDataJPAService;

    /**
     * for test
     * @param id 映射ID
     */
    @RequestMapping(value = "/demo", method = RequestMethod.GET)
    @ResponseBody
    public RestResponse<?> demo(HttpServletRequest request, String id) throws Exception {
    	log.debug(request.getSession().getId());
        // Loads the mapping by id; its metaDataContent is parsed as an InOutApiMapping JSON with
        // "fields" and "jsonListFieldNames" arrays.
        AiMetaData result = metaDataJPAService.detail(id);
        JSONObject inOutApiMapping = JSON.parseObject(result.getMetaDataContent());  //--inOutApiMapping数据
        JSONArray array = inOutApiMapping.getJSONArray("fields");  //--fields数据数组
        JSONObject json = new JSONObject();
        NormalStrategy normalStrategy = new NormalStrategy();
        JSONArray listFieldNames = inOutApiMapping.getJSONArray("jsonListFieldNames");	//--JSONList数据数组
        ListStrategy listStrategy = new ListStrategy();
        // Every list field name is registered with the ListStrategy before any field is generated,
        // so the strategy already knows the array fields when it handles the first one.
        for (int i = 0; i < listFieldNames.size() ; i++){
        	listStrategy.getArrayField().add(listFieldNames.getString(i));
		}
        for (int i =0 ;i< array.size() ;i++){
            JSONObject tmp = array.getJSONObject(i);
            // NormalFieldMapping and FlatToListFieldApiMapping fields go to NormalStrategy, and
            // every other type goes to ListStrategy; both fill the same json object, in the order
            // of the fields array.
            if (("NormalFieldMapping").equals(tmp.getString("type"))||("FlatToListFieldApiMapping").equals(tmp.getString("type"))){
                normalStrategy.generate(json,tmp);
            }else {
                listStrategy.generate(json,tmp);
            }
        }
        return new RestResponse<>("200","success",json);
    }

    /**
     * 报文转换
     * @param param 报文内容
     * @param id 映射ID
     */
    @RequestMapping(value = "/convert", method = RequestMethod.POST)
    @ResponseBody
    public RestResponse<?> convert(String param, String id) throws Exception {
        // The id is split on "To": "orderToInvoice" gives "order" and "Invoice", which are passed
        // with the payload as the first and third arguments. An id without "To" yields one
        // element, so reading names[1] throws.
        String names[] = id.split("To");
        String destDTO = jsonToJsonApiConvert.toDestObject(names[0],param,names[1]);
        // The converted string is parsed again so that the response carries a JSON object rather
        // than a string.
        JSONObject json =JSON.parseObject(destDTO);
        return new RestResponse<>("200","success",json);
    }

    /**
     * Splits the literal "sourceTodesc" the way convert splits an id and logs both parts, "source"
     * and "desc".
     */
    public static void main(String[] args){
        String metaid = "sourceTodesc";
        String names[] = metaid.split("To");
        log.debug(names[0]);
        log.debug(names[1]);
    }

}
