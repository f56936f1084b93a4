package com.alsatix.kasmagline.network;

/**
 * Called when a request finishes, with the response already parsed into T.
 */
public interface HttpListener<T>{
	/***
	 *
	 * @param t : Reponse  return object when fiished http and parse string to object
	 * call back when finished request http to server
	 */
	public void onHttpRespones(T t);
}
