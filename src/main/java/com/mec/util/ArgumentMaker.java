/*
 * Collects named values as a JSON object through Gson; toString serializes it, and the string
 * constructor parses it back for lookup by name and type.
 */
package com.mec.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * 将多个参数按名称打包成一个JSON字符串，并能按名称和类型取回其值
 */
public class ArgumentMaker {
	public static final Gson gson = new Gson();

	private JsonObject arguments;

	public ArgumentMaker() {
		this.arguments = new JsonObject();
	}

	public ArgumentMaker(String json) {
		this.arguments = JsonParser.parseString(json).getAsJsonObject();
	}

	public void add(String name, Object value) {
		arguments.add(name, gson.toJsonTree(value));
	}

	/**
	 * Taking a Type rather than a Class lets generic results such as List<String> be rebuilt.
	 */
	public Object getValue(String name, Type type) {
		return gson.fromJson(arguments.get(name), type);
	}

	@Override
	public String toString() {
		return gson.toJson(arguments);
	}

}
