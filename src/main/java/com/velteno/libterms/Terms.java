package com.velteno.libterms;

import android.content.Intent;

/**
 * The terms and age check of a game: the answer is asked for once, in the dialog this intent opens, and
 * kept for later starts.
 */
public interface Terms {

	/**
	 * Each call returns a new intent that opens TermsDialogActivity.
	 */
	public Intent intentForTermsDialogActivity();

	public static enum TermsComplianceLevel {
		TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE
	}
}
