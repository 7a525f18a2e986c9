package com.torrovo.circuit.util;

/**
 * Span categories; reordering entries changes each entry's ordinal.
 */
public enum Spans$SpanClass
{
	RICH_TEXT_HIGHLIGHT, MENTION, UNKNOWN
}
