/*
 * Callback for a request's outcome: the parsed reply or the Volley error.
 */
package com.selravan.kids.network;

import com.android.volley.VolleyError;

public interface NetworkListener<T> {

	void onSuccess(T response);

	void onError(VolleyError error);
}
