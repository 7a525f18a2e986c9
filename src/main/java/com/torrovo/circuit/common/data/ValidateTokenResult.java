/*
 * Carries the result of a token validation as parsed by Gson: each field is bound to the JSON key
 * in its SerializedName, and Keep stops code shrinking from stripping the class. Conversation id
 * and topic, acceptance text, localized configurable texts and a nested token arrive together; a
 * key missing from the JSON leaves its field null, which is why every getter is nullable.
 */
package com.torrovo.circuit.common.data;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

@Keep
public class ValidateTokenResult
{
	@SerializedName("acceptanceText")
	private String              mAcceptanceText;
	@SerializedName("configurableTexts")
	private ConfigurableText[]  mConfigurableTexts;
	@SerializedName("convId")
	private String              mConvId;
	@SerializedName("convTopic")
	private String              mConvTopic;
	@SerializedName("token")
	private Token               mToken;
	@SerializedName("validateResult")
	private String              mValidateResult;

	@Nullable
	public String getAcceptanceText() {
		return mAcceptanceText;
	}

	@Nullable
	public ConfigurableText[] getConfigurableTexts() {
		return mConfigurableTexts;
	}

	@Nullable
	public String getConvId() {
		return mConvId;
	}

	@Nullable
	public String getConvTopic() {
		return mConvTopic;
	}

	@Nullable
	public Token getToken() {
		return mToken;
	}

	@Nullable
	public String getValidateResult() {
		return mValidateResult;
	}

	public void setAcceptanceText(@Nullable final String theAcceptanceText) {
		mAcceptanceText = theAcceptanceText;
	}

	public void setConfigurableTexts(@Nullable final ConfigurableText[] theConfigurableTexts) {
		mConfigurableTexts = theConfigurableTexts;
	}

	public void setConvId(@Nullable final String theConvId) {
		mConvId = theConvId;
	}

	public void setConvTopic(@Nullable final String theConvTopic) {
		mConvTopic = theConvTopic;
	}

	public void setToken(@Nullable final Token theToken) {
		mToken = theToken;
	}

	public void setValidateResult(@Nullable final String theValidateResult) {
		mValidateResult = theValidateResult;
	}

	/**
	 * One translation of a text; the JSON key "translation" fills mText, while the language is
	 * parsed but has no getter.
	 */
	public static class ConfiguredText
	{
		@SerializedName("language")
		private String mLanguage;
		@SerializedName("translation")
		private String mText;

		public ConfiguredText() {}

		@Nullable
		public String getText() {
			return mText;
		}
	}

	/**
	 * Groups the translations of one configurable text.
	 */
	public static class ConfigurableText
	{
		@SerializedName("texts")
		private ConfiguredText[] mTexts;

		@Nullable
		public ConfiguredText[] getTexts() {
			return mTexts;
		}
	}

	/**
	 * Wraps the string under the "token" key; it has no accessor in this class.
	 */
	public static class Token
	{
		@SerializedName("token")
		private String mToken;
	}
}
