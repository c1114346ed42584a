/*
 * Declares an empty class with no members, fields or behaviour.
 */
package uni.UNIED3F920

class GenPagesRestaurantTableApiModelOutline
