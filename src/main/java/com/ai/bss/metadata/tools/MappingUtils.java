package com.ai.bss.metadata.tools;

import com.alibaba.fastjson.JSONObject;

public class MappingUtils {

	public static String getMetaDataId(JSONObject mapping) {

		String inObjectSimpleName = mapping.getString("inClassFullName");
		if (inObjectSimpleName.lastIndexOf(".") > 0) {
			int dotCount = inObjectSimpleName.lastIndexOf(".") + 1;
			inObjectSimpleName = inObjectSimpleName.substring(dotCount);
		}
		String outObjectSimpleName = mapping.getString("destClassFullName");
		if (outObjectSimpleName.lastIndexOf(".") > 0) {
			int dotCount = outObjectSimpleName.lastIndexOf(".") + 1;
			outObjectSimpleName = outObjectSimpleName.substring(dotCount);
		}
		return inObjectSimpleName + "To" + outObjectSimpleName;

	}

	public static String addQuotation(Object value) {
		return "'" + value.toString() + "'";
	}

	public static String addQuotationdemo(Object value) {
		return "'" + value.toString() + "'";
	}

}
