package com.ZALMEZO.workInstruction.Language.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

public class TextResource {

	private final ResourceBundle texts;

	public TextResource(Locale locale) {
		// The bundle's own class loader finds the texts inside OSGi; English is the default.
		texts = ResourceBundle.getBundle("com.ZALMEZO.workInstruction.Language.i18n.texts", locale, TextResource.class.getClassLoader(),
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	public String getString(String key) {
		return texts.getString(key);
	}
}
