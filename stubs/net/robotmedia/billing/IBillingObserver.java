/* Stand-in for the robotmedia Android billing library, written for this project from its callers: it answers unpaid. */
package net.robotmedia.billing;

import net.robotmedia.billing.model.Transaction;

public interface IBillingObserver {
	public void onBillingChecked(boolean supported);
	public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);
	public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);
	public void onTransactionsRestored();
}
