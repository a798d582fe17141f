/*
 * Names four view modes: COMBO, LIST, DIALOG and LOOKUP.
 */
package com.jk.metadata.core;

import java.io.Serializable;

public enum ViewMode implements Serializable
{
	COMBO, LIST, DIALOG, LOOKUP
}
