package com.obrifen.shah.lmb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writes the text field's contents to a scanned NFC tag as one NDEF Text record. The field starts
 * with the "vFC_ID" extra when one is passed.
 */
@SuppressLint({ "ParserError", "ParserError" })
public class A101_NFCWriterWithGoodLooks extends Activity {

	Context ctx;
	Tag mytag;
	boolean writeMode;

	PendingIntent pendingIntent;
	NfcAdapter adapter;
	IntentFilter[] writeTagFilters;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a101nfcwriterwithgoodlooks);

		ctx = this;
		Button button = (Button) findViewById(R.id.button);
		final TextView message = (TextView) findViewById(R.id.edit_message);

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// mytag stays null until onNewIntent receives a discovered tag, so pressing
					// the button before a scan only shows the error toast.
					if (mytag == null) {
						Toast.makeText(ctx, ctx.getString(R.string.error_detected), Toast.LENGTH_LONG).show();
					} else {
						write(message.getText().toString(), mytag);
						Toast.makeText(ctx, ctx.getString(R.string.ok_writing), Toast.LENGTH_LONG).show();
					}
				} catch (IOException e) {
					Toast.makeText(ctx, ctx.getString(R.string.error_writing), Toast.LENGTH_LONG).show();
					e.printStackTrace();
				} catch (FormatException e) {
					Toast.makeText(ctx, ctx.getString(R.string.error_writing), Toast.LENGTH_LONG).show();
				}
			}
		});

		adapter = NfcAdapter.getDefaultAdapter(this);
		// SINGLE_TOP lets tag intents reach onNewIntent on this instance instead of starting a new
		// activity.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		IntentFilter tagDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
		tagDetected.addCategory(Intent.CATEGORY_DEFAULT);
		/*
		 * DEFAULT : receive scanned tag (default) The Intent Category
		 * represents additional information about the intent, and In this case
		 * it gives the information about the kind of components which should
		 * handle that intent.
		 */

		writeTagFilters = new IntentFilter[] { tagDetected };

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The key argument here must match that used in the other activity
			String value = extras.getString("vFC_ID");
			message.setText(value);
		}

	}

	// Method to write an NdefMessage to a tag
	private void write(String text, Tag tag) throws IOException, FormatException {
		NdefRecord[] records = { createRecord(text) };
		NdefMessage message = new NdefMessage(records);
		Ndef ndef = Ndef.get(tag);
		// A blank or non-NDEF tag has no Ndef technology; it is reported as a writing error.
		if (ndef == null) throw new FormatException();
		ndef.connect();
		try { ndef.writeNdefMessage(message); } finally { ndef.close(); }
	}

	// Method to convert a string to an NdefRecord
	private NdefRecord createRecord(String text) throws UnsupportedEncodingException {
		String lang = "en";
		byte[] textBytes = text.getBytes();
		byte[] langBytes = lang.getBytes("US-ASCII");
		int langLength = langBytes.length;
		int textLength = textBytes.length;
		// Text record payload is a status byte holding the language-code length, then the language
		// code, then the text. For "en" and "AB" that is 1+2+2 = 5 bytes: [2,'e','n','A','B'].
		byte[] payload = new byte[1 + langLength + textLength];
		payload[0] = (byte) langLength;
		System.arraycopy(langBytes, 0, payload, 1, langLength);
		System.arraycopy(textBytes, 0, payload, 1 + langLength, textLength);
		// Well-known Text type with an empty record ID.
		return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
	}

	// A new intent (TAG):
	@Override
	protected void onNewIntent(Intent intent) {
		// Only TAG_DISCOVERED intents are handled, matching the single filter given to foreground
		// dispatch.
		if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
			mytag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			Toast.makeText(this, getString(R.string.ok_detection) + mytag.toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Foreground dispatch may only be active while resumed, so it is turned off here and back
		// on in onResume.
		WriteModeOff();
	}

	@Override
	public void onResume() {
		super.onResume();
		WriteModeOn();
	}


	private void WriteModeOn() {
		writeMode = true;
		// A device without NFC has no default adapter.
		if (adapter != null) adapter.enableForegroundDispatch(this, pendingIntent, writeTagFilters, null);
	}

	private void WriteModeOff() {
		writeMode = false;
		if (adapter != null) adapter.disableForegroundDispatch(this);
	}

}
