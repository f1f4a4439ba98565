/*
 * Checks that a node's title is given in the language of the locale passed to makeNode.
 */
package com.ZALMEZO.workInstruction.impl;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import standin.MapDataModel;

public class LanguagePackTest extends NodeFixture {

	@Test
	public void nodeTitleFollowsThePolyScopeLocale() {
		assertEquals("Arbeitsanweisung", makeNode(Locale.GERMANY, new MapDataModel(), null).getTitle());
		// French expects English, the texts used where a locale has none of its own.
		assertEquals("Work instruction", makeNode(Locale.FRENCH, new MapDataModel(), null).getTitle());
	}
}
