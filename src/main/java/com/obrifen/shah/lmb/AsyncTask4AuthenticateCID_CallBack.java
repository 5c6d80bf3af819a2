/*
 * Declares an empty public class in this package, without members.
 */
package com.obrifen.shah.lmb;

public class AsyncTask4AuthenticateCID_CallBack {
}
