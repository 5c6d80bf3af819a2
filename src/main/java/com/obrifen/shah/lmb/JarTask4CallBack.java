/*
 * Decodes a four-layer server reply and either passes its last layer to a subclass hook or shows
 * an OK alert naming the first failed layer. The checks run in order DM, auth, license, once on a
 * pipe-delimited string and once on a JSON object keyed LAYER_DM, LAYER_AUTH, LAYER_LIC and
 * LAYER_RESP. The hook runs only when all three pass, and any exception thrown in either try block
 * ends in one generic alert.
 */
package com.obrifen.shah.lmb;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public abstract class JarTask4CallBack {

	/**
	 * Receives the raw fourth pipe field once the first three pass; subclasses decide what it
	 * means.
	 */
	abstract public void ProcessServerResponse(Context context, String success);
    abstract public void ProcessServerJsonResponse(Context context, JSONObject jsonObj);

	
	/**
	 * The hook is called on vObj, not this, so vObj must be a JarTask4CallBack or the cast throws
	 * into the catch.
	 */
	public void CallBack_AsyncTask4All(Object vObj, Context context, String vData)
	{
		try {

			Log.i("CallBack_AsyncTask4All", vData);
			// 2-delim based approvals.
			String vStage1 = vData.toString();
			// The pipe is escaped because split takes a regex: "a|b|c|d" gives {a, b, c, d}, and
			// fewer than four fields throws on the indexes below.
			String[] vLayer = vStage1.split("\\|");
			// Log each layer of the response.
			Log.i("CallBack_AsyncTask4All-Layer-DM", vLayer[0]);
			Log.i("CallBack_AsyncTask4All-Layer-Auth", vLayer[1]);
			Log.i("CallBack_AsyncTask4All-Layer-License", vLayer[2]);
			Log.i("CallBack_AsyncTask4All-Layer-Service", vLayer[3]);
			// DM Layer
			if (vLayer[0].contains("SUCCESS")) {
				if (vLayer[1].contains("SUCCESS")) {
					if (vLayer[2].contains("SUCCESS")) {
						// service layer success
						((JarTask4CallBack) vObj).ProcessServerResponse(
								context, vLayer[3]);
					} else {
						// Brackets are removed, then the text after the first '-' is the reason:
						// "[E-Sticker not registered]" gives vLic[1] "Sticker not registered".
						// With no '-', vLic[1] throws; text after a second '-' is dropped.
						vLayer[2] = vLayer[2].replace("[", "");
						vLayer[2] = vLayer[2].replace("]", "");
						String[] vLic = vLayer[2].split("-");
						Log.i("CallBack_AsyncTask4All-Layer-Service vLicData",vLic[1]);
						// Matched whole and case-insensitively; four known license reasons get
						// fixed text, any other is shown raw.
						if (vLic[1].equalsIgnoreCase("Sticker not registered")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level", "Sticker not registered.", "OK");
						} else if (vLic[1]
								.equalsIgnoreCase("License capacity exceeded. Unable to Register.")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level",
									"License capacity exceeded. Unable to Register.", "OK");
						} else if (vLic[1]
								.equalsIgnoreCase("Authorization failed. License renewal pending.")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level",
									"Authorization failed. License renewal pending.", "OK");
						} else if (vLic[1].equalsIgnoreCase("Account is marked as inactive.")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level", "Account is marked as inactive.",
									"OK");
						} else {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ Response handler", "details are : " + vLic[1],
									"OK");
						}

					}
				} else {
					// Same strip and '-' split as the license layer; IsExpired, NotActive and
					// Invalid CID map to fixed text.
					vLayer[1] = vLayer[1].replace("[", "");
					vLayer[1] = vLayer[1].replace("]", "");
					String[] vAuth = vLayer[1].split("-");
					if (vAuth[1].equalsIgnoreCase("IsExpired")) {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level",
								" Authorization failed. License renewal pending.", "OK");
					} else if (vAuth[1].equalsIgnoreCase("NotActive")) {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level",
								" Account is marked as inactive.", "OK");
					} else if (vAuth[1].equalsIgnoreCase("Invalid CID")) {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level", " Invalid Code.", "OK");
					} else {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level", "details are : " + vAuth[1],
								"OK");
					}
				}

			} else {
				// The DM layer splits on '##' and shows its third part: "[a##b##reason]" shows "
				// reason", and fewer than three parts throw.
				vLayer[0] = vLayer[0].replace("[", "");
				vLayer[0] = vLayer[0].replace("]", "");
				String[] vDM = vLayer[0].split("##");
				new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
						"Failed @ DM level", " " + vDM[2], "OK");
			}

		} catch (Exception Ex) {
			// Catches null or short input, a bad cast of vObj and any split index past the end,
			// appending the exception message to the alert.
			Log.i("CallBack_AsyncTask4All", " 8 ");
			new Lib_ObrifenAlert(context)
					.Build_Show_OK_Alert(
							context,
							"Exception",
							"Operation Failed : Reason may be \n  1. Either you have not provided Correct Information."
									+ "\n   OR  \n  2. Server had sent some unexpected result. "
									+ "\n   OR \n  3. Internet got disconnected during process. \n Technical Exception \n"+Ex.getMessage(), "OK");
		}

	}
	
	
	/**
	 * Same decision on a JSON reply: the DM, auth and license objects are read for
	 * Layer_SuccessFailure and Layer_Response, and LAYER_RESP is passed whole to
	 * ProcessServerJsonResponse on vObj.
	 */
	public void JsonCallBack_AsyncTask4All(Object vObj, Context context, String vData)
	{
		try {

			JSONObject jsonObj=new JSONObject(vData);
			
			Log.e("SERVER RESPONSE", vData);
			
			// Each layer is read as text and parsed again; a missing key or a value that is not
			// JSON text throws JSONException into the catch.
			JSONObject jsonObjDM=new JSONObject(jsonObj.getString("LAYER_DM"));
			JSONObject jsonObjAuth=new JSONObject(jsonObj.getString("LAYER_AUTH"));
			JSONObject jsonObjLic=new JSONObject(jsonObj.getString("LAYER_LIC"));
			JSONObject jsonObjResponse=new JSONObject(jsonObj.getString("LAYER_RESP"));
			
			Log.i("Json CallBack_AsyncTask4All-Layer-DM", jsonObjDM.toString());
			Log.i("Json CallBack_AsyncTask4All-Layer-Auth", jsonObjAuth.toString());
			Log.i("Json CallBack_AsyncTask4All-Layer-License", jsonObjLic.toString());
			Log.i("Json CallBack_AsyncTask4All-Layer-Service", jsonObjResponse.toString());
			// DM Layer
			if (jsonObjDM.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {
				if (jsonObjAuth.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {
					if (jsonObjLic.getString("Layer_SuccessFailure").equalsIgnoreCase("SUCCESS")) {

						((JarTask4CallBack) vObj).ProcessServerJsonResponse(
								context, jsonObjResponse);
					} else {
					
						// Layer_Response is split on '-' without stripping brackets, and the
						// second part is matched as in the text path.
						String[] vLic = jsonObjLic.getString("Layer_Response").split("-");
						Log.i("CallBack_AsyncTask4All-Layer-Service vLicData",vLic[1]);
						
						if (vLic[1].equalsIgnoreCase("Sticker not registered")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level", "details are : Sticker not registered.", "OK");
						} else if (vLic[1]
								.equalsIgnoreCase("License capacity exceeded. Unable to Register.")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level",
									"License capacity exceeded. Unable to Register.", "OK");
						} else if (vLic[1]
								.equalsIgnoreCase("Authorization failed. License renewal pending.")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level",
									"Authorization failed. License renewal pending.", "OK");
						} else if (vLic[1].equalsIgnoreCase("Account is marked as inactive.")) {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ License level", "Account is marked as inactive.",
									"OK");
						} else {
							new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
									"Failed @ Response handler", "details are : " + vLic[1],
									"OK");
						}

					}
				} else {
					
					String[] vAuth = jsonObjAuth.getString("Layer_Response").split("-");
					if (vAuth[1].equalsIgnoreCase("IsExpired")) {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level",
								" Authorization failed. License renewal pending.", "OK");
					} else if (vAuth[1].equalsIgnoreCase("NotActive")) {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level",
								" Account is marked as inactive.", "OK");
					} else if (vAuth[1].equalsIgnoreCase("Invalid CID")) {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level", " Invalid Code.", "OK");
					} else {
						new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
								"Failed @ AUTH level", "details are---- : " + vAuth[1],
								"OK");
					}
				}

			} else {
				
				// Needs at least three '##'-separated parts; only the third is shown.
				String[] vDM = jsonObjDM.getString("Layer_Response").split("##");
				new Lib_ObrifenAlert(context).Build_Show_OK_Alert(context,
						"Failed @ DM level", "details are : " + vDM[2], "OK");
			}

		} catch (Exception Ex) {
			Log.i("CallBack_AsyncTask4All", " 8 ");
			new Lib_ObrifenAlert(context)
					.Build_Show_OK_Alert(
							context,
							"Exception",
							"Operation Failed : Reason may be \n  1. Either you have not provided Correct Information."
									+ "\n   OR  \n  2. Server had sent some unexpected result. "
									+ "\n   OR \n  3. Internet got disconnected during process. \n Technical Exception \n"+Ex.getMessage(), "OK");
		}

	}

}
