/*
 * Gson serializer that writes a Date as a JSON number of milliseconds since the epoch; one second
 * after the epoch becomes 1000.
 */
package com.cynora.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class UtilDateSerializer implements JsonSerializer<Date>{
	@Override
	public JsonElement serialize(Date src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src.getTime());
	}	
}
