/* Stand-in for the robotmedia Android billing library, written for this project from its callers: it answers unpaid. */
package net.robotmedia.billing;

public abstract class BillingRequest {
	public static enum ResponseCode {
		RESULT_USER_CANCELED
	}
}
