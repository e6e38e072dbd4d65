// Stand-in for Google Analytics: a product's fields for a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Only this stub exposes a public fields map; the library's Product does not.
 */
public class Product
{
	public final Map<String, String> fields = new HashMap<String, String>();

	public Product setId(String id)
	{
		fields.put("productId", id);
		return this;
	}

	public Product setName(String name)
	{
		fields.put("productName", name);
		return this;
	}

	public Product setPrice(double price)
	{
		fields.put("productPrice", String.valueOf(price));
		return this;
	}

	public Product setQuantity(int quantity)
	{
		fields.put("productQuantity", String.valueOf(quantity));
		return this;
	}
}
