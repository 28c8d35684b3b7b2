/*
 * Shows the terms screen that TermsFactory's intent opens, and writes the answer into the same
 * shared preferences that TermsFactory reads on the next start. Accept parses the typed age,
 * stores it, reports it through the static listener set by the latest getInstance, then finishes
 * at once for 13 and over or after a non-cancelable notice below that. Decline only shows an error
 * dialog and leaves the screen open.
 */
package com.velteno.libterms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Asks the player's age and acceptance of the terms. Accept with an age stores it and answers the
 * listener (under 13 first shows why the criteria are not met); Decline shows the decline error and
 * stores nothing; the link buttons open the policy, terms and EULA pages.
 */
public class TermsDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms);
		link(R.id.velteno_privacyButton, R.string.velteno_defaultPrivacyPolicyUrl);
		link(R.id.velteno_termsButton, R.string.velteno_defaultTermsOfServiceUrl);
		link(R.id.velteno_eulaButton, R.string.velteno_defaultEulaUrl);
		findViewById(R.id.velteno_acceptButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				accept();
			}
		});
		findViewById(R.id.velteno_declineButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(TermsDialogActivity.this).setTitle(R.string.velteno_declineErrorTitle)
						.setMessage(R.string.velteno_declineErrorDescription)
						.setPositiveButton(R.string.velteno_declineErrorButton, null).show();
			}
		});
	}

	/**
	 * The URL string is read only when the button is clicked and goes to whichever activity
	 * handles ACTION_VIEW.
	 */
	private void link(int buttonId, final int urlId) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
			}
		});
	}

	private void accept() {
		final int age;
		try {
			// Blank or non-numeric text, such as "" or "abc", makes parseInt throw, and the early
			// return keeps the dialog open with nothing stored.
			age = Integer.parseInt(((EditText) findViewById(R.id.velteno_ageEditText)).getText().toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		// commit writes synchronously, so the age is stored before the listener hears it and
		// before any later getInstance reads it.
		TermsFactory.preferences(this).edit().putInt(TermsFactory.KEY_AGE, age).commit();
		// The listener is static and null until some getInstance has run; in that case the age is
		// only stored.
		if (TermsFactory.listener != null) {
			TermsFactory.tell(TermsFactory.listener, age);
		}
		// At the boundary, 13 finishes here, while 12 goes on to the notice.
		if (age >= TermsFactory.MINIMUM_AGE) {
			finish();
			return;
		}
		// Because the notice is not cancelable, the back key does not dismiss it, and the activity
		// finishes only from its OK button.
		new AlertDialog.Builder(this).setTitle(R.string.velteno_criteriaNotMetTitle)
				.setMessage(R.string.velteno_criteriaNotMetDescription).setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
