/*
 * Contract for types that build to and parse from JSONObject, plus a short name.
 */
package com.evvanor.game.sdk.entry;

import org.json.JSONObject;

public interface JsonParseInterface {
	public JSONObject buildJson();
	public void parseJson(JSONObject json);
	public String getShortName();

}
