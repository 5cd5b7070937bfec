package com.pelratra.android.search.details.stays.modular.model

import com.pelratra.android.elvavo.model.hotel.modular.HotelModularSignUpConfirmation

/** The message shown after an e-mail sign-up (title and text). */
typealias SignUpMessage = HotelModularSignUpConfirmation
