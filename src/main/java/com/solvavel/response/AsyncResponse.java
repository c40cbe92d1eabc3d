/*
 * Callback through which a background request returns its text result.
 */
package com.solvavel.response;

public interface AsyncResponse {
	void onProcessFinish(String output);
}
