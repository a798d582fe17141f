/*
 * Splits a name into words with one regular expression, then rejoins the words in camel-case,
 * underscore or dash form.
 */
package com.jk.metadata.util;

/**
 * Converts a name to the forms that generated code uses. A name splits into words at spaces,
 * underscores and dashes, and before a capital letter that follows a lower-case letter or a digit.
 */
public class NameConvertor {

	/**
	 * "customer order" gives "CustomerOrder".
	 */
	public static String convertToCamelCaseWithCapFirst(String name) {
		StringBuilder buf = new StringBuilder();
		for (String word : words(name)) {
			// Each word keeps only its first letter capital, so "HTTPServer", which has no
			// lower-case letter before a capital, stays one word and gives "Httpserver". An empty
			// or blank name splits into one empty word, and substring then throws
			// StringIndexOutOfBoundsException.
			buf.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
		}
		return buf.toString();
	}

	/**
	 * "customer order" gives "customerOrder".
	 */
	public static String convertToCamelCaseWithSmallFirst(String name) {
		String camelCase = convertToCamelCaseWithCapFirst(name);
		return camelCase.substring(0, 1).toLowerCase().concat(camelCase.substring(1));
	}

	/**
	 * "CustomerOrder" gives "customer_order".
	 */
	public static String convertToLowerCaseWitheUnderScores(String name) {
		return String.join("_", words(name)).toLowerCase();
	}

	/**
	 * "CustomerOrder" gives "customer-order".
	 */
	public static String convertToLowerCaseWithDashes(String name) {
		return String.join("-", words(name)).toLowerCase();
	}

	private static String[] words(String name) {
		// Runs of separators first become one space and the ends are trimmed, so "Page-1" becomes
		// "Page 1" and splits into "Page" and "1". The lookaround alternative cuts "CustomerOrder"
		// between "r" and "O" without consuming a character.
		return name.replaceAll("[\\s_-]+", " ").trim().split(" |(?<=[a-z0-9])(?=[A-Z])");
	}

}
