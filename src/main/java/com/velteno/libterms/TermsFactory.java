package com.velteno.libterms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Makes the terms of a game. A stored answer is given to the listener at once; without one the listener
 * hears that the dialog is pending, and the dialog gives it the answer once the player accepts.
 */
public class TermsFactory {

	static final String PREFERENCES = "velteno_terms";
	static final String KEY_AGE = "age";
	static final int MINIMUM_AGE = 13;

	/** The listener of the latest instance, which the dialog answers. */
	static TermsListener listener;

	public static Terms getInstance(final Activity activity, final TermsListener termsListener, boolean preCOPPA,
			Terms.TermsComplianceLevel complianceLevel, Object theme) {
		// The static listener is replaced on every call, so the dialog answers only the latest
		// caller.
		listener = termsListener;
		// -1 marks no stored answer. The listener is called before the instance is returned.
		final int age = preferences(activity).getInt(KEY_AGE, -1);
		if (age < 0) {
			termsListener.ageVerificationPendingDialogDisplay();
		} else {
			tell(termsListener, age);
		}
		return new Terms() {
			@Override
			public Intent intentForTermsDialogActivity() {
				return new Intent(activity, TermsDialogActivity.class);
			}
		};
	}

	static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	static void tell(TermsListener termsListener, int age) {
		// Under 13 is not met; exactly 13 counts as met.
		if (age < MINIMUM_AGE) {
			termsListener.ageVerificationCriteriaNotMet();
		} else {
			termsListener.ageVerificationCriteriaMet();
		}
	}
}
