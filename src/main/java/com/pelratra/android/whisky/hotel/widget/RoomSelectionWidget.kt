/*
 * Shows a hotel's room offers as a tabbed pager of filtered room lists and reports which room the
 * user picks or wants details on. initialize() copies the rooms, currency, messages and provider
 * name from a fetch response, picks the room flagged as selected, then builds the header messages
 * and the filter tabs. setupFilterTabs creates a RoomPagerAdapter whose pages re-render every row
 * from the shared rooms list and selectedRoomIndex, so a row tap only updates that index, asks the
 * adapter to rebuild and emits on roomSelectionChanges. All click subscriptions go into one
 * CompositeDisposable that is disposed on detach, and SavedState stores the room list through
 * WhiskyPersistentUtils rather than in the parcel.
 */
package com.pelratra.android.whisky.hotel.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.content.res.AppCompatResources
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cf.flightsearch.R
import com.jakewharton.rxbinding2.view.RxView
import com.pelratra.android.KAYAK
import com.pelratra.android.core.settings.ApplicationSettings
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.ErrorHandlers
import com.pelratra.android.core.util.ImageResizeUrls
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.currency.Currencies
import com.pelratra.android.preferences.currency.Currency
import com.pelratra.android.preferences.CurrencyPreferences
import com.pelratra.android.search.filters.model.FilterPriceMode
import com.pelratra.android.tracking.Tracker
import com.pelratra.android.trips.views.MeasuredViewPager
import com.pelratra.android.whisky.common.WhiskyPersistentUtils
import com.pelratra.android.whisky.common.model.api.WhiskyMessage
import com.pelratra.android.whisky.common.widget.WhiskyMessagesView
import com.pelratra.android.whisky.hotel.model.api.HotelWhiskyFetchResponse
import com.pelratra.android.whisky.hotel.model.api.Room
import com.pelratra.android.whisky.hotel.model.api.RoomPolicy
import com.squareup.picasso.v

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Rows call back through the WhiskyPaymentWidget methods or their own click streams. Either way,
 * results leave the widget only through the two PublishSubjects and the messages view's info
 * clicks.
 */
class RoomSelectionWidget : LinearLayout, WhiskyPaymentWidget {

    /**
     * Picks which rows a pager page shows. FILTER_ALL shows every room, FILTER_CANCELABLE hides
     * rooms whose policy lacks free cancellation, and FILTER_NOREFUND hides refundable rooms.
     * Rooms with no policy stay visible under every filter.
     */
    private enum class RoomFilter {
        FILTER_ALL,
        FILTER_CANCELABLE,
        FILTER_NOREFUND
    }

    private var userCurrency: Currency? = null
    private var rooms: MutableList<Room> = mutableListOf()
    private var messages: List<WhiskyMessage> = emptyList()

    /**
     * Index into rooms, and -1 means nothing is chosen. It must be reset whenever rooms is
     * replaced, which initialize does through defaultSelectedRoomIndex.
     */
    private var selectedRoomIndex = -1
    /**
     * Decides which tab starts selected and which pager page opens first. It survives restore
     * through SavedState.
     */
    private var roomFilter: RoomFilter = RoomFilter.FILTER_ALL

    /**
     * Subscribers receive only rooms emitted after they subscribe; nothing is replayed.
     */
    private val roomSelectedSubject: PublishSubject<Room> = PublishSubject.create()
    private val roomInfoSubject: PublishSubject<Room> = PublishSubject.create()
    private val subscriptions = CompositeDisposable()

    private lateinit var tabLayout: android.support.design.widget.TabLayout
    private lateinit var whiskyMessagesView: WhiskyMessagesView
    private lateinit var pagerAdapter: RoomPagerAdapter

    /**
     * Messages the user swiped away. The set only grows, through dismiss swipes and
     * setDismissedMessages, and setupHeader leaves these messages out.
     */
    internal var dismissedMessages = hashSetOf<WhiskyMessage>()

    private var headerText: String? = null
    private var providerName: String? = null

    /**
     * Returns the position of the first room flagged isSelected and throws when none is flagged,
     * so initialize fails for a response without a preselected room. Example: rooms [a,
     * b(selected), c] gives 1.
     */
    private val defaultSelectedRoomIndex: Int
        get() {
            val index = rooms.indexOfFirst { it.isSelected }
            if (index == -1) {
                throw IllegalStateException("no room selected by default")
            }
            return index
        }

    /**
     * Falls back to Room.UNSELECTED when no index is set or the list is empty, so callers never
     * see an out-of-range lookup from the -1 sentinel.
     */
    val selectedRoom: Room
        get() = if (selectedRoomIndex == -1 || CollectionUtils.isEmpty(rooms)) {
            Room.UNSELECTED
        } else rooms[selectedRoomIndex]

    /**
     * Reads the global hotel price option. TOTAL_TAXES gives the total-price label, and every
     * other mode, including DAILY_TAXES, gives the plain price-detail label.
     */
    val formattedUserPriceUnits: String
        get() {
            val priceOption = CurrencyPreferences.getHotelsPriceOption()
            val priceMode = priceOption.filterPriceMode
            val title = if (priceMode == FilterPriceMode.TOTAL_TAXES) {
                R.string.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL_TOTAL
            } else {
                R.string.HOTEL_RESULTS_DETAIL_SCREEN_PRICE_DETAIL
            }

            return resources.getString(title)
        }

    /**
     * share() lets all subscribers to the returned stream use one upstream subscription to the
     * subject.
     */
    val roomSelectionChanges: Observable<Room>
        get() = roomSelectedSubject.share()

    val roomInfoClicks: Observable<Room>
        get() = roomInfoSubject.share()

    /**
     * Reads the lateinit messages view, so this is only usable after init has run, which every
     * constructor ensures.
     */
    val messageInfoClicks: Observable<WhiskyMessage>
        get() = whiskyMessagesView.infoClicks

    val roomCount: Int
        get() = rooms.size

    /**
     * Each constructor calls init, so the layout is inflated and the lateinit views are bound
     * before any other method runs.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // attachToRoot is true, so the inflated children become direct children of this
        // LinearLayout and findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.hotel_whisky_roomchoice_widget, this, true)
        tabLayout = findViewById<View>(R.id.whisky_tablayout) as android.support.design.widget.TabLayout
        whiskyMessagesView = findViewById<View>(R.id.whisky_header_messages) as WhiskyMessagesView

        // The dismiss subscription goes into the shared composite, so it ends with the other
        // subscriptions in onDetachedFromWindow.
        val disposable = whiskyMessagesView.dismissSwipes
            .subscribe(Consumer { message -> dismissedMessages.add(message) }, ErrorHandlers.logExceptions())
        addSubscription(disposable)

        orientation = VERTICAL
    }

    /**
     * Wraps SavedState in a Bundle under KEY_SAVED_STATE. onRestoreInstanceState expects exactly
     * this shape and ignores any state that is not a Bundle.
     */
    public override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState, this)

        val bundle = Bundle()
        bundle.putParcelable(KEY_SAVED_STATE, savedState)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var nonNullState = state
        if (nonNullState is Bundle) {
            val bundle = nonNullState
            // Setting the widget's class loader lets the Bundle unmarshal the private SavedState
            // class. The nested super state gets the same loader when it is itself a Bundle.
            bundle.classLoader = javaClass.classLoader
            val savedState = bundle.getParcelable<SavedState>(KEY_SAVED_STATE)
            // Throws if the Bundle lacks KEY_SAVED_STATE, so the restored state must come from
            // this class's onSaveInstanceState.
            if (savedState!!.superState is Bundle) {
                val superStateSaved = savedState.superState
                (superStateSaved as Bundle).classLoader = javaClass.classLoader
            }
            // The LinearLayout part is restored from the inner super state, not from the wrapping
            // Bundle.
            nonNullState = savedState.superState
            super.onRestoreInstanceState(nonNullState)
            userCurrency = savedState.userCurrency
            rooms = savedState.rooms
            selectedRoomIndex = savedState.selectedRoomIndex
            roomFilter = savedState.roomFilter
            dismissedMessages = savedState.dismissedMessages
            providerName = savedState.providerName
            messages = savedState.messages
            headerText = savedState.headerText

            // Restored fields replace what the views showed, so the header and tabs are rebuilt.
            // setupFilterTabs also creates a fresh pager adapter that reads the restored rooms and
            // selection.
            setupHeader()
            setupFilterTabs()
        }
    }

    override fun onDetachedFromWindow() {
        // Once disposed, a CompositeDisposable immediately disposes anything added to it later, so
        // subscriptions added after detachment do not stay active.
        subscriptions.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Public so that callers can tie their own subscriptions to this widget's lifetime.
     */
    fun addSubscription(subscription: Disposable) {
        subscriptions.add(subscription)
    }

    /**
     * Needs a non-null roomInfo, or the !! throws, and exactly the preselection described on
     * defaultSelectedRoomIndex. The rooms are copied into a new ArrayList, so updateRoom writes to
     * the widget's list and not to the response's.
     */
    fun initialize(response: HotelWhiskyFetchResponse) {
        userCurrency = response.roomInfo!!.userCurrency
        rooms = ArrayList(response.roomInfo!!.rooms)
        selectedRoomIndex = defaultSelectedRoomIndex

        messages = response.messages.orEmpty()
        providerName = response.tripInfo.providerInfo.providerDisplayName

        setupHeader()
        setupFilterTabs()
    }

    /**
     * Matches by hashCode. An unknown room leaves the selection unchanged and emits nothing.
     * pagerAdapter must already exist, so this call has to follow initialize or a restore.
     */
    fun selectRoom(room: Room) {
        val index = rooms.indexOfFirst { it.hashCode() == room.hashCode() }
        if (index != -1) {
            selectedRoomIndex = index
            // Because getItemPosition returns POSITION_NONE, this makes the pager recreate every
            // page and redraw all checkmarks from the new index.
            pagerAdapter.notifyDataSetChanged()
            roomSelectedSubject.onNext(selectedRoom)
        }
    }

    /**
     * Matches on nativeRoomId and swaps the entry in place without redrawing or emitting. The new
     * data appears the next time pages are rebuilt, for example after a selection change.
     */
    fun updateRoom(updatedRoom: Room) {
        val index = rooms.indexOfFirst { StringUtils.eq(it.nativeRoomId, updatedRoom.nativeRoomId) }
        if (index != -1) {
            rooms[index] = updatedRoom
        }
    }

    /**
     * Only stores the list; it is shown the next time setupHeader runs, in initialize or on
     * restore.
     */
    fun setMessages(messages: List<WhiskyMessage>?) {
        this.messages = messages.orEmpty()
    }

    /**
     * Merges into the existing set rather than replacing it.
     */
    fun setDismissedMessages(dismissedMessages: Set<WhiskyMessage>) {
        this.dismissedMessages.addAll(dismissedMessages)
    }

    private fun setupHeader() {

        // The header label is touched only when headerText is set; otherwise the layout's own text
        // stays.
        if (headerText != null) {
            val header = findViewById<View>(R.id.whisky_roomSelectHeader) as TextView
            header.text = headerText
        }

        // With no messages the messages view is left as it was, so an empty list does not clear
        // earlier content.
        if (!CollectionUtils.isEmpty(messages)) {
            // don't change input messages order
            val displayedMessages = ArrayList<WhiskyMessage>()

            // cloned messages for display only
            val notDismissedMessages = ArrayList<WhiskyMessage>()
            for (message in messages) {
                if (!dismissedMessages.contains(message)) {
                    notDismissedMessages.add(message)
                }
            }

            displayedMessages.addAll(notDismissedMessages)
            // Receives only the not-dismissed messages, in their original order.
            whiskyMessagesView.setMessages(displayedMessages, null)
        }
    }

    /**
     * index must lie within rooms. The room is emitted without changing selectedRoomIndex or
     * redrawing pages.
     */
    override fun onRoomSelectClick(index: Int) {
        val room = rooms[index]
        roomSelectedSubject.onNext(room)
    }

    override fun onRoomInfoClick(index: Int) {
        val room = rooms[index]
        roomInfoSubject.onNext(room)
    }

    /**
     * Counts free-cancellation rooms and non-refundable rooms; a room without a policy counts in
     * neither. Example: 4 rooms with 2 free-cancellation, 1 non-refundable and 1 plain refundable
     * give the tabs All, Cancelable and No refund. If all 4 had free cancellation, the tab strip
     * would be hidden and only All built.
     */
    private fun setupFilterTabs() {
        var numRefundableRooms = 0
        var numNonrefundableRooms = 0
        for (room in rooms) {
            val roomPolicy: RoomPolicy? = room.roomPolicy
            if (roomPolicy != null) {
                if (roomPolicy.isFreeCancellation) {
                    numRefundableRooms++
                }
                if (!roomPolicy.isRefundable) {
                    numNonrefundableRooms++
                }
            }
        }
        val allRoomsHaveFreeCancellation = rooms.size == numRefundableRooms && numNonrefundableRooms == 0
        val allRoomsHaveNoRefunds = rooms.size == numNonrefundableRooms && numRefundableRooms == 0
        // The strip and its divider hide when a filter would not split the list: every room in one
        // group, or no room in either.
        if (allRoomsHaveFreeCancellation || allRoomsHaveNoRefunds || numRefundableRooms == 0 && numNonrefundableRooms == 0) {
            tabLayout.visibility = View.GONE
            findViewById<View>(R.id.whisky_tablayout_divider).visibility = View.GONE
        }
        // titles and filters run in parallel, so adapter position i shows filters[i] under
        // titles[i].
        val titles = ArrayList<String>()
        val filters = ArrayList<RoomFilter>()
        // Clearing first keeps a rebuild after restore from stacking duplicate tabs.
        tabLayout.removeAllTabs()

        var title = resources.getString(R.string.HOTEL_WHISKY_ROOM_FILTER_ALL)
        titles.add(title)
        filters.add(RoomFilter.FILTER_ALL)
        var tab = tabLayout.newTab().setText(title)
        tab.tag = RoomFilter.FILTER_ALL.toString()
        // The tab matching the stored roomFilter is added as selected.
        tabLayout.addTab(tab, roomFilter == RoomFilter.FILTER_ALL)

        // The Cancelable tab appears only when some, but not all, rooms offer free cancellation.
        if (numRefundableRooms != rooms.size && numRefundableRooms > 0) {
            title = resources.getString(R.string.HOTEL_WHISKY_ROOM_FILTER_CANCELABLE)
            titles.add(title)
            filters.add(RoomFilter.FILTER_CANCELABLE)
            tab = tabLayout.newTab().setText(title)
            tab.tag = RoomFilter.FILTER_CANCELABLE.toString()
            tabLayout.addTab(tab, roomFilter == RoomFilter.FILTER_CANCELABLE)
        }

        // Likewise, the No refund tab appears only when some, but not all, rooms are
        // non-refundable.
        if (numNonrefundableRooms != rooms.size && numNonrefundableRooms > 0) {
            title = resources.getString(R.string.HOTEL_WHISKY_ROOM_FILTER_NOREFUND)
            titles.add(title)
            filters.add(RoomFilter.FILTER_NOREFUND)
            tab = tabLayout.newTab().setText(title)
            tab.tag = RoomFilter.FILTER_NOREFUND.toString()
            tabLayout.addTab(tab, roomFilter == RoomFilter.FILTER_NOREFUND)
        }

        val context = context

        // A new adapter on every call, so pages from an earlier adapter are dropped when it is set
        // on the pager.
        pagerAdapter = RoomPagerAdapter(context, titles, filters)

        val normalColor = ContextCompat.getColor(context, R.color.text_black)
        val selectedColor = ContextCompat.getColor(context, R.color.brand_primary)
        tabLayout.setTabTextColors(normalColor, selectedColor)

        val pager = findViewById<View>(R.id.pager) as ViewPager
        pager.adapter = pagerAdapter
        // Linking the pager makes the tab strip take its tabs from the adapter's page titles.
        // autoRefresh false stops it repopulating on later notifyDataSetChanged calls, which would
        // drop the custom tab views set below.
        tabLayout.setupWithViewPager(pager, false)
        // indexOf gives -1 when the stored filter has no tab in this build, and coerceAtLeast(0)
        // then opens the All page.
        pager.currentItem = filters.indexOf(roomFilter).coerceAtLeast(0)

        //custom tab layout
        for (i in 0 until tabLayout.tabCount) {
            val tabAtIndex = tabLayout.getTabAt(i)
            tabAtIndex!!.customView = pagerAdapter.getTabView(i)
        }
        // At most three pages exist, so a limit of 3 keeps every page alive and their rows and
        // subscriptions are not rebuilt on swipes.
        pager.offscreenPageLimit = 3
        pager.addOnPageChangeListener(PageChangeListener(pager))
    }

    /**
     * DAILY_TAXES shows the average nightly total and TOTAL_TAXES the stay total; any other or
     * null mode shows the average nightly base amount. Each variant uses the user-currency display
     * when totalAmount carries a user currency, even on the per-night branches.
     */
    fun getFormattedUserPrice(room: Room): String {
        val priceOption = CurrencyPreferences.getHotelsPriceOption()
        val priceMode = priceOption.filterPriceMode

        val hasUserCurrency = room.totalAmount.userCurrency != null
        val showCurrencyCode = Currencies.showCurrencyCode(room.totalAmount.currency, room.totalAmount.userCurrency)
        val context = context

        if (priceMode != null) {
            when (priceMode) {
                FilterPriceMode.DAILY_TAXES -> return if (hasUserCurrency) {
                    room.avgPerNightPrice.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode)
                } else {
                    room.avgPerNightPrice.getTotalAmountDisplay(context, showCurrencyCode)
                }
                FilterPriceMode.TOTAL_TAXES -> return if (hasUserCurrency) {
                    room.totalAmount.getTotalAmountInUserCurrencyDisplay(context, showCurrencyCode)
                } else {
                    room.totalAmount.getTotalAmountDisplay(context, showCurrencyCode)
                }
                else -> {
                }
            }
        }
        return if (hasUserCurrency) {
            room.avgPerNightPrice.getBaseAmountInUserCurrencyDisplay(context, showCurrencyCode)
        } else {
            room.avgPerNightPrice.getBaseAmountDisplay(context, showCurrencyCode)
        }
    }

    /**
     * Returns null for a room without a policy. A non-refundable room gets one gray line. A
     * refundable room gets its perks as green lines, or null if it has none. Example: refundable,
     * free cancellation, prepaid, no free internet gives one green free-cancellation line.
     */
    fun getRoomFreebiesText(room: Room): SpannableString? {
        val roomPolicy: RoomPolicy? = room.roomPolicy
        var text: String? = null
        val textColorRes = if (roomPolicy != null && roomPolicy.isRefundable) R.color.text_green else R.color.text_gray
        if (roomPolicy != null) {
            if (!roomPolicy.isRefundable) {
                text = context.getString(R.string.HOTEL_WHISKY_ROOM_SELECTION_NON_REFUNDABLE)
            } else {
                val perks = ArrayList<String>()
                if (roomPolicy.isFreeCancellation) {
                    perks.add(context.getString(R.string.HOTEL_WHISKY_ROOM_SELECTION_FREE_CANCELLATION))
                }
                if (room.hasValueAdd(Room.RoomValueAdd.FREE_INTERNET)) {
                    perks.add(context.getString(R.string.HOTEL_WHISKY_ROOM_SELECTION_FREE_INTERNET))
                }
                if (!room.isPrepaidBooking) {
                    perks.add(context.getString(R.string.HOTEL_WHISKY_ROOM_SELECTION_BOOKNOW_PAYLATER))
                }
                text = if (!perks.isEmpty()) StringUtils.join("\n", perks) else null
            }
        }
        text ?: return null
        val spannable = SpannableString(text)
        val span = ForegroundColorSpan(ContextCompat.getColor(context, textColorRes))
        // The color span covers the whole text, so every perk line shares one color.
        spannable.setSpan(span, 0, spannable.length, 0)
        return spannable
    }

    /**
     * Shows the notice only for counts from 1 to ROOMS_LEFT_CUTOFF, inclusive. With a cutoff of 3,
     * a count of 0 or 5 hides it, and 2 fills the plural string with the count and providerName.
     */
    fun setupRoomsAvailable(roomView: ViewGroup, roomsAvailable: Int) {
        val roomsLeftLayout = roomView.findViewById<View>(R.id.whisky_rooms_left_layout)
        val roomsLeftText = roomView.findViewById<View>(R.id.whisky_rooms_text) as TextView
        val cutoff = ROOMS_LEFT_CUTOFF
        if (1 > roomsAvailable || roomsAvailable > cutoff) {
            roomsLeftLayout.visibility = View.GONE
        } else {
            val roomsLeftFormatted = resources.getQuantityString(
                R.plurals.roomsLeftAtProvider,
                roomsAvailable, roomsAvailable, providerName)
            roomsLeftText.text = roomsLeftFormatted
            roomsLeftLayout.visibility = View.VISIBLE
        }
    }

    /**
     * One page per tab. Each page inflates a row for every room and hides rows that fail its
     * filter, so row positions always equal indexes into rooms.
     */
    private inner class RoomPagerAdapter constructor(
        context: Context,
        private val tabTitles: List<String>,
        private val roomFilters: List<RoomFilter>
    ) : PagerAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        public override fun getCount(): Int {
            return tabTitles.size
        }

        /**
         * POSITION_NONE treats every page as stale on notifyDataSetChanged, so selection changes
         * rebuild all pages, along with their row subscriptions.
         */
        public override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        public override fun instantiateItem(
            collection: ViewGroup,
            position: Int
        ): Any {
            // Inflated unattached and then added explicitly. The layout itself is the page key,
            // which isViewFromObject compares by identity.
            val layout = inflater.inflate(R.layout.hotel_whisky_roomchoice_filtered, collection, false) as ViewGroup
            val roomsGroup = layout.findViewById<View>(R.id.hotel_whisky_rooms) as ViewGroup
            displayRooms(roomsGroup, roomFilters[position])
            collection.addView(layout)
            return layout
        }

        public override fun destroyItem(
            collection: ViewGroup,
            position: Int,
            view: Any
        ) {
            collection.removeView(view as View)
        }

        public override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        public override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

        internal fun getTabView(position: Int): View {
            // Inflated with a null parent, so layout params on the XML root are not applied.
            val tabView = inflater.inflate(R.layout.hotel_whisky_roomchoice_tabitem, null)
            val customText = tabView.findViewById<View>(R.id.custom_text) as TextView
            customText.text = tabTitles[position]
            return tabView
        }

        /**
         * Clears the page first, so a reused container never keeps stale rows.
         */
        private fun displayRooms(roomsLayout: ViewGroup, roomFilter: RoomFilter) {
            roomsLayout.removeAllViews()
            for (i in 0 until this@RoomSelectionWidget.rooms.size) {
                val roomView = addRoomToRoomChoiceList(roomsLayout, i, roomFilter)
                roomsLayout.addView(roomView)

                setupRoomCheckmarkAndChangeButtons(roomView, i)
            }
        }

        /**
         * Each call adds new click subscriptions to the widget's composite, so every page rebuild
         * adds more of them.
         */
        private fun addRoomToRoomChoiceList(parent: ViewGroup, position: Int, roomFilter: RoomFilter): ViewGroup {
            val roomText = inflater.inflate(R.layout.hotel_whisky_roomchoice, parent, false) as ViewGroup
            val room = this@RoomSelectionWidget.rooms[position]

            // When no room has a picture every row hides its image. Otherwise rows without a URL
            // leave the image view as inflated.
            if (noRoomImages(this@RoomSelectionWidget.rooms)) {
                val image = roomText.findViewById<View>(R.id.roomImage) as ImageView
                image.visibility = View.GONE
            } else if (room.pictureUrl != null) {
                val image = roomText.findViewById<View>(R.id.roomImage) as ImageView
                val size = resources
                    .getDimensionPixelSize(R.dimen.whisky_hotel_room_image_size)
                // Throws if the placeholder drawable cannot be resolved. The picture is requested
                // through a resize URL at the square dimension size.
                val roomDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_room_placeholder)!!

                val request =
                    v.b()
                        .a(ImageResizeUrls.getImageResizeUrl(room.pictureUrl!!, size, size))
                        .b()
                        .e()
                request.a(roomDrawable).b(roomDrawable).a(image)
            }

            val roomDescription = roomText.findViewById<View>(R.id.roomDescription) as TextView
            roomDescription.text = StringUtils.fromHtml(room.roomDescription)

            val price = getFormattedUserPrice(room)
            val priceText = roomText.findViewById<View>(R.id.price) as TextView
            priceText.text = price
            val priceUnits = formattedUserPriceUnits
            val unitsText = roomText.findViewById<View>(R.id.whisky_section_price_label) as TextView
            unitsText.text = priceUnits

            val cancellation = getRoomFreebiesText(room)
            val cancellationView = roomText.findViewById<View>(R.id.cancellationPolicy) as TextView
            // INVISIBLE keeps the row's spacing; setUpRoomDescriptionLauncher may later collapse
            // it to GONE.
            if (cancellation == null) {
                cancellationView.visibility = View.INVISIBLE
            } else {
                cancellationView.text = cancellation
            }

            val selectButton = roomText.findViewById<View>(R.id.whisky_room_select) as Button

            // Taps on either the row or the button select this row.
            val disposable = Observable.merge(RxView.clicks(roomText), RxView.clicks(selectButton))
                .subscribe(Consumer<Any> {
                    // Tracks only real changes, but re-tapping the selected row still redraws the
                    // pages and emits the room again.
                    if (selectedRoomIndex != position) {
                        Tracker.trackEvent("select-room", null, position.toLong())
                    }

                    selectedRoomIndex = position
                    pagerAdapter.notifyDataSetChanged()

                    roomSelectedSubject.onNext(selectedRoom)
                }, ErrorHandlers.logExceptions())
            addSubscription(disposable)

            // Must run after the cancellation view's visibility is set, because the launcher reads
            // that visibility.
            setUpRoomDescriptionLauncher(roomText, room, position)
            setupRoomCheckmarkAndChangeButtons(roomText, position)

            val numRoomsAvailable = room.numRoomsAvailable
            setupRoomsAvailable(roomText, numRoomsAvailable)

            // Rooms without a policy pass every filter because roomSatisfiesFilter starts true.
            if (roomFilter != RoomFilter.FILTER_ALL) { //non-default tabs, we will have to hide some rooms
                val roomPolicy = room.roomPolicy
                var roomSatisfiesFilter = true
                if (roomPolicy != null) {
                    if (roomFilter == RoomFilter.FILTER_CANCELABLE && !roomPolicy.isFreeCancellation) {
                        roomSatisfiesFilter = false
                    }
                    if (roomFilter == RoomFilter.FILTER_NOREFUND && roomPolicy.isRefundable) {
                        roomSatisfiesFilter = false
                    }
                }
                if (!roomSatisfiesFilter) {
                    roomText.visibility = View.GONE
                }
            }
            return roomText
        }

        private fun setupRoomCheckmarkAndChangeButtons(roomView: ViewGroup, index: Int) {
            // INVISIBLE rather than GONE keeps the row layout the same size whether or not it is
            // selected.
            val isSelectedRoom = index == this@RoomSelectionWidget.selectedRoomIndex
            val selectedCheck = roomView.findViewById<View>(R.id.selectedImage) as ImageView
            selectedCheck.visibility = if (isSelectedRoom) View.VISIBLE else View.INVISIBLE
        }

        /**
         * The details link is active when the room has a picture, a long description, or a policy
         * needing an update call. Otherwise the link is hidden, and when the cancellation text is
         * not visible, its view and the divider collapse too.
         */
        private fun setUpRoomDescriptionLauncher(roomView: ViewGroup, room: Room, index: Int) {
            val roomDetailsLink = roomView.findViewById<View>(R.id.roomDetailsLink)
            val roomPolicy: RoomPolicy? = room.roomPolicy
            val isRoomUpdateCallRequired = roomPolicy?.isRoomUpdateCallRequired ?: false
            val hasValidPicture = room.pictureUrl != null
            val hasDescription = StringUtils.hasText(room.longRoomDescription)

            if (hasValidPicture || hasDescription || isRoomUpdateCallRequired) {
                val disposable = RxView.clicks(roomDetailsLink).subscribe(Consumer<Any> {
                    Tracker.trackEvent("show-room-info", index.toString())
                    // Reads rooms[index] at tap time, so a room swapped in by updateRoom is the
                    // one emitted.
                    roomInfoSubject.onNext(rooms[index])
                }, ErrorHandlers.logExceptions())
                addSubscription(disposable)
            } else { //remove visuals when content is not relevant
                roomDetailsLink.visibility = View.GONE
                val cancellationPolicy = roomView.findViewById<View>(R.id.cancellationPolicy) as TextView
                if (cancellationPolicy.visibility != View.VISIBLE) {
                    val divider = roomView.findViewById<View>(R.id.roomDetailsDivider)
                    divider?.visibility = View.GONE
                    cancellationPolicy.visibility = View.GONE
                }
            }
        }

        /**
         * Returns true for an empty list as well.
         */
        private fun noRoomImages(rooms: List<Room>): Boolean {
            for (room in rooms) {
                if (room.pictureUrl != null) {
                    return false
                }
            }
            return true
        }
    }

    private class PageChangeListener constructor(private val pager: ViewPager) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //empty impl
        }

        override fun onPageSelected(position: Int) {
            //empty impl
        }

        /**
         * On idle the pager is resized to the current page's height. The cast needs the layout's
         * pager to be a MeasuredViewPager and throws otherwise.
         */
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val mvp = pager as MeasuredViewPager
                mvp.usePositionHeight(pager.getCurrentItem())
                pager.requestLayout()
                pager.invalidate()
            }
        }
    }

    /**
     * Rooms go through WhiskyPersistentUtils storage in writeToParcel and come back from it in the
     * parcel constructor. All other fields travel in the parcel, read in the same order they are
     * written.
     */
    private class SavedState : View.BaseSavedState, KoinComponent {
        internal val userCurrency: Currency?
        internal val rooms: MutableList<Room>
        internal val selectedRoomIndex: Int
        internal val headerText: String?
        internal val roomFilter: RoomFilter
        internal val messages: List<WhiskyMessage>
        internal var dismissedMessages: HashSet<WhiskyMessage>
        internal val providerName: String?

        private val appSettings: ApplicationSettings by inject()

        /**
         * Assigns the widget's own list and set objects, so this state shares them with the
         * widget.
         */
        constructor(superState: Parcelable?, widget: RoomSelectionWidget) : super(superState) {

            userCurrency = widget.userCurrency
            rooms = widget.rooms
            selectedRoomIndex = widget.selectedRoomIndex
            headerText = widget.headerText
            roomFilter = widget.roomFilter
            messages = widget.messages
            dismissedMessages = widget.dismissedMessages
            providerName = widget.providerName
        }

        private constructor(parcel: Parcel) : super(parcel) {
            val currencyCodeString = parcel.readString()
            // A null currency code restores as a null currency.
            userCurrency = currencyCodeString?.let { Currencies.fromCode(it) }
            val list = WhiskyPersistentUtils.getWhiskyHotelRooms(KAYAK.getApp().applicationContext)
            this.rooms = list
            // Throws if no integer was written, so the parcel must come from writeToParcel.
            selectedRoomIndex = ParcelUtils.readInteger(parcel)!!
            headerText = parcel.readString()
            roomFilter = ParcelUtils.readEnum(parcel, RoomFilter::class.java)
            // Missing lists are restored as empty collections.
            messages = parcel.createTypedArrayList(WhiskyMessage.CREATOR) ?: ArrayList()
            dismissedMessages = parcel.createTypedArrayList(WhiskyMessage.CREATOR)?.toHashSet() ?: hashSetOf()
            providerName = parcel.readString()
        }

        /**
         * Write order: currency code, index, header, filter, messages, dismissed messages,
         * provider name. The room save in between writes nothing to the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)

            // Debug builds log the parcel size before and after this state is written.
            if (appSettings.isDebugBuild) {
                Logger.debug(TAG, "SavedData before size: " + dest.dataSize())
            }

            dest.writeString(userCurrency?.code)

            WhiskyPersistentUtils.saveWhiskyHotelRooms(KAYAK.getApp().applicationContext, rooms)

            ParcelUtils.writeInteger(dest, selectedRoomIndex)
            dest.writeString(headerText)
            ParcelUtils.writeEnum(dest, roomFilter)
            dest.writeTypedList(messages)
            dest.writeTypedList(dismissedMessages.toList())
            dest.writeString(providerName)

            if (appSettings.isDebugBuild) {
                Logger.debug(TAG, "SavedData after size: " + dest.dataSize())
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private val TAG = RoomSelectionWidget::class.java.name

        private const val MAX_CATEGORIES = 3

        /**
         * The single Bundle key shared by the save and restore methods.
         */
        private const val KEY_SAVED_STATE = "RoomSelectionWidget.KEY_SAVED_STATE"

        /**
         * Mutable and shared by every instance; setupRoomsAvailable reads it on each call.
         */
        @JvmField
        var ROOMS_LEFT_CUTOFF = 3
    }
}
