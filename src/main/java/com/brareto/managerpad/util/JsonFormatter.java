/*
 * Pretty-prints JSON for the log with Gson's indentation, so nested objects and arrays each get
 * their own indented lines.
 */
package com.brareto.managerpad.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Indents a JSON object or array for the request log. Anything else (null, HTML, plain text,
 * broken JSON) is returned as it came; this never throws.
 */
public class JsonFormatter {

    public static String format(String text) {
        if (text == null) {
            return text;
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            // A bare number or string, such as 42, also parses, but it is given back unchanged.
            if (element.isJsonObject() || element.isJsonArray()) {
                return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(element);
            }
        } catch (Exception e) {
            // not JSON: fall through and return the text unchanged
        }
        return text;
    }
}
