/* Stand-in for the robotmedia Android billing library, written for this project from its callers: it answers unpaid. */
package net.robotmedia.billing.model;

public class Transaction {
	public static enum PurchaseState {
		PURCHASED
	}

	public String productId;
	public PurchaseState purchaseState;

	public Transaction(final String pProductId, final PurchaseState pPurchaseState) {
		this.productId = pProductId;
		this.purchaseState = pPurchaseState;
	}
}
