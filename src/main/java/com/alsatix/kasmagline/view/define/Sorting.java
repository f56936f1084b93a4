/*
 * The four orders a result list can be sorted by; ResultFragment shows a check mark beside one of
 * them.
 */
package com.alsatix.kasmagline.view.define;

public enum Sorting {
	LEAST_EXSPENSIVE,
	SHORTEST_DURATION,
	DEPARTING_SOONEST,
	ARRIVING_SOONEST
}
