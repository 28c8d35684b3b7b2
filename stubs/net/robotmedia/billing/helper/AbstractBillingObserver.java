/* Stand-in for the robotmedia Android billing library, written for this project from its callers: it answers unpaid. */
package net.robotmedia.billing.helper;

import android.app.Activity;

import net.robotmedia.billing.IBillingObserver;

public abstract class AbstractBillingObserver implements IBillingObserver {
	private boolean mTransactionsRestored;

	public AbstractBillingObserver(final Activity pActivity) {
	}

	/**
	 * Kept only in memory here; robotmedia's observer keeps it in shared preferences across
	 * launches.
	 */
	public boolean isTransactionsRestored() {
		return this.mTransactionsRestored;
	}

	@Override
	public void onTransactionsRestored() {
		this.mTransactionsRestored = true;
	}
}
