/*
 * Reads the locale once at construction and returns the same text resource on every call.
 */
package com.ZALMEZO.workInstruction.Language.i18n;

import com.ur.urcap.api.domain.system.Localization;

public class LanguagePack {

	private final TextResource textResource;

	public LanguagePack(Localization localization) {
		textResource = new TextResource(localization.getLocale());
	}

	public TextResource getTextResource() {
		return textResource;
	}
}
