/*
 * Builds the virtual node tree for a product detail modal: a cover image, a scrollable area with
 * name, price and optional property groups, and a bottom bar with the total, a quantity stepper
 * and an add-to-cart button. Product and base URL are reactive refs held in shared holders and
 * unwrapped on every invocation, so each render reflects their current values. Click handlers from
 * the caller are attached unchanged, except add-to-cart, which is wrapped in AddToCartClickAction.
 * Property groups are handed to PropertyListRenderer together with changePropertyDefault.
 */
package uni.UNIED3F920

import io.dcloud.uniapp.vue.Fragment as _Fragment
import io.dcloud.uniapp.vue.RenderHelpers.Companion.renderList as _renderList
import io.dcloud.uniapp.vue.createCommentVNode as _cC
import io.dcloud.uniapp.vue.createElementVNode as _cE
import io.dcloud.uniapp.vue.createVNode as _cV
import io.dcloud.uniapp.vue.shared.normalizeStyle as _nS
import io.dcloud.uniapp.vue.toDisplayString as _tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf as _uM
import io.dcloud.uts.numberEquals
import kotlin.jvm.internal.Ref

/**
 * The ObjectRef holders let the caller swap the ref after construction, because invoke reads
 * .element at render time instead of caching it. The four callbacks hold no state here and are
 * only wired to elements.
 */
class GoodDetailModalSlot (private val baseUrl: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<String>>, private val product: Ref.ObjectRef<io.dcloud.uniapp.vue.Ref<MenuProduct>>, private val handlePropertyReduce: () -> Unit, private val handlePropertyAdd: () -> Unit, private val changePropertyDefault: (index: Number, key: Number) -> Unit, private val handleAddToCartInModal: () -> Unit): Function0<UTSArray<Any>> {
    /**
     * Returns a one-element array whose root view is the whole modal; each call builds a new tree
     * for the framework to diff.
     */
    override fun invoke(): UTSArray<Any> {
        // Trailing numbers are Vue patch flags: 1 marks dynamic text, 4 dynamic style, 8 dynamic
        // props named in the following array, and 128 a keyed fragment. The image src is plain
        // concatenation with nothing inserted between base URL and images, so any separator must
        // come from one of them. Property groups render only when useProperty equals 1; otherwise
        // a v-if comment node holds the place so siblings keep their positions. Prices get a euro
        // sign prepended, e.g. price 4.5 shows €4.5.
        return utsArrayOf(_cE("view", _uM("class" to "good-detail-modal"), utsArrayOf(
                _cE("view", _uM("class" to "cover"), utsArrayOf(
                        _cE("image", _uM("src" to ("" + unref(baseUrl.element) + unref(product.element).images), "class" to "image"), null, 8, utsArrayOf(
                                "src"
                            ))
                    )),
                _cE("view", _uM("style" to _nS(_uM("flex" to "1"))), utsArrayOf(
                        _cE("scroll-view", _uM("class" to "detail", "scroll-y" to ""), utsArrayOf(
                                _cE("view", _uM("class" to "wrapper"), utsArrayOf(
                                        _cE("view", _uM("class" to "basic"), utsArrayOf(
                                                _cE("text", _uM("class" to "name"), _tD(unref(product.element).name), 1)
                                            )),
                                        _cE("view", _uM("class" to "basic"), utsArrayOf(
                                                _cE("text", _uM("class" to "price"), "€" + _tD(unref(product.element).price), 1)
                                            )),
                                        if (numberEquals(unref(product.element).useProperty, 1)) { _cE("view", _uM("key" to 0, "class" to "properties"), utsArrayOf(
                                        _cE(
                                            _Fragment,
                                            null,
                                            _renderList(unref(product.element).menuProductAttributePackageList, PropertyListRenderer(changePropertyDefault)),
                                            128
                                        )
                                    )) }
                                         else { _cC("v-if", true) }
                                    ))
                            )),
                        _cE("view", _uM("style" to _nS(_uM("background-color" to "#F5F5F5"))), utsArrayOf(
                                _cE("view", _uM("class" to "action"), utsArrayOf(
                                        _cE("view", _uM("class" to "left"), utsArrayOf(
                                                _cE("text", _uM("class" to "price"), "€" + _tD(unref(product.element).totalAmount), 1)
                                            )),
                                        _cE("view", _uM("class" to "right", "style" to _nS(_uM("display" to "flex", "flex-direction" to "row"))), utsArrayOf(
                                                _cE("view", _uM("class" to "btn-group", "style" to _nS(_uM("margin-right" to "10px"))), utsArrayOf(
                                                        _cE("button", _uM("type" to "default", "plain" to "", "class" to "btn reduce_btn", "size" to "default", "hover-class" to "none", "onClick" to handlePropertyReduce), " - "),
                                                        _cE("text", _uM("class" to "number"), _tD(unref(product.element).quantity), 1),
                                                        _cE("button", _uM("type" to "primary", "class" to "btn add_btn", "size" to "default", "hover-class" to "none", "onClick" to handlePropertyAdd), " + ")
                                                    ), 4),
                                                _cV(unref(GenUniModulesFirstuiUvueComponentsFuiButtonFuiButtonClass), _uM("style" to _nS(_uM("width" to "fit-content", "color" to "#fff", "float" to "right", "padding" to "0 10px", "margin-left" to "30px")), "onClick" to AddToCartClickAction(handleAddToCartInModal), "type" to "danger", "text" to "加入购物车"), null, 8, utsArrayOf(
                                                        "style",
                                                        "onClick"
                                                    ))
                                            ), 4)
                                    ))
                            ), 4)
                    ), 4)
            )))
    }
}
