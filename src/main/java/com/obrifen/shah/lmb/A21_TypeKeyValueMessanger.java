/*
 * Shows a typed message taken from the starting intent's MSG_TYPE, MSG_KEY and MSG_KEY_VALUE
 * extras, styles the message view by its type, and reads the value aloud with text-to-speech.
 * onCreate stores the extras in fields. onInit runs once the speech engine is ready and speaks
 * vValue in US English at 0.9 rate. onDestroy stops the engine and shuts it down. Without extras,
 * a fixed notice is shown instead.
 */
package com.obrifen.shah.lmb;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

@SuppressLint({ "ParserError", "ParserError" })
public class A21_TypeKeyValueMessanger extends Lib_ObrifenActivity implements TextToSpeech.OnInitListener {

	Context ctx;
	Tag mytag;
	boolean writeMode;

	PendingIntent pendingIntent;
	NfcAdapter adapter;
	IntentFilter[] writeTagFilters;
	TextView message = null;

	TextView vtxtScannedFCDetails;
	private TextToSpeech tts;

	String vType = "";
	String vKey;
	String vValue;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a21_typekeyvaluemessanger);

		vtxtScannedFCDetails = (TextView) findViewById(R.id.txtScannedFCDetails);

		ctx = this;
		tts = new TextToSpeech(this, this);
		message = (TextView) findViewById(R.id.edit_message);

		// Receive the message type / key / value
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Log.i("msg-type", extras.getString("MSG_TYPE"));
			Log.i("msg-key", extras.getString("MSG_KEY"));
			Log.i("msg-value", extras.getString("MSG_KEY_VALUE"));

			vType = extras.getString("MSG_TYPE");
			vKey = extras.getString("MSG_KEY");
			vValue = extras.getString("MSG_KEY_VALUE");

			speakOut();

			// The type is matched without regard to case. GENERAL INFORMATION gets a grey,
			// centred, blue-text look. INVALID OPERATION, ERROR or EXCEPTION play the failure
			// sound and get a red background with black text. Any other type keeps the layout's
			// default style.
			if (vType.equalsIgnoreCase("GENERAL INFORMATION")) {
				message.setEnabled(false);
				((TextView) message).setBackgroundColor(getResources().getColor(R.color.grey));
				((TextView) message).setGravity(Gravity.CENTER);
				((TextView) message).setTextColor(Color.parseColor("#2A00FF"));
			} else if ((vType.equalsIgnoreCase("INVALID OPERATION")) || (vType.equalsIgnoreCase("ERROR")) || vType.equalsIgnoreCase("EXCEPTION")) {

				new Lib_Obrifen_Common_Util().MakeFailedSOUND(A21_TypeKeyValueMessanger.this);

				message.setEnabled(false);
				((TextView) message).setBackgroundColor(getResources().getColor(R.color.grey));
				((TextView) message).setGravity(Gravity.CENTER);
				((TextView) message).setBackgroundColor(Color.parseColor("#FF3300"));
				((TextView) message).setTextColor(Color.parseColor("#000000"));
			}

			// The value is shown for every type, including types not matched above.
			message.setText(vValue);
		}

		else {
			message.setText("You are device does not support NFC");

			// -- FLOW # 01 --> NFC not available on device.
			Log.i("NFC_availability", " NFC not available");

		}
	}

	@Override
	protected void onDestroy() {
		// Close the Text to Speech Library
		if (tts != null) {
			tts.stop();
			tts.shutdown();

		}

		super.onDestroy();
	}

	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.US);
			// A rate of 0.9 is slightly slower than the normal 1.0 and is set whether or not the
			// language turns out to be available.
			tts.setSpeechRate(0.9f);

			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "Language is not supported");
			} else {
				speakOut();
			}

		} else {
			Log.e("TTS", "Initilization Failed");
		}

	}

	private void speakOut() {

		// QUEUE_FLUSH drops anything still queued, so each call replaces any pending speech
		// instead of adding to it.
		tts.speak(vValue, TextToSpeech.QUEUE_FLUSH, null);
	}
}
