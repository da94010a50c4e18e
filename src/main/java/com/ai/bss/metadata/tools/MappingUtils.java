/*
 * Static helpers that build a metadata id from a mapping's input and destination class names, and
 * wrap values in single quotes.
 */
package com.ai.bss.metadata.tools;

import com.alibaba.fastjson.JSONObject;

public class MappingUtils {

	/**
	 * Drops the package prefix from each name, so "a.b.Order" and "x.Invoice" give
	 * "OrderToInvoice". A name with no dot is used as it is.
	 */
	public static String getMetaDataId(JSONObject mapping) {

		String inObjectSimpleName = mapping.getString("inClassFullName");
		if (inObjectSimpleName.lastIndexOf(".") > 0) {
			int nameStart = inObjectSimpleName.lastIndexOf(".") + 1;
			inObjectSimpleName = inObjectSimpleName.substring(nameStart);
		}
		String outObjectSimpleName = mapping.getString("destClassFullName");
		if (outObjectSimpleName.lastIndexOf(".") > 0) {
			int nameStart = outObjectSimpleName.lastIndexOf(".") + 1;
			outObjectSimpleName = outObjectSimpleName.substring(nameStart);
		}
		return inObjectSimpleName + "To" + outObjectSimpleName;

	}

	/**
	 * Wraps the value's toString in single quotes, so 5 gives '5'. A null value throws
	 * NullPointerException.
	 */
	public static String addQuotation(Object value) {
		return "'" + value.toString() + "'";
	}

	public static String addQuotationdemo(Object value) {
		return "'" + value.toString() + "'";
	}

}
