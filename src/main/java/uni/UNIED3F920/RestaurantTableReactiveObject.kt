/*
 * Wraps a RestaurantTable so the io.dcloud.uniapp.vue reactive system sees its reads and writes.
 * Each property getter reads the wrapped raw object through trackReactiveGet. Each setter writes
 * the raw object and then calls triggerReactiveSet with the old and new values. The constructor
 * also copies the raw fields into the superclass, but the overridden accessors never use those
 * copies, so __v_raw holds the real data. __v_clone builds another wrapper over the same raw
 * object that differs only in the readonly, shallow and skip flags.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class RestaurantTableReactiveObject : RestaurantTable, IUTSReactive<RestaurantTable> {
    /**
     * This flag and the two below it are set only by the constructor; __v_isReadonly and
     * __v_isShallow are forwarded to every trackReactiveGet call.
     */
    override var __v_skip: Boolean
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Every accessor reads and writes this shared object, so a change made through any wrapper
     * shows through all of them, while writes made on it directly skip triggerReactiveSet.
     */
    override var __v_raw: RestaurantTable
    /**
     * The super call passes ten fields from __v_raw as a snapshot; those copies go stale after any
     * write, because the overrides below bypass them.
     */
    constructor(__v_raw: RestaurantTable, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.uid, __v_raw.restaurantAreaUid, __v_raw.number, __v_raw.name, __v_raw.enable, __v_raw.tableOrder, __v_raw.tableType, __v_raw.seatingQuantity, __v_raw.seatingFee, __v_raw.seatingMinFeeLimit) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone shares this.__v_raw, so a readonly clone of a writable wrapper still shows the
     * writable wrapper's changes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RestaurantTableReactiveObject {
        return RestaurantTableReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var uid: String?
        get() {
            // trackReactiveGet receives the raw object, the property's own name as the key and the
            // current raw value, and its return is what callers see.
            return trackReactiveGet(this.__v_raw, "uid", this.__v_raw.uid, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped with no error and no
            // trigger.
            if (!this.__v_canSet("uid")) {
                return
            }
            // The old value is read before overwriting so triggerReactiveSet can be told what
            // changed.
            val oldValue = this.__v_raw.uid
            this.__v_raw.uid = value
            // The trigger runs after the raw write, so anything that reacts to it already reads
            // the new value.
            triggerReactiveSet(this.__v_raw, "uid", oldValue, value)
        }
    override var restaurantAreaUid: String?
        get() {
            return trackReactiveGet(this.__v_raw, "restaurantAreaUid", this.__v_raw.restaurantAreaUid, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("restaurantAreaUid")) {
                return
            }
            val oldValue = this.__v_raw.restaurantAreaUid
            this.__v_raw.restaurantAreaUid = value
            triggerReactiveSet(this.__v_raw, "restaurantAreaUid", oldValue, value)
        }
    override var number: String?
        get() {
            return trackReactiveGet(this.__v_raw, "number", this.__v_raw.number, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("number")) {
                return
            }
            val oldValue = this.__v_raw.number
            this.__v_raw.number = value
            triggerReactiveSet(this.__v_raw, "number", oldValue, value)
        }
    override var name: String?
        get() {
            return trackReactiveGet(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            triggerReactiveSet(this.__v_raw, "name", oldValue, value)
        }
    /**
     * The numeric fields follow the same track-and-trigger pattern as the string fields above.
     */
    override var enable: Number?
        get() {
            return trackReactiveGet(this.__v_raw, "enable", this.__v_raw.enable, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("enable")) {
                return
            }
            val oldValue = this.__v_raw.enable
            this.__v_raw.enable = value
            triggerReactiveSet(this.__v_raw, "enable", oldValue, value)
        }
    override var tableOrder: Number?
        get() {
            return trackReactiveGet(this.__v_raw, "tableOrder", this.__v_raw.tableOrder, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("tableOrder")) {
                return
            }
            val oldValue = this.__v_raw.tableOrder
            this.__v_raw.tableOrder = value
            triggerReactiveSet(this.__v_raw, "tableOrder", oldValue, value)
        }
    override var tableType: Number?
        get() {
            return trackReactiveGet(this.__v_raw, "tableType", this.__v_raw.tableType, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("tableType")) {
                return
            }
            val oldValue = this.__v_raw.tableType
            this.__v_raw.tableType = value
            triggerReactiveSet(this.__v_raw, "tableType", oldValue, value)
        }
    override var seatingQuantity: Number?
        get() {
            return trackReactiveGet(this.__v_raw, "seatingQuantity", this.__v_raw.seatingQuantity, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("seatingQuantity")) {
                return
            }
            val oldValue = this.__v_raw.seatingQuantity
            this.__v_raw.seatingQuantity = value
            triggerReactiveSet(this.__v_raw, "seatingQuantity", oldValue, value)
        }
    override var seatingFee: Number?
        get() {
            return trackReactiveGet(this.__v_raw, "seatingFee", this.__v_raw.seatingFee, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("seatingFee")) {
                return
            }
            val oldValue = this.__v_raw.seatingFee
            this.__v_raw.seatingFee = value
            triggerReactiveSet(this.__v_raw, "seatingFee", oldValue, value)
        }
    /**
     * This is the last of the ten accessors. A field added to RestaurantTable needs a matching
     * accessor here and an extra argument in the super call, or its reads and writes skip the
     * reactive calls.
     */
    override var seatingMinFeeLimit: Number?
        get() {
            return trackReactiveGet(this.__v_raw, "seatingMinFeeLimit", this.__v_raw.seatingMinFeeLimit, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("seatingMinFeeLimit")) {
                return
            }
            val oldValue = this.__v_raw.seatingMinFeeLimit
            this.__v_raw.seatingMinFeeLimit = value
            triggerReactiveSet(this.__v_raw, "seatingMinFeeLimit", oldValue, value)
        }
}
