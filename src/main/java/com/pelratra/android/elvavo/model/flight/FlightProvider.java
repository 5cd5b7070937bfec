/*
 * Holds one booking offer as Gson reads it from the JSON and carries it between Android components
 * as a Parcelable, on top of StreamingProvider, whose parceled fields come before this class's
 * own. All state is final and is read through plain getters. ReceiptLine, ReceiptLineAllowance and
 * CancellationPolicy make up the price breakdown and the cancellation terms, and they parcel the
 * same way. A split offer nests further FlightProvider objects that go through this class's own
 * CREATOR. Each parceled type relies on its reader taking values in exactly the order its
 * writeToParcel puts them.
 */
package com.pelratra.android.elvavo.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.StreamingProvider;

import java.math.BigDecimal;
import java.util.List;

/**
 * A booking offer of a flight result in the details answer: its prices, the price breakdown
 * (receipt) with the airlines' bag allowances, its fare family, its badges and, for a hacker fare,
 * the separate tickets it is split into.
 */
public class FlightProvider extends StreamingProvider {

    @SerializedName("providerCode")
    private final String providerCode;
    @SerializedName("website")
    private final String website;
    @SerializedName("basePrice")
    private final BigDecimal basePrice;
    @SerializedName("totalPrice")
    private final BigDecimal totalPrice;
    @SerializedName("totalPriceForAllTravelers")
    private final BigDecimal totalPriceForAllTravelers;
    @SerializedName("totalPriceFinal")
    private final boolean totalPriceFinal;
    @SerializedName("whisky")
    private final boolean whisky;
    @SerializedName("otaFast")
    private final boolean otaFast;
    @SerializedName("split")
    private final boolean split;
    /**
     * The offers a split booking is made of, each a complete FlightProvider with its own parent
     * fields and its own splitProviders list; null when the JSON has no "splitProviders" key.
     */
    @SerializedName("splitProviders")
    private final List<FlightProvider> splitProviders;
    @SerializedName("fareFamily")
    private final FareFamily fareFamily;
    @SerializedName("promoted")
    private final boolean promotedResult;
    @SerializedName("student")
    private final boolean student;
    @SerializedName("penalized")
    private final boolean penalized;
    @SerializedName("directProvider")
    private final boolean directProvider;
    /**
     * Read from "brandedProvider" and kept apart from providerBranded, which reads the differently
     * ordered key "providerBranded"; the two getters return them separately, so mixing up the keys
     * would swap what callers see.
     */
    @SerializedName("brandedProvider")
    private final boolean brandedProvider;
    @SerializedName("providerBranded")
    private final boolean providerBranded;
    @SerializedName("goodProvider")
    private final boolean goodProvider;
    @SerializedName("goodSite")
    private final boolean goodSite;
    @SerializedName("mixedCabin")
    private final boolean mixedCabin;
    @SerializedName("flexibilityLabel")
    private final String flexibilityLabel;
    @SerializedName("bobInfo")
    private final String bobInfo;
    @SerializedName("badges")
    private final List<FlightProviderBadge> providerBadges;
    @SerializedName("priceBadges")
    private final List<FlightProviderPriceBadge> providerPriceBadges;
    /**
     * receipt and receiptEstimated come from two different keys but hold the same ReceiptLine type
     * and are parceled one after the other.
     */
    @SerializedName("receipt")
    private final List<ReceiptLine> receipt;
    @SerializedName("receiptEstimated")
    private final List<ReceiptLine> receiptEstimated;
    @SerializedName("cancellationPolicy")
    private final CancellationPolicy cancellationPolicy;
    @SerializedName("carryOnProhibited")
    private final boolean carryOnProhibited;
    /**
     * Boxed so that an absent key stays null and can be told apart from a real count of 0.
     */
    @SerializedName("numCarryOnBags")
    private final Integer numCarryOnBags;
    @SerializedName("numCheckedBags")
    private final Integer numCheckedBags;
    @SerializedName("baggageFeeString")
    private final String baggageFeeString;
    @SerializedName("bagFeeLinkText")
    private final String bagFeeLinkText;
    @SerializedName("bagFeeLinkUrl")
    private final String bagFeeLinkUrl;
    @SerializedName("addFirstCarryOnPriceFormatted")
    private final String addFirstCarryOnPriceFormatted;
    @SerializedName("addFirstCheckedBagPriceFormatted")
    private final String addFirstCheckedBagPriceFormatted;

    /**
     * For Gson, which sets the fields from the JSON afterwards.
     */
    @SuppressWarnings("unused")
    private FlightProvider() {
        // Final fields must be assigned, so each gets its Java default here; Gson then overwrites
        // only the fields whose keys appear in the JSON, so a missing key leaves null or false.
        super();
        providerCode = null;
        website = null;
        basePrice = null;
        totalPrice = null;
        totalPriceForAllTravelers = null;
        totalPriceFinal = false;
        whisky = false;
        otaFast = false;
        split = false;
        splitProviders = null;
        fareFamily = null;
        promotedResult = false;
        student = false;
        penalized = false;
        directProvider = false;
        brandedProvider = false;
        providerBranded = false;
        goodProvider = false;
        goodSite = false;
        mixedCabin = false;
        flexibilityLabel = null;
        bobInfo = null;
        providerBadges = null;
        providerPriceBadges = null;
        receipt = null;
        receiptEstimated = null;
        cancellationPolicy = null;
        carryOnProhibited = false;
        numCarryOnBags = null;
        numCheckedBags = null;
        baggageFeeString = null;
        bagFeeLinkText = null;
        bagFeeLinkUrl = null;
        addFirstCarryOnPriceFormatted = null;
        addFirstCheckedBagPriceFormatted = null;
    }

    /**
     * The parent's fields come first, then these in the order writeToParcel writes them.
     */
    private FlightProvider(Parcel in) {
        // super(in) has to come first because the parent's writeToParcel runs before this class
        // writes anything; reading these fields first would shift every value. A new field needs
        // its read here and its write in writeToParcel at the same position in both.
        super(in);
        providerCode = in.readString();
        website = in.readString();
        basePrice = ParcelUtils.readBigDecimal(in);
        totalPrice = ParcelUtils.readBigDecimal(in);
        totalPriceForAllTravelers = ParcelUtils.readBigDecimal(in);
        totalPriceFinal = ParcelUtils.readBoolean(in);
        whisky = ParcelUtils.readBoolean(in);
        otaFast = ParcelUtils.readBoolean(in);
        split = ParcelUtils.readBoolean(in);
        // Uses this class's own CREATOR, so each nested split provider is rebuilt through this
        // same constructor, its parent fields and its own splitProviders included.
        splitProviders = in.createTypedArrayList(CREATOR);
        fareFamily = ParcelUtils.readParcelable(in, FareFamily.CREATOR);
        promotedResult = ParcelUtils.readBoolean(in);
        student = ParcelUtils.readBoolean(in);
        penalized = ParcelUtils.readBoolean(in);
        directProvider = ParcelUtils.readBoolean(in);
        brandedProvider = ParcelUtils.readBoolean(in);
        providerBranded = ParcelUtils.readBoolean(in);
        goodProvider = ParcelUtils.readBoolean(in);
        goodSite = ParcelUtils.readBoolean(in);
        mixedCabin = ParcelUtils.readBoolean(in);
        flexibilityLabel = in.readString();
        bobInfo = in.readString();
        providerBadges = in.createTypedArrayList(FlightProviderBadge.CREATOR);
        providerPriceBadges = in.createTypedArrayList(FlightProviderPriceBadge.CREATOR);
        receipt = in.createTypedArrayList(ReceiptLine.CREATOR);
        receiptEstimated = in.createTypedArrayList(ReceiptLine.CREATOR);
        cancellationPolicy = ParcelUtils.readParcelable(in, CancellationPolicy.CREATOR);
        carryOnProhibited = ParcelUtils.readBoolean(in);
        // Boxed Integer reads, paired with writeInteger below, so the read type matches the
        // nullable field rather than a plain int.
        numCarryOnBags = ParcelUtils.readInteger(in);
        numCheckedBags = ParcelUtils.readInteger(in);
        baggageFeeString = in.readString();
        bagFeeLinkText = in.readString();
        bagFeeLinkUrl = in.readString();
        addFirstCarryOnPriceFormatted = in.readString();
        addFirstCheckedBagPriceFormatted = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first to match super(in); from there, each write pairs with
        // the read at the same position in the Parcel constructor, and each ParcelUtils write
        // helper pairs with its read twin, such as writeBigDecimal with readBigDecimal.
        super.writeToParcel(dest, flags);
        dest.writeString(providerCode);
        dest.writeString(website);
        ParcelUtils.writeBigDecimal(dest, basePrice);
        ParcelUtils.writeBigDecimal(dest, totalPrice);
        ParcelUtils.writeBigDecimal(dest, totalPriceForAllTravelers);
        ParcelUtils.writeBoolean(dest, totalPriceFinal);
        ParcelUtils.writeBoolean(dest, whisky);
        ParcelUtils.writeBoolean(dest, otaFast);
        ParcelUtils.writeBoolean(dest, split);
        // writeTypedList is paired with createTypedArrayList(CREATOR) in the reader; each element
        // writes its parent fields and then its own.
        dest.writeTypedList(splitProviders);
        ParcelUtils.writeParcelable(dest, fareFamily, flags);
        ParcelUtils.writeBoolean(dest, promotedResult);
        ParcelUtils.writeBoolean(dest, student);
        ParcelUtils.writeBoolean(dest, penalized);
        ParcelUtils.writeBoolean(dest, directProvider);
        ParcelUtils.writeBoolean(dest, brandedProvider);
        ParcelUtils.writeBoolean(dest, providerBranded);
        ParcelUtils.writeBoolean(dest, goodProvider);
        ParcelUtils.writeBoolean(dest, goodSite);
        ParcelUtils.writeBoolean(dest, mixedCabin);
        dest.writeString(flexibilityLabel);
        dest.writeString(bobInfo);
        dest.writeTypedList(providerBadges);
        dest.writeTypedList(providerPriceBadges);
        dest.writeTypedList(receipt);
        dest.writeTypedList(receiptEstimated);
        ParcelUtils.writeParcelable(dest, cancellationPolicy, flags);
        ParcelUtils.writeBoolean(dest, carryOnProhibited);
        ParcelUtils.writeInteger(dest, numCarryOnBags);
        ParcelUtils.writeInteger(dest, numCheckedBags);
        dest.writeString(baggageFeeString);
        dest.writeString(bagFeeLinkText);
        dest.writeString(bagFeeLinkUrl);
        dest.writeString(addFirstCarryOnPriceFormatted);
        dest.writeString(addFirstCheckedBagPriceFormatted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for this public static field named CREATOR to rebuild instances;
     * createFromParcel hands the Parcel to the private constructor, and newArray backs typed array
     * creation.
     */
    public static final Creator<FlightProvider> CREATOR = new Creator<FlightProvider>() {
        @Override
        public FlightProvider createFromParcel(Parcel in) {
            return new FlightProvider(in);
        }

        @Override
        public FlightProvider[] newArray(int size) {
            return new FlightProvider[size];
        }
    };

    @Override
    public BigDecimal getBasePrice() {
        return basePrice;
    }

    @Override
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    @Override
    public String getProviderCode() {
        return providerCode;
    }

    @Override
    public boolean isWhisky() {
        return whisky;
    }

    public String getWebsite() {
        return website;
    }

    public BigDecimal getTotalPriceForAllTravelers() {
        return totalPriceForAllTravelers;
    }

    public boolean isTotalPriceFinal() {
        return totalPriceFinal;
    }

    public boolean isOtaFast() {
        return otaFast;
    }

    public boolean isSplit() {
        return split;
    }

    public List<FlightProvider> getSplitProviders() {
        return splitProviders;
    }

    public FareFamily getFareFamily() {
        return fareFamily;
    }

    public boolean isPromotedResult() {
        return promotedResult;
    }

    public boolean isStudent() {
        return student;
    }

    public boolean isPenalized() {
        return penalized;
    }

    public boolean isDirectProvider() {
        return directProvider;
    }

    /**
     * Returns the "brandedProvider" flag, not providerBranded.
     */
    public boolean isKayakOrMomondoBrandedProvider() {
        return brandedProvider;
    }

    public boolean isProviderBranded() {
        return providerBranded;
    }

    public boolean isGoodProvider() {
        return goodProvider;
    }

    public boolean isGoodSite() {
        return goodSite;
    }

    public boolean isMixedCabin() {
        return mixedCabin;
    }

    public String getFlexibilityLabel() {
        return flexibilityLabel;
    }

    public String getBobInfo() {
        return bobInfo;
    }

    public List<FlightProviderBadge> getProviderBadges() {
        return providerBadges;
    }

    public List<FlightProviderPriceBadge> getProviderPriceBadges() {
        return providerPriceBadges;
    }

    public List<ReceiptLine> getReceipt() {
        return receipt;
    }

    public List<ReceiptLine> getReceiptEstimated() {
        return receiptEstimated;
    }

    public CancellationPolicy getCancellationPolicy() {
        return cancellationPolicy;
    }

    public boolean isCarryOnProhibited() {
        return carryOnProhibited;
    }

    /**
     * Null when the JSON gave no count; unboxing the result straight into an int would then throw
     * NullPointerException, so callers need a null check first.
     */
    public Integer getNumCarryOnBags() {
        return numCarryOnBags;
    }

    public Integer getNumCheckedBags() {
        return numCheckedBags;
    }

    public String getBaggageFeeString() {
        return baggageFeeString;
    }

    public String getBagFeeLinkText() {
        return bagFeeLinkText;
    }

    public String getBagFeeLinkUrl() {
        return bagFeeLinkUrl;
    }

    /**
     * The formatted price of adding the first carry-on bag; null when the answer gives none.
     */
    public String getAddFirstCarryOnPriceFormatted() {
        return addFirstCarryOnPriceFormatted;
    }

    /**
     * The formatted price of adding the first checked bag; null when the answer gives none.
     */
    public String getAddFirstCheckedBagPriceFormatted() {
        return addFirstCheckedBagPriceFormatted;
    }

    /**
     * One row of the price breakdown: the fee's name, its formatted amount, a note, whether the
     * fare prohibits it (a carry-on bag on basic economy), and each airline's allowance for it.
     */
    public static class ReceiptLine implements Parcelable {

        public enum FeeType {
            TICKET_PRICE,
            PAYMENT_FEE,
            CARRY_ON_BAG_FEE,
            CHECKED_BAGS_FEE,
            PERSONAL_ITEM_FEE,
            TOTAL
        }

        @SerializedName("name")
        private final String name;
        @SerializedName("display")
        private final String display;
        @SerializedName("meta")
        private final String meta;
        @SerializedName("feeType")
        private final FeeType feeType;
        @SerializedName("prohibited")
        private final boolean prohibited;
        @SerializedName("allowances")
        private final List<ReceiptLineAllowance> allowances;

        /**
         * For Gson: delegates to the full constructor, so every field starts as null or false
         * until Gson fills in the keys that are present.
         */
        @SuppressWarnings("unused")
        private ReceiptLine() {
            this(null, null, null, null, false, null);
        }

        public ReceiptLine(String name, String display, String meta, FeeType feeType, boolean prohibited,
                           List<ReceiptLineAllowance> allowances) {
            this.name = name;
            this.display = display;
            this.meta = meta;
            this.feeType = feeType;
            this.prohibited = prohibited;
            this.allowances = allowances;
        }

        /**
         * Reads in the order writeToParcel writes: name, display, meta, feeType, prohibited, then
         * the allowances list.
         */
        private ReceiptLine(Parcel in) {
            name = in.readString();
            display = in.readString();
            meta = in.readString();
            feeType = ParcelUtils.readEnum(in, FeeType.class);
            prohibited = ParcelUtils.readBoolean(in);
            allowances = in.createTypedArrayList(ReceiptLineAllowance.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(display);
            dest.writeString(meta);
            ParcelUtils.writeEnum(dest, feeType);
            ParcelUtils.writeBoolean(dest, prohibited);
            dest.writeTypedList(allowances);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReceiptLine> CREATOR = new Creator<ReceiptLine>() {
            @Override
            public ReceiptLine createFromParcel(Parcel in) {
                return new ReceiptLine(in);
            }

            @Override
            public ReceiptLine[] newArray(int size) {
                return new ReceiptLine[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getDisplay() {
            return display;
        }

        public String getMeta() {
            return meta;
        }

        public FeeType getFeeType() {
            return feeType;
        }

        public boolean isProhibited() {
            return prohibited;
        }

        public List<ReceiptLineAllowance> getAllowances() {
            return allowances;
        }
    }

    /**
     * An airline's allowance for a bag fee; missingData is the link text shown when the allowance
     * is unknown, and airlineUrl where it leads.
     */
    public static class ReceiptLineAllowance implements Parcelable {

        @SerializedName("airline")
        private final String airline;
        @SerializedName("airlineUrl")
        private final String airlineUrl;
        @SerializedName("allowance")
        private final String allowance;
        @SerializedName("missingData")
        private final String missingData;

        public ReceiptLineAllowance(String airline, String airlineUrl, String allowance, String missingData) {
            this.airline = airline;
            this.airlineUrl = airlineUrl;
            this.allowance = allowance;
            this.missingData = missingData;
        }

        private ReceiptLineAllowance(Parcel in) {
            // Java evaluates arguments left to right, so the four reads fill airline, airlineUrl,
            // allowance and missingData in the order writeToParcel writes them; reordering the
            // constructor's parameters would scramble the values.
            this(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(airline);
            dest.writeString(airlineUrl);
            dest.writeString(allowance);
            dest.writeString(missingData);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ReceiptLineAllowance> CREATOR = new Creator<ReceiptLineAllowance>() {
            @Override
            public ReceiptLineAllowance createFromParcel(Parcel in) {
                return new ReceiptLineAllowance(in);
            }

            @Override
            public ReceiptLineAllowance[] newArray(int size) {
                return new ReceiptLineAllowance[size];
            }
        };

        public String getAirline() {
            return airline;
        }

        public String getAirlineUrl() {
            return airlineUrl;
        }

        public String getAllowance() {
            return allowance;
        }

        public String getMissingData() {
            return missingData;
        }
    }

    /**
     * The fare's cancellation terms, shown above the total of the price breakdown.
     */
    public static class CancellationPolicy implements Parcelable {

        @SerializedName("title")
        private final String title;
        @SerializedName("body")
        private final String body;

        public CancellationPolicy(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(body);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CancellationPolicy> CREATOR = new Creator<CancellationPolicy>() {
            @Override
            public CancellationPolicy createFromParcel(Parcel in) {
                // The two reads run left to right, so the first string becomes title and the
                // second body, matching writeToParcel; there is no separate Parcel constructor.
                return new CancellationPolicy(in.readString(), in.readString());
            }

            @Override
            public CancellationPolicy[] newArray(int size) {
                return new CancellationPolicy[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
