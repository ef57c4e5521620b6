/*
 * Log severities in ascending order; Logger compares them by ordinal.
 */
package com.peltatra.log;

public enum LogLevel {
	DBG, INF, WAR, ERR, CRIT
}
