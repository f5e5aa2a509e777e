/*
 * Read-only bundle of the request fields sent to the plugin service: a request code plus map,
 * model, JSON and string payloads. Builder collects the values with chained setters, and build
 * copies them into a new instance; unset fields stay null and the code stays 0. BaseInternal reads
 * each field through its getter and puts it into its own Intent extra.
 */
package com.evvanor.game.base.model;

import android.os.Parcelable;

import java.io.Serializable;

public class PluginTransportData {
	private int requestCode;
	private Serializable map_data;
	private Parcelable model_data;
	private String json_data;
	private String str_data;

	public int getRequestCode() {
		return requestCode;
	}

	public Serializable getMap_data() {
		return map_data;
	}

	public Parcelable getModel_data() {
		return model_data;
	}

	public String getJson_data() {
		return json_data;
	}

	public String getStr_data() {
		return str_data;
	}

	/**
	 * Private, so instances come only from Builder.build; a builder can be reused, and each build
	 * copies its current values.
	 */
	private PluginTransportData(Builder builder) {
		this.requestCode = builder.requestCode;
		this.map_data = builder.map_data;
		this.model_data = builder.model_data;
		this.json_data = builder.json_data;
		this.str_data = builder.str_data;
	}

	public static class Builder {
		private int requestCode;
		private Serializable map_data;
		private Parcelable model_data;
		private String json_data;
		private String str_data;

		public Builder setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public Builder setMap_data(Serializable map_data) {
			this.map_data = map_data;
			return this;
		}

		public Builder setModel_data(Parcelable model_data) {
			this.model_data = model_data;
			return this;
		}

		public Builder setJson_data(String json_data) {
			this.json_data = json_data;
			return this;
		}

		public Builder setStr_data(String str_data) {
			this.str_data = str_data;
			return this;
		}

		public PluginTransportData build() {
			return new PluginTransportData(this);
		}
	}
	
	

}
