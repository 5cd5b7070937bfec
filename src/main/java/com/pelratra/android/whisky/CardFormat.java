package com.pelratra.android.whisky;

public enum CardFormat {
	FOUR_FOUR_FOUR_FOUR(new int[] { 4, 8, 12 }),
	FOUR_SIX_FIVE(new int[] { 4, 10 }),
	FOUR_SIX_FOUR(new int[] { 4, 10 });
	
	private final int[] separatorIndices;
	
	private CardFormat(int[] separatorIndices) {
		this.separatorIndices = separatorIndices;
	}
	
	public int calculateFormattingCursorOffset(int start, int end) {
		int offset = 0;
		for (int i = 0; i < separatorIndices.length; i++) {
			// Each earlier separator shifts the later ones by one, so {4, 8, 12} sits at 4, 9 and
			// 14 in the formatted text. Returns how many of these fall in [start, end).
			int actualIndex = i + separatorIndices[i];
			if (start <= actualIndex && actualIndex < end) {
				offset++;
			}
		}
		return offset;
	}
	
	/**
	 * Formats a credit card number by inserting a space before each of this format's separator indices.
	 * 
	 * @param ccNumber
	 *            - the credit card number.
	 */
	public String formatCreditCardNumber(String ccNumber) {
		StringBuilder ccNumFormattedBuilder = new StringBuilder();

		int separatorIndex = 0;

		// For example, "4111111111111111" becomes "4111 1111 1111 1111".
		for (int i = 0; i < ccNumber.length(); i++) {
			// Insert space after every x characters
			if (i == separatorIndices[separatorIndex]) {
				ccNumFormattedBuilder.append(" ");
				
				if (separatorIndex < separatorIndices.length - 1) {
					separatorIndex++;
				}
			}

			ccNumFormattedBuilder.append(ccNumber.charAt(i));
		}
		
		return ccNumFormattedBuilder.toString();
	}

}
