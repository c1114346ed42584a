/*
 * Two mutable Boolean flags, dateTimeFormat and numberFormat, that every implementer must expose.
 */
package uni.UNIED3F920

interface Availabilities {
  var dateTimeFormat: Boolean
  var numberFormat: Boolean
}
