/*
 * Names the four login providers; declaration order fixes each one's ordinal.
 */
package app.stay

enum class LoginProvider {
  LINE,
  NAVER,
  ONEKEYCASH,
  HOTELSDOTCOM
}
