// Stand-in for Google Analytics' hit builders: each builds a hit's fields from what was set.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders here store plain keys such as "category", and each added product overwrites the last,
 * unlike Google Analytics, which uses "&"-prefixed parameter keys and numbers each product.
 */
public class HitBuilders
{
	public static class EventBuilder
	{
		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder setCategory(String category)
		{
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action)
		{
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label)
		{
			hit.put("label", label);
			return this;
		}

		public Map<String, String> build()
		{
			hit.put("hitType", "event");
			return hit;
		}
	}

	public static class ScreenViewBuilder
	{
		private final Map<String, String> hit = new HashMap<String, String>();

		public ScreenViewBuilder addProduct(Product product)
		{
			hit.putAll(product.fields);
			return this;
		}

		public ScreenViewBuilder setProductAction(ProductAction action)
		{
			hit.putAll(action.fields);
			return this;
		}

		public Map<String, String> build()
		{
			hit.put("hitType", "screenview");
			return hit;
		}
	}

	public static class AppViewBuilder extends ScreenViewBuilder
	{
	}
}
