/*
 * Identifies a payment card brand from a card number's leading digits or from a stored id, and
 * holds each brand's display label, two drawable resource ids and the CardFormat used to group its
 * digits. fromNumber reduces a number to its digits and asks each constant, in declaration order,
 * whether its matchesIIN accepts them. The first constant that accepts wins, and UNKNOWN is the
 * fallback. fromBrandId does the same first-match lookup by constant name, id or label.
 */
package com.pelratra.android.whisky;

import com.pelratra.android.AppResources;

public enum CardBrand {
	AMEX("AMEX", "American Express", AppResources.DrawableResources.ic_card_amex, AppResources.DrawableResources.ic_card_bigbg_amex, CardFormat.FOUR_SIX_FIVE) {
        @Override
        protected boolean matchesIIN(String iin) {
            // Both prefix digits are needed before deciding; the number must then start with 34 or
            // 37, so '378282' parses to 37 and matches, while '35...' does not.
            if (iin.length() < 2) {
				return false;
			}
            int prefix = Integer.parseInt(iin.substring(0, 2));
            return prefix == 34 || prefix == 37;
        }
    },

    VISA("VISA", "VISA", AppResources.DrawableResources.ic_card_visa, AppResources.DrawableResources.ic_card_bigbg_visa, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
		protected boolean matchesIIN(String iin) {
        	// Any digit string whose first digit is 4 is accepted; nothing after that digit is
        	// checked.
        	return iin.length() >= 1 && iin.charAt(0) == '4';
		}
    },

    MC("MC", "MasterCard", AppResources.DrawableResources.ic_card_mastercard, AppResources.DrawableResources.ic_card_bigbg_mastercard, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
		protected boolean matchesIIN(String iin) {
        	// Waits for six digits, so a partly typed '5412' gives false; '541234' lies in
        	// 510000..559999 and matches.
        	if (iin.length() < 6) {
				return false;
			}
        	int prefix = Integer.parseInt(iin.substring(0, 6));
        	return prefix >= 510000 && prefix <= 559999;
		}
    },

    DISCOVER("DISC", "Discover", AppResources.DrawableResources.ic_card_discover, AppResources.DrawableResources.ic_card_bigbg_discover, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	// Eight leading digits are tested against six inclusive ranges; e.g. '60110512' falls
        	// in 60110000..60110999, while '60111500' lies between the first two ranges and is
        	// rejected.
        	if (iin.length() < 8) {
				return false;
			}
        	// fromNumber has already removed every non-digit, so this parse sees no sign or
        	// letter, and eight digits are at most 99999999, which fits in an int.
        	int prefix = Integer.parseInt(iin.substring(0, 8));
        	return (prefix >= 60110000 && prefix <= 60110999) ||
        		   (prefix >= 60112000 && prefix <= 60114999) ||
        		   (prefix >= 60117400 && prefix <= 60117499) ||
        		   (prefix >= 60117700 && prefix <= 60117999) ||
        		   (prefix >= 60118600 && prefix <= 60119999) ||
        		   (prefix >= 64400000 && prefix <= 65999999);
		}
    },

    DINERS("DINERS", "Diners Club", AppResources.DrawableResources.ic_card_dinersclub, AppResources.DrawableResources.ic_card_bigbg_dinersclub, CardFormat.FOUR_SIX_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	if (iin.length() < 8) {
				return false;
			}
        	int prefix = Integer.parseInt(iin.substring(0, 8));
        	// Four inclusive ranges; e.g. '36123456' matches through 36000000..36999999.
        	return (prefix >= 30000000 && prefix <= 30599999) ||
        		   (prefix >= 30950000 && prefix <= 30959999) ||
        		   (prefix >= 36000000 && prefix <= 36999999) ||
        		   (prefix >= 38000000 && prefix <= 39999999);
		}
    },

    CARTEBLANCHE("CB", "Carte Blanche", AppResources.DrawableResources.ic_card_carteblanche, AppResources.DrawableResources.ic_card_bigbg_carteblanche, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	if (iin.length() < 8) {
				return false;
			}
        	int prefix = Integer.parseInt(iin.substring(0, 8));
        	return (prefix >= 30000000 && prefix <= 30599999);
		}
    },

    UATP("UATP", "UATP", AppResources.DrawableResources.ic_card_uatp, AppResources.DrawableResources.ic_card_bigbg_uatp, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	return iin.length() >= 1 && iin.charAt(0) == '1';
		}
    },

    /*
     * Debit cards.
     */

    VISADEBIT("VISADEBIT", "VISA Debit", AppResources.DrawableResources.ic_card_visadebit, AppResources.DrawableResources.ic_card_bigbg_visadebit, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	// Always false, so fromNumber can never return this constant; only fromBrandId reaches
        	// it.
        	return false;
		}
    },

    MCDEBIT("MCDEBIT", "MasterCard Debit", AppResources.DrawableResources.ic_card_mastercarddebit, AppResources.DrawableResources.ic_card_bigbg_mastercarddebit, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	return false;
		}
    },

    E("E", "VISA Electron", AppResources.DrawableResources.ic_card_visaelectron, AppResources.DrawableResources.ic_card_bigbg_visaelectron, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	if (iin.length() < 8) {
				return false;
			}
        	int prefix = Integer.parseInt(iin.substring(0, 8));
        	// '41750050' falls in the narrow 41750000..41750099 range and matches, while
        	// '41750100' does not.
        	return (prefix >= 40260000 && prefix <= 40269999) ||
        		   (prefix >= 41750000 && prefix <= 41750099) ||
        		   (prefix >= 44050000 && prefix <= 44059999) ||
        		   (prefix >= 45080000 && prefix <= 45089999) ||
        		   (prefix >= 48440000 && prefix <= 48449999) ||
        		   (prefix >= 49130000 && prefix <= 49139999) ||
        		   (prefix >= 49170000 && prefix <= 49179999);
		}
    },

    JCB("JCB", "JCB", AppResources.DrawableResources.ic_card_jcb, AppResources.DrawableResources.ic_card_bigbg_jcb, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	return false;
		}
    },

    MAESTRO("MAESTRO", "Maestro", AppResources.DrawableResources.ic_card_maestro, AppResources.DrawableResources.ic_card_bigbg_maestro, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	return false;
		}
    },

    /**
     * Fallback result of both lookups; its matchesIIN is always false, so fromNumber's loop never
     * selects it directly.
     */
    UNKNOWN("----", "", AppResources.DrawableResources.ic_card_generic, AppResources.DrawableResources.ic_card_bigbg_generic, CardFormat.FOUR_FOUR_FOUR_FOUR) {
    	@Override
        protected boolean matchesIIN(String iin) {
        	return false;
		}
    },

    /**
     * Like UNKNOWN, it never matches a number; it is reached only through fromBrandId, e.g. with
     * "MANUAL_ENTRY" or "--".
     */
    MANUAL_ENTRY("--", "", AppResources.DrawableResources.ic_card_generic, AppResources.DrawableResources.ic_card_bigbg_generic, CardFormat.FOUR_FOUR_FOUR_FOUR) {
        @Override
        protected boolean matchesIIN(String iin) {
            return false;
        }
    };


	/** The constant ID for this brand. */
	private final String brandId;
	private final String uiString;
	/**
	 * Resource ids from AppResources.DrawableResources: the small brand icon and the large
	 * background image.
	 */
	private final int drawableId;
	private final int bigBackgroundDrawableId;
	private final CardFormat ccFormat;

    CardBrand(String brandId, String uiString, int drawableId, int bigBackgroundDrawableId, CardFormat ccFormat) {
        this.brandId = brandId;
        this.uiString = uiString;
		this.drawableId = drawableId;
		this.bigBackgroundDrawableId = bigBackgroundDrawableId;
		this.ccFormat = ccFormat;
    }

	/**
	 * Returns the {@link com.pelratra.android.whisky.CardBrand} whose name, brand id or UI string matches,
	 * ignoring case, or {@link #UNKNOWN} if none does.
	 * @param brandIdOrName the brand id to be searched for.
	 */
	public static CardBrand fromBrandId(String brandIdOrName) {
		// Declaration order settles a tie. A null argument matches nothing, because
		// equalsIgnoreCase(null) is false, so it yields UNKNOWN.
		for (CardBrand brand : values()) {
			if (brand.name().equalsIgnoreCase(brandIdOrName) ||
                brand.brandId.equalsIgnoreCase(brandIdOrName) ||
                brand.uiString.equalsIgnoreCase(brandIdOrName)) {
				return brand;
			}
		}
		return UNKNOWN;
	}

    public static CardBrand fromNumber(String cardNumber) {
        // A masked number that starts with four asterisks or four U+2022 characters has no usable
        // leading digits, so it skips matching and gives UNKNOWN, as null does.
        if (cardNumber == null || cardNumber.startsWith("****") || cardNumber.startsWith("\u2022\u2022\u2022\u2022")) {
            return UNKNOWN;
        }
        // Strips spaces, dashes and every other non-digit so matchesIIN can slice and parse
        // prefixes; '3782 8224' becomes '37828224'.
        String cleanNumber = cardNumber.replaceAll("[^0-9]", "");
        // A number accepted by several constants goes to the one declared first.
        for (CardBrand brand : values()) {
            if (brand.matchesIIN(cleanNumber)) {
                return brand;
            }
        }
        return UNKNOWN;
    }

	public int getBigBackgroundDrawableId() {
		return bigBackgroundDrawableId;
	}

	public String getBrandId() {
		return brandId;
	}

	public CardFormat getCardFormat() {
		return ccFormat;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public String getUiString() {
        return uiString;
    }

	/**
	 * Receives the digits-only string from fromNumber; each implementation checks the length
	 * before slicing, so short input gives false instead of an exception.
	 */
	protected abstract boolean matchesIIN(String iin);

}
