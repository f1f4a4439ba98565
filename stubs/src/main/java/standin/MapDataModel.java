// Stands in for PolyScope: a node's data model, kept in a map.
package standin;

import com.ur.urcap.api.domain.data.DataModel;

import java.util.HashMap;
import java.util.Map;

public class MapDataModel implements DataModel {

	private final Map<String, Object> values = new HashMap<String, Object>();

	/**
	 * Stores keys unchecked; PolyScope's data model rejects null or empty keys.
	 */
	public void set(String key, String value) {
		values.put(key, value);
	}

	public void set(String key, int value) {
		values.put(key, value);
	}

	public String get(String key, String defaultValue) {
		Object value = values.get(key);
		return value instanceof String ? (String) value : defaultValue;
	}

	public int get(String key, int defaultValue) {
		Object value = values.get(key);
		return value instanceof Integer ? (Integer) value : defaultValue;
	}
}
