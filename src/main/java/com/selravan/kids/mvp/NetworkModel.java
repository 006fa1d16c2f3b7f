/*
 * Hands requests to two Volley queues held in static fields and built lazily, so every
 * NetworkModel instance shares them. The socket queue comes from SocketClient.newRequestQueue. The
 * HTTP queue uses a disk cache under cacheDir/http and HurlStack, and is started here. Queues are
 * created under the class lock, so two threads cannot each build one; the add itself runs outside
 * it.
 */
package com.selravan.kids.mvp;

import com.android.volley.RequestQueue;
import com.android.volley.socket.SocketClient;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.selravan.kids.component.MyApplication;
import com.selravan.kids.network.HttpRequest;
import com.selravan.kids.network.SocketRequest;

import java.io.File;

/** Puts socket requests on the one socket queue and HTTP requests on the one HTTP queue. */
public class NetworkModel {

	private static RequestQueue socketQueue;
	private static RequestQueue httpQueue;

	public void loadDataFromServer(SocketRequest<?> request) {
		synchronized (NetworkModel.class) {
			if (socketQueue == null) {
				socketQueue = SocketClient.newRequestQueue(MyApplication.getInstance());
			}
		}
		socketQueue.add(request);
	}

	public void loadDataFromServer(HttpRequest<?> request) {
		synchronized (NetworkModel.class) {
			if (httpQueue == null) {
				MyApplication context = MyApplication.getInstance();
				httpQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "http")),
						new BasicNetwork(new HurlStack()));
				// A RequestQueue dispatches nothing until start is called.
				httpQueue.start();
			}
		}
		httpQueue.add(request);
	}
}
