/*
 * Renders one property entry as a padded view with its name and a "quantity / optionQuantity"
 * count, keyed by name for list diffing.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.createElementVNode as _cE
import io.dcloud.uniapp.vue.shared.normalizeStyle as _nS
import io.dcloud.uniapp.vue.toDisplayString as _tD
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf as _uM

class PropertyItemRender (): Function4<UTSJSONObject, Number, Number?, Any?, Any?> {
    /**
     * The second index and the cache argument are ignored; e.g. quantity 2 and optionQuantity 3
     * show "2 / 3".
     */
    override fun invoke(item: UTSJSONObject, index: Number, __index: Number?, _cached: Any?): Any? {
        return _cE("view", _uM("style" to _nS(_uM("padding" to "0 10px", "margin-bottom" to "20px")), "key" to item.get("name")), utsArrayOf(
                _cE("text", _uM("class" to "name"), _tD(item.get("name")), 1),
                _cE("text", _uM("class" to "q"), _tD(item.get("quantity")) + " / " + _tD(item.get("optionQuantity")), 1)
            ), 4)
    }
}
