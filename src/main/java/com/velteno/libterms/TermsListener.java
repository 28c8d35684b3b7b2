package com.velteno.libterms;

/**
 * Hears the outcome of the age check: met, not met (under 13), or still to be asked in the dialog.
 */
public interface TermsListener {

	public void ageVerificationCriteriaMet();

	public void ageVerificationCriteriaNotMet();

	/**
	 * Called when no age is stored yet; the dialog's answer follows later.
	 */
	public void ageVerificationPendingDialogDisplay();
}
