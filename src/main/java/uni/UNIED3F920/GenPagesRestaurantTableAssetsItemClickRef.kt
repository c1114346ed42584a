package uni.UNIED3F920

/**
 * Passes the selected dropdown option through unchanged.
 */
class GenPagesRestaurantTableAssetsItemClickRef(private val `$this`: GenPagesRestaurantTable): Function1<FuiDropdownMenuOptionParam, Unit> {
    override fun invoke(p0: FuiDropdownMenuOptionParam) {
        `$this`.gen_assetsItemClick_fn(p0)
    }
}
