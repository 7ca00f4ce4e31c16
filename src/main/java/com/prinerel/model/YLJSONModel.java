/*
 * Keeps a tmodel value as raw text. When reading, the nested Adapter accepts a JSON string or any
 * other JSON value; when writing, it puts the stored text back as a JSON string.
 */
package com.prinerel.model;

import java.io.IOException;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * 银联下单返回（YLJSONData.tmodel）。YLNetAsyncTask 另外按原文读取 tmodel，这里只需让 Gson 接受
 * 任何形式的 tmodel（字符串或对象），所以保存原文。
 */
@JsonAdapter(YLJSONModel.Adapter.class)
public class YLJSONModel {

	private String raw;

	public static class Adapter extends TypeAdapter<YLJSONModel> {

		@Override
		public void write(JsonWriter out, YLJSONModel value) throws IOException {
			if (value == null || value.raw == null) {
				out.nullValue();
			} else {
				out.value(value.raw);
			}
		}

		@Override
		public YLJSONModel read(JsonReader in) throws IOException {
			YLJSONModel model = new YLJSONModel();
			// A string token is stored without its quotes. Any other value, e.g. {"a":1}, is
			// parsed whole and stored as its compact JSON text. JSON null leaves raw null.
			if (in.peek() == JsonToken.STRING) {
				model.raw = in.nextString();
			} else {
				JsonElement element = JsonParser.parseReader(in);
				model.raw = element.isJsonNull() ? null : element.toString();
			}
			return model;
		}
	}
}
