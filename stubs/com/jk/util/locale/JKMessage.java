// Stand-in for the maker's com.jk.util utility library, which is not available here: only the
// members that this project calls.
package com.jk.util.locale;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JKMessage {

	/**
	 * The text for the key from the "messages" resource bundle, or the key itself when no bundle
	 * holds it. No caller shows what the flag means; it is left unused.
	 */
	public static String get(String key, boolean flag) {
		try {
			return ResourceBundle.getBundle("messages").getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

}
