package com.pelratra.android.core.database.converter;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Converts a list of integers to JSON and back.
 */
public class IntegerListConverter {

	/**
	 * Converts a JSON string to {@link List} of {@link Integer}s.
	 * @param source the JSON source
	 * @return list of Integers
	 */
	@TypeConverter
	public static List<Integer> toIntegerList(String source) {
		// Both null and "" map to a null list, so an empty column value never reaches Gson.
		if (!TextUtils.isEmpty(source)) {
			return new Gson().fromJson(source, new TypeToken<List<Integer>>() {}.getType());
		}
		return null;
	}

	/**
	 * Converts {@link List} of {@link Integer}s to their JSON representation as a String.
	 * @param integers the {@link List} of Integers
	 * @return list of Integers as a String
	 */
	@TypeConverter
	public static String toString(List<Integer> integers) {
		// A null list is stored as null. An empty list is stored as "[]" and reads back as an
		// empty list.
		if (integers != null) {
			return new Gson().toJson(integers, new TypeToken<List<Integer>>() {}.getType());
		}
		return null;
	}

}
