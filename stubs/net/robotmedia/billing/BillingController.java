/* Stand-in for the robotmedia Android billing library, written for this project from its callers: it answers unpaid. */
package net.robotmedia.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.model.Transaction;

/**
 * No store is reached: billing is reported unsupported, a purchase request is answered as cancelled, and
 * the stored transactions are only those a test records itself with recordPurchase.
 */
public class BillingController {
	public static enum BillingStatus {
		UNSUPPORTED
	}

	private static final ArrayList<IBillingObserver> sObservers = new ArrayList<IBillingObserver>();
	private static final ArrayList<Transaction> sTransactions = new ArrayList<Transaction>();

	public static boolean registerObserver(final IBillingObserver pObserver) {
		return sObservers.add(pObserver);
	}

	public static BillingStatus checkBillingSupported(final Context pContext) {
		for (final IBillingObserver observer : new ArrayList<IBillingObserver>(sObservers)) {
			observer.onBillingChecked(false);
		}
		return BillingStatus.UNSUPPORTED;
	}

	/**
	 * The debug flag is ignored here, unlike robotmedia's controller, which uses it to turn its
	 * debug logging on.
	 */
	public static void setDebug(final boolean pDebug) {
	}

	public static List<Transaction> getTransactions(final Context pContext) {
		return new ArrayList<Transaction>(sTransactions);
	}

	public static void requestPurchase(final Context pContext, final String pItemId, final boolean pConfirm) {
		for (final IBillingObserver observer : new ArrayList<IBillingObserver>(sObservers)) {
			observer.onRequestPurchaseResponse(pItemId, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
		}
	}

	public static void restoreTransactions(final Context pContext) {
		for (final IBillingObserver observer : new ArrayList<IBillingObserver>(sObservers)) {
			observer.onTransactionsRestored();
		}
	}

	/** For tests only: records a completed purchase and tells the observers, as the store would. */
	public static void recordPurchase(final String pItemId) {
		sTransactions.add(new Transaction(pItemId, Transaction.PurchaseState.PURCHASED));
		for (final IBillingObserver observer : new ArrayList<IBillingObserver>(sObservers)) {
			observer.onPurchaseStateChanged(pItemId, Transaction.PurchaseState.PURCHASED);
		}
	}
}
