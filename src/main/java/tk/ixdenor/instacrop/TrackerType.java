/*
 * Enumerates three tracker kinds: app, global and e-commerce.
 */
package tk.ixdenor.instacrop;

public enum TrackerType {
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
	}
