// Stand-in for Google Analytics: a product action's fields for a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Only this stub exposes a public fields map; the library's ProductAction does not.
 */
public class ProductAction
{
	public static final String ACTION_PURCHASE = "purchase";

	public final Map<String, String> fields = new HashMap<String, String>();

	public ProductAction(String action)
	{
		fields.put("productAction", action);
	}

	public ProductAction setTransactionId(String transactionId)
	{
		fields.put("transactionId", transactionId);
		return this;
	}

	public ProductAction setTransactionAffiliation(String affiliation)
	{
		fields.put("transactionAffiliation", affiliation);
		return this;
	}

	public ProductAction setTransactionRevenue(double revenue)
	{
		fields.put("transactionRevenue", String.valueOf(revenue));
		return this;
	}
}
