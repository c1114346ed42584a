/*
 * Wraps a TableListInfo in a reactive view by redirecting each of its nine fields to the wrapped
 * raw object. Reads pass through trackReactiveGet along with the readonly and shallow flags.
 * Writes first ask __v_canSet, then change the raw object and report the old and new values to
 * triggerReactiveSet. The getters use no field data held by the wrapper itself, so any number of
 * wrappers over one raw object see the same values, and __v_clone makes such sibling wrappers with
 * other flags.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class TableListInfoReactiveObject : TableListInfo, IUTSReactive<TableListInfo> {
    /**
     * Every getter and setter below reads and writes this object. Changes made directly on it skip
     * tracking and triggering.
     */
    open override var __v_raw: TableListInfo
    open override var __v_isReadonly: Boolean
    open override var __v_isShallow: Boolean
    open override var __v_skip: Boolean
    /**
     * The base constructor gets a copy of the raw object's values at this moment. The overridden
     * accessors below never read those copies, so a later change to the raw object is still seen
     * through this wrapper.
     */
    constructor(__v_raw: TableListInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.uid, __v_raw.restaurantAreaUid, __v_raw.name, __v_raw.status, __v_raw.pendingOrderUid, __v_raw.totalAmount, __v_raw.peopleCount, __v_raw.rowVersion, __v_raw.fullRowVersion) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone keeps the same __v_raw rather than a copy, so a write through either wrapper shows
     * up in the other. Only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TableListInfoReactiveObject {
        return TableListInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var uid: String?
        get() {
            // The raw value is read first and handed over with the flags, and callers get whatever
            // trackReactiveGet returns, so a read is not a plain field access.
            return trackReactiveGet(__v_raw, "uid", __v_raw.uid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped silently: the raw object stays
            // unchanged and no trigger fires.
            if (!__v_canSet("uid")) {
                return
            }
            // The old value must be captured before the assignment, or triggerReactiveSet would
            // receive the new value twice. Every setter below keeps the same order.
            val oldValue = __v_raw.uid
            __v_raw.uid = value
            // This call is made even when value equals oldValue; any equality filtering is left to
            // triggerReactiveSet.
            triggerReactiveSet(__v_raw, "uid", oldValue, value)
        }
    override var restaurantAreaUid: String?
        get() {
            return trackReactiveGet(__v_raw, "restaurantAreaUid", __v_raw.restaurantAreaUid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("restaurantAreaUid")) {
                return
            }
            val oldValue = __v_raw.restaurantAreaUid
            __v_raw.restaurantAreaUid = value
            triggerReactiveSet(__v_raw, "restaurantAreaUid", oldValue, value)
        }
    override var name: String?
        get() {
            return trackReactiveGet(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            triggerReactiveSet(__v_raw, "name", oldValue, value)
        }
    /**
     * The numeric fields are nullable Number, so a null status passes through get and set like any
     * other value.
     */
    override var status: Number?
        get() {
            return trackReactiveGet(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = __v_raw.status
            __v_raw.status = value
            triggerReactiveSet(__v_raw, "status", oldValue, value)
        }
    override var pendingOrderUid: String?
        get() {
            return trackReactiveGet(__v_raw, "pendingOrderUid", __v_raw.pendingOrderUid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("pendingOrderUid")) {
                return
            }
            val oldValue = __v_raw.pendingOrderUid
            __v_raw.pendingOrderUid = value
            triggerReactiveSet(__v_raw, "pendingOrderUid", oldValue, value)
        }
    override var totalAmount: Number?
        get() {
            return trackReactiveGet(__v_raw, "totalAmount", __v_raw.totalAmount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("totalAmount")) {
                return
            }
            val oldValue = __v_raw.totalAmount
            __v_raw.totalAmount = value
            triggerReactiveSet(__v_raw, "totalAmount", oldValue, value)
        }
    override var peopleCount: Number?
        get() {
            return trackReactiveGet(__v_raw, "peopleCount", __v_raw.peopleCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("peopleCount")) {
                return
            }
            val oldValue = __v_raw.peopleCount
            __v_raw.peopleCount = value
            triggerReactiveSet(__v_raw, "peopleCount", oldValue, value)
        }
    override var rowVersion: Number?
        get() {
            return trackReactiveGet(__v_raw, "rowVersion", __v_raw.rowVersion, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("rowVersion")) {
                return
            }
            val oldValue = __v_raw.rowVersion
            __v_raw.rowVersion = value
            triggerReactiveSet(__v_raw, "rowVersion", oldValue, value)
        }
    override var fullRowVersion: Number?
        get() {
            return trackReactiveGet(__v_raw, "fullRowVersion", __v_raw.fullRowVersion, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("fullRowVersion")) {
                return
            }
            val oldValue = __v_raw.fullRowVersion
            __v_raw.fullRowVersion = value
            triggerReactiveSet(__v_raw, "fullRowVersion", oldValue, value)
        }
}
